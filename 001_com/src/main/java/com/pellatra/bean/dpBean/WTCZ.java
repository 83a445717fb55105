/*
 * Holds one row of problem-handling figures for six areas: non-grain supervision, digital grain
 * fields, smart grain storage, socialized services, waste recycling and farm subsidies. EasyExcel
 * binds each field to the Excel column carrying the same ExcelProperty header. Values stay as
 * text. The equals, hashCode and toString methods read the six fields through the getters in
 * declaration order, so a new field must be added to all three to keep them consistent.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 问题处置
 */
@TypeCode(value = "10007", fileName = "问题处置")
public class WTCZ extends DpBase {

    /**
     * 非粮监督
     */
    @ExcelProperty(value = "非粮监督")
    private String fljd;

    /**
     * 数字粮田
     */
    @ExcelProperty(value = "数字粮田")
    private String szlt;

    /**
     * 智慧粮储
     */
    @ExcelProperty(value = "智慧粮储")
    private String zhlc;

    /**
     * 社会化服务
     */
    @ExcelProperty(value = "社会化服务")
    private String shhfw;

    /**
     * 废弃物回收
     */
    @ExcelProperty(value = "废弃物回收")
    private String fqwhs;

    /**
     * 惠农补贴
     */
    @ExcelProperty(value = "惠农补贴")
    private String hnbt;

    /**
     * Getters return the stored string unchanged, and null is returned when the column was empty
     * or never set.
     */
    public String getFljd() {
        return fljd;
    }

    public String getSzlt() {
        return szlt;
    }

    public String getZhlc() {
        return zhlc;
    }

    public String getShhfw() {
        return shhfw;
    }

    public String getFqwhs() {
        return fqwhs;
    }

    public String getHnbt() {
        return hnbt;
    }

    /**
     * Setters accept any string, null included, and do no conversion.
     */
    public void setFljd(final String fljd) {
        this.fljd = fljd;
    }

    public void setSzlt(final String szlt) {
        this.szlt = szlt;
    }

    public void setZhlc(final String zhlc) {
        this.zhlc = zhlc;
    }

    public void setShhfw(final String shhfw) {
        this.shhfw = shhfw;
    }

    public void setFqwhs(final String fqwhs) {
        this.fqwhs = fqwhs;
    }

    public void setHnbt(final String hnbt) {
        this.hnbt = hnbt;
    }

    /**
     * Two WTCZ rows are equal only when all six strings match exactly, with null matching only
     * null. Comparison stops at the first field that differs, and DpBase fields take no part.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WTCZ)) {
            return false;
        }
        WTCZ other = (WTCZ) o;
        // Checking the other side's canEqual keeps equality symmetric if a subclass tightens what
        // it accepts.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$fljd = this.getFljd();
        Object other$fljd = other.getFljd();
        if (this$fljd == null ? other$fljd != null : !this$fljd.equals(other$fljd)) {
            return false;
        }
        Object this$szlt = this.getSzlt();
        Object other$szlt = other.getSzlt();
        if (this$szlt == null ? other$szlt != null : !this$szlt.equals(other$szlt)) {
            return false;
        }
        Object this$zhlc = this.getZhlc();
        Object other$zhlc = other.getZhlc();
        if (this$zhlc == null ? other$zhlc != null : !this$zhlc.equals(other$zhlc)) {
            return false;
        }
        Object this$shhfw = this.getShhfw();
        Object other$shhfw = other.getShhfw();
        if (this$shhfw == null ? other$shhfw != null : !this$shhfw.equals(other$shhfw)) {
            return false;
        }
        Object this$fqwhs = this.getFqwhs();
        Object other$fqwhs = other.getFqwhs();
        if (this$fqwhs == null ? other$fqwhs != null : !this$fqwhs.equals(other$fqwhs)) {
            return false;
        }
        Object this$hnbt = this.getHnbt();
        Object other$hnbt = other.getHnbt();
        if (this$hnbt == null ? other$hnbt != null : !this$hnbt.equals(other$hnbt)) {
            return false;
        }
        return true;
    }

    /**
     * Override this together with equals in any subclass that adds fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WTCZ;
    }

    /**
     * Folds six fields as result*59 plus hash, with 43 for null, in int arithmetic that wraps.
     * With all fields null the value reaches 1244954382 after five rounds. The sixth round,
     * 1244954382*59+43 = 73452308581, wraps to 437864549.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $fljd = this.getFljd();
        result = result * PRIME + ($fljd == null ? 43 : $fljd.hashCode());
        Object $szlt = this.getSzlt();
        result = result * PRIME + ($szlt == null ? 43 : $szlt.hashCode());
        Object $zhlc = this.getZhlc();
        result = result * PRIME + ($zhlc == null ? 43 : $zhlc.hashCode());
        Object $shhfw = this.getShhfw();
        result = result * PRIME + ($shhfw == null ? 43 : $shhfw.hashCode());
        Object $fqwhs = this.getFqwhs();
        result = result * PRIME + ($fqwhs == null ? 43 : $fqwhs.hashCode());
        Object $hnbt = this.getHnbt();
        result = result * PRIME + ($hnbt == null ? 43 : $hnbt.hashCode());
        return result;
    }

    /**
     * Lists the six fields by Java name, and null values appear as null.
     */
    @Override
    public String toString() {
        return "WTCZ(fljd=" + this.getFljd() + ", szlt=" + this.getSzlt() + ", zhlc=" + this.getZhlc() + ", shhfw="
                + this.getShhfw() + ", fqwhs=" + this.getFqwhs() + ", hnbt=" + this.getHnbt() + ")";
    }
}
