/*
 * Holds one row of the @TypeCode 50002 sheet: three String values that EasyExcel's @ExcelProperty
 * ties to column headers, kept as raw text. equals, canEqual and hashCode agree and cover only n,
 * v and l, so DpBase state never affects equality or the hash.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 农机投保率对象 
 */
@TypeCode(value = "50002",fileName = "农机投保率")
public class NJTBL  extends DpBase {

    /**
     * 用户名称
     */
    @ExcelProperty(value = {"用户名称"})
    private String n;
    
    /**
     * 农机数量
     */
    @ExcelProperty(value = {"农机数量"})
    private String v;

    /**
     * 投保率
     */
    @ExcelProperty(value = {"投保率"})
    private String l;

    /**
     * get方法
     */
    public String getN() {
        return n;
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
    public String getL() {
        return l;
    }
    /**
     * set方法
     */
    public void setN(String n) {
        this.n = n;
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
    public void setL(String l) {
        // Any string is accepted as is, including null or text that is not a number.
        this.l = l;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NJTBL)) {
            return false;
        }
        final NJTBL other = (NJTBL) o;
        // Checks the other side's canEqual too, so a subclass that overrides it cannot be equal to
        // a plain NJTBL in one direction only.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$n = this.getN();
        final Object other$n = other.getN();
        if (this$n == null ? other$n != null : !this$n.equals(other$n)) {
            return false;
        }
        final Object this$v = this.getV();
        final Object other$v = other.getV();
        if (this$v == null ? other$v != null : !this$v.equals(other$v)) {
            return false;
        }
        final Object this$l = this.getL();
        final Object other$l = other.getL();
        if (this$l == null ? other$l != null : !this$l.equals(other$l)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NJTBL;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $n = this.getN();
        // Worked case: n = "a" (hash 97), v and l null gives 1*59+97 = 156, then 156*59+43 = 9247,
        // then 9247*59+43 = 545616.
        result = result * PRIME + (($n == null) ? 43 : $n.hashCode());
        final Object $v = this.getV();
        result = result * PRIME + (($v == null) ? 43 : $v.hashCode());
        final Object $l = this.getL();
        result = result * PRIME + (($l == null) ? 43 : $l.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, e.g. NJTBL(n=a, v=null, l=null).
        return "NJTBL(n=" + this.getN() + ", v=" + this.getV() + ", l=" + this.getL() + ")";
    }
}
