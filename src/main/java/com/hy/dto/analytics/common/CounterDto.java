/*
 * Reply type adding one long value to BaseDto's code, msg and time.
 */
package com.hy.dto.analytics.common;

import com.hy.dto.BaseDto;

public class CounterDto extends BaseDto {

    private long value;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
