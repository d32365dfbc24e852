// Stand-in for Baidu location SDK: the location client. The device has no locating here, so each
// start() (when not started) and requestLocation() (while started) reports, once and on the main
// thread, the fix that a setting gives: SharedPreferences file "baidu_location_standin", keys
//   city   (String, e.g. "北京市"),  adCode (String, e.g. "110105"),
//   lat, lng (String or float/double, e.g. "39.92"; missing or unparsable -> 0).
// With none of the four keys set, the fix has locType 167 (BDLocation.TypeServerError, failure);
// otherwise locType 161 (BDLocation.TypeNetWorkLocation). The option's scan span is ignored.
// Write the keys before start(), e.g. from a test or the README's start instructions.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String PREFS = "baidu_location_standin";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the current fix again; 0 if posted, 1 if the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        mainHandler.post(report);
        return 0;
    }

    private void report() {
        if (!started) return;
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String city = string(sp, "city");
        String adCode = string(sp, "adCode");
        String lat = string(sp, "lat");
        String lng = string(sp, "lng");
        BDLocation location;
        if (city == null && adCode == null && lat == null && lng == null) {
            location = new BDLocation(BDLocation.TypeServerError, null, null, 0, 0);
        } else {
            location = new BDLocation(BDLocation.TypeNetWorkLocation, city, adCode, number(lat), number(lng));
        }
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(location);
        }
    }

    private static String string(SharedPreferences sp, String key) {
        Object v = sp.getAll().get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
