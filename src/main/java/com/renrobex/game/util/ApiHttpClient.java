/*
 * Sends GET and POST requests with OkHttp and delivers the response body text through
 * ApiResultCall. The Sync variants run a blocking call on a new thread they start themselves, so
 * the caller never waits. The Async variants enqueue the call and let OkHttp call back on its own
 * dispatcher thread. In every variant the callbacks run off the calling thread, and each request
 * builds a fresh client with a 20-second read timeout; param and header must be non-null since
 * both are iterated.
 */
package com.renrobex.game.util;

import com.jg.sdk.mediation.MediationLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiHttpClient {

    /**
     * Although the call itself blocks, the work runs on a new thread and this method returns at
     * once. onFinish receives the body for any HTTP status, because isSuccessful is not checked
     * here.
     */
    public static void GetSync(String url, Map<String, String> param, Map<String, String> header, ApiResultCall callBack){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
                // HttpUrl.parse returns null for a URL it cannot read, which throws here before
                // the try, so neither callback fires.
                HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
                for (String k : param.keySet()) {
                    // addQueryParameter percent-encodes each value; for example, key "q" with
                    // value "a b" becomes "?q=a%20b".
                    builder.addQueryParameter(k, param.get(k));
                }
                Request.Builder request = new Request.Builder().url(builder.build());
                for (String item : header.keySet()) request.addHeader(item, header.get(item));

                Call call = client.newCall(request.build());
                try {
                    Response response = call.execute();
                    // string() reads the whole body and closes the response.
                    String jsonStr = response.body().string();
                    MediationLog.i("MHttpClient", "请求接口返回数据：" + jsonStr);
                    if (callBack != null) callBack.onFinish(jsonStr);
                } catch (Exception e) {
                    // Any exception reaches onFailure with its message, which may be null.
                    if (callBack != null) callBack.onFailure(e.getMessage());
                }
            }
        });
        thread.start();

    }

    /**
     * Runs on the caller's thread only until enqueue; the result arrives later on an OkHttp
     * thread.
     */
    public static void GetAsync(String url, Map<String, String> param, Map<String, String> header, ApiResultCall callBack) {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (String k : param.keySet()) {
            builder.addQueryParameter(k, param.get(k));
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        for (String item : header.keySet()) request.addHeader(item, header.get(item));
        client.newCall(request.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this for connection failures, timeouts and cancellation, not for
                // HTTP error statuses.
                if (callBack != null) callBack.onFailure(e.getMessage());
                MediationLog.i("MHttpClient", "请求错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only 2xx status codes count as success. Other codes are logged with their
                    // body and reported as onFailure with an empty message.
                    if (response.isSuccessful()) {
                        String jsonStr = response.body().string();
                        MediationLog.i("MHttpClient", "请求接口返回数据：" + jsonStr);
                        if (callBack != null) callBack.onFinish(jsonStr);
                    } else {
                        MediationLog.i("MHttpClient", "请求失败！！:" + response.body().string());
                        if (callBack != null) callBack.onFailure("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the params as a form-encoded body. Like GetSync, it runs on its own thread and passes
     * the body to onFinish for any status.
     */
    public static <T> void PostSync(String url, Map<String, String> param, Map<String, String> header, ApiResultCall callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
                FormBody.Builder builder = new FormBody.Builder();
                // Each key and value is form-encoded by FormBody, so callers pass raw text.
                for (String k : param.keySet()) builder.add(k, param.get(k));
                Request.Builder request = new Request.Builder().url(url);
                for (String item : header.keySet()) request.addHeader(item, header.get(item));
                request.post(builder.build());
                Call call = client.newCall(request.build());
                try {
                    Response response = call.execute();
                    String jsonStr = response.body().string();
                    MediationLog.i("MHttpClient", "请求接口返回数据：" + jsonStr);
                    if (callBack != null) callBack.onFinish(jsonStr);
                } catch (Exception e) {
                    if (callBack != null) callBack.onFailure(e.getMessage());
                }

            }
        });
        thread.start();
    }
    /**
     * Builds the same form body as PostSync but queues it like GetAsync, so non-2xx responses are
     * reported as onFailure("").
     */
    public static void PostAsync(String url, Map<String, String> param, Map<String, String> header, ApiResultCall callBack) {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
        FormBody.Builder builder = new FormBody.Builder();
        for (String k : param.keySet()) {
            builder.add(k, param.get(k));
        }
        Request.Builder request = new Request.Builder().url(url);
        for (String item : header.keySet()) {
            request.addHeader(item, header.get(item));
        }
        request.post(builder.build());
        client.newCall(request.build()).enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) callBack.onFailure(e.getMessage());
                MediationLog.i("MHttpClient", "请求错误：" + e.getMessage());
            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {//回调的方法执行在子线程。
                        String jsonStr = response.body().string();
                        MediationLog.i("MHttpClient", "请求接口返回数据：" + jsonStr);
                        if (callBack != null) callBack.onFinish(jsonStr);
                    } else {
                        // Unlike GetAsync, the error body is not read or logged here.
                        MediationLog.i("MHttpClient", "请求失败！！");
                        if (callBack != null) callBack.onFailure("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailure(e.getMessage());
                }
            }
        });
    }
}
