/*
 * Extends MyBatis-Plus IService for ExpertInfo, redeclares list(), and adds save, update and
 * delete methods returning int.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.tableBean.ExpertInfo;

import java.util.List;

public interface ExpertInfoService extends IService<ExpertInfo> {
    int saveData(ExpertInfo bean);

    @Override
    List<ExpertInfo> list();

    int updateData(ExpertInfo bean);

    int deleteData(ExpertInfo bean);

}
