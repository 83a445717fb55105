/*
 * Batch-inserts warning-type rows through MyBatis; @Mapper lets mapper scanning register the
 * interface.
 */
package com.pellatra.mapper;

import com.pellatra.bean.WarnType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DatavWarningMapper {

    int insertBatch(@Param("list") List<WarnType> list);
}
