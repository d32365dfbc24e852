// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response headers, looked up without regard to case.
 */
public class Headers {
    private final Map<String, List<String>> mHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void add(String key, String value) {
        List<String> values = mHeaders.get(key);
        if (values == null) {
            values = new ArrayList<>();
            mHeaders.put(key, values);
        }
        values.add(value);
    }

    /** The first value of the header, or null. */
    public String getValue(String key) {
        List<String> values = mHeaders.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String getContentType() {
        return getValue("Content-Type");
    }
}
