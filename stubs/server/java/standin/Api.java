// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shared lookups and record views of the stand-in endpoints (cars, plans, stores, biddings). */
abstract class Api {
    static final int[] TERMS = {12, 24, 36, 48};
    /** Fields of a purchase plan (merchant scheme, bidding offer). */
    static final String[] PLAN_KEYS = {"periodsType", "periods", "downPayment", "monthPayment", "finalPaymentType",
            "instalmentPayment", "instalmentPeriods", "fullPayment", "fullPrice", "warrantyPolicyState", "warrantyPolicy",
            "insurance", "carLicenseState", "carLicenseType", "note", "storeIds", "instalmentType", "assignedType",
            "amount", "putawayType"};

    final StandInServer server;
    final Store store;

    Api(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    abstract void register();

    List<JsonObject> t(String name) {
        return store.table(name);
    }

    JsonObject row(String table, String key, String value) {
        return J.first(t(table), key, value);
    }

    /** The record or an error naming what was not found. */
    JsonObject need(String table, String key, String value, String what) {
        JsonObject o = row(table, key, value);
        if (o == null) throw J.err("-40004", what + "不存在：" + value);
        return o;
    }

    static JsonObject ok(Object data) {
        return StandInServer.ok(data);
    }

    static JsonObject ok() {
        return StandInServer.ok(null);
    }

    static JsonObject done(String msg) {
        return StandInServer.ok(msg, null);
    }

    /** Region names by code as the app's region picker shows them (its AllCity.json), read on first use. */
    private static Map<String, String> regions;

    /** The picker's name of a region, else the `cities` table's, else the code. */
    String cityName(String code) {
        if (regions == null) {
            regions = new HashMap<>();
            try {
                addRegions(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty(
                        "standin.regions", "src/main/assets/AllCity.json"))), StandardCharsets.UTF_8)).getAsJsonArray());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String name = regions.get(code);
        return name != null ? name : J.s(row("cities", "id", code), "cityCh", code);
    }

    private static void addRegions(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            regions.put(J.s(o, "code"), J.s(o, "name"));
            if (o.has("list")) addRegions(o.getAsJsonArray("list"));
        }
    }

    JsonObject user(String phone) {
        JsonObject u = store.user(phone);
        if (u == null) throw J.err("-5002", "该手机号未注册：" + phone);
        return u;
    }

    // ---- cars ----

    JsonObject car(String skuId) {
        JsonObject c = row("cars", "skuId", skuId);
        return c != null ? c : row("cars", "id", skuId);
    }

    JsonObject needCar(String skuId) {
        JsonObject c = car(skuId);
        if (c == null) throw J.err("-40004", "车辆不存在：" + skuId);
        return c;
    }

    boolean isNew(JsonObject car) {
        return J.i(car, "carType", 1) == 1;
    }

    List<String> cityCodes(JsonObject car) {
        List<String> out = new ArrayList<>();
        if (car.has("cityCodeList")) for (com.google.gson.JsonElement e : car.getAsJsonArray("cityCodeList"))
            out.add(e.getAsString());
        if (J.s(car, "city") != null && !out.contains(J.s(car, "city"))) out.add(J.s(car, "city"));
        return out;
    }

    boolean inCity(JsonObject car, String city) {
        return city == null || city.equals("all") || city.equals("-1") || cityCodes(car).contains(city);
    }

    List<JsonObject> plansOf(String skuId) {
        return J.where(t("schemes"), p -> J.eq(p, "skuId", skuId));
    }

    /** A car with its model, brand, series, merchant and prices filled in (new cars priced from their plans). */
    JsonObject carView(JsonObject car) {
        JsonObject v = J.copy(car);
        JsonObject model = row("models", "carId", J.s(car, "carId"));
        String[] inherited = {"carNameCn", "brandId", "seriesId", "carLevel", "vendorPrice", "imagePath1"};
        if (model != null) for (String k : inherited)
            if (J.s(v, k) == null && J.s(model, k) != null) v.add(k, model.get(k));
        JsonObject brand = row("brands", "brandId", J.s(v, "brandId"));
        JsonObject series = row("series", "seriesId", J.s(v, "seriesId"));
        J.put(v, "brandNameCh", J.s(brand, "brandNameCh"));
        J.put(v, "brandPinyin", J.s(brand, "brandPinyin"));
        J.put(v, "seriesName", J.s(series, "seriesName"));
        J.put(v, "typeName", J.s(row("levels", "code", J.s(v, "carLevel")), "name"));
        J.put(v, "businessName", J.s(row("businesses", "businessId", J.s(car, "businessId")), "name"));
        List<String> cities = cityCodes(car);
        J.put(v, "cityCh", cities.isEmpty() ? null : cityName(cities.get(0)));
        J.put(v, "cityStr", cities.isEmpty() ? null : cityName(cities.get(0)));
        J.put(v, "imagePath", J.s(v, "imagePath1"));
        J.put(v, "imgPath", J.s(v, "imagePath1"));
        J.put(v, "carImg", J.s(v, "imagePath1"));
        J.put(v, "title", J.s(v, "carNameCn"));
        if (isNew(car)) {
            JsonObject fin = null, full = null;
            for (JsonObject p : plansOf(J.s(car, "skuId"))) {
                if (J.i(p, "periodsType", 0) == 1) {
                    if (fin == null || J.d(p, "downPayment") < J.d(fin, "downPayment")) fin = p;
                } else if (full == null || J.d(p, "fullPrice") < J.d(full, "fullPrice")) full = p;
            }
            J.put(v, "showPriceType", fin != null ? 1 : 2);
            J.put(v, "downPayment", fin != null ? J.s(fin, "downPayment") : "0");
            J.put(v, "monthPayment", fin != null ? J.s(fin, "monthPayment") : "0");
            J.put(v, "periods", fin != null ? J.s(fin, "periods") : null);
            J.put(v, "price", full != null ? J.s(full, "fullPrice") : J.s(v, "vendorPrice"));
            J.put(v, "number", plansOf(J.s(car, "skuId")).size());
        } else {
            JsonObject term = null;
            for (JsonObject tm : usedTerms(car)) if (J.i(tm, "periodsType", 0) == 1 && term == null) term = tm;
            J.put(v, "showPriceType", term != null ? 1 : 2);
            J.put(v, "downPayment", term != null ? J.s(term, "downPayment") : J.s(car, "amount"));
            J.put(v, "monthPayment", term != null ? J.s(term, "monthPayment") : "0");
            J.put(v, "price", J.s(car, "amount"));
            J.put(v, "carOldId", J.s(car, "skuId"));
            J.put(v, "id", J.s(car, "skuId"));
            J.put(v, "provinceStr", cityName(J.s(car, "province")));
            J.put(v, "cityStr", cityName(J.s(car, "city")));
            J.put(v, "registerCityCh", cityName(J.s(car, "registerCity")));
            J.put(v, "storeName", J.s(row("stores", "storeId", J.s(car, "storeId")), "storeName"));
        }
        return v;
    }

    /** The purchase terms of a used car: one per enabled period (12/24/36/48) and "全款". */
    List<JsonObject> usedTerms(JsonObject car) {
        List<JsonObject> out = new ArrayList<>();
        String vendorPrice = J.s(car, "vendorPrice", J.s(row("models", "carId", J.s(car, "carId")), "vendorPrice", "0"));
        for (int n : TERMS) {
            if (!"1".equals(J.s(car, "enable" + n))) continue;
            double down = J.d(car, "downPayment" + n), month = J.d(car, "monthPayment" + n);
            double tail = J.d(car, "fullPayment" + n) + J.d(car, "instalmentPayment" + n) * J.d(car, "instalmentPeriods" + n);
            out.add(J.o("column1", n + "期", "column2", J.money(down), "column3", J.money(month),
                    "column4", J.money(down + month * n + tail), "periodsType", 1, "periods", String.valueOf(n),
                    "downPayment", J.money(down), "monthPayment", J.money(month),
                    "final_payment", J.s(car, "finalPayment" + n, "0"), "finalPaymentType", J.s(car, "finalPayment" + n, "0"),
                    "full_payment", J.s(car, "fullPayment" + n), "instalment_payment", J.s(car, "instalmentPayment" + n),
                    "instalment_periods", J.s(car, "instalmentPeriods" + n), "assignedType", J.s(car, "assignedType" + n),
                    "appointmentId", J.s(car, "skuId") + "-" + n, "vendorPrice", vendorPrice,
                    "allIncludePrice", J.money(down + month * n + tail)));
        }
        if ("1".equals(J.s(car, "enableFull"))) out.add(J.o("column1", "全款", "column2", J.s(car, "amount"),
                "column3", "0", "column4", J.s(car, "amount"), "periodsType", 0, "fullPrice", J.s(car, "amount"),
                "amount", J.s(car, "amount"), "assignedType", J.s(car, "assignedTypeFull"), "finalPaymentType", "0",
                "appointmentId", J.s(car, "skuId") + "-full", "vendorPrice", vendorPrice,
                "allIncludePrice", J.s(car, "amount")));
        return out;
    }

    /** Filter shared by the car lists: type, city, brands (pinyin/id list), price/first/month bands, levels, keyword. */
    boolean carMatches(JsonObject v, String carType, String city, String brands, String price, String fist,
                       String month, String level, String keyword) {
        if (carType != null && !carType.equals(J.s(v, "carType"))) return false;
        if (J.i(v, "putawayType", 1) == 0 || J.i(v, "delFlag", 0) == 1) return false;
        if (!inCity(v, city)) return false;
        if (brands != null && !brands.equals("all") && !brands.isEmpty()) {
            boolean any = false;
            for (String b : J.split(brands))
                any |= b.equalsIgnoreCase(J.s(v, "brandPinyin", "")) || b.equals(J.s(v, "brandId"))
                        || b.equals(J.s(v, "brandNameCh"));
            if (!any) return false;
        }
        double full = isNew(v) ? J.d(v, "vendorPrice") : J.d(v, "amount");
        if (!J.inBand(full, price, 1000, 10000)) return false;
        if (!J.inBand(J.d(v, "downPayment"), fist, 1000, 10000)) return false;
        if (!J.inBand(J.d(v, "monthPayment"), month, 100, 1000)) return false;
        if (level != null && !level.equals("20") && !level.isEmpty() && !J.split(level).contains(J.s(v, "carLevel")))
            return false;
        if (keyword != null && !keyword.isEmpty()) {
            String text = J.s(v, "carNameCn", "") + J.s(v, "brandNameCh", "") + J.s(v, "seriesName", "");
            if (!text.toLowerCase().contains(keyword.toLowerCase())) return false;
        }
        return true;
    }

    List<JsonObject> carViews() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("cars")) out.add(carView(c));
        return out;
    }

    // ---- stores and plans ----

    JsonObject storeView(JsonObject s) {
        JsonObject v = J.copy(s);
        J.put(v, "provinceName", cityName(J.s(s, "province")));
        J.put(v, "cityName", cityName(J.s(s, "city")));
        J.put(v, "areaName", cityName(J.s(s, "area")));
        J.put(v, "storeAddress", J.s(s, "detailAddress"));
        J.put(v, "businessName", J.s(row("businesses", "businessId", J.s(s, "businessId")), "name"));
        return v;
    }

    List<JsonObject> storesOf(String businessId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : t("stores")) if (J.eq(s, "businessId", businessId)) out.add(storeView(s));
        return out;
    }

    /** Stores by id list, else all stores of the merchant; those in `city` first when any are there. */
    List<JsonObject> storesFor(String storeIds, String businessId, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : J.split(storeIds)) {
            JsonObject s = row("stores", "storeId", id);
            if (s != null) out.add(storeView(s));
        }
        if (out.isEmpty()) out = storesOf(businessId);
        List<JsonObject> local = J.where(out, s -> J.eq(s, "city", city));
        return local.isEmpty() ? out : local;
    }

    /** A plan/offer with the defaults the app parses unconditionally and its store names. */
    JsonObject planView(JsonObject p) {
        JsonObject v = J.copy(p);
        for (String k : new String[]{"finalPaymentType", "insurance", "carLicenseState", "warrantyPolicyState",
                "carLicenseType", "periodsType"})
            if (J.s(v, k, null) == null) v.addProperty(k, "0");
        if (J.s(v, "putawayType") == null) v.addProperty("putawayType", "1");
        List<String> names = new ArrayList<>();
        for (String id : J.split(J.s(p, "storeIds"))) names.add(J.s(row("stores", "storeId", id), "storeName", id));
        J.put(v, "storeNames", String.join(",", names));
        J.put(v, "appointmentId", J.s(p, "id"));
        double all = J.i(p, "periodsType", 0) == 1
                ? J.d(p, "downPayment") + J.d(p, "monthPayment") * J.d(p, "periods") + J.d(p, "fullPayment")
                + J.d(p, "instalmentPayment") * J.d(p, "instalmentPeriods")
                : J.d(p, "fullPrice");
        J.put(v, "allIncludePrice", J.money(all));
        return v;
    }

    /** Copies the plan fields present in the request onto a record. */
    static void putPlan(JsonObject into, Req r) {
        for (String k : PLAN_KEYS) if (r.s(k) != null) into.addProperty(k, r.s(k));
        if (J.i(into, "periodsType", 0) == 1) {
            for (String k : new String[]{"downPayment", "monthPayment", "periods"})
                if (J.s(into, k) == null) throw J.err("-2", "分期方案缺少" + k);
        } else if (J.s(into, "fullPrice") == null && J.s(into, "amount") == null)
            throw J.err("-2", "全款方案缺少价格（fullPrice）");
    }

    static Comparator<JsonObject> newestFirst() {
        return J.byText("createTime").reversed();
    }
}
