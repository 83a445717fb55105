/*
 * Declares MyBatis queries over machine inspection records, each parameter bound by its @Param
 * name. They cover a filtered, paged list, a count, a batch update by id, and lookups by id list,
 * voucher and date.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveMachineInspect;
import com.pellatra.bean.ExportMachineVo;
import com.pellatra.bean.MachineExportInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgriculturalMachineInspectMapper {
    /**
     * 查询全部数据
     * @param engineNumber 发动机号
     * @param frameNumber 机身架号
     * @param status
     * @return
     */
    List<AgriserveMachineInspect> readAll(@Param("engineNumber") String engineNumber, @Param("frameNumber") String frameNumber, @Param("inspection") String inspection, @Param("registrationNumber") String registrationNumber, @Param("carNumber") String carNumber,
                                          @Param("phone") String phone, @Param("status") Integer status, @Param("state") Integer  state, @Param("type") Integer type, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * Takes only the id list, so whatever the update sets is fixed in the mapped statement.
     */
    void update(@Param("ids") List<Integer> ids);

    List<ExportMachineVo> readAllByIds(@Param("ids") List<Integer> ids);

    /**
     * Takes the readAll filters except engineNumber, frameNumber, start and pageSize.
     */
    Integer getCount(@Param("registrationNumber") String registrationNumber, @Param("carNumber") String carNumber, @Param("inspection") String inspection, @Param("phone") String phone, @Param("status") Integer status, @Param("state") Integer  state, @Param("type") Integer type);

    /**
     * Returns a single String, so the mapped statement must yield at most one row for a voucher.
     */
    String findByVoucher(@Param("voucher") String voucher);

    /**
     * 导出数据
     * @param code
     * @param status
     * @return
     */
    List<MachineExportInfo> findByDate(@Param("date") String code, @Param("status") Integer status);
}
