/*
 * Plain holder of three strings: a label with its vals and keys. Each field is read and written
 * only through its own getter and setter.
 */
package com.pellatra.bean.resultMap;

public class TemplateResultMap {
	private String label;
	private String vals;
	private String keys;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getVals() {
		return vals;
	}

	public void setVals(String vals) {
		this.vals = vals;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

}
