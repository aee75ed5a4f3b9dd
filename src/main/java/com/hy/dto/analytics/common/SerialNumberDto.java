/*
 * Reply type adding one long serialNumber to the code, msg and time inherited from BaseDto.
 */
package com.hy.dto.analytics.common;

import com.hy.dto.BaseDto;

public class SerialNumberDto extends BaseDto {

    private long serialNumber;

    public long getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }
}
