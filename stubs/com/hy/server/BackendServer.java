// Stand-in for the game's backend server (not rebuilt here): one in-process HTTP server on
// 127.0.0.1 that speaks the clients' protocol and keeps all its state in memory.
package com.hy.server;

import com.google.gson.Gson;
import com.hy.dto.BaseDto;
import com.hy.dto.ErrorCode;
import com.hy.dto.LoginDto;
import com.hy.dto.TimeDto;
import com.hy.dto.analytics.SetUserPropertyParam;
import com.hy.dto.analytics.UpdPropertyParam;
import com.hy.dto.analytics.common.CounterDto;
import com.hy.dto.analytics.common.CounterParam;
import com.hy.dto.analytics.common.SerialNumberDto;
import com.hy.dto.analytics.common.SerialNumberParam;
import com.hy.dto.analytics.login.LoginParam;
import com.hy.dto.api.track.EventTrackParam;
import com.hy.dto.api.user.ApiAddPropertyParam;
import com.hy.dto.api.user.ApiGetPropertyParam;
import com.hy.dto.api.user.ApiLoginDto;
import com.hy.dto.api.user.ApiLoginParam;
import com.hy.dto.api.user.ApiUserPropertyDto;
import com.hy.dto.api.user.ApiUserPropertyParam;
import com.hy.dto.game.CashCodeDto;
import com.hy.dto.game.GameVerDto;
import com.hy.dto.pay.CheckPayDto;
import com.hy.dto.pay.VerifyOrder;
import com.hy.game.CashCodeItem;
import com.hy.game.Game;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** One user of one app. */
    public static class User {
        public long uid;
        public String app;
        public String deviceId;
        public String token;
        public String fbToken;
        public Map<String, Object> properties = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final Map<String, Game> games = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, Long> serials = new HashMap<>();
    private final Map<String, List<CashCodeItem>> cashCodes = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final List<EventTrackParam> uploads = new ArrayList<>();
    private HttpServer server;
    private long nextUid = 1000;
    private int requests;

    public BackendServer(Game... apps) {
        for (Game g : apps) games.put(g.getSecretId(), g);
    }

    /** Starts on a free port and returns the base URL, ending in a slash. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A single-use code that gives these items. */
    public synchronized void addCashCode(String code, List<CashCodeItem> items) {
        cashCodes.put(code, items);
    }

    /** Order verification answers paid for this order id from now on. */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /** A user property as the server holds it, or null. */
    public synchronized Object property(long uid, String key) {
        User u = users.get(uid);
        return u == null ? null : u.properties.get(key);
    }

    /** How many requests the server has answered. */
    public synchronized int requests() {
        return requests;
    }

    /** Every event upload the server took, in order. */
    public synchronized List<EventTrackParam> uploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            reply = answer(ex);
        } catch (Exception e) {
            reply = error(ErrorCode.SYS_ERROR);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(HttpExchange ex) throws Exception {
        requests++;
        // Read as sent: a target such as "//xbdapi/..." would otherwise parse as an authority.
        String[] target = ex.getRequestURI().toString().split("\\?", 2);
        String path = target[0].replaceAll("/+", "/");
        String data = "";
        if (target.length > 1 && target[1].startsWith("data=")) data = URLDecoder.decode(target[1].substring(5), "UTF-8");
        String secretId = ex.getRequestHeaders().getFirst("secretId");
        Game game = secretId == null ? null : games.get(secretId);
        if (game == null) return error(ErrorCode.IS_NOT_GAME);
        String signature = md5(secretId + ex.getRequestHeaders().getFirst("time") + data);
        if (!signature.equals(ex.getRequestHeaders().getFirst("signature"))) return error(ErrorCode.SIGN_ERROR);
        String json = aes(Cipher.DECRYPT_MODE, data, game.getSecretKey(), secretId);
        Object result = route(game, path, json);
        return result == null ? error(ErrorCode.PARAM_ERROR) : ok(game, result);
    }

    private Object route(Game game, String path, String json) {
        Matcher m;
        if ((m = match("/game/service/user/([^/]+)/login/v2", path)) != null) {
            LoginParam p = gson.fromJson(json, LoginParam.class);
            User u = login(game, p.getUid(), p.getDeviceId(), null);
            LoginDto dto = new LoginDto();
            dto.setUid(u.uid);
            dto.setToken(u.token);
            return dto;
        }
        if ((m = match("/game/service/user/([^/]+)/property/set", path)) != null) {
            SetUserPropertyParam p = gson.fromJson(json, SetUserPropertyParam.class);
            User u = users.get(p.getUserId());
            if (u == null) return null;
            u.properties.putAll(p.getParam());
            return new BaseDto();
        }
        if ((m = match("/game/service/user/([^/]+)/property_(int|float)", path)) != null) {
            UpdPropertyParam p = gson.fromJson(json, UpdPropertyParam.class);
            User u = users.get(p.getUid());
            if (u == null) return null;
            add(u, p.getCl(), m.group(2).equals("int") ? p.getNum() : p.getValue());
            return new BaseDto();
        }
        if (match("/game/service/ver/updver", path) != null) {
            return new GameVerDto();
        }
        if (match("/game/service/cashcode/exchange", path) != null) {
            List<CashCodeItem> items = cashCodes.remove(json);
            if (items == null) return null;
            CashCodeDto dto = new CashCodeDto();
            dto.setItems(items);
            return dto;
        }
        if ((m = match("/game/service/analytics/([^/]+)/serialnumber", path)) != null) {
            SerialNumberParam p = gson.fromJson(json, SerialNumberParam.class);
            return serialNumber(game, p);
        }
        if ((m = match("/game/service/analytics/([^/]+)/(upd|get)counter", path)) != null) {
            CounterParam p = gson.fromJson(json, CounterParam.class);
            String key = game.getSecretId() + "/" + p.getType();
            long value = counters.getOrDefault(key, 0L) + (m.group(2).equals("upd") ? p.getIncrement() : 0);
            counters.put(key, value);
            CounterDto dto = new CounterDto();
            dto.setValue(value);
            return dto;
        }
        if (match("/xbdapi/service/date/curtime", path) != null) {
            return new TimeDto();
        }
        if (match("/xbdapi/service/common/game/curversion", path) != null) {
            return new GameVerDto();
        }
        if (match("/xbdapi/service/common/serialnumber", path) != null) {
            return serialNumber(game, gson.fromJson(json, SerialNumberParam.class));
        }
        if (match("/xbdapi/service/user/([^/]+)/(fb)?login", path) != null) {
            ApiLoginParam p = gson.fromJson(json, ApiLoginParam.class);
            ApiLoginDto dto = new ApiLoginDto();
            User u = login(game, 0, p.getDeviceId(), p.getFbToken());
            dto.setUid(u.uid);
            dto.setToken(u.token);
            return dto;
        }
        if ((m = match("/xbdapi/service/user/([^/]+)/property/(set|setone|add|get)", path)) != null) {
            return apiProperty(m.group(2), json);
        }
        if (match("/xbdapi/service/track/uplaodtrack", path) != null) {
            uploads.add(gson.fromJson(json, EventTrackParam.class));
            return new BaseDto();
        }
        if (match("/game/service/in_app/([^/]+)/verify_order", path) != null) {
            VerifyOrder order = gson.fromJson(json, VerifyOrder.class);
            CheckPayDto dto = new CheckPayDto();
            dto.setPayState(paidOrders.contains(order.getOrderId()));
            return dto;
        }
        return null;
    }

    private Object apiProperty(String op, String json) {
        if (op.equals("add")) {
            ApiAddPropertyParam p = gson.fromJson(json, ApiAddPropertyParam.class);
            User u = users.get(p.getUid());
            if (u == null || !(p.getValue() instanceof Number)) return null;
            add(u, p.getCl(), (Number) p.getValue());
            return new BaseDto();
        }
        if (op.equals("get")) {
            ApiGetPropertyParam p = gson.fromJson(json, ApiGetPropertyParam.class);
            User u = users.get(p.getUid());
            if (u == null) return null;
            ApiUserPropertyDto dto = new ApiUserPropertyDto();
            dto.setParam(new HashMap<>());
            for (String key : p.getProperty())
                if (u.properties.containsKey(key)) dto.getParam().put(key, u.properties.get(key));
            return dto;
        }
        ApiUserPropertyParam p = gson.fromJson(json, ApiUserPropertyParam.class);
        User u = users.get(p.getUid());
        if (u == null) return null;
        for (Map.Entry<String, Object> e : p.getParam().entrySet())
            if (op.equals("set")) u.properties.put(e.getKey(), e.getValue());
            else u.properties.putIfAbsent(e.getKey(), e.getValue());
        return new BaseDto();
    }

    private SerialNumberDto serialNumber(Game game, SerialNumberParam p) {
        String key = game.getSecretId() + "/" + p.getType();
        long next = Math.max(serials.getOrDefault(key, 0L) + 1, p.getMinValue());
        serials.put(key, next);
        SerialNumberDto dto = new SerialNumberDto();
        dto.setSerialNumber(next);
        return dto;
    }

    /**
     * Finds the user by uid, else by Facebook token, else by device id, else makes a new one; each
     * login gets a new token.
     */
    private User login(Game game, long uid, String deviceId, String fbToken) {
        User user = users.get(uid);
        if (user == null || !user.app.equals(game.getSecretId())) {
            user = find(game, u -> fbToken != null && fbToken.equals(u.fbToken));
            if (user == null) user = find(game, u -> deviceId != null && !deviceId.isEmpty() && deviceId.equals(u.deviceId));
        }
        if (user == null) {
            user = new User();
            user.uid = nextUid++;
            user.app = game.getSecretId();
            user.deviceId = deviceId;
            users.put(user.uid, user);
        }
        if (fbToken != null) user.fbToken = fbToken;
        user.token = UUID.randomUUID().toString();
        return user;
    }

    private User find(Game game, Predicate<User> test) {
        for (User u : users.values())
            if (u.app.equals(game.getSecretId()) && test.test(u)) return u;
        return null;
    }

    private static void add(User u, String key, Number amount) {
        Object old = u.properties.get(key);
        double sum = (old instanceof Number ? ((Number) old).doubleValue() : 0) + amount.doubleValue();
        u.properties.put(key, sum);
    }

    private static Matcher match(String pattern, String path) {
        Matcher m = Pattern.compile(pattern).matcher(path);
        return m.matches() ? m : null;
    }

    private String ok(Game game, Object dto) throws Exception {
        long time = System.currentTimeMillis();
        if (dto instanceof BaseDto) {
            ((BaseDto) dto).setMsg(ErrorCode.msg(ErrorCode.OK));
            ((BaseDto) dto).setTime(time);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("code", ErrorCode.OK);
        body.put("msg", ErrorCode.msg(ErrorCode.OK));
        body.put("time", time);
        body.put("data", aes(Cipher.ENCRYPT_MODE, gson.toJson(dto), md5(game.getSecretKey() + time), game.getSecretId()));
        return gson.toJson(body);
    }

    private String error(int code) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", ErrorCode.msg(code));
        body.put("time", System.currentTimeMillis());
        return gson.toJson(body);
    }

    private static String aes(int mode, String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE)
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
