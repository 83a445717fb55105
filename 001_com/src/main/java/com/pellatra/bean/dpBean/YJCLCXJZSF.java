/*
 * Holds one row of precision-fertilization warning results: mu of soil improved and kilograms of
 * added yield. Both are kept as text and bound by EasyExcel to the columns with the same
 * ExcelProperty headers. Equality, hashing and printing rely on these two fields alone.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 精准施肥预警处理成效
 */
@TypeCode(value = "40005", fileName = "精准施肥预警处理成效")
public class YJCLCXJZSF extends DpBase {

    /**
     * 改善土壤亩数
     */
    @ExcelProperty(value = "改善土壤亩数")
    private String gstr;

    /**
     * 实现增产公斤
     */
    @ExcelProperty(value = "实现增产公斤")
    private String sxzc;

    public String getGstr() {
        return gstr;
    }

    public String getSxzc() {
        return sxzc;
    }

    /**
     * Setters store the value as given, null included, with no parsing.
     */
    public void setGstr(final String gstr) {
        this.gstr = gstr;
    }

    public void setSxzc(final String sxzc) {
        this.sxzc = sxzc;
    }

    /**
     * Equal only when gstr and sxzc both match exactly as strings, with null matching only null.
     * DpBase state is ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof YJCLCXJZSF)) {
            return false;
        }
        YJCLCXJZSF other = (YJCLCXJZSF) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$gstr = this.getGstr();
        Object other$gstr = other.getGstr();
        if (this$gstr == null ? other$gstr != null : !this$gstr.equals(other$gstr)) {
            return false;
        }
        Object this$sxzc = this.getSxzc();
        Object other$sxzc = other.getSxzc();
        if (this$sxzc == null ? other$sxzc != null : !this$sxzc.equals(other$sxzc)) {
            return false;
        }
        return true;
    }

    /**
     * Lets a subclass opt out of equality with this type, so that equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof YJCLCXJZSF;
    }

    /**
     * Each field adds result*59 plus its hash, with 43 for null. If gstr is null and sxzc is "a",
     * the result is 102*59+97 = 6115.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $gstr = this.getGstr();
        result = result * PRIME + ($gstr == null ? 43 : $gstr.hashCode());
        Object $sxzc = this.getSxzc();
        result = result * PRIME + ($sxzc == null ? 43 : $sxzc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "YJCLCXJZSF(gstr=" + this.getGstr() + ", sxzc=" + this.getSxzc() + ")";
    }
}
