// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory data of the stand-in backend: named tables of JSON records seeded from standin/data.json (classpath,
 * else stubs/server/resources/standin/data.json), plus the sign-in state (SMS codes, tokens) and uploaded files.
 * Tests read and change it directly; every request runs while holding this object's lock.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 10000;
    final String base;

    Store(String base, String json) {
        this.base = base;
        JsonObject root = JsonParser.parseString(json.replace("${base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
        }
    }

    static Store load(String base) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/standin/data.json");
        if (in == null) {
            String path = System.getProperty("standin.data", "stubs/server/resources/standin/data.json");
            in = new FileInputStream(new File(path));
        }
        try (InputStream i = in) {
            return new Store(base, new String(Req.readAll(i), StandardCharsets.UTF_8));
        }
    }

    /** The named table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The record of `table` whose `key` equals `value`, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        return J.first(table(table), key, value);
    }

    /** The user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        return find("users", "telphone", phone);
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Signs the phone in as the login endpoints do and returns the new token (for tests that start signed in). */
    public synchronized String login(String phone) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, phone);
        return token;
    }

    /** The phone a token was issued to, or null. */
    public synchronized String phoneOf(String token) {
        return tokens.get(token);
    }

    synchronized String issueCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    synchronized boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** URL of a file served by this server, e.g. url("img/x.png"). */
    public String url(String relative) {
        return base + relative;
    }
}
