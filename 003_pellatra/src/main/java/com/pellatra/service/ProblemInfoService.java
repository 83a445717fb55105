/*
 * Extends MyBatis-Plus IService for ProblemInfo, redeclares list(), and adds save, update and
 * delete methods that each return int.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.tableBean.ProblemInfo;

import java.util.List;

public interface ProblemInfoService extends IService<ProblemInfo> {
    int saveData(ProblemInfo bean);

    @Override
    List<ProblemInfo> list();

    int updateData(ProblemInfo bean);

    int deleteData(ProblemInfo bean);

}
