/*
 * Declares the MyBatis mapper for grid record rows: lookup by id, paged and bean-filtered lists,
 * single and batch writes, and removal of all rows tied to a status id.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FieldGridRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FieldGridRecordMapper {

    FieldGridRecord queryById(Integer id);

    List<FieldGridRecord> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    List<FieldGridRecord> queryAll(FieldGridRecord fieldGridRecord);

    int insert(FieldGridRecord fieldGridRecord);

    int insertBatch(@Param("entities") List<FieldGridRecord> entities);

    int insertOrUpdateBatch(@Param("entities") List<FieldGridRecord> entities);

    int update(FieldGridRecord fieldGridRecord);

    /**
     * Deletes by statusId rather than by primary key, so one call may remove several rows; the
     * count removed is returned.
     */
    int deleteByStatusId(@Param("statusId") Integer statusId);

}
