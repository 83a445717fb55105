/*
 * Carries one row of fertilizer advice from an Excel sheet. The row holds a crop name,
 * province-level and county-level totals for all fertilizer and for nitrogen, nitrogen, phosphorus
 * and potassium ratio columns, and a text recommendation. EasyExcel matches each field to a column
 * by its ExcelProperty header text, so a header that differs from that text leaves the field
 * unbound. Every value is a String, so amounts and ratios reach callers unparsed and unvalidated.
 * The equals, hashCode and toString methods all read the nine fields through their getters, in
 * declaration order.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 施肥建议
 */
 @TypeCode(value = "32001", fileName = "施肥建议")
public class TRFL extends DpBase{
	/**
	 * 作物名称
	 */
	@ExcelProperty(value = "作物名称")
	private String title;

	/**
	 * 浙江省化肥总量
	 */
	@ExcelProperty(value = "浙江省化肥总量")
	private String zjshfzl;

	/**
	 * 浙江省氮肥量
	 */
	@ExcelProperty(value = "浙江省氮肥量")
	private String zjsdfl;

	/**
	 * 龙游县化肥总量
	 */
	@ExcelProperty(value = "龙游县化肥总量")
	private String lyxhfzl;

	/**
	 * 龙游县氮肥量
	 */
	@ExcelProperty(value = "龙游县氮肥量")
	private String lyxdfl;

	/**
	 * 氮量比例
	 */
	@ExcelProperty(value = "氮量比例")
	private String dfbl;

	/**
	 * 磷量比例
	 */
	@ExcelProperty(value = "磷量比例")
	private String llbl;

	/**
	 * 钾量比例
	 */
	@ExcelProperty(value = "钾量比例")
	private String jlbl;

	/**
	 * 施肥模式建议
	 */
	@ExcelProperty(value = "施肥模式建议")
	private String sfmsjy;

	/**
	 * The crop name from the 作物名称 column is held in title, and this getter returns it as stored.
	 */
	public String getTitle() {
		return title;
	}

	public String getZjshfzl() {
		return zjshfzl;
	}

	public String getZjsdfl() {
		return zjsdfl;
	}

	public String getLyxhfzl() {
		return lyxhfzl;
	}

	public String getLyxdfl() {
		return lyxdfl;
	}

	public String getDfbl() {
		return dfbl;
	}

	public String getLlbl() {
		return llbl;
	}

	public String getJlbl() {
		return jlbl;
	}

	public String getSfmsjy() {
		return sfmsjy;
	}

	/**
	 * Setters store the value exactly as given, including null or an empty string, with no
	 * trimming or validation.
	 */
	public void setTitle(final String title) {
		this.title = title;
	}

	public void setZjshfzl(final String zjshfzl) {
		this.zjshfzl = zjshfzl;
	}

	public void setZjsdfl(final String zjsdfl) {
		this.zjsdfl = zjsdfl;
	}

	public void setLyxhfzl(final String lyxhfzl) {
		this.lyxhfzl = lyxhfzl;
	}

	public void setLyxdfl(final String lyxdfl) {
		this.lyxdfl = lyxdfl;
	}

	public void setDfbl(final String dfbl) {
		this.dfbl = dfbl;
	}

	public void setLlbl(final String llbl) {
		this.llbl = llbl;
	}

	public void setJlbl(final String jlbl) {
		this.jlbl = jlbl;
	}

	public void setSfmsjy(final String sfmsjy) {
		this.sfmsjy = sfmsjy;
	}

	/**
	 * Compares all nine fields in order and returns false at the first mismatch, with null equal
	 * only to null. DpBase fields are not compared, so two rows with the same nine columns count
	 * as equal whatever their inherited state.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TRFL)) {
			return false;
		}
		TRFL other = (TRFL) o;
		// The reversed canEqual call lets a subclass refuse equality with a plain TRFL, so
		// a.equals(b) and b.equals(a) agree.
		if (!other.canEqual(this)) {
			return false;
		}
		Object this$title = this.getTitle();
		Object other$title = other.getTitle();
		if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
			return false;
		}
		Object this$zjshfzl = this.getZjshfzl();
		Object other$zjshfzl = other.getZjshfzl();
		if (this$zjshfzl == null ? other$zjshfzl != null : !this$zjshfzl.equals(other$zjshfzl)) {
			return false;
		}
		Object this$zjsdfl = this.getZjsdfl();
		Object other$zjsdfl = other.getZjsdfl();
		if (this$zjsdfl == null ? other$zjsdfl != null : !this$zjsdfl.equals(other$zjsdfl)) {
			return false;
		}
		Object this$lyxhfzl = this.getLyxhfzl();
		Object other$lyxhfzl = other.getLyxhfzl();
		if (this$lyxhfzl == null ? other$lyxhfzl != null : !this$lyxhfzl.equals(other$lyxhfzl)) {
			return false;
		}
		Object this$lyxdfl = this.getLyxdfl();
		Object other$lyxdfl = other.getLyxdfl();
		if (this$lyxdfl == null ? other$lyxdfl != null : !this$lyxdfl.equals(other$lyxdfl)) {
			return false;
		}
		Object this$dfbl = this.getDfbl();
		Object other$dfbl = other.getDfbl();
		if (this$dfbl == null ? other$dfbl != null : !this$dfbl.equals(other$dfbl)) {
			return false;
		}
		Object this$llbl = this.getLlbl();
		Object other$llbl = other.getLlbl();
		if (this$llbl == null ? other$llbl != null : !this$llbl.equals(other$llbl)) {
			return false;
		}
		Object this$jlbl = this.getJlbl();
		Object other$jlbl = other.getJlbl();
		if (this$jlbl == null ? other$jlbl != null : !this$jlbl.equals(other$jlbl)) {
			return false;
		}
		Object this$sfmsjy = this.getSfmsjy();
		Object other$sfmsjy = other.getSfmsjy();
		if (this$sfmsjy == null ? other$sfmsjy != null : !this$sfmsjy.equals(other$sfmsjy)) {
			return false;
		}
		return true;
	}

	/**
	 * A subclass that adds fields can override this to return false for objects that are not of
	 * its own type. This keeps equals symmetric across the hierarchy.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof TRFL;
	}

	/**
	 * Nine rounds of result*59 plus the field hash (43 for null) overflow int and wrap around,
	 * which Java defines. Equal objects still get equal codes, because the same fields feed both
	 * methods. For example, if title is "a" (hash 97), the first round gives 59+97=156.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $title = this.getTitle();
		result = result * PRIME + ($title == null ? 43 : $title.hashCode());
		Object $zjshfzl = this.getZjshfzl();
		result = result * PRIME + ($zjshfzl == null ? 43 : $zjshfzl.hashCode());
		Object $zjsdfl = this.getZjsdfl();
		result = result * PRIME + ($zjsdfl == null ? 43 : $zjsdfl.hashCode());
		Object $lyxhfzl = this.getLyxhfzl();
		result = result * PRIME + ($lyxhfzl == null ? 43 : $lyxhfzl.hashCode());
		Object $lyxdfl = this.getLyxdfl();
		result = result * PRIME + ($lyxdfl == null ? 43 : $lyxdfl.hashCode());
		Object $dfbl = this.getDfbl();
		result = result * PRIME + ($dfbl == null ? 43 : $dfbl.hashCode());
		Object $llbl = this.getLlbl();
		result = result * PRIME + ($llbl == null ? 43 : $llbl.hashCode());
		Object $jlbl = this.getJlbl();
		result = result * PRIME + ($jlbl == null ? 43 : $jlbl.hashCode());
		Object $sfmsjy = this.getSfmsjy();
		result = result * PRIME + ($sfmsjy == null ? 43 : $sfmsjy.hashCode());
		return result;
	}

	/**
	 * Null fields print as the word null. Fields are labelled by their short Java names, not by
	 * the Excel headers.
	 */
	@Override
	public String toString() {
		return "TRFL(title=" + this.getTitle() + ", zjshfzl=" + this.getZjshfzl() + ", zjsdfl=" + this.getZjsdfl()
				+ ", lyxhfzl=" + this.getLyxhfzl() + ", lyxdfl=" + this.getLyxdfl() + ", dfbl=" + this.getDfbl()
				+ ", llbl=" + this.getLlbl() + ", jlbl=" + this.getJlbl() + ", sfmsjy=" + this.getSfmsjy() + ")";
	}
}
