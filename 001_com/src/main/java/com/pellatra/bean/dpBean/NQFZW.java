/*
 * Holds one row of the sheet tagged @TypeCode 60003, with four String fields that EasyExcel's
 * @ExcelProperty binds to column headers. The unit of ndrwl sits inside its header text, and the
 * value stays a String, so no unit conversion or parsing happens here. equals and hashCode use
 * these four fields only and agree with each other. canEqual keeps the comparison symmetric with
 * subclasses.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 废弃回收主统计对象 
 */
@TypeCode(value = "60003",fileName = "废弃回收主统计")
public class NQFZW  extends DpBase {

    /**
     * 中心仓库
     */
    @ExcelProperty(value = {"中心仓库"})
    private String zxck;
    
    /**
     * 区域回收站
     */
    @ExcelProperty(value = {"区域回收站"})
    private String qyhsz;

    /**
     * 农资店
     */
    @ExcelProperty(value = {"农资店"})
    private String nzd;

    /**
     * 年度任务量（kg）
     */
    @ExcelProperty(value = {"年度任务量（kg）"})
    private String ndrwl;

    /**
     * get方法
     */
    public String getZxck() {
        return zxck;
    }
    /**
     * get方法
     */
    public String getQyhsz() {
        return qyhsz;
    }
    /**
     * get方法
     */
    public String getNzd() {
        return nzd;
    }
    /**
     * get方法
     */
    public String getNdrwl() {
        return ndrwl;
    }
    /**
     * set方法
     */
    public void setZxck(String zxck) {
        this.zxck = zxck;
    }
    /**
     * set方法
     */
    public void setQyhsz(String qyhsz) {
        this.qyhsz = qyhsz;
    }
    /**
     * set方法
     */
    public void setNzd(String nzd) {
        this.nzd = nzd;
    }
    /**
     * set方法
     */
    public void setNdrwl(String ndrwl) {
        // Stored as given; a value such as "1,200" keeps its comma because nothing parses it.
        this.ndrwl = ndrwl;
    }
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof NQFZW)) {
            return false;
        }
        final NQFZW other = (NQFZW) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$zxck = this.getZxck();
        final Object other$zxck = other.getZxck();
        // Fields are compared in declaration order and the first mismatch returns false, so later
        // getters are not read.
        if (this$zxck == null ? other$zxck != null : !this$zxck.equals(other$zxck)) {
            return false;
        }
        final Object this$qyhsz = this.getQyhsz();
        final Object other$qyhsz = other.getQyhsz();
        if (this$qyhsz == null ? other$qyhsz != null : !this$qyhsz.equals(other$qyhsz)) {
            return false;
        }
        final Object this$nzd = this.getNzd();
        final Object other$nzd = other.getNzd();
        if (this$nzd == null ? other$nzd != null : !this$nzd.equals(other$nzd)) {
            return false;
        }
        final Object this$ndrwl = this.getNdrwl();
        final Object other$ndrwl = other.getNdrwl();
        if (this$ndrwl == null ? other$ndrwl != null : !this$ndrwl.equals(other$ndrwl)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof NQFZW;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $zxck = this.getZxck();
        // With zxck null this step adds 43 to 1*59, giving 102; a non-null value adds its String
        // hash instead.
        result = result * PRIME + (($zxck == null) ? 43 : $zxck.hashCode());
        final Object $qyhsz = this.getQyhsz();
        result = result * PRIME + (($qyhsz == null) ? 43 : $qyhsz.hashCode());
        final Object $nzd = this.getNzd();
        result = result * PRIME + (($nzd == null) ? 43 : $nzd.hashCode());
        final Object $ndrwl = this.getNdrwl();
        result = result * PRIME + (($ndrwl == null) ? 43 : $ndrwl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order; DpBase fields are not included.
        return "NQFZW(zxck=" + this.getZxck() + ", qyhsz=" + this.getQyhsz() + ", nzd=" + this.getNzd() + ", ndrwl=" + this.getNdrwl() + ")";
    }
}
