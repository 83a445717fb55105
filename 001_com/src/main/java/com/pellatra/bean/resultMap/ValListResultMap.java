/*
 * Pairs a name and a numeric area with a DoubleLabelResultMap reference; the three-argument
 * constructor fills all three at once.
 */
package com.pellatra.bean.resultMap;

import com.pellatra.bean.DoubleLabelResultMap;

public class ValListResultMap{

    private String name;
    private Double area;
    private DoubleLabelResultMap doubleLabelResultMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DoubleLabelResultMap getDoubleLabelResultMap() {
        return doubleLabelResultMap;
    }

    public void setDoubleLabelResultMap(DoubleLabelResultMap doubleLabelResultMap) {
        this.doubleLabelResultMap = doubleLabelResultMap;
    }

    /**
     * The area arrives as text and is parsed with Double.parseDouble, so " 3.5 " becomes 3.5; null
     * throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public ValListResultMap(String area, String name, DoubleLabelResultMap doubleLabelResultMap) {
        this.area = Double.parseDouble(area);
        this.name = name;

        this.doubleLabelResultMap = doubleLabelResultMap;
    }

    public ValListResultMap() {
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }
}
