/*
 * Sends user properties to the analytics service, or holds them in static maps until
 * CheckInitAndUserId passes. Each sending method builds a URL from AnalyticsUrl() and SecretId and
 * encrypts a parameter object with ApiBodyUtil.ApiEncrypt, using SecretId and SecretKey. It passes
 * the encrypted string both as the "data" query parameter and to GetHeader, then calls
 * MHttpClient.GetAsync with callbacks that only log. Plain values go to property/set, while added
 * amounts go to property_float or property_int. Held values go out only when SetCacheProperty is
 * called after the check starts passing, and nothing in this class calls it on its own.
 */
package com.jg.sdk.mediation.xbd.analytics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.dto.analytics.SetUserPropertyParam;
import com.hy.dto.analytics.UpdPropertyParam;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.http.MHttpClient;
import com.jg.sdk.mediation.http.ResultCall;
import com.jg.sdk.mediation.xbd.ApiBodyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.jg.sdk.mediation.xbd.XbdUtil.AnalyticsUrl;
import static com.jg.sdk.mediation.xbd.XbdUtil.CheckInitAndUserId;
import static com.jg.sdk.mediation.xbd.XbdUtil.GetHeader;
import static com.jg.sdk.mediation.xbd.XbdUtil.SecretId;
import static com.jg.sdk.mediation.xbd.XbdUtil.SecretKey;
import static com.jg.sdk.mediation.xbd.XbdUtil.UID;
import static com.jg.sdk.mediation.xbd.XbdUtil.derviceId;
import static com.jg.sdk.mediation.xbd.XbdUtil.otherId;

/**
 * Static helpers that report user properties to the analytics service; calls made before
 * CheckInitAndUserId passes are held in cacheProerty, or in cacheFloatAdd and cacheIntAdd for
 * added amounts, instead of being sent.
 */
public class UserProperty {
    /**
     * One shared instance parses the JSON overload of SetUserProperty; with a Map<String, Object>
     * target, Gson turns JSON numbers into Double, so {"lv":3} is held as 3.0.
     */
    static Gson gson = new Gson();

    /**
     * Holds property values set before the check passes, keyed by property name, and keeps their
     * boxed types (String, Integer, Float, or Double from JSON). A later put for the same key
     * replaces the earlier one, so SetUserProperty("vip", 1) then SetUserProperty("vip", 2) leaves
     * only 2 to send.
     */
    static Map<String, Object> cacheProerty = new HashMap<>();

    /**
     * Amounts added before init or before a user id exists, summed per key; SetCacheProperty sends
     * them through the add endpoints, so they add to the server's value.
     */
    static Map<String, Float> cacheFloatAdd = new HashMap<>();
    /**
     * Integer counterpart of cacheFloatAdd, filled by addIntProperty and drained back into
     * addIntProperty by SetCacheProperty.
     */
    static Map<String, Integer> cacheIntAdd = new HashMap<>();

    /**
     * 发送缓存属性
     */
    public static void SetCacheProperty() {
        // Added amounts are flushed first. Each key is removed from its map before the add call,
        // and because the check has just passed, that call sends the amount instead of putting it
        // back into the cache.
        if (CheckInitAndUserId()) {
            // Iterating over a copy of the keys lets remove change the map without touching the
            // set being looped over; looping over keySet directly would throw
            // ConcurrentModificationException on the next step.
            for (String key : new ArrayList<>(cacheFloatAdd.keySet())) addFloatProperty(key, cacheFloatAdd.remove(key));
            for (String key : new ArrayList<>(cacheIntAdd.keySet())) addIntProperty(key, cacheIntAdd.remove(key));
        }
        // The check runs again here, and the whole cached map goes out in one set request with the
        // current UID, otherId and derviceId. A cached SetAccountId value therefore travels both
        // as otherId and as the "_other_id" property.
        if (cacheProerty.size() > 0 && CheckInitAndUserId()) {
            try {
                Map<String, String> params = new HashMap<>();
                String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
                SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
                setUserPropertyParam.setUserId(UID);
                setUserPropertyParam.setOtherId(otherId);
                setUserPropertyParam.setDeviceId(derviceId);
                setUserPropertyParam.setParam(new HashMap<>());
                setUserPropertyParam.setParam(cacheProerty);
                // The encrypted body is computed once and used twice: as the "data" parameter and
                // as the input GetHeader builds the request header from.
                String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
                params.put("data", data);
                MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                    @Override
                    public void onFailure(String error) {
                        MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                    }

                    @Override
                    public void onFinish(String response) {
                        MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                        // Entries are cleared only after a successful response. After a failure,
                        // or an exception before the request starts, they stay cached and go out
                        // again on the next SetCacheProperty call.
                        cacheProerty.clear();
                    }
                });
            } catch (Exception ex) {
                MediationLog.i("XbdClient", "设置第三方Id错误：" + ex.getMessage());
            }
        }
    }

    /////////////////////////////////玩家游戏账号id/////////////////////////////////

    /**
     * 上报游戏账号id
     *
     * @param accountId 账号id
     */
    public static void SetAccountId(String accountId) {
        try {
            // otherId is updated before the check, so requests built later carry this account id
            // even when the value itself is only cached. SetCacheProperty is one such request.
            otherId = accountId;
            if (!CheckInitAndUserId()) {
                // Cached under the same "_other_id" key that the direct request uses, so a second
                // call before init replaces the first.
                cacheProerty.put("_other_id", accountId);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
            SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
            setUserPropertyParam.setUserId(UID);
            // Unlike the SetUserProperty overloads, this request also fills the other id and
            // device id fields.
            setUserPropertyParam.setOtherId(accountId);
            setUserPropertyParam.setDeviceId(derviceId);
            setUserPropertyParam.setParam(new HashMap<>());
            setUserPropertyParam.getParam().put("_other_id", accountId);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            // An exception from building, encrypting or starting the request is only logged; the
            // account id is not cached for a later retry, though otherId has already changed.
            MediationLog.i("XbdClient", "设置第三方Id错误：" + ex.getMessage());
        }
    }

    /////////////////////////////////用户属性/////////////////////////////////

    /**
     * @param json 属性json数据
     */
    public static void SetUserProperty(String json) {
        try {
            if (!CheckInitAndUserId()) {
                // Malformed JSON makes Gson throw here, which lands in the catch with nothing
                // cached. For valid JSON, every parsed key overwrites a cached key with the same
                // name.
                cacheProerty.putAll(gson.fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType()));
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
            SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
            setUserPropertyParam.setUserId(UID);
            // Only the user id and the parsed map are put into the body; the other id and device
            // id fields are not set here.
            Map<String, Object> property = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            setUserPropertyParam.setParam(property);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }

    /**
     * @param key   属性
     * @param value 属性值
     */
    public static void SetUserProperty(String key, String value) {
        try {
            if (!CheckInitAndUserId()) {
                // The String keeps its type in the cache and goes out with the other cached values
                // in the single request SetCacheProperty sends.
                cacheProerty.put(key, value);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
            SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
            setUserPropertyParam.setUserId(UID);
            setUserPropertyParam.setParam(new HashMap<>());
            // The body carries a single-entry map, so each call is its own request even when
            // several properties are set in a row.
            setUserPropertyParam.getParam().put(key, value);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }

    /**
     * @param key   属性
     * @param value 数据
     */
    public static void SetUserProperty(String key, int value) {
        try {
            if (!CheckInitAndUserId()) {
                // Boxed to Integer in the cache. A later cached value for the same key, from any
                // overload, replaces it.
                cacheProerty.put(key, value);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
            SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
            setUserPropertyParam.setUserId(UID);
            setUserPropertyParam.setParam(new HashMap<>());
            // This overload goes to property/set, not to the property_int endpoint that
            // addIntProperty uses.
            setUserPropertyParam.getParam().put(key, value);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }

    /**
     * @param key   属性
     * @param value 数据
     */
    public static void SetUserProperty(String key, float value) {
        try {
            if (!CheckInitAndUserId()) {
                // Boxed to Float, so it stays a different type from the Double values the JSON
                // overload caches for numbers.
                cacheProerty.put(key, value);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property/set";
            SetUserPropertyParam setUserPropertyParam = new SetUserPropertyParam();
            setUserPropertyParam.setUserId(UID);
            setUserPropertyParam.setParam(new HashMap<>());
            setUserPropertyParam.getParam().put(key, value);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }

    /**
     * 设置用户属性,相应的属性增加
     *
     * @param key   属性
     * @param value 数据
     */
    public static void addFloatProperty(String key, float value) {
        try {
            if (!CheckInitAndUserId()) {
                // Before init the amounts are summed per key, for example adding 2 and then 3
                // sends 5 through this endpoint once SetCacheProperty runs.
                cacheFloatAdd.merge(key, value, Float::sum);
                return;
            }
            Map<String, String> params = new HashMap<>();
            // Float amounts use the property_float endpoint. The body is an UpdPropertyParam with
            // UID in uid, the key in cl and the amount in value.
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property_float";
            UpdPropertyParam setUserPropertyParam = new UpdPropertyParam();
            setUserPropertyParam.setUid(UID);
            setUserPropertyParam.setCl(key);
            setUserPropertyParam.setValue(value);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            // An amount that got past the check and then failed is only logged; it is dropped, not
            // added to cacheFloatAdd.
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }

    /**
     * 设置用户属性,相应的属性增加
     *
     * @param key   属性
     * @param value 数据
     */
    public static void addIntProperty(String key, int value) {
        try {
            if (!CheckInitAndUserId()) {
                // Cached sums use Integer::sum, which wraps on overflow: Integer.MAX_VALUE plus 1
                // is held as Integer.MIN_VALUE.
                cacheIntAdd.merge(key, value, Integer::sum);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String url = AnalyticsUrl() + "game/service/user/" + SecretId + "/property_int";
            UpdPropertyParam setUserPropertyParam = new UpdPropertyParam();
            setUserPropertyParam.setUid(UID);
            setUserPropertyParam.setCl(key);
            // Integer amounts go in the num field, not value, and are sent to property_int rather
            // than property_float.
            setUserPropertyParam.setNum(value);
            String data = ApiBodyUtil.ApiEncrypt(setUserPropertyParam, SecretId, SecretKey);
            params.put("data", data);
            MHttpClient.GetAsync(url, params, GetHeader(data), new ResultCall() {
                @Override
                public void onFailure(String error) {
                    MediationLog.i("XbdClient", "设置用户属性失败：" + error);
                }

                @Override
                public void onFinish(String response) {
                    MediationLog.i("XbdClient", "设置用户属性成功：" + response);
                }
            });
        } catch (Exception ex) {
            // As in addFloatProperty, a failure after the check passed is only logged and the
            // amount is not cached for retry.
            MediationLog.i("XbdClient", "设置用户属性错误：" + ex.getMessage());
        }
    }
}
