/*
 * Issues GET requests with query parameters and POST requests with form-encoded bodies through
 * OkHttp, each with caller-supplied headers, and hands the response text or an error message to a
 * ResultCall. The Sync variants run a blocking execute on a newly started thread. The Async
 * variants enqueue the call on OkHttp's own dispatcher. In both cases the callbacks arrive off the
 * calling thread. Every call builds its own client with a 20-second read timeout, so no state is
 * shared between calls.
 */
package com.jg.sdk.mediation.http;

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

public class MHttpClient {
    /**
     * Starts a fresh thread for each call so the blocking execute never runs on the caller's
     * thread, and both callbacks are invoked on that worker thread. param and header must be
     * non-null, though either may be empty.
     */
    public static void GetSync(final String url, final Map<String, String> param, final Map<String, String> header, final ResultCall callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client;
                HttpUrl.Builder builder;
                Request.Builder builder1;
                // A new client per request shares no connection pool or dispatcher with other
                // calls; only the read timeout differs from OkHttp's defaults.
                client = new OkHttpClient.Builder()
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build();
                builder = HttpUrl.parse(url).newBuilder();
                // Each map entry becomes a URL-encoded query parameter appended after any query
                // already in url, in the map's iteration order; for example, {a=1, b=2} on .../api
                // gives .../api?a=1&b=2.
                for (String key : param.keySet()) {
                    String value = param.get(key);
                    builder.addQueryParameter(key, value);
                }
                builder1 = new Request.Builder()
                        .url(builder.build());
                // addHeader keeps any earlier value with the same name instead of replacing it, so
                // one name can appear more than once.
                for (String k : header.keySet()) {
                    String v = header.get(k);
                    builder1.addHeader(k, v);
                }
                Request okRequest = builder1.build();
                Call call = client.newCall(okRequest);
                try {
                    // execute returns for any HTTP status, so a 404 or 500 body also reaches
                    // onFinish here; string() reads the whole body into memory and closes it.
                    Response response = call.execute();
                    String data = response.body().string();
                    MediationLog.i("MHttpClient", "请求接口返回数据：" + data);
                    if (callBack != null)
                        callBack.onFinish(data);
                } catch (Exception e) {
                    // Catches failures from execute or from reading the body, such as a read
                    // exceeding the 20-second timeout, and passes only the message, which can be
                    // null.
                    if (callBack != null)
                        callBack.onFailure(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Builds the same request as GetSync on the caller's thread and then returns immediately; the
     * outcome is reported later from OkHttp's dispatcher thread.
     */
    public static void GetAsync(String url, Map<String, String> param, Map<String, String> header, final ResultCall callBack) {

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (String key : param.keySet()) {
            String value = param.get(key);
            builder.addQueryParameter(key, value);
        }
        Request.Builder builder1 = new Request.Builder()
                .url(builder.build());
        for (String k : header.keySet()) {
            String v = header.get(k);
            builder1.addHeader(k, v);
        }
        Request okRequest = builder1.build();
        Call call = client.newCall(okRequest);

        // onFailure covers transport errors such as timeouts or an unreachable host; any completed
        // response, including error statuses, goes to onResponse.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null)
                    callBack.onFailure(e.getMessage());
                MediationLog.i("MHttpClient", "请求错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only 2xx statuses count as success; any other status logs the body and then
                    // reports onFailure with an empty message.
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        MediationLog.i("MHttpClient", "请求接口返回数据：" + data);
                        if (callBack != null)
                            callBack.onFinish(data);
                    } else {
                        MediationLog.i("MHttpClient", "请求失败！！:" + response.body().string());
                        if (callBack != null)
                            callBack.onFailure("");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (callBack != null)
                        callBack.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Follows the same threading and callback rules as GetSync, but sends param as an
     * application/x-www-form-urlencoded body instead of a query string.
     */
    public static <T> void PostSync(final String url, final Map<String, String> param, final Map<String, String> header, final ResultCall callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder()
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build();
                // FormBody.Builder URL-encodes each name and value; for example, {id=7, name=ab}
                // produces the body id=7&name=ab.
                FormBody.Builder build = new FormBody.Builder();
                for (String key : param.keySet()) {
                    String value = param.get(key);
                    build.add(key, value);
                }
                Request.Builder builder = new Request.Builder().url(url);
                for (String k : header.keySet()) {
                    String v = header.get(k);
                    builder.addHeader(k, v);
                }
                // Attaching the body also switches the method from the default GET to POST.
                builder.post(build.build());
                Request request = builder.build();
                Call call = client.newCall(request);
                try {
                    Response response = call.execute();
                    // As in GetSync, the body of a non-2xx response is still delivered through
                    // onFinish.
                    String data = response.body().string();
                    MediationLog.i("MHttpClient", "请求接口返回数据：" + data);
                    if (callBack != null)
                        callBack.onFinish(data);
                } catch (Exception e) {
                    if (callBack != null)
                        callBack.onFailure(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Form POST that returns at once and reports its result from the dispatcher thread, with the
     * same success rules as GetAsync.
     */
    public static void PostAsync(String url, Map<String, String> param, Map<String, String> header, final ResultCall callBack) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        FormBody.Builder build = new FormBody.Builder();
        for (String key : param.keySet()) {
            String value = param.get(key);
            build.add(key, value);
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (String k : header.keySet()) {
            String v = header.get(k);
            builder.addHeader(k, v);
        }
        builder.post(build.build());
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null)
                    callBack.onFailure(e.getMessage());
                MediationLog.i("MHttpClient", "请求错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        MediationLog.i("MHttpClient", "请求接口返回数据：" + data);
                        if (callBack != null)
                            callBack.onFinish(data);
                    } else {
                        // Unlike GetAsync, this branch neither reads nor logs the error body.
                        MediationLog.i("MHttpClient", "请求失败！！");
                        if (callBack != null)
                            callBack.onFailure("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callBack != null)
                        callBack.onFailure(e.getMessage());
                }
            }
        });
    }
}
