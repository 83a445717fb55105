/*
 * Holds one row of land-type figures read from or written to an Excel sheet. EasyExcel binds each
 * field to the column whose header matches its ExcelProperty text. All four values are kept as
 * text, so nothing here parses or checks numbers. Equality, hashing and printing use only these
 * four fields, read through the getters.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 土地类型
 */
@TypeCode(value = "10001", fileName = "土地类型")
public class TDLX extends DpBase {

	/**
	 * 耕地总面积
	 */
	@ExcelProperty(value = "耕地总面积")
	private String gdzmj;

	/**
	 * 永久基本农田
	 */
	@ExcelProperty(value = "永久基本农田")
	private String yjjbnt;

	/**
	 * 高标准农田
	 */
	@ExcelProperty(value = "高标准农田")
	private String gbznt;

	/**
	 * 粮食生产功能区
	 */
	@ExcelProperty(value = "粮食生产功能区")
	private String lsscgnq;

	public String getGdzmj() {
		return gdzmj;
	}

	public String getYjjbnt() {
		return yjjbnt;
	}

	public String getGbznt() {
		return gbznt;
	}

	public String getLsscgnq() {
		return lsscgnq;
	}

	public void setGdzmj(final String gdzmj) {
		this.gdzmj = gdzmj;
	}

	public void setYjjbnt(final String yjjbnt) {
		this.yjjbnt = yjjbnt;
	}

	public void setGbznt(final String gbznt) {
		this.gbznt = gbznt;
	}

	public void setLsscgnq(final String lsscgnq) {
		this.lsscgnq = lsscgnq;
	}

	/**
	 * Two TDLX objects are equal only when each of the four fields matches exactly as a string,
	 * with null matching only null, so "10" and "10.0" differ. Fields inherited from DpBase are
	 * not compared.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TDLX)) {
			return false;
		}
		TDLX other = (TDLX) o;
		// Asking the other object's canEqual keeps the test symmetric when a subclass narrows what
		// it accepts as equal.
		if (!other.canEqual(this)) {
			return false;
		}
		Object this$gdzmj = this.getGdzmj();
		Object other$gdzmj = other.getGdzmj();
		if (this$gdzmj == null ? other$gdzmj != null : !this$gdzmj.equals(other$gdzmj)) {
			return false;
		}
		Object this$yjjbnt = this.getYjjbnt();
		Object other$yjjbnt = other.getYjjbnt();
		if (this$yjjbnt == null ? other$yjjbnt != null : !this$yjjbnt.equals(other$yjjbnt)) {
			return false;
		}
		Object this$gbznt = this.getGbznt();
		Object other$gbznt = other.getGbznt();
		if (this$gbznt == null ? other$gbznt != null : !this$gbznt.equals(other$gbznt)) {
			return false;
		}
		Object this$lsscgnq = this.getLsscgnq();
		Object other$lsscgnq = other.getLsscgnq();
		if (this$lsscgnq == null ? other$lsscgnq != null : !this$lsscgnq.equals(other$lsscgnq)) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof TDLX;
	}

	/**
	 * Each field folds in as result*59 plus its hash, with 43 standing in for null. With all
	 * fields null the running value goes 102, 6061, 357642, then 21100921.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $gdzmj = this.getGdzmj();
		result = result * PRIME + ($gdzmj == null ? 43 : $gdzmj.hashCode());
		Object $yjjbnt = this.getYjjbnt();
		result = result * PRIME + ($yjjbnt == null ? 43 : $yjjbnt.hashCode());
		Object $gbznt = this.getGbznt();
		result = result * PRIME + ($gbznt == null ? 43 : $gbznt.hashCode());
		Object $lsscgnq = this.getLsscgnq();
		result = result * PRIME + ($lsscgnq == null ? 43 : $lsscgnq.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "TDLX(gdzmj=" + this.getGdzmj() + ", yjjbnt=" + this.getYjjbnt() + ", gbznt=" + this.getGbznt()
				+ ", lsscgnq=" + this.getLsscgnq() + ")";
	}
}
