/*
 * Validates each row streamed by an EasyExcel read and collects the valid ones, stopping at the
 * first invalid row or once the batch limit is passed. After the read, a non-blank getErrMsg means
 * the import failed; otherwise getList holds every row.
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

/**
 * 解析监听器， 每解析到一行数据都会来调用下面的方法 invoke
 *
 * @param <T>
 */
public class ExcelExpertListener<T> extends AnalysisEventListener<T> {
    private static final Logger log = LoggerFactory.getLogger(ExcelExpertListener.class);

    private static final int BATCH_COUNT = 1000;

    private final List<T> list = new ArrayList<>();

    private String errMsg = null;

    public void invoke(T data, AnalysisContext context) {
        try {
            errMsg = EasyExcelValidateHelper.validateEntity(data);
        } catch (Exception e) {
            log.error("import valid error:{}", e.getMessage());
            errMsg = "解析数据出错";
        }

        // Throwing ExcelAnalysisStopException ends the read, and the rejected row is not added to
        // the list.
        if (StringUtils.isNotBlank(errMsg)) {
            throw new ExcelAnalysisStopException();
        }

        list.add(data);

        //注释--批量条数
        if (list.size() > BATCH_COUNT) {
            // The check runs after adding, so it is the 1001st row that triggers it, and the list
            // then holds 1001 rows.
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
