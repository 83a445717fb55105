package com.pellatra.handler;

import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;

/**
 * Sets each column as wide as its longest cell.
 */
public class ExcelColumnWidthHandler extends LongestMatchColumnWidthStyleStrategy {
}
