/*
 * Serializable pair of strings, channel and langeage, set and read through plain accessors with no
 * checks.
 */
package com.hy.dto.game;

import java.io.Serializable;

public class GameVerParam implements Serializable {
    private String channel;
    /**
     * Spelled langeage; the accessor names follow that spelling.
     */
    private String langeage;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLangeage() {
        return langeage;
    }

    public void setLangeage(String langeage) {
        this.langeage = langeage;
    }
}
