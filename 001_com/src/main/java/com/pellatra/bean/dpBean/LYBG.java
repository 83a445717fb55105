/*
 * Carries one row of a spreadsheet as four String values, with EasyExcel's @ExcelProperty binding
 * each field to the column whose header text it lists, and @TypeCode tagging the class with code
 * 10005 and a file name. Values are kept exactly as set and never parsed, so numbers stay text.
 * equals, canEqual and hashCode agree with each other and use only the four fields declared here,
 * never anything held by DpBase. toString prints the same four fields.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 粮油保供对象 
 */
@TypeCode(value = "10005",fileName = "粮油保供")
public class LYBG  extends DpBase {

    /**
     * 粮食播种面积
     */
    @ExcelProperty(value = {"粮食播种面积"})
    private String lsbzmj;
    
    /**
     * 粮食产量
     */
    @ExcelProperty(value = {"粮食产量"})
    private String lscl;

    /**
     * 地区名称
     */
    @ExcelProperty(value = {"地区名称"})
    private String adName;

    /**
     * 类型
     */
    @ExcelProperty(value = {"类型"})
    private String type;

    /**
     * get方法
     */
    public String getLsbzmj() {
        return lsbzmj;
    }
    /**
     * get方法
     */
    public String getLscl() {
        return lscl;
    }
    /**
     * get方法
     */
    public String getAdName() {
        return adName;
    }
    /**
     * get方法
     */
    public String getType() {
        return type;
    }
    /**
     * set方法
     */
    public void setLsbzmj(String lsbzmj) {
        // Stores the value unchanged, null included; nothing is trimmed, so "12" and " 12" later
        // count as different in equals.
        this.lsbzmj = lsbzmj;
    }
    /**
     * set方法
     */
    public void setLscl(String lscl) {
        this.lscl = lscl;
    }
    /**
     * set方法
     */
    public void setAdName(String adName) {
        this.adName = adName;
    }
    /**
     * set方法
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LYBG)) {
            return false;
        }
        final LYBG other = (LYBG) o;
        // Asking the other object's canEqual as well keeps equality symmetric when a subclass
        // narrows canEqual to its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$lsbzmj = this.getLsbzmj();
        final Object other$lsbzmj = other.getLsbzmj();
        // Null-safe test: both null counts as equal, null against an empty string does not, and
        // strings compare exactly, so "1.0" and "1" differ.
        if (this$lsbzmj == null ? other$lsbzmj != null : !this$lsbzmj.equals(other$lsbzmj)) {
            return false;
        }
        final Object this$lscl = this.getLscl();
        final Object other$lscl = other.getLscl();
        if (this$lscl == null ? other$lscl != null : !this$lscl.equals(other$lscl)) {
            return false;
        }
        final Object this$adName = this.getAdName();
        final Object other$adName = other.getAdName();
        if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName)) {
            return false;
        }
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LYBG;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $lsbzmj = this.getLsbzmj();
        // Each step multiplies by 59 and adds the field hash, or 43 for null; with all four fields
        // null the running result is 102, 6061, 357642, then 21100921.
        result = result * PRIME + (($lsbzmj == null) ? 43 : $lsbzmj.hashCode());
        final Object $lscl = this.getLscl();
        result = result * PRIME + (($lscl == null) ? 43 : $lscl.hashCode());
        final Object $adName = this.getAdName();
        result = result * PRIME + (($adName == null) ? 43 : $adName.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + (($type == null) ? 43 : $type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null, e.g. LYBG(lsbzmj=null, lscl=null,
        // adName=null, type=null) for a fresh object.
        return "LYBG(lsbzmj=" + this.getLsbzmj() + ", lscl=" + this.getLscl() + ", adName=" + this.getAdName() + ", type=" + this.getType() + ")";
    }
}
