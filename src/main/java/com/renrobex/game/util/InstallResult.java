/*
 * Callback for DeviceUtil.InstallSource: onSuccess receives the install referrer string, and
 * onFailure reports that it could not be read.
 */
package com.renrobex.game.util;

public interface InstallResult {
    void onSuccess(String source);
    void onFailure();
}
