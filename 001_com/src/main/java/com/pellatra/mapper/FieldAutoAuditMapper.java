package com.pellatra.mapper;

import com.pellatra.bean.FieldAutoAudit;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (FieldAutoAudit)表数据库访问层
 *
 */
public interface FieldAutoAuditMapper {

    List<FieldAutoAudit> queryAll(FieldAutoAudit fieldAutoAudit);

    /**
     * 根据实体类对象保存信息
     * @param fieldAutoAudit 实体对象
     * @return 影响的条数
     */
    int insert(FieldAutoAudit fieldAutoAudit);

     /**
     * 根据实体类对象批量保存信息
     * @param entities 批量插入实体
     * @return 影响的条数
     */
    int insertBatch(@Param("entities") List<FieldAutoAudit> entities);

    /**
     * 批量插入或者更新
     * @param entities
     * @return
     */
    int insertOrUpdateBatch(@Param("entities") List<FieldAutoAudit> entities);

    /**
     * 根据实体类对象更新信息
     * @param fieldAutoAudit 实体对象
     * @return 影响的条数
     */
    int update(FieldAutoAudit fieldAutoAudit);

    /**
     * 根据主键删除数据
     * @param id 主键值
     * @return 影响的条数
     */
    int deleteById(Integer id);

    /**
     * This returns Boolean, which is null when no row matches, so check it before unboxing to
     * boolean.
     */
    Boolean queryAutoFlagByRegionAndType(@Param("regionCode") String regionCode, @Param("type") int type);

    void updateHistoryAuditFlag(@Param("regionCode") String regionCode);

    void updateHistoryLogAuditFlag(@Param("regionCode") String regionCode);

    /**
     * MyBatis returns an empty list, not null, when nothing matches.
     */
    List<Integer> queryAutoAuditByRegionCode(@Param("regionCode") String regionCode);
}
