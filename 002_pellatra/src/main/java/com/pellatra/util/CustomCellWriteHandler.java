package com.pellatra.util;

import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;

/**
 * Export cell handler: each column as wide as its longest cell.
 */
public class CustomCellWriteHandler extends LongestMatchColumnWidthStyleStrategy {
}
