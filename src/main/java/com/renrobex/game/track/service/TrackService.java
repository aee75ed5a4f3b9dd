/*
 * Uploads a batch of tracked events to the tracking endpoint. On any failure, it puts those events
 * back into local storage through TrackData.AddEvent so a later upload can resend them. The
 * request is encrypted and sent asynchronously in the same way as the other services. Nothing is
 * reported back to a caller, and on full success the events are simply not re-added.
 */
package com.renrobex.game.track.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.ApiBody;
import com.hy.dto.BaseDto;
import com.hy.dto.ErrorCode;
import com.hy.dto.api.track.EventTrackParam;
import com.renrobex.game.track.TrackData;
import com.renrobex.game.util.ApiBodyUtil;
import com.renrobex.game.util.ApiHttpClient;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiResultCall;
import com.renrobex.game.util.ApiUtil;

import java.util.HashMap;
import java.util.Map;

public class TrackService {

    private static TrackService _instance;
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    public static TrackService Instance() {
        if (_instance == null)
            _instance = new TrackService();
        return _instance;
    }

    /**
     * 上传行为数据，失败时事件重新放回本地缓存
     */
    public void UploadTrack(final EventTrackParam trackparam) {
        // trackparam is final so the anonymous callback can still read its events after this
        // method has returned.
        try {
            Map<String, String> postData = new HashMap<>();
            String url = ApiUtil.Instance().GetTrackUrl() + "xbdapi/service/track/uplaodtrack";
            String body = ApiBodyUtil.ApiEncrypt(trackparam, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            postData.put("data", body);
            ApiHttpClient.GetAsync(url, postData,
                    ApiUtil.Instance().GetHeader(body), new ApiResultCall() {
                        @Override
                        public void onFailure(String error) {
                            ApiLog.i("上传打点数据失败："+error);
                            // A network failure re-adds the whole batch. Repeated failures keep
                            // re-adding the same events, and this method sets no limit on retries
                            // or on size.
                            TrackData.AddEvent(trackparam.getEvents());
                        }

                        @Override
                        public void onFinish(String data) {
                           ApiLog.i("上传打点数据成功："+data);
                            try {
                                ApiBody<String> verifyResult = ApiBodyUtil.ApiDecrypt(data, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                                // Success needs both the envelope code and the inner BaseDto code
                                // to be OK. Any other outcome re-adds the batch, including an
                                // exception thrown here by a null decrypt result.
                                if (verifyResult.getCode() == ErrorCode.OK) {
                                    BaseDto base = gson.fromJson(verifyResult.getData(), BaseDto.class);
                                    if (base.getCode() != ErrorCode.OK) {
                                        TrackData.AddEvent(trackparam.getEvents());
                                        ApiLog.i("上传打点数据错误=====》" + base.getMsg());
                                    }
                                } else {
                                    TrackData.AddEvent(trackparam.getEvents());
                                }
                            } catch (Exception e) {
                                ApiLog.i("上传打点数据错误=====》" + e.getMessage());
                                TrackData.AddEvent(trackparam.getEvents());
                            }
                        }
                    });
        } catch (Exception e) {
            ApiLog.i("上传打点数据错误=====》" + e.getMessage());
            // Failures while building or sending the request also re-add the events, so the batch
            // is kept even though no callback will run.
            TrackData.AddEvent(trackparam.getEvents());
        }
    }
}
