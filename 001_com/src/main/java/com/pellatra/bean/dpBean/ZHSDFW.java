/*
 * Holds one row of four text columns, each bound by EasyExcel's ExcelProperty to the column header
 * it names, so a sheet row is read into or written from these fields through the getters and
 * setters. Equality, hashing and the text form use the same four fields, read through the getters;
 * fields from DpBase take no part in them.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

/**
 * 找回收点服务实体查询类
 */
@TypeCode(value = "70002", fileName = "找回收点服务")
public class ZHSDFW extends DpBase {
	@ExcelProperty("中心仓库")
	private String zxck;
	@ExcelProperty("区域回收点")
	private String qyhsz;
	@ExcelProperty("存回收点")
	private String chsd;
	@ExcelProperty("义务回收点")
	private String ywhsd;

	public String getZxck() {
		return zxck;
	}

	public String getQyhsz() {
		return qyhsz;
	}

	public String getChsd() {
		return chsd;
	}

	public String getYwhsd() {
		return ywhsd;
	}

	public void setZxck(final String zxck) {
		this.zxck = zxck;
	}

	public void setQyhsz(final String qyhsz) {
		this.qyhsz = qyhsz;
	}

	public void setChsd(final String chsd) {
		this.chsd = chsd;
	}

	public void setYwhsd(final String ywhsd) {
		this.ywhsd = ywhsd;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ZHSDFW))
			return false;
		final ZHSDFW other = (ZHSDFW) o;
		// Asking the other object as well keeps equality symmetric: if a subclass overrides
		// canEqual to reject plain ZHSDFW, both directions return false.
		if (!other.canEqual(this))
			return false;
		final Object this$zxck = this.getZxck();
		final Object other$zxck = other.getZxck();
		// Two nulls count as equal, a null against a value does not, and the null side is tested
		// first so equals is never called on null.
		if (this$zxck == null ? other$zxck != null : !this$zxck.equals(other$zxck))
			return false;
		final Object this$qyhsz = this.getQyhsz();
		final Object other$qyhsz = other.getQyhsz();
		if (this$qyhsz == null ? other$qyhsz != null : !this$qyhsz.equals(other$qyhsz))
			return false;
		final Object this$chsd = this.getChsd();
		final Object other$chsd = other.getChsd();
		if (this$chsd == null ? other$chsd != null : !this$chsd.equals(other$chsd))
			return false;
		final Object this$ywhsd = this.getYwhsd();
		final Object other$ywhsd = other.getYwhsd();
		if (this$ywhsd == null ? other$ywhsd != null : !this$ywhsd.equals(other$ywhsd))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ZHSDFW;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result*59 plus its hash, with 43 standing for null; with all four
		// null: 1*59+43=102, then 6061, 357642, 21100921.
		final int PRIME = 59;
		int result = 1;
		final Object $zxck = this.getZxck();
		result = result * PRIME + ($zxck == null ? 43 : $zxck.hashCode());
		final Object $qyhsz = this.getQyhsz();
		result = result * PRIME + ($qyhsz == null ? 43 : $qyhsz.hashCode());
		final Object $chsd = this.getChsd();
		result = result * PRIME + ($chsd == null ? 43 : $chsd.hashCode());
		final Object $ywhsd = this.getYwhsd();
		result = result * PRIME + ($ywhsd == null ? 43 : $ywhsd.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Null fields appear as the text null.
		return "ZHSDFW(zxck=" + this.getZxck() + ", qyhsz=" + this.getQyhsz() + ", chsd=" + this.getChsd() + ", ywhsd="
				+ this.getYwhsd() + ")";
	}
}
