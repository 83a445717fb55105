/*
 * Holds one row of an EasyExcel sheet of seven text columns, from the serial number through
 * collection point, disposal point, waste name and package count to disposal quantity and disposal
 * time. Each field binds to its column by the header text in @ExcelProperty. TypeCode tags the
 * class with the code "60002" and the file name 处置量. The setters fill the row and the getters read
 * it back. equals, hashCode and toString all read the seven fields through those getters in
 * declaration order, so two rows match only when every cell text matches.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "60002", fileName = "处置量")
public class CZL extends DpBase {
    @ExcelProperty("序号")
    private String xh;
    @ExcelProperty("归集点")
    private String gjd;
    @ExcelProperty("处置点")
    private String czd;
    @ExcelProperty("危废名称")
    private String wfmc;
    @ExcelProperty("包装数量")
    private String bzsl;
    @ExcelProperty("处置量（kg）")
    private String h;
    @ExcelProperty("处置时间")
    private String time;

    public String getXh() {
        return xh;
    }

    public String getGjd() {
        return gjd;
    }

    public String getCzd() {
        return czd;
    }

    public String getWfmc() {
        return wfmc;
    }

    public String getBzsl() {
        return bzsl;
    }

    public String getH() {
        return h;
    }

    public String getTime() {
        return time;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setGjd(String gjd) {
        this.gjd = gjd;
    }

    public void setCzd(String czd) {
        this.czd = czd;
    }

    public void setWfmc(String wfmc) {
        this.wfmc = wfmc;
    }

    public void setBzsl(String bzsl) {
        this.bzsl = bzsl;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CZL)) return false;
        final CZL other = (CZL) o;
        if (!other.canEqual(this)) return false;
        final Object this$xh = this.getXh();
        final Object other$xh = other.getXh();
        if (this$xh == null ? other$xh != null : !this$xh.equals(other$xh)) return false;
        final Object this$gjd = this.getGjd();
        final Object other$gjd = other.getGjd();
        if (this$gjd == null ? other$gjd != null : !this$gjd.equals(other$gjd)) return false;
        final Object this$czd = this.getCzd();
        final Object other$czd = other.getCzd();
        if (this$czd == null ? other$czd != null : !this$czd.equals(other$czd)) return false;
        final Object this$wfmc = this.getWfmc();
        final Object other$wfmc = other.getWfmc();
        if (this$wfmc == null ? other$wfmc != null : !this$wfmc.equals(other$wfmc)) return false;
        final Object this$bzsl = this.getBzsl();
        final Object other$bzsl = other.getBzsl();
        if (this$bzsl == null ? other$bzsl != null : !this$bzsl.equals(other$bzsl)) return false;
        final Object this$h = this.getH();
        final Object other$h = other.getH();
        if (this$h == null ? other$h != null : !this$h.equals(other$h)) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        return true;
    }

    /**
     * Hook for the symmetric check in equals. A subclass that adds fields would override it, so a
     * plain CZL never equals that subclass.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CZL;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $xh = this.getXh();
        result = result * PRIME + ($xh == null ? 43 : $xh.hashCode());
        final Object $gjd = this.getGjd();
        result = result * PRIME + ($gjd == null ? 43 : $gjd.hashCode());
        final Object $czd = this.getCzd();
        result = result * PRIME + ($czd == null ? 43 : $czd.hashCode());
        final Object $wfmc = this.getWfmc();
        result = result * PRIME + ($wfmc == null ? 43 : $wfmc.hashCode());
        final Object $bzsl = this.getBzsl();
        result = result * PRIME + ($bzsl == null ? 43 : $bzsl.hashCode());
        final Object $h = this.getH();
        result = result * PRIME + ($h == null ? 43 : $h.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CZL(xh=" + this.getXh() + ", gjd=" + this.getGjd() + ", czd=" + this.getCzd() + ", wfmc=" + this.getWfmc() + ", bzsl=" + this.getBzsl() + ", h=" + this.getH() + ", time=" + this.getTime() + ")";
    }
}
