// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: path parameters, query, form body, JSON body and multipart fields merged into one map (later sources
 * win). A "params" field holding a JSON object (the app sends search filters that way) is unpacked into the map too.
 */
public final class Req {
    public final String method, path;
    public final Map<String, String> p = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    final Store store;

    public static final class Part {
        public final String name, fileName, contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(Store store, String method, String path, String query, String contentType, byte[] body) {
        this.store = store;
        this.method = method;
        this.path = path;
        parseUrlEncoded(query);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) parseMultipart(contentType, body);
        else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) unpack(text);
            else parseUrlEncoded(text);
        }
        String params = p.get("params");
        if (params != null && params.trim().startsWith("{")) unpack(params);
    }

    private void unpack(String json) {
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not a JSON object: left as the plain field
        }
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name"), fileName = attr(head, "filename"), type = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (fileName != null) files.add(new Part(name, fileName, type, data));
            else if (name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3, e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- reading parameters ----

    public String s(String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    public String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    /** First non-empty of several parameter names. */
    public String any(String... keys) {
        for (String k : keys) if (s(k) != null) return s(k);
        return null;
    }

    public int i(String k, int def) {
        return J.i(s(k), def);
    }

    public String need(String k, String label) {
        String v = s(k);
        if (v == null) throw J.err("-2", "缺少参数：" + label + "（" + k + "）");
        return v;
    }

    /** The parameters whose names are given, as a JSON object (absent ones left out). */
    public JsonObject fields(String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (p.containsKey(k) && p.get(k) != null) o.addProperty(k, p.get(k));
        return o;
    }

    // ---- sign-in ----

    /** The signed-in phone: the token must be one the stand-in issued, and a phone sent beside it must match. */
    public String phone() {
        String token = s("token");
        String phone = token == null ? null : store.phoneOf(token);
        String claimed = any("telphone", "loginName");
        if (phone == null || (claimed != null && !claimed.equals(phone)))
            throw J.err("-30001", "登录已过期，请重新登录");
        return phone;
    }

    /** The signed-in phone when a valid token came along, else null. */
    public String optPhone() {
        String token = s("token");
        return token == null ? null : store.phoneOf(token);
    }

    /** The merchant record of the signed-in user; -10006 when the user has no verified merchant. */
    public JsonObject business() {
        JsonObject user = store.user(phone());
        JsonObject b = J.first(store.table("businesses"), "businessId", J.s(user, "businessId"));
        if (b == null) throw J.err("-10006", "请先完成商户认证");
        String asked = s("businessId");
        if (asked != null && !asked.equals(J.s(b, "businessId"))) throw J.err("-10006", "无权操作该商户：" + asked);
        return b;
    }
}
