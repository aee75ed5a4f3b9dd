/*
 * Extends BaseDto with one list of CashCodeItem entries.
 */
package com.hy.dto.game;

import com.hy.dto.BaseDto;
import com.hy.game.CashCodeItem;

import java.util.List;

public class CashCodeDto extends BaseDto {
    /**
     * Starts null; the setter stores the given list reference as is, without copying.
     */
    private List<CashCodeItem> items;

    public List<CashCodeItem> getItems() {
        return items;
    }

    public void setItems(List<CashCodeItem> items) {
        this.items = items;
    }
}
