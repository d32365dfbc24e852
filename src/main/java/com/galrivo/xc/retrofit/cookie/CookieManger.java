/*
 * Keeps cookies in one static list, so every instance shares them and the context argument is
 * ignored. Saving replaces a cookie with the same name, domain and path; loading drops expired
 * cookies and returns those matching the URL. Both paths lock the list because OkHttp may call
 * them from several threads.
 */
package com.galrivo.xc.retrofit.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar shared by all clients for the life of the process (cookies are not written to disk).
 */
public class CookieManger implements CookieJar {
    private static final List<Cookie> COOKIES = new ArrayList<>();

    public CookieManger(Context context) {
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = COOKIES.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    // Name, domain and path together identify a cookie, so a new value for the
                    // same triple replaces the old one instead of adding a duplicate.
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                COOKIES.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // A fresh list is returned so the caller never holds the shared list outside the lock.
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (COOKIES) {
            Iterator<Cookie> it = COOKIES.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed lazily here on the next request; a cookie whose
                // expiresAt equals now is still sent.
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
