/*
 * Holds one row of crop figures, the sown area and the output for grain, rapeseed and soybean, in
 * six String fields. EasyExcel binds each field to its column by header text, and TypeCode tags
 * the class "10002". The figures arrive as cell text, so any arithmetic on them needs parsing by
 * the caller. equals, hashCode and toString all read the six fields in declaration order through
 * the getters.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "10002", fileName = "粮食产量")
public class LSSC extends DpBase {
    /**
     * The fields come in area-and-output pairs, one pair per crop. The order declared here is the
     * order that equals, hashCode and toString follow.
     */
    @ExcelProperty("粮食播种面积")
    private String lsbzmj;

    @ExcelProperty("粮食产量")
    private String lscl;

    @ExcelProperty("油菜播种面积")
    private String ycbzmj;

    @ExcelProperty("油菜产量")
    private String yccl;

    @ExcelProperty("大豆播种面积")
    private String ddbzmj;

    @ExcelProperty("大豆产量")
    private String ddcl;

    public String getLsbzmj() {
        return lsbzmj;
    }

    public String getLscl() {
        return lscl;
    }

    public String getYcbzmj() {
        return ycbzmj;
    }

    public String getYccl() {
        return yccl;
    }

    public String getDdbzmj() {
        return ddbzmj;
    }

    public String getDdcl() {
        return ddcl;
    }

    public void setLsbzmj(String lsbzmj) {
        this.lsbzmj = lsbzmj;
    }

    public void setLscl(String lscl) {
        this.lscl = lscl;
    }

    public void setYcbzmj(String ycbzmj) {
        this.ycbzmj = ycbzmj;
    }

    public void setYccl(String yccl) {
        this.yccl = yccl;
    }

    public void setDdbzmj(String ddbzmj) {
        this.ddbzmj = ddbzmj;
    }

    public void setDdcl(String ddcl) {
        this.ddcl = ddcl;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LSSC)) return false;
        final LSSC other = (LSSC) o;
        if (!other.canEqual(this)) return false;
        final Object this$lsbzmj = this.getLsbzmj();
        final Object other$lsbzmj = other.getLsbzmj();
        if (this$lsbzmj == null ? other$lsbzmj != null : !this$lsbzmj.equals(other$lsbzmj)) return false;
        final Object this$lscl = this.getLscl();
        final Object other$lscl = other.getLscl();
        if (this$lscl == null ? other$lscl != null : !this$lscl.equals(other$lscl)) return false;
        final Object this$ycbzmj = this.getYcbzmj();
        final Object other$ycbzmj = other.getYcbzmj();
        if (this$ycbzmj == null ? other$ycbzmj != null : !this$ycbzmj.equals(other$ycbzmj)) return false;
        final Object this$yccl = this.getYccl();
        final Object other$yccl = other.getYccl();
        if (this$yccl == null ? other$yccl != null : !this$yccl.equals(other$yccl)) return false;
        final Object this$ddbzmj = this.getDdbzmj();
        final Object other$ddbzmj = other.getDdbzmj();
        if (this$ddbzmj == null ? other$ddbzmj != null : !this$ddbzmj.equals(other$ddbzmj)) return false;
        final Object this$ddcl = this.getDdcl();
        final Object other$ddcl = other.getDdcl();
        if (this$ddcl == null ? other$ddcl != null : !this$ddcl.equals(other$ddcl)) return false;
        return true;
    }

    /**
     * Lets a subclass opt out of equality with a plain LSSC, keeping equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LSSC;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $lsbzmj = this.getLsbzmj();
        result = result * PRIME + ($lsbzmj == null ? 43 : $lsbzmj.hashCode());
        final Object $lscl = this.getLscl();
        result = result * PRIME + ($lscl == null ? 43 : $lscl.hashCode());
        final Object $ycbzmj = this.getYcbzmj();
        result = result * PRIME + ($ycbzmj == null ? 43 : $ycbzmj.hashCode());
        final Object $yccl = this.getYccl();
        result = result * PRIME + ($yccl == null ? 43 : $yccl.hashCode());
        final Object $ddbzmj = this.getDdbzmj();
        result = result * PRIME + ($ddbzmj == null ? 43 : $ddbzmj.hashCode());
        final Object $ddcl = this.getDdcl();
        result = result * PRIME + ($ddcl == null ? 43 : $ddcl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LSSC(lsbzmj=" + this.getLsbzmj() + ", lscl=" + this.getLscl() + ", ycbzmj=" + this.getYcbzmj() + ", yccl=" + this.getYccl() + ", ddbzmj=" + this.getDdbzmj() + ", ddcl=" + this.getDdcl() + ")";
    }
}
