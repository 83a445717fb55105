/*
 * Holds one row of a two-column sheet, a year and an area, read or written by EasyExcel through
 * the header text on each field. TypeCode tags it "20001". Both values stay as raw String cells,
 * and equality, hashing and toString use just these two fields.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "20001", fileName = "非粮面积变化趋势")
public class FLMJBHQS extends DpBase {
    @ExcelProperty("年份")
    private String year;

    @ExcelProperty("面积")
    private String mj;


    public String getYear() {
        return year;
    }

    public String getMj() {
        return mj;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FLMJBHQS)) return false;
        final FLMJBHQS other = (FLMJBHQS) o;
        if (!other.canEqual(this)) return false;
        final Object this$year = this.getYear();
        final Object other$year = other.getYear();
        if (this$year == null ? other$year != null : !this$year.equals(other$year)) return false;
        final Object this$mj = this.getMj();
        final Object other$mj = other.getMj();
        if (this$mj == null ? other$mj != null : !this$mj.equals(other$mj)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FLMJBHQS;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $year = this.getYear();
        result = result * PRIME + ($year == null ? 43 : $year.hashCode());
        final Object $mj = this.getMj();
        result = result * PRIME + ($mj == null ? 43 : $mj.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FLMJBHQS(year=" + this.getYear() + ", mj=" + this.getMj() + ")";
    }
}
