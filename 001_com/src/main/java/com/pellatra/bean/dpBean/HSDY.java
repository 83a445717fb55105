/*
 * Maps one row of four text columns, recovery source, amount, time and type, to String fields by
 * their EasyExcel header names. TypeCode gives it "500003" and the file name 资源回收. equals,
 * hashCode and toString all cover the four fields in the same order through the getters.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "500003", fileName = "资源回收")
public class HSDY extends DpBase {
    @ExcelProperty("回收来源")
    private String hsly;

    @ExcelProperty("回收量")
    private String hsl;

    @ExcelProperty("回收时间")
    private String hssj;

    /**
     * Binding goes by the 回收类型 header text, not by the field name, so renaming this field does not
     * change which column fills it.
     */
    @ExcelProperty("回收类型")
    private String type;

    public String getHsly() {
        return hsly;
    }

    public String getHsl() {
        return hsl;
    }

    public String getHssj() {
        return hssj;
    }

    public String getType() {
        return type;
    }

    public void setHsly(String hsly) {
        this.hsly = hsly;
    }

    public void setHsl(String hsl) {
        this.hsl = hsl;
    }

    public void setHssj(String hssj) {
        this.hssj = hssj;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof HSDY)) return false;
        final HSDY other = (HSDY) o;
        if (!other.canEqual(this)) return false;
        final Object this$hsly = this.getHsly();
        final Object other$hsly = other.getHsly();
        if (this$hsly == null ? other$hsly != null : !this$hsly.equals(other$hsly)) return false;
        final Object this$hsl = this.getHsl();
        final Object other$hsl = other.getHsl();
        if (this$hsl == null ? other$hsl != null : !this$hsl.equals(other$hsl)) return false;
        final Object this$hssj = this.getHssj();
        final Object other$hssj = other.getHssj();
        if (this$hssj == null ? other$hssj != null : !this$hssj.equals(other$hssj)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof HSDY;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $hsly = this.getHsly();
        result = result * PRIME + ($hsly == null ? 43 : $hsly.hashCode());
        final Object $hsl = this.getHsl();
        result = result * PRIME + ($hsl == null ? 43 : $hsl.hashCode());
        final Object $hssj = this.getHssj();
        result = result * PRIME + ($hssj == null ? 43 : $hssj.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HSDY(hsly=" + this.getHsly() + ", hsl=" + this.getHsl() + ", hssj=" + this.getHssj() + ", type=" + this.getType() + ")";
    }
}
