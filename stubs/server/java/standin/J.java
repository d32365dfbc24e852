// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** JSON helpers of the stand-in backend: building, reading, paging and filtering records. */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Keys the app reads into int fields: an empty or non-numeric value there would fail Gson, so it is dropped. */
    static final Set<String> INT_KEYS = new HashSet<>(Arrays.asList("allotStatus", "orderState", "payStatus",
            "dpPayStatus", "dpPayType", "payType", "orderType", "orderSourceType", "instalmentType", "couponTotal",
            "periodsType", "finalPaymentType", "carType", "car_type", "insurance", "warrantyPolicyState",
            "carLicenseState", "carLicenseType", "biddingStatus", "buyCarType", "whetherOffer", "appointmentStoreStatus",
            "telphoneProtectedType", "quotedPriceStatus", "noReadType", "dataType", "data_type", "state", "receiveState",
            "receiveCount", "couponType", "couponTimeType", "timeDays", "carLevel", "showPriceType", "isPsw", "periods",
            "number", "allNumber", "buyMethod", "expectPlanTimeType", "allotState", "delFlag", "sex", "socialSecurity",
            "isKnow", "marriageStatus", "customerSource", "houseState", "carState", "companyType"));

    private J() {
    }

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError err(String code, String msg) {
        return new ApiError(code, msg);
    }

    /** Object from key/value pairs; null values are left out (org.json optString would read them as "null"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v != null) o.add(k, el(v));
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(o, String.valueOf(e.getKey()), e.getValue());
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? def : v;
    }

    static double d(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    static int i(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return i(s(o, k), def);
    }

    static boolean eq(JsonObject o, String k, String v) {
        String x = s(o, k);
        return x != null && x.equals(v);
    }

    /** Money text without a trailing ".0": 12000.0 → "12000", 99.5 → "99.5". */
    static String money(double v) {
        if (v == Math.rint(v)) return String.valueOf((long) v);
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** A copy with these amounts in 万 (given in yuan), exactly: "62000" → "6.2"; absent ones stay absent. */
    static JsonObject inWan(JsonObject o, String... keys) {
        JsonObject v = copy(o);
        for (String k : keys)
            if (s(o, k) != null)
                v.addProperty(k, BigDecimal.valueOf(d(o, k)).movePointLeft(4).stripTrailingZeros().toPlainString());
        return v;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        return into;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** Copy that also carries every key in snake_case (imagePath1 → image_path1), for the entities read that way. */
    static JsonObject snake(JsonObject src) {
        JsonObject o = copy(src);
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            String k = e.getKey(), sk = snakeKey(k);
            if (!sk.equals(k) && !o.has(sk)) o.add(sk, e.getValue().deepCopy());
        }
        return o;
    }

    static String snakeKey(String k) {
        return k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement x : items) a.add(x);
        return a;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        String t = csv.trim();
        if (t.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) out.add(e.getAsString());
                return out;
            } catch (RuntimeException ignored) {
                // not a JSON array: fall through to the comma list
            }
        }
        for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long parseTime(String t) {
        if (t == null || t.isEmpty()) return 0;
        try {
            return new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static <T> List<T> where(Collection<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T x : all) if (p.test(x)) out.add(x);
        return out;
    }

    static JsonObject first(Collection<JsonObject> all, String key, String value) {
        if (value == null) return null;
        for (JsonObject x : all) if (eq(x, key, value)) return x;
        return null;
    }

    static List<JsonObject> sorted(List<JsonObject> list, Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(c);
        return out;
    }

    static Comparator<JsonObject> byNum(String key) {
        return Comparator.comparingDouble(o -> d(o, key));
    }

    static Comparator<JsonObject> byText(String key) {
        return Comparator.comparing(o -> s(o, key, ""));
    }

    /** One page (1-based); a page past the end is empty. */
    static <T> List<T> slice(List<T> all, int current, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(current, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** MyBatis-Plus style page object: records, total, size, current, pages. */
    static JsonObject page(List<JsonObject> all, int current, int size) {
        int pages = size <= 0 ? 1 : (all.size() + size - 1) / size;
        return o("records", slice(all, current, size), "total", all.size(), "size", size, "current", Math.max(current, 1),
                "pages", pages);
    }

    /**
     * Whether value lies in the band "lo-hi" ("*" = open, empty/"0-*" = anything). Bounds below smallUnder are in
     * units of scale (e.g. "3-5" in 万 with scale 10000), larger ones are taken as they are.
     */
    static boolean inBand(double value, String band, double smallUnder, double scale) {
        if (band == null || band.trim().isEmpty() || band.equals("all")) return true;
        String[] p = band.split("-", 2);
        double lo = bound(p[0], 0, smallUnder, scale);
        double hi = p.length < 2 ? Double.MAX_VALUE : bound(p[1], Double.MAX_VALUE, smallUnder, scale);
        return value >= lo && value <= hi;
    }

    private static double bound(String t, double open, double smallUnder, double scale) {
        t = t.trim();
        if (t.isEmpty() || t.equals("*")) return open;
        double v = d(t);
        return v > 0 && v < smallUnder ? v * scale : v;
    }

    /** Drops empty strings under int-typed keys, recursively (see INT_KEYS). */
    static JsonElement clean(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) clean(x);
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            List<String> drop = new ArrayList<>();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement v = en.getValue();
                if (INT_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        && !v.getAsString().trim().matches("-?\\d+(\\.0+)?")) drop.add(en.getKey());
                else clean(v);
            }
            for (String k : drop) o.remove(k);
        }
        return e;
    }
}
