/*
 * Collects rows read by EasyExcel into a list, validating each one and stopping the read at the
 * first invalid row or once more than 1000 rows have arrived. The reason is kept in errMsg, so
 * after the read a caller checks getErrMsg before using getList. One instance holds the state of
 * one read.
 */
package com.pellatra.util;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.exception.ExcelAnalysisStopException;
import com.alibaba.nacos.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelExpertListener<T> extends AnalysisEventListener<T> {
    private static final Logger log = LoggerFactory.getLogger(ExcelExpertListener.class);
    /**
     * 单次导入允许的最大条数,达到后停止解析
     */
    private static final int BATCH_COUNT = 1000;

    /**
     * 存储读到的excel数据
     */
    private final List<T> list = new ArrayList<>();

    /**
     * 校验错误信息,无错误时为null
     */
    private String errMsg = null;

    @Override
    public void invoke(T data, AnalysisContext context) {
        //校验逻辑
        try {
            // EasyExcel calls invoke once per data row, and a blank or null result from
            // validateEntity means the row passed.
            this.errMsg = EasyExcelValidateHelper.validateEntity(data);
        } catch (Exception e) {
            log.error("import valid error:{}", e.getMessage());
            this.errMsg = "解析数据出错";
        }
        //触发停止解析事件
        if (StringUtils.isNotBlank(errMsg)) {
            // The failing row is not added, so the list holds only the rows before it.
            throw new ExcelAnalysisStopException();
        }
        list.add(data);
        // The 1001st row is added before stopping, so a file of more than 1000 rows ends with
        // errMsg set. Callers must check errMsg before using the list.
        if (list.size() > BATCH_COUNT) {
            this.errMsg = "最大限度:1000条,请分批导入";
            throw new ExcelAnalysisStopException();
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
    }

    public List<T> getList() {
        return list;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
