/*
 * Receives MHttpClient results: response body text, or an error message.
 */
package com.jg.sdk.mediation.http;

public interface ResultCall {
    public void onFinish(String data);
    public void onFailure(String e);
}
