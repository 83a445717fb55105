/*
 * Holds one row of three text columns, each bound through EasyExcel's ExcelProperty to the header
 * it names, so a sheet row is read into or written from these fields via the getters and setters.
 * Equality, hashing and the text form use exactly these three fields, read through the getters,
 * and nothing inherited from DpBase.
 */
package com.pellatra.bean.dpBean;

import com.alibaba.excel.annotation.ExcelProperty;
import com.pellatra.bean.annotaion.TypeCode;

@TypeCode(value = "", fileName = "找回收点服务")
public class ZJTJSJ extends DpBase {

	@ExcelProperty("中心仓库")
	private String zxck;
	@ExcelProperty("区域回收站")
	private String qyhsz;
	@ExcelProperty("农资店")
	private String nzd;

	public String getZxck() {
		return zxck;
	}

	public String getQyhsz() {
		return qyhsz;
	}

	public String getNzd() {
		return nzd;
	}

	public void setZxck(final String zxck) {
		this.zxck = zxck;
	}

	public void setQyhsz(final String qyhsz) {
		this.qyhsz = qyhsz;
	}

	public void setNzd(final String nzd) {
		this.nzd = nzd;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ZJTJSJ))
			return false;
		final ZJTJSJ other = (ZJTJSJ) o;
		// The reverse canEqual check keeps equality symmetric when a subclass narrows canEqual to
		// its own type.
		if (!other.canEqual(this))
			return false;
		final Object this$zxck = this.getZxck();
		final Object other$zxck = other.getZxck();
		// A null on both sides matches; a null on one side only is a mismatch.
		if (this$zxck == null ? other$zxck != null : !this$zxck.equals(other$zxck))
			return false;
		final Object this$qyhsz = this.getQyhsz();
		final Object other$qyhsz = other.getQyhsz();
		if (this$qyhsz == null ? other$qyhsz != null : !this$qyhsz.equals(other$qyhsz))
			return false;
		final Object this$nzd = this.getNzd();
		final Object other$nzd = other.getNzd();
		if (this$nzd == null ? other$nzd != null : !this$nzd.equals(other$nzd))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof ZJTJSJ;
	}

	@Override
	public int hashCode() {
		// With all three fields null the hash is 357642: 1*59+43=102, 102*59+43=6061,
		// 6061*59+43=357642.
		final int PRIME = 59;
		int result = 1;
		final Object $zxck = this.getZxck();
		result = result * PRIME + ($zxck == null ? 43 : $zxck.hashCode());
		final Object $qyhsz = this.getQyhsz();
		result = result * PRIME + ($qyhsz == null ? 43 : $qyhsz.hashCode());
		final Object $nzd = this.getNzd();
		result = result * PRIME + ($nzd == null ? 43 : $nzd.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Null fields appear as null in the returned text.
		return "ZJTJSJ(zxck=" + this.getZxck() + ", qyhsz=" + this.getQyhsz() + ", nzd=" + this.getNzd() + ")";
	}

}
