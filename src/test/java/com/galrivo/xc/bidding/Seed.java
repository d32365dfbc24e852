package com.galrivo.xc.bidding;

import com.google.gson.JsonObject;

import java.util.List;

import standin.StandInServer;
import standin.Store;

/** Rows the bidding tests add to the stand-in store, so each test has a buyer of its own. */
final class Seed {
    private Seed() {
    }

    /** A buyer with no bids yet. */
    static void user(StandInServer server, String phone) {
        Store store = server.store();
        if (store.user(phone) == null) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", "T" + phone);
            u.addProperty("telphone", phone);
            u.addProperty("nickname", "测试" + phone.substring(phone.length() - 2));
            store.table("users").add(u);
        }
    }

    /** A copy of a seeded row of `table` (found by key = value) under a new key value, with changes. */
    static JsonObject copy(StandInServer server, String table, String key, String value, String newValue,
                           String... changes) {
        List<JsonObject> rows = server.store().table(table);
        JsonObject row = server.store().find(table, key, value).deepCopy();
        row.addProperty(key, newValue);
        for (int i = 0; i < changes.length; i += 2) {
            row.addProperty(changes[i], changes[i + 1]);
        }
        rows.add(row);
        return row;
    }
}
