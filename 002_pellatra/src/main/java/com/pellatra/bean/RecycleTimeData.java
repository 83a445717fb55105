/*
 * Year and month pair meant for map or set keys: the hand-written equals and hashCode both compare
 * the two strings instead of using Lombok's versions.
 */
package com.pellatra.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RecycleTimeData {
    private String year;
    private String month;

    @Override
    public boolean equals(Object obj) {
        // A non-RecycleTimeData argument throws ClassCastException here, and a null year or month
        // throws NullPointerException.
        RecycleTimeData recycleTimeData = (RecycleTimeData)obj;
        return this.year.equals(recycleTimeData.year) && this.month.equals(recycleTimeData.month);
    }

    @Override
    public int hashCode() {
        String year = this.year;
        String month = this.month;
        return year.hashCode() + month.hashCode();
    }
}
