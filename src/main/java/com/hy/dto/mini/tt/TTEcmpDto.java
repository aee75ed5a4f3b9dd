/*
 * Extends BaseDto with one double, avgEcmp, which reads 0.0 until set.
 */
package com.hy.dto.mini.tt;

import com.hy.dto.BaseDto;

public class TTEcmpDto extends BaseDto {
    private double avgEcmp;

    public double getAvgEcmp() {
        return avgEcmp;
    }

    public void setAvgEcmp(double avgEcmp) {
        this.avgEcmp = avgEcmp;
    }
}
