/*
 * Maps gender codes and their Chinese descriptions to enum constants in both directions, falling
 * back to UNKNOWN whenever nothing matches.
 */
package com.pellatra.enumPackge;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.stream.Stream;

public enum GenderEnum {
	UNKNOWN(0, "未知"), MALE(1, "男性"), FEMALE(2, "女性");
 
	private final Integer value;
 
	@JsonFormat
	private final String description;
 
	/**
	 * value --> GenderEnum 转换
	 */
	public static GenderEnum convert(Integer value) {
		// Uses equals on the stored Integer, so a null argument matches nothing. For example,
		// convert(2) gives FEMALE and convert(5) gives UNKNOWN.
		return Stream.of(GenderEnum.values())
				.filter(bean -> bean.value.equals(value))
				.findAny()
				.orElse(GenderEnum.UNKNOWN);
	}
 
	/**
	 * desc --> GenderEnum 转换
	 */
	public static GenderEnum convert(String description) {
		// Matching is exact on the whole description text, so null or any other text gives
		// UNKNOWN.
		return Stream.of(GenderEnum.values())
				.filter(bean -> bean.description.equals(description))
				.findAny()
				.orElse(GenderEnum.UNKNOWN);
	}
 
	public Integer getValue() {
		return value;
	}
 
	public String getDescription() {
		return description;
	}
 
	GenderEnum(final Integer value, final String description) {
		this.value = value;
		this.description = description;
	}
}
