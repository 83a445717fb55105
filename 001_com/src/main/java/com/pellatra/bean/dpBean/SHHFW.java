/*
 * Holds one row of the @TypeCode 10003 sheet as nine String fields, each bound by EasyExcel's
 * @ExcelProperty to the column whose header text it lists. Four headers come paired with a 详情
 * column (zynzwgzsjxhl/zynzwgzsjxhlxq, shhfwzz/shhfwzzxq, dxnj/dxnjxq, njzymj/njzymjxq), and each
 * half of a pair is stored on its own with nothing linking them. All values stay raw text. equals,
 * canEqual and hashCode agree and use the nine fields declared here and nothing from DpBase, while
 * toString lists the same nine in declaration order.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/** 
 * 社会化服务对象 
 */
@TypeCode(value = "10003",fileName = "社会化服务")
public class SHHFW  extends DpBase {

    /**
     * 主要农作物耕种收机械化率
     */
    @ExcelProperty(value = {"主要农作物耕种收机械化率"})
    private String zynzwgzsjxhl;
    
    /**
     * 主要农作物耕种收机械化率详情
     */
    @ExcelProperty(value = {"主要农作物耕种收机械化率详情"})
    private String zynzwgzsjxhlxq;

    /**
     * 水稻综合机械化率
     */
    @ExcelProperty(value = {"水稻综合机械化率"})
    private String sdzhjxhl;

    /**
     * 社会化服务组织
     */
    @ExcelProperty(value = {"社会化服务组织"})
    private String shhfwzz;

    /**
     * 社会化服务组织详情
     */
    @ExcelProperty(value = {"社会化服务组织详情"})
    private String shhfwzzxq;

    /**
     * 大型农机
     */
    @ExcelProperty(value = {"大型农机"})
    private String dxnj;

    /**
     * 大型农机详情
     */
    @ExcelProperty(value = {"大型农机详情"})
    private String dxnjxq;

    /**
     * 农机作业面积
     */
    @ExcelProperty(value = {"农机作业面积"})
    private String njzymj;

    /**
     * 农机作业面积详情
     */
    @ExcelProperty(value = {"农机作业面积详情"})
    private String njzymjxq;

    /**
     * get方法
     */
    public String getZynzwgzsjxhl() {
        // Returns the stored reference; since String is immutable a caller cannot change the field
        // through it.
        return zynzwgzsjxhl;
    }
    /**
     * get方法
     */
    public String getZynzwgzsjxhlxq() {
        return zynzwgzsjxhlxq;
    }
    /**
     * get方法
     */
    public String getSdzhjxhl() {
        return sdzhjxhl;
    }
    /**
     * get方法
     */
    public String getShhfwzz() {
        return shhfwzz;
    }
    /**
     * get方法
     */
    public String getShhfwzzxq() {
        return shhfwzzxq;
    }
    /**
     * get方法
     */
    public String getDxnj() {
        return dxnj;
    }
    /**
     * get方法
     */
    public String getDxnjxq() {
        return dxnjxq;
    }
    /**
     * get方法
     */
    public String getNjzymj() {
        return njzymj;
    }
    /**
     * get方法
     */
    public String getNjzymjxq() {
        return njzymjxq;
    }
    /**
     * set方法
     */
    public void setZynzwgzsjxhl(String zynzwgzsjxhl) {
        // No validation or trimming: a rate written as "85%" or "0.85" is kept verbatim, and the
        // two compare unequal.
        this.zynzwgzsjxhl = zynzwgzsjxhl;
    }
    /**
     * set方法
     */
    public void setZynzwgzsjxhlxq(String zynzwgzsjxhlxq) {
        // Set separately from zynzwgzsjxhl; updating one never touches the other.
        this.zynzwgzsjxhlxq = zynzwgzsjxhlxq;
    }
    /**
     * set方法
     */
    public void setSdzhjxhl(String sdzhjxhl) {
        this.sdzhjxhl = sdzhjxhl;
    }
    /**
     * set方法
     */
    public void setShhfwzz(String shhfwzz) {
        this.shhfwzz = shhfwzz;
    }
    /**
     * set方法
     */
    public void setShhfwzzxq(String shhfwzzxq) {
        this.shhfwzzxq = shhfwzzxq;
    }
    /**
     * set方法
     */
    public void setDxnj(String dxnj) {
        this.dxnj = dxnj;
    }
    /**
     * set方法
     */
    public void setDxnjxq(String dxnjxq) {
        this.dxnjxq = dxnjxq;
    }
    /**
     * set方法
     */
    public void setNjzymj(String njzymj) {
        this.njzymj = njzymj;
    }
    /**
     * set方法
     */
    public void setNjzymjxq(String njzymjxq) {
        // Each setter writes only its own field and returns nothing, so they can be called in any
        // order.
        this.njzymjxq = njzymjxq;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            // The identity shortcut skips the nine field comparisons when an object is compared
            // with itself.
            return true;
        }
        if (!(o instanceof SHHFW)) {
            // Covers null too, since null instanceof SHHFW is false.
            return false;
        }
        final SHHFW other = (SHHFW) o;
        if (!other.canEqual(this)) {
            // Asking the other object's canEqual keeps equality symmetric when a subclass
            // overrides canEqual.
            return false;
        }
        final Object this$zynzwgzsjxhl = this.getZynzwgzsjxhl();
        final Object other$zynzwgzsjxhl = other.getZynzwgzsjxhl();
        // Each of the nine checks follows this pattern: both null passes, one null fails,
        // otherwise String.equals decides, and the first failing field ends the method.
        if (this$zynzwgzsjxhl == null ? other$zynzwgzsjxhl != null : !this$zynzwgzsjxhl.equals(other$zynzwgzsjxhl)) {
            return false;
        }
        final Object this$zynzwgzsjxhlxq = this.getZynzwgzsjxhlxq();
        final Object other$zynzwgzsjxhlxq = other.getZynzwgzsjxhlxq();
        if (this$zynzwgzsjxhlxq == null ? other$zynzwgzsjxhlxq != null : !this$zynzwgzsjxhlxq.equals(other$zynzwgzsjxhlxq)) {
            return false;
        }
        final Object this$sdzhjxhl = this.getSdzhjxhl();
        final Object other$sdzhjxhl = other.getSdzhjxhl();
        if (this$sdzhjxhl == null ? other$sdzhjxhl != null : !this$sdzhjxhl.equals(other$sdzhjxhl)) {
            return false;
        }
        final Object this$shhfwzz = this.getShhfwzz();
        final Object other$shhfwzz = other.getShhfwzz();
        if (this$shhfwzz == null ? other$shhfwzz != null : !this$shhfwzz.equals(other$shhfwzz)) {
            return false;
        }
        final Object this$shhfwzzxq = this.getShhfwzzxq();
        final Object other$shhfwzzxq = other.getShhfwzzxq();
        if (this$shhfwzzxq == null ? other$shhfwzzxq != null : !this$shhfwzzxq.equals(other$shhfwzzxq)) {
            return false;
        }
        final Object this$dxnj = this.getDxnj();
        final Object other$dxnj = other.getDxnj();
        if (this$dxnj == null ? other$dxnj != null : !this$dxnj.equals(other$dxnj)) {
            return false;
        }
        final Object this$dxnjxq = this.getDxnjxq();
        final Object other$dxnjxq = other.getDxnjxq();
        if (this$dxnjxq == null ? other$dxnjxq != null : !this$dxnjxq.equals(other$dxnjxq)) {
            return false;
        }
        final Object this$njzymj = this.getNjzymj();
        final Object other$njzymj = other.getNjzymj();
        if (this$njzymj == null ? other$njzymj != null : !this$njzymj.equals(other$njzymj)) {
            return false;
        }
        final Object this$njzymjxq = this.getNjzymjxq();
        final Object other$njzymjxq = other.getNjzymjxq();
        if (this$njzymjxq == null ? other$njzymjxq != null : !this$njzymjxq.equals(other$njzymjxq)) {
            return false;
        }
        // Reached only when all nine fields matched.
        return true;
    }

    protected boolean canEqual(final Object other) {
        // Returns true for SHHFW and any subclass; a subclass overriding this to test its own type
        // makes equals fail against plain SHHFW objects from both sides.
        return other instanceof SHHFW;
    }

    @Override
    public int hashCode() {
        // 59 multiplies the running total before each field is added, so field order changes the
        // result; 43 is added for a null field.
        final int PRIME = 59;
        int result = 1;
        final Object $zynzwgzsjxhl = this.getZynzwgzsjxhl();
        // First step: a null zynzwgzsjxhl gives 1*59+43 = 102, while a value "a" would give
        // 1*59+97 = 156.
        result = result * PRIME + (($zynzwgzsjxhl == null) ? 43 : $zynzwgzsjxhl.hashCode());
        final Object $zynzwgzsjxhlxq = this.getZynzwgzsjxhlxq();
        result = result * PRIME + (($zynzwgzsjxhlxq == null) ? 43 : $zynzwgzsjxhlxq.hashCode());
        final Object $sdzhjxhl = this.getSdzhjxhl();
        result = result * PRIME + (($sdzhjxhl == null) ? 43 : $sdzhjxhl.hashCode());
        final Object $shhfwzz = this.getShhfwzz();
        result = result * PRIME + (($shhfwzz == null) ? 43 : $shhfwzz.hashCode());
        final Object $shhfwzzxq = this.getShhfwzzxq();
        result = result * PRIME + (($shhfwzzxq == null) ? 43 : $shhfwzzxq.hashCode());
        final Object $dxnj = this.getDxnj();
        result = result * PRIME + (($dxnj == null) ? 43 : $dxnj.hashCode());
        final Object $dxnjxq = this.getDxnjxq();
        result = result * PRIME + (($dxnjxq == null) ? 43 : $dxnjxq.hashCode());
        final Object $njzymj = this.getNjzymj();
        result = result * PRIME + (($njzymj == null) ? 43 : $njzymj.hashCode());
        final Object $njzymjxq = this.getNjzymjxq();
        // Over nine multiplications by 59 the int arithmetic can overflow and wrap, so the hash
        // may be negative; equal objects still get equal hashes.
        result = result * PRIME + (($njzymjxq == null) ? 43 : $njzymjxq.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds one string from all nine fields; null fields print as null, and long 详情 values
        // appear in full.
        return "SHHFW(zynzwgzsjxhl=" + this.getZynzwgzsjxhl() + ", zynzwgzsjxhlxq=" + this.getZynzwgzsjxhlxq() + ", sdzhjxhl=" + this.getSdzhjxhl() + ", shhfwzz=" + this.getShhfwzz() + ", shhfwzzxq=" + this.getShhfwzzxq() + ", dxnj=" + this.getDxnj() + ", dxnjxq=" + this.getDxnjxq() + ", njzymj=" + this.getNjzymj() + ", njzymjxq=" + this.getNjzymjxq() + ")";
    }
}
