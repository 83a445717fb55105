/*
 * Holds one row of pest-control warning results as two text fields, mu protected and kilograms
 * recovered. EasyExcel binds each field to its matching column header. Equality, hashing and
 * printing use only these two fields.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * TypeCode attaches code 30001 and the name 病虫防治预警处理成效, the only description this class carries.
 */
@TypeCode(value = "30001", fileName = "病虫防治预警处理成效")
public class YJCLCX extends DpBase {

    /**
     * 防护亩数
     */
    @ExcelProperty(value = "防护亩数")
    private String fhms;

    /**
     * 挽回公斤
     */
    @ExcelProperty(value = "挽回公斤")
    private String whgj;

    public String getFhms() {
        return fhms;
    }

    public String getWhgj() {
        return whgj;
    }

    public void setFhms(final String fhms) {
        this.fhms = fhms;
    }

    public void setWhgj(final String whgj) {
        this.whgj = whgj;
    }

    /**
     * Rows are equal when both strings match exactly, with null matching only null. Inherited
     * DpBase fields are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof YJCLCX)) {
            return false;
        }
        YJCLCX other = (YJCLCX) o;
        // The reversed canEqual check keeps equals symmetric for subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$fhms = this.getFhms();
        Object other$fhms = other.getFhms();
        if (this$fhms == null ? other$fhms != null : !this$fhms.equals(other$fhms)) {
            return false;
        }
        Object this$whgj = this.getWhgj();
        Object other$whgj = other.getWhgj();
        if (this$whgj == null ? other$whgj != null : !this$whgj.equals(other$whgj)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof YJCLCX;
    }

    /**
     * Combines the two fields as result*59 plus hash, with 43 for null. Both null gives
     * (1*59+43)*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $fhms = this.getFhms();
        result = result * PRIME + ($fhms == null ? 43 : $fhms.hashCode());
        Object $whgj = this.getWhgj();
        result = result * PRIME + ($whgj == null ? 43 : $whgj.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "YJCLCX(fhms=" + this.getFhms() + ", whgj=" + this.getWhgj() + ")";
    }
}
