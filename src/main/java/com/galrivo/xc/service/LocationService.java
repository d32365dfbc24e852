/*
 * Wraps a single Baidu LocationClient built on the application context with an option that asks
 * for addresses. Callers register listeners to receive fixes, then start and stop the client;
 * start, stop and option changes run under one lock so each isStarted check and its matching call
 * do not interleave with another thread's.
 */
package com.galrivo.xc.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for the app (built by MyApplication): listeners, options, start/stop.
 */
public class LocationService {
    private final LocationClient client;
    private final Object lock = new Object();

    public LocationService(Context context) {
        // The application context keeps the client from holding on to an activity.
        client = new LocationClient(context.getApplicationContext());
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * Returns false and registers nothing for a null listener.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** A new option asking for the address (city, adCode) with each fix. */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        return option;
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (lock) {
            // A running client is stopped before the option changes and is not restarted, so the
            // caller must call start again to get fixes with the new option.
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return true;
    }

    public void start() {
        synchronized (lock) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
