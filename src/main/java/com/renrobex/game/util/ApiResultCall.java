/*
 * Callback for ApiHttpClient: onFinish receives the response body text, and onFailure receives an
 * error message that may be empty or null.
 */
package com.renrobex.game.util;

public interface ApiResultCall {
    void onFinish(String result);
    void onFailure(String msg);
}
