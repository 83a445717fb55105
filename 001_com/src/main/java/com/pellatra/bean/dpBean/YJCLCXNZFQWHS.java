/*
 * Holds one row of farm-input waste recycling warning results: tonnes of resources reused and
 * hectares of environment protected. Both values are text fields bound by EasyExcel to the columns
 * whose headers match their ExcelProperty text. No conversion or validation happens here.
 * Equality, hashing and printing use only these two fields, read through the getters.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 农资废弃物回收预警处理成效
 */
@TypeCode(value = "60004", fileName = "农资废弃物回收预警处理成效")
public class YJCLCXNZFQWHS extends DpBase {

    /**
     * 实现资源再利用吨数
     */
    @ExcelProperty(value = "实现资源再利用吨数")
    private String sxzyzlyds;

    /**
     * 保护生态环境公顷
     */
    @ExcelProperty(value = "保护生态环境公顷")
    private String bhsthjgq;

    public String getSxzyzlyds() {
        return sxzyzlyds;
    }

    public String getBhsthjgq() {
        return bhsthjgq;
    }

    /**
     * Setters store the value as given, null or empty included.
     */
    public void setSxzyzlyds(final String sxzyzlyds) {
        this.sxzyzlyds = sxzyzlyds;
    }

    public void setBhsthjgq(final String bhsthjgq) {
        this.bhsthjgq = bhsthjgq;
    }

    /**
     * Equal only when both strings match exactly, with null matching only null. Inherited DpBase
     * fields play no part, so rows that share these two columns are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof YJCLCXNZFQWHS)) {
            return false;
        }
        YJCLCXNZFQWHS other = (YJCLCXNZFQWHS) o;
        // Calling canEqual on the other object keeps the comparison symmetric if a subclass
        // overrides it.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$sxzyzlyds = this.getSxzyzlyds();
        Object other$sxzyzlyds = other.getSxzyzlyds();
        if (this$sxzyzlyds == null ? other$sxzyzlyds != null : !this$sxzyzlyds.equals(other$sxzyzlyds)) {
            return false;
        }
        Object this$bhsthjgq = this.getBhsthjgq();
        Object other$bhsthjgq = other.getBhsthjgq();
        if (this$bhsthjgq == null ? other$bhsthjgq != null : !this$bhsthjgq.equals(other$bhsthjgq)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof YJCLCXNZFQWHS;
    }

    /**
     * The two fields fold in as result*59 plus hash, with 43 for null. Both null gives 6061, and
     * equal objects always hash alike because the same fields feed equals.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $sxzyzlyds = this.getSxzyzlyds();
        result = result * PRIME + ($sxzyzlyds == null ? 43 : $sxzyzlyds.hashCode());
        Object $bhsthjgq = this.getBhsthjgq();
        result = result * PRIME + ($bhsthjgq == null ? 43 : $bhsthjgq.hashCode());
        return result;
    }

    /**
     * Prints fields by their Java names, with null shown as null.
     */
    @Override
    public String toString() {
        return "YJCLCXNZFQWHS(sxzyzlyds=" + this.getSxzyzlyds() + ", bhsthjgq=" + this.getBhsthjgq() + ")";
    }
}
