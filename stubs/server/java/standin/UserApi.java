// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in endpoints of the account area (ui/user) that answer outside the app's envelope: the real-name check the
 * app calls over NoHttp at Constants.realNameUrl, and Baidu's geocoder (Constants.geocoderUrl) for the store maps.
 */
final class UserApi extends Api {
    /** The app's Constants.Key: the signing key appended to the sorted query before MD5. */
    static final String REAL_NAME_KEY = "YOUR_REALNAME_KEY";
    /** Weights and check characters of the 18-digit ID number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    UserApi(StandInServer server, Store store) {
        super(server, store);
    }

    @Override
    void register() {
        server.get("/geocoder/v2/", this::geocode);
        // OPT 1037 asks for the phone's real-name state; OPT 1038 submits name and ID number. Answers are
        // {error ("1" ok), msg, realName, idCard, status ("1" verified), html}.
        server.get("/realname/api", r -> {
            if (!signed(r)) return realName("0", "签名错误", null);
            JsonObject u = r.s("mobile") == null ? null : store.user(r.s("mobile"));
            if (u == null) return realName("0", "该手机号未注册", null);
            if ("1037".equals(r.s("OPT"))) return realName("1", "查询成功", u);
            if (!"1038".equals(r.s("OPT"))) return realName("0", "未知操作：" + r.s("OPT"), null);
            if ("1".equals(J.s(u, "realNameStatus"))) return realName("0", "该手机号已实名认证", u);
            String name = r.s("realName"), id = r.s("idCard");
            if (name == null) return realName("0", "姓名不能为空", null);
            if (!validId(id)) return realName("0", "身份证号码有误", null);
            J.put(u, "realName", name);
            J.put(u, "idCard", id.toUpperCase());
            J.put(u, "realNameStatus", "1");
            return realName("1", "认证成功", u);
        });
    }

    /** Baidu's geocoder answer for a store's full address: {status 0, result {location {lng, lat}, precise}}, else status 1. */
    private JsonObject geocode(Req r) {
        JsonObject s = row("stores", "detailAddress", r.s("address"));
        if (s == null) return J.o("status", 1, "msg", "无相关结果");
        return J.o("status", 0, "result", J.o("location", J.o("lng", new BigDecimal(J.s(s, "storeLng")),
                "lat", new BigDecimal(J.s(s, "storeLat"))), "precise", 1));
    }

    private static JsonObject realName(String error, String msg, JsonObject u) {
        return J.o("error", error, "msg", msg, "realName", u == null ? "" : J.s(u, "realName", ""),
                "idCard", u == null ? "" : J.s(u, "idCard", ""), "status", u == null ? "0" : J.s(u, "realNameStatus", "0"),
                "html", "");
    }

    /** _s must be MD5 (upper-case hex) of the other parameters as k=v joined by "&" in key order, then the key. */
    private static boolean signed(Req r) throws Exception {
        Map<String, String> sorted = new TreeMap<>(r.p);
        String sign = sorted.remove("_s");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet())
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + REAL_NAME_KEY).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02X", b & 0xff));
        return hex.toString().equalsIgnoreCase(sign);
    }

    private static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
