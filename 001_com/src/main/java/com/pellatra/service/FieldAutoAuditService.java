package com.pellatra.service;

import com.pellatra.bean.FieldAutoAudit;

import java.util.List;

/**
 * (FieldAutoAudit)表服务接口
 *
 */
public interface FieldAutoAuditService {


    /**
     * 根据村查询审核状态
     * @param fieldAutoAudit
     * @return
     */
    List<FieldAutoAudit> queryAllByRegionCode(FieldAutoAudit fieldAutoAudit);

    /**
     * 新增数据
     *
     * @param fieldAutoAudit 实例对象
     * @return 实例对象
     */
    FieldAutoAudit insert(FieldAutoAudit fieldAutoAudit);


    /**
     * 修改数据
     *
     * @param fieldAutoAudit 实例对象
     * @return 实例对象
     */
    FieldAutoAudit update(FieldAutoAudit fieldAutoAudit);


    /**
     * 审核状态
     * @param regionCode
     */
    void autoAuditStatusList(String regionCode);

    /**
     * 计算最终审核状态
     * @param regionCode
     */
    Integer calFinalAuditFlagByTown(String regionCode, Integer status);
    /**
     * 消息推送
     */
    void sendAlIdenFieldMsg();
}
