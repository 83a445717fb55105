/*
 * Holds one fertilizer statistics row: a year, a fertilizer name and its area share. All three are
 * nullable values, filled only through setters.
 */
package com.pellatra.bean.resultMap;

/*肥料统计结果*/
public class StatisticsFertilizerResultMap {
    private Integer year;  //年份
    private String fertilizerName;  //肥料名称
    private Double area;   //占比面积

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getFertilizerName() {
        return fertilizerName;
    }

    public void setFertilizerName(String fertilizerName) {
        this.fertilizerName = fertilizerName;
    }

    /**
     * Returns the boxed Double as stored, so a caller doing arithmetic with it must check for null
     * first.
     */
    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

}
