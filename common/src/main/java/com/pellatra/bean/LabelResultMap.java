/*
 * Plain holder for grouped query results: a name or label together with counts, an area and
 * several amount totals. All fields are boxed and stay null unless set. Three constructors fill
 * different subsets: name with area, label with count, or none.
 */
package com.pellatra.bean;

public class LabelResultMap {
    private Integer id;
    private String name;
    private String label;
    private String phone;
    /**
     * counts and count are separate fields with separate accessors, and each constructor sets at
     * most one of them.
     */
    private Integer counts;
    private Double area;
    private Double likeAmount;
    private Double confirmAmount;
    private Double fixingAmount;
    private Double fixedAmount;
    private Double normalAmount;
    private Double areaAmount;
    private Integer type;
    private Integer status;
    private Integer count;
    private Integer regionCode;

    /**
     * Overload choice follows the static type of the second argument. new LabelResultMap("A", 2.5)
     * lands here and sets name and area, while ("A", 2) picks the Integer overload and sets label
     * and count. A bare null as the second argument matches both overloads and won't compile.
     */
    public LabelResultMap(String name,Double area){
        this.name = name;
        this.area = area;
    }

    public Double getAreaAmount() {
        return areaAmount;
    }
    public void setAreaAmount(Double areaAmount) {
        this.areaAmount = areaAmount;
    }
    public Double getNormalAmount() {
        return normalAmount;
    }
    public void setNormalAmount(Double normalAmount) {
        this.normalAmount = normalAmount;
    }
    public Double getLikeAmount() {
        return likeAmount;
    }
    public void setLikeAmount(Double likeAmount) {
        this.likeAmount = likeAmount;
    }
    public Double getConfirmAmount() {
        return confirmAmount;
    }
    public void setConfirmAmount(Double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }
    public Double getFixingAmount() {
        return fixingAmount;
    }
    public void setFixingAmount(Double fixingAmount) {
        this.fixingAmount = fixingAmount;
    }
    public Double getFixedAmount() {
        return fixedAmount;
    }
    public void setFixedAmount(Double fixedAmount) {
        this.fixedAmount = fixedAmount;
    }
    public Double getArea() {
        return area;
    }
    public void setArea(Double area) {
        this.area = area;
    }
    public Integer getCounts() {
        return counts;
    }
    public void setCounts(Integer counts) {
        this.counts = counts;
    }
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

     /**
      * Leaves every field null. Callers fill only the fields their query needs.
      */
     public LabelResultMap(){

    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * A label with its count, e.g. a month and the records in it.
     */
    public LabelResultMap(String label, Integer count) {
        this.label = label;
        this.count = count;
    }
}
