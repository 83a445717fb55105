/*
 * Holds one row of a three-column sheet, warning information, geographic level and comparison
 * rule, bound by EasyExcel header text. TypeCode tags it "32002" with the file name 主统计数据. All
 * three values are Strings, and equals, hashCode and toString each read the same three fields
 * through their getters, so changing one field means updating all three methods together.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "32002", fileName = "主统计数据")
public class JZSFZXX extends DpBase {
    @ExcelProperty("预警信息")
    private String yjxx;

    @ExcelProperty("地理等级")
    private String dldj;

    @ExcelProperty("对比规则")
    private String dbgz;

    public String getYjxx() {
        return yjxx;
    }

    public String getDldj() {
        return dldj;
    }

    public String getDbgz() {
        return dbgz;
    }

    public void setYjxx(String yjxx) {
        this.yjxx = yjxx;
    }

    public void setDldj(String dldj) {
        this.dldj = dldj;
    }

    public void setDbgz(String dbgz) {
        this.dbgz = dbgz;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JZSFZXX)) return false;
        final JZSFZXX other = (JZSFZXX) o;
        if (!other.canEqual(this)) return false;
        final Object this$yjxx = this.getYjxx();
        final Object other$yjxx = other.getYjxx();
        if (this$yjxx == null ? other$yjxx != null : !this$yjxx.equals(other$yjxx)) return false;
        final Object this$dldj = this.getDldj();
        final Object other$dldj = other.getDldj();
        if (this$dldj == null ? other$dldj != null : !this$dldj.equals(other$dldj)) return false;
        final Object this$dbgz = this.getDbgz();
        final Object other$dbgz = other.getDbgz();
        if (this$dbgz == null ? other$dbgz != null : !this$dbgz.equals(other$dbgz)) return false;
        return true;
    }

    /**
     * Lets a subclass refuse equality with a plain JZSFZXX, which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof JZSFZXX;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $yjxx = this.getYjxx();
        result = result * PRIME + ($yjxx == null ? 43 : $yjxx.hashCode());
        final Object $dldj = this.getDldj();
        result = result * PRIME + ($dldj == null ? 43 : $dldj.hashCode());
        final Object $dbgz = this.getDbgz();
        result = result * PRIME + ($dbgz == null ? 43 : $dbgz.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "JZSFZXX(yjxx=" + this.getYjxx() + ", dldj=" + this.getDldj() + ", dbgz=" + this.getDbgz() + ")";
    }
}
