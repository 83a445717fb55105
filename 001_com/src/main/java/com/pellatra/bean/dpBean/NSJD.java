/*
 * Holds one row of the @TypeCode 50001 sheet: five String fields bound by EasyExcel's
 * @ExcelProperty to the column headers shown, with the field dldj mapped to header 年 and m to 月份.
 * Values stay text, so month and area figures are never parsed or range-checked here. equals,
 * canEqual and hashCode agree and compare the five fields only, ignoring anything in DpBase.
 * toString prints the same five.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 农事进度对象 
 */
@TypeCode(value = "50001",fileName = "农事进度")
public class NSJD  extends DpBase {

    /**
     * 年
     */
    @ExcelProperty(value = {"年"})
    private String dldj;
    
    /**
     * 月份
     */
    @ExcelProperty(value = {"月份"})
    private String m;

    /**
     * 种植面积
     */
    @ExcelProperty(value = {"种植面积"})
    private String v;

    /**
     * 计划播种面积
     */
    @ExcelProperty(value = {"计划播种面积"})
    private String j;

    /**
     * 完成播种面积
     */
    @ExcelProperty(value = {"完成播种面积"})
    private String w;

    /**
     * get方法
     */
    public String getDldj() {
        return dldj;
    }
    /**
     * get方法
     */
    public String getM() {
        return m;
    }
    /**
     * get方法
     */
    public String getV() {
        return v;
    }
    /**
     * get方法
     */
    public String getJ() {
        return j;
    }
    /**
     * get方法
     */
    public String getW() {
        return w;
    }
    /**
     * set方法
     */
    public void setDldj(String dldj) {
        this.dldj = dldj;
    }
    /**
     * set方法
     */
    public void setM(String m) {
        // Any text is kept, so "3" and "03" stay different months for equals and hashCode.
        this.m = m;
    }
    /**
     * set方法
     */
    public void setV(String v) {
        this.v = v;
    }
    /**
     * set方法
     */
    public void setJ(String j) {
        this.j = j;
    }
    /**
     * set方法
     */
    public void setW(String w) {
        // Stored without being compared to j or v.
        this.w = w;
    }
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NSJD)) {
            return false;
        }
        final NSJD other = (NSJD) o;
        // Calling canEqual on the other object lets a subclass refuse equality with NSJD, keeping
        // a.equals(b) and b.equals(a) in step.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$dldj = this.getDldj();
        final Object other$dldj = other.getDldj();
        if (this$dldj == null ? other$dldj != null : !this$dldj.equals(other$dldj)) {
            return false;
        }
        final Object this$m = this.getM();
        final Object other$m = other.getM();
        // Two rows with the same dldj but different m are unequal; null equals only null.
        if (this$m == null ? other$m != null : !this$m.equals(other$m)) {
            return false;
        }
        final Object this$v = this.getV();
        final Object other$v = other.getV();
        if (this$v == null ? other$v != null : !this$v.equals(other$v)) {
            return false;
        }
        final Object this$j = this.getJ();
        final Object other$j = other.getJ();
        if (this$j == null ? other$j != null : !this$j.equals(other$j)) {
            return false;
        }
        final Object this$w = this.getW();
        final Object other$w = other.getW();
        if (this$w == null ? other$w != null : !this$w.equals(other$w)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NSJD;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $dldj = this.getDldj();
        // Five steps of result*59 plus the hash; if every field is null the values run 102, 6061,
        // 357642, 21100921, 1244954382, still below the int limit.
        result = result * PRIME + (($dldj == null) ? 43 : $dldj.hashCode());
        final Object $m = this.getM();
        result = result * PRIME + (($m == null) ? 43 : $m.hashCode());
        final Object $v = this.getV();
        result = result * PRIME + (($v == null) ? 43 : $v.hashCode());
        final Object $j = this.getJ();
        result = result * PRIME + (($j == null) ? 43 : $j.hashCode());
        final Object $w = this.getW();
        result = result * PRIME + (($w == null) ? 43 : $w.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Output follows field order, e.g. NSJD(dldj=null, m=null, v=null, j=null, w=null) for a
        // new object.
        return "NSJD(dldj=" + this.getDldj() + ", m=" + this.getM() + ", v=" + this.getV() + ", j=" + this.getJ() + ", w=" + this.getW() + ")";
    }
}
