/*
 * Extends BaseDto with a single payState flag, which reads false until set.
 */
package com.hy.dto.pay;

import com.hy.dto.BaseDto;

public class CheckPayDto extends BaseDto {

    private boolean payState;

    public boolean isPayState() {
        return payState;
    }

    public void setPayState(boolean payState) {
        this.payState = payState;
    }
}
