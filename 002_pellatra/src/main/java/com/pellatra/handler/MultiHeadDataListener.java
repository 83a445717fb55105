/*
 * EasyExcel read listener that buffers each FertilizationPlanExcel row as it is parsed. Once the
 * sheet ends, it passes the whole buffer to ImportExcelService in one call. The buffer is instance
 * state shared by invoke and doAfterAllAnalysed, so one listener instance collects one read.
 */
package com.pellatra.handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.pellatra.bean.FertilizationPlanExcel;
import com.pellatra.service.impl.ImportExcelService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 多个表头监听器
 *
 */
@Component
public class MultiHeadDataListener<T> extends AnalysisEventListener<T> {
    private static final Logger log = LoggerFactory.getLogger(MultiHeadDataListener.class);

    /**
     * The service is fetched through SpringUtil when the listener is constructed, so the Spring
     * context must already be running even when the listener is created with new.
     */
    private final ImportExcelService saveImportExcelService = SpringUtil.getBean(ImportExcelService.class);

    /**
     * 肥料批量导入
     */
    private final List<FertilizationPlanExcel> fertilizationPlanList = new ArrayList<>();

    /**
     * 处理数据
     */
    @Override
    public void invoke(T data, AnalysisContext context) {
        // 判断模板
        if (data instanceof FertilizationPlanExcel) {
            FertilizationPlanExcel entity = (FertilizationPlanExcel) data;
            // Rows whose user name is blank are dropped without error, which skips empty trailing
            // rows in a sheet.
            if (StrUtil.isNotBlank(entity.getUserName())) {
                fertilizationPlanList.add(entity);
            }
        } else {
            // Any other row type throws, and the exception leaves the EasyExcel read, so no rows
            // from that read are saved.
            throw new IllegalArgumentException("未找到适配的模版！");
        }
    }

    /**
     * 解析完成
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // 保存
        if (CollUtil.isNotEmpty(fertilizationPlanList)) {
            // The import runs only when at least one row was kept, so an empty sheet never calls
            // the service.
            try {
                saveImportExcelService.importExcel(fertilizationPlanList);
            } catch (Exception e) {
                // Exceptions from importExcel are rethrown unchecked so they reach the caller of
                // the Excel read.
                throw new RuntimeException(e);
            } finally {
                // The list is cleared even on failure.
                fertilizationPlanList.clear();
            }
        }
    }

}
