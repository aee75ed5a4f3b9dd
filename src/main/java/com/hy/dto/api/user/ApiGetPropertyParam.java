/*
 * Request body naming a user by uid together with a list of property name strings. The list is
 * kept by reference and may be null.
 */
package com.hy.dto.api.user;

import java.io.Serializable;
import java.util.List;

public class ApiGetPropertyParam implements Serializable {

    private long uid;

    private List<String> property;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<String> getProperty() {
        return property;
    }

    public void setProperty(List<String> property) {
        this.property = property;
    }
}
