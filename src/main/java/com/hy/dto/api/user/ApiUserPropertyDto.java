/*
 * Reply carrying a map of untyped Object values, plus BaseDto's code, msg and time.
 */
package com.hy.dto.api.user;

import com.hy.dto.BaseDto;

import java.util.Map;

public class ApiUserPropertyDto extends BaseDto {

    private Map<String, Object> param;

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
