/*
 * Holds one row of the @TypeCode 10006 sheet with four String fields that EasyExcel's
 * @ExcelProperty binds to column headers. Every value, counts included, stays text, so nothing
 * here sums or parses them. equals and hashCode follow the same field order and both ignore
 * DpBase, so rows differing only in inherited state compare equal. canEqual keeps the comparison
 * symmetric with subclasses, and toString prints the four fields.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 数据对比对象 
 */
@TypeCode(value = "10006",fileName = "数据对比")
public class SJDB  extends DpBase {

    /**
     * 数据总量
     */
    @ExcelProperty(value = {"数据总量"})
    private String sjzl;
    
    /**
     * 预警信息
     */
    @ExcelProperty(value = {"预警信息"})
    private String yjxx;

    /**
     * 比对模型
     */
    @ExcelProperty(value = {"比对模型"})
    private String bdmx;

    /**
     * 处置进度
     */
    @ExcelProperty(value = {"处置进度"})
    private String czjd;

    /**
     * get方法
     */
    public String getSjzl() {
        return sjzl;
    }
    /**
     * get方法
     */
    public String getYjxx() {
        return yjxx;
    }
    /**
     * get方法
     */
    public String getBdmx() {
        return bdmx;
    }
    /**
     * get方法
     */
    public String getCzjd() {
        return czjd;
    }
    /**
     * set方法
     */
    public void setSjzl(String sjzl) {
        // Stored unchanged; "100" and "100.0" stay different values for equals.
        this.sjzl = sjzl;
    }
    /**
     * set方法
     */
    public void setYjxx(String yjxx) {
        this.yjxx = yjxx;
    }
    /**
     * set方法
     */
    public void setBdmx(String bdmx) {
        this.bdmx = bdmx;
    }
    /**
     * set方法
     */
    public void setCzjd(String czjd) {
        this.czjd = czjd;
    }
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SJDB)) {
            return false;
        }
        final SJDB other = (SJDB) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$sjzl = this.getSjzl();
        final Object other$sjzl = other.getSjzl();
        // Null-safe: equal when both are null or when String.equals holds, and checks stop at the
        // first differing field.
        if (this$sjzl == null ? other$sjzl != null : !this$sjzl.equals(other$sjzl)) {
            return false;
        }
        final Object this$yjxx = this.getYjxx();
        final Object other$yjxx = other.getYjxx();
        if (this$yjxx == null ? other$yjxx != null : !this$yjxx.equals(other$yjxx)) {
            return false;
        }
        final Object this$bdmx = this.getBdmx();
        final Object other$bdmx = other.getBdmx();
        if (this$bdmx == null ? other$bdmx != null : !this$bdmx.equals(other$bdmx)) {
            return false;
        }
        final Object this$czjd = this.getCzjd();
        final Object other$czjd = other.getCzjd();
        if (this$czjd == null ? other$czjd != null : !this$czjd.equals(other$czjd)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Accepts SJDB and subclasses; equals calls it on the other object, not on this one.
        return other instanceof SJDB;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sjzl = this.getSjzl();
        // Starting from 1, a null sjzl gives 1*59+43 = 102; with all four fields null the result
        // ends at 21100921.
        result = result * PRIME + (($sjzl == null) ? 43 : $sjzl.hashCode());
        final Object $yjxx = this.getYjxx();
        result = result * PRIME + (($yjxx == null) ? 43 : $yjxx.hashCode());
        final Object $bdmx = this.getBdmx();
        result = result * PRIME + (($bdmx == null) ? 43 : $bdmx.hashCode());
        final Object $czjd = this.getCzjd();
        result = result * PRIME + (($czjd == null) ? 43 : $czjd.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Example output for a fresh object: SJDB(sjzl=null, yjxx=null, bdmx=null, czjd=null).
        return "SJDB(sjzl=" + this.getSjzl() + ", yjxx=" + this.getYjxx() + ", bdmx=" + this.getBdmx() + ", czjd=" + this.getCzjd() + ")";
    }
}
