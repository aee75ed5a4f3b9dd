/*
 * Callback base; call does nothing unless a subclass overrides it.
 */
package com.renrobex.game.call;

public abstract class ActionCall {

    public void call(Object... objects){

    }

}
