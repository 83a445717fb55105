/*
 * Maps one row of twelve text columns onto String fields by their EasyExcel header names. The
 * columns run from the person and time that opened the order, through collection point, recovery
 * point, counts and weights, to the subsidy method, amount and coefficient. TypeCode tags it
 * "60001" with the file name 回收调运. Units such as kg and yuan appear only in the headers, and every
 * value is kept as cell text. equals, hashCode and toString all walk the twelve fields in
 * declaration order.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "60001", fileName = "回收调运")
public class HSLY extends DpBase {
    @ExcelProperty("开单人")
    private String kdr;
    @ExcelProperty("开单时间")
    private String time;
    @ExcelProperty("开单归集点")
    private String kdgjd;
    /**
     * Filled from the 开单回收点 column. The short field name has no bearing on the binding, since
     * EasyExcel matches the header text.
     */
    @ExcelProperty("开单回收点")
    private String l;
    @ExcelProperty("总只数")
    private String zzs;
    /**
     * The total weight header 总重量(kg) binds here, while zl below binds to the separate plain
     * 重量(kg) header. The two headers must stay distinct for each cell to land in its own field.
     */
    @ExcelProperty("总重量(kg)")
    private String h;
    @ExcelProperty("农废类型")
    private String j;
    @ExcelProperty("数量")
    private String sl;
    @ExcelProperty("重量(kg)")
    private String zl;
    @ExcelProperty("补贴方式")
    private String btfs;
    @ExcelProperty("补贴金额(元)")
    private String btje;
    /**
     * The field binds to the column by this header string, including the slash and the
     * parentheses, so an edited header in the sheet or here breaks the match.
     */
    @ExcelProperty("补贴系数(回收点/归集点)")
    private String btxs;

    public String getKdr() {
        return kdr;
    }

    public String getTime() {
        return time;
    }

    public String getKdgjd() {
        return kdgjd;
    }

    public String getL() {
        return l;
    }

    public String getZzs() {
        return zzs;
    }

    public String getH() {
        return h;
    }

    public String getJ() {
        return j;
    }

    public String getSl() {
        return sl;
    }

    public String getZl() {
        return zl;
    }

    public String getBtfs() {
        return btfs;
    }

    public String getBtje() {
        return btje;
    }

    public String getBtxs() {
        return btxs;
    }

    public void setKdr(String kdr) {
        this.kdr = kdr;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKdgjd(String kdgjd) {
        this.kdgjd = kdgjd;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setZzs(String zzs) {
        this.zzs = zzs;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public void setBtfs(String btfs) {
        this.btfs = btfs;
    }

    public void setBtje(String btje) {
        this.btje = btje;
    }

    public void setBtxs(String btxs) {
        this.btxs = btxs;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HSLY)) return false;
        final HSLY other = (HSLY) o;
        if (!other.canEqual(this)) return false;
        final Object this$kdr = this.getKdr();
        final Object other$kdr = other.getKdr();
        if (this$kdr == null ? other$kdr != null : !this$kdr.equals(other$kdr)) return false;
        final Object this$time = this.getTime();
        final Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        final Object this$kdgjd = this.getKdgjd();
        final Object other$kdgjd = other.getKdgjd();
        if (this$kdgjd == null ? other$kdgjd != null : !this$kdgjd.equals(other$kdgjd)) return false;
        final Object this$l = this.getL();
        final Object other$l = other.getL();
        if (this$l == null ? other$l != null : !this$l.equals(other$l)) return false;
        final Object this$zzs = this.getZzs();
        final Object other$zzs = other.getZzs();
        if (this$zzs == null ? other$zzs != null : !this$zzs.equals(other$zzs)) return false;
        final Object this$h = this.getH();
        final Object other$h = other.getH();
        if (this$h == null ? other$h != null : !this$h.equals(other$h)) return false;
        final Object this$j = this.getJ();
        final Object other$j = other.getJ();
        if (this$j == null ? other$j != null : !this$j.equals(other$j)) return false;
        final Object this$sl = this.getSl();
        final Object other$sl = other.getSl();
        if (this$sl == null ? other$sl != null : !this$sl.equals(other$sl)) return false;
        final Object this$zl = this.getZl();
        final Object other$zl = other.getZl();
        if (this$zl == null ? other$zl != null : !this$zl.equals(other$zl)) return false;
        final Object this$btfs = this.getBtfs();
        final Object other$btfs = other.getBtfs();
        if (this$btfs == null ? other$btfs != null : !this$btfs.equals(other$btfs)) return false;
        final Object this$btje = this.getBtje();
        final Object other$btje = other.getBtje();
        if (this$btje == null ? other$btje != null : !this$btje.equals(other$btje)) return false;
        final Object this$btxs = this.getBtxs();
        final Object other$btxs = other.getBtxs();
        if (this$btxs == null ? other$btxs != null : !this$btxs.equals(other$btxs)) return false;
        return true;
    }

    /**
     * Used by equals so that a subclass overriding this can refuse equality with a plain HSLY,
     * keeping equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HSLY;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $kdr = this.getKdr();
        result = result * PRIME + ($kdr == null ? 43 : $kdr.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final Object $kdgjd = this.getKdgjd();
        result = result * PRIME + ($kdgjd == null ? 43 : $kdgjd.hashCode());
        final Object $l = this.getL();
        result = result * PRIME + ($l == null ? 43 : $l.hashCode());
        final Object $zzs = this.getZzs();
        result = result * PRIME + ($zzs == null ? 43 : $zzs.hashCode());
        final Object $h = this.getH();
        result = result * PRIME + ($h == null ? 43 : $h.hashCode());
        final Object $j = this.getJ();
        result = result * PRIME + ($j == null ? 43 : $j.hashCode());
        final Object $sl = this.getSl();
        result = result * PRIME + ($sl == null ? 43 : $sl.hashCode());
        final Object $zl = this.getZl();
        result = result * PRIME + ($zl == null ? 43 : $zl.hashCode());
        final Object $btfs = this.getBtfs();
        result = result * PRIME + ($btfs == null ? 43 : $btfs.hashCode());
        final Object $btje = this.getBtje();
        result = result * PRIME + ($btje == null ? 43 : $btje.hashCode());
        final Object $btxs = this.getBtxs();
        result = result * PRIME + ($btxs == null ? 43 : $btxs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HSLY(kdr=" + this.getKdr() + ", time=" + this.getTime() + ", kdgjd=" + this.getKdgjd() + ", l=" + this.getL() + ", zzs=" + this.getZzs() + ", h=" + this.getH() + ", j=" + this.getJ() + ", sl=" + this.getSl() + ", zl=" + this.getZl() + ", btfs=" + this.getBtfs() + ", btje=" + this.getBtje() + ", btxs=" + this.getBtxs() + ")";
    }
}
