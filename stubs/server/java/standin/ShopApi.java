// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Buyer-side endpoints: start, home, car lists and details, favourites, sign-in, orders, coupons, loan forms. */
final class ShopApi extends Api {
    private static final long DAY = 24L * 3600 * 1000;

    ShopApi(StandInServer server, Store store) {
        super(server, store);
    }

    @Override
    void register() {
        registerStart();
        registerCars();
        registerSignIn();
        registerOrders();
        registerCoupons();
        registerLoans();
    }

    // =====================================================================================================
    // start, home, cities, misc

    private void registerStart() {
        server.get("/banner/list/{city}/{type}/{count}", r -> {
            String city = r.s("city", "all"), type = r.s("type");
            List<JsonObject> list = J.where(t("banners"), b -> J.eq(b, "type", type)
                    && (city.equals("all") || J.eq(b, "city", "all") || J.eq(b, "city", city)));
            list = J.sorted(list, J.byNum("showPosition"));
            int count = r.i("count", 0);
            return ok(count > 0 ? J.slice(list, 1, count) : list);
        });
        server.get("/banner/appstart{type}", r -> {
            List<JsonObject> list = J.where(t("banners"), b -> J.eq(b, "type", "appstart"));
            return ok(list.isEmpty() ? null : list.get(0));
        });
        server.get("/brand/list/{type}/{count}", r -> {
            String type = r.s("type");
            List<JsonObject> brands = J.where(t("brands"), b -> !("1".equals(type) || "2".equals(type))
                    || !J.where(t("cars"), c -> J.eq(c, "carType", type)
                    && J.eq(carView(c), "brandId", J.s(b, "brandId"))).isEmpty());
            brands = J.sorted(brands, J.byNum("showHot").reversed().thenComparing(J.byText("brandIntial")));
            int count = r.i("count", 0);
            return ok(count > 0 ? J.slice(brands, 1, count) : brands);
        });
        server.get("/carBrand/getBrandList", r -> ok(J.sorted(t("brands"), J.byText("brandIntial"))));
        server.get("/brandList/getAll", r -> ok(J.sorted(t("brands"), J.byText("brandIntial"))));
        server.get("/getFiltrate/with/{type}", r -> ok(J.where(t("priceBands"), b -> J.eq(b, "type", r.s("type")))));
        server.post("/statistical/query/buried_point", r -> {
            String id = r.s("buriedPointId", "-1");
            return ok(J.where(t("buriedPoints"), b -> id.equals("-1") || J.eq(b, "buriedPointId", id)));
        });
        StandInServer.Handler stat = r -> {
            JsonObject row = r.fields("userId", "facNo", "buriedPointId", "appSourceType");
            row.addProperty("path", r.path);
            row.addProperty("createTime", J.now());
            t("statistics").add(row);
            return ok();
        };
        server.post("/statistical/app", stat);
        server.post("/statistical/platform", stat);
        server.get("/getAppVersion/{type}", r -> ok(row("versions", "type", r.s("type"))));
        server.get("/getservertimestamp", r -> ok(String.valueOf(System.currentTimeMillis())));
        server.get("/city/location", r -> {
            String code = r.s("cityCode", "");
            JsonObject c = row("cities", "id", code);
            if (c == null) c = row("cities", "baiduCityCode", code);
            if (c == null && code.length() == 6) c = row("cities", "id", code.substring(0, 4) + "00");
            if (c != null && J.i(c, "levelType", 2) == 3) c = row("cities", "id", J.s(c, "parentId"));
            return ok(c);
        });
        server.get("/city", r -> {
            String parent = r.s("provinceCode", "");
            List<JsonObject> children = J.where(t("cities"), c -> J.eq(c, "parentId", parent));
            if (!children.isEmpty()) return ok(children);
            TreeMap<String, List<JsonObject>> groups = new TreeMap<>();
            for (JsonObject c : t("cities"))
                if (J.i(c, "levelType", 0) == 1) groups.computeIfAbsent(J.s(c, "key", "#"), k -> new ArrayList<>()).add(c);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet())
                out.add(J.o("key", g.getKey(), "cityList", g.getValue()));
            return ok(out);
        });
        server.get("/city/storeListByCityCode/{cityCode}_pc{current}_pz{size}", r -> {
            String city = r.s("cityCode");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : t("stores")) if (inCityCode(s, city)) list.add(storeView(s));
            return ok(J.page(list, r.i("current", 1), r.i("size", 10)));
        });
        server.get("/car/cardetail/businessstore/{cityCode}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : t("stores")) if (inCityCode(s, r.s("cityCode"))) list.add(storeView(s));
            return ok(list);
        });
        server.get("/qrcode/send_{id}_{telphone}_{token}", r -> {
            String phone = r.phone();
            t("scanLogins").add(J.o("loginId", r.need("id", "扫码编号"), "telphone", phone, "createTime", J.now()));
            return done("扫码登录成功");
        });
        server.get("/active/getList_pc{current}_pz8", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : J.sorted(t("activities"), newestFirst())) {
                JsonObject v = J.copy(a);
                long end = J.parseTime(J.s(a, "endTime"));
                if (end > 0 && end < System.currentTimeMillis()) v.addProperty("state", 3);
                list.add(v);
            }
            return ok(J.page(list, r.i("current", 1), 8));
        });
        // web pages of the activities and banners (their activityUrl / urlPath); a banner's car gets a detail link
        server.get("/html/activity/{id}", r -> {
            JsonObject a = need("activities", "id", r.s("id"), "活动");
            return page(J.s(a, "activityTitle"), J.s(a, "activityDescript"), null);
        });
        server.get("/html/banner/{bannerId}", r -> {
            JsonObject b = need("banners", "bannerId", r.s("bannerId"), "广告");
            JsonObject c = car(J.s(b, "urlPath", "").replaceFirst(".*[?&]id=([^&]*).*", "$1"));
            return page(J.s(b, "bannerName"), c == null ? "" : J.s(carView(c), "carNameCn"),
                    c != null && isNew(c) ? store.url("newcar/detail/" + J.s(c, "skuId")) : null);
        });
        server.post("/active/share", r -> {
            String phone = r.phone();
            return ok(J.o("download", store.url("download/app.apk"), "code",
                    Long.toString(Long.parseLong(phone.replaceAll("\\D", "0")), 36).toUpperCase()));
        });
        server.get("/buyerinfo/getList", r -> ok(t("owners")));
        server.get("/my/faqlist", r -> ok(J.where(t("faqs"), f -> true)));
        server.get("/my/faqdetail/{id}", r -> ok(need("faqs", "id", r.s("id"), "问题")));
        StandInServer.Handler echo = r -> {
            TreeMap<String, String> sorted = new TreeMap<>(r.p);
            sorted.remove("channelType");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet())
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            return ok(sb.toString());
        };
        server.get("/test/rsa/encry", echo);
        server.get("/test/rsa/sign", echo);
    }

    /** A plain HTML page; `link` (or null) is a car-detail link in the form CarDateilHtmlActivity opens natively. */
    private static StandInServer.Raw page(String title, String text, String link) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p>" + (link == null ? "" : "<p><a href=\"" + link + "\">查看车辆</a></p>")
                + "</body></html>";
        return new StandInServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private boolean inCityCode(JsonObject store, String city) {
        return city == null || city.equals("all") || city.equals("-1") || city.equals("100000") || J.eq(store, "city", city)
                || J.eq(store, "province", city) || J.eq(store, "area", city);
    }

    // =====================================================================================================
    // cars

    private void registerCars() {
        server.get("/car/category/{type}_{cityCode}/pc{current}_pz{size}", r -> {
            String type = r.s("type"), city = r.s("cityCode");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (carMatches(v, "1", city, null, null, null, null, null, null) && labels(v).contains(type))
                    list.add(J.snake(v));
            return ok(J.slice(list, r.i("current", 1), r.i("size", 10)));
        });
        server.get("/carlist/all_all_pr0-*s0-*m0-*l20h1pc{current}pz8", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (J.i(v, "hot", 0) == 1 && carMatches(v, "1", "all", null, null, null, null, null, null))
                    list.add(J.snake(v));
            return ok(J.page(list, r.i("current", 1), 8));
        });
        server.post("/carlist/query", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (carMatches(v, r.s("carType", "1"), r.s("city"), r.s("brand"), r.s("price"), r.s("fist"),
                        r.s("month"), r.s("level"), r.s("keyword"))) list.add(J.snake(v));
            Comparator<JsonObject> sort = null;
            if (r.s("carAgeSortType") != null) sort = J.byNum("registerTimeYear").reversed()
                    .thenComparing(J.byNum("registerTimeMonth").reversed());
            else if (r.s("mileageSortType") != null) sort = J.byNum("mileage");
            else if (r.s("downPaymentSortType") != null) sort = J.byNum("downPayment");
            else if (r.s("monthPaymentSortType") != null) sort = J.byNum("monthPayment");
            else if (r.s("fullPriceSortType") != null) sort = J.byNum("price");
            if (sort != null) list = J.sorted(list, sort);
            return ok(J.page(list, r.i("current", 1), r.i("size", 10)));
        });
        server.get("/carlist/cn{cityCode}_cn{carName}_ct{type}pc{current}pz8", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (carMatches(v, r.s("type", "1"), r.s("cityCode"), null, null, null, null, null, r.s("carName")))
                    list.add(J.snake(v));
            return ok(J.page(list, r.i("current", 1), 8));
        });
        server.get("/car/list/{cityCode}/{brandId}/{style}", r -> {
            String style = r.s("style", "all");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (carMatches(v, null, r.s("cityCode"), r.s("brandId"), null, null, null,
                        style.equals("all") ? null : style, null)) list.add(J.snake(v));
            return ok(J.page(list, 1, 0));
        });
        server.post("/bidding/carOldList", r -> {
            // used cars of the series of the given car (the series page of a used-car bidding)
            JsonObject self = r.s("skuId") == null ? null : car(r.s("skuId"));
            String series = self == null ? null : J.s(carView(self), "seriesId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : carViews())
                if (carMatches(v, "2", "all", null, null, null, null, null, null)
                        && (series == null || J.eq(v, "seriesId", series))) list.add(J.snake(v));
            return ok(J.slice(list, r.i("currentPage", 1), r.i("pageSize", 10)));
        });
        server.get("/car/cardetail/{carId}/{type}/{cityCode}", r -> ok(detail(r.s("carId"), r.s("cityCode"))));
        server.get("/car/cardetail/{carId}", r -> ok(detail(r.s("carId"), null)));
        server.get("/orderpay/getstorelist", r -> {
            JsonObject c = r.s("carId") == null ? null : car(r.s("carId"));
            if (c == null && r.s("carId") != null) c = row("cars", "carId", r.s("carId"));
            String city = r.s("cityCode");
            List<JsonObject> stores = new ArrayList<>();
            if (c != null) stores = storesFor(null, J.s(c, "businessId"), city);
            else for (JsonObject s : t("stores")) if (inCityCode(s, city)) stores.add(storeView(s));
            return ok(J.o("carStoreList", stores));
        });
        server.get("/orderpay/getCarSku", r -> {
            JsonObject c = needCar(r.any("skuId", "carId", "sku_id"));
            JsonObject v = carView(c);
            List<JsonObject> plans = plansOf(J.s(c, "skuId"));
            JsonObject plan = plans.isEmpty() ? J.o() : planView(plans.get(0));
            int sold = J.where(t("orders"), o -> J.eq(o, "appointmentSkuId", J.s(c, "skuId"))).size();
            int stock = J.i(c, "stockNum", 5);
            return ok(J.o("appointment", J.o("id", J.s(plan, "id"), "vendorPrice", J.s(v, "vendorPrice"),
                    "downPayment", J.s(plan, "downPayment", J.s(v, "downPayment")),
                    "monthPayment", J.s(plan, "monthPayment", J.s(v, "monthPayment")), "periods", J.s(plan, "periods")),
                    "stock", J.o("skuId", J.s(c, "skuId"), "stockNum", Math.max(0, stock - sold), "lockNum", 0,
                            "buyNum", sold, "routeNum", 0)));
        });
        server.post("/series/getByBrandId", r -> ok(J.where(t("series"), s -> J.eq(s, "brandId", r.s("brandId")))));
        server.get("/carBrand/getCarModelList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : t("models")) {
                if (r.s("brandId") != null && !J.eq(m, "brandId", r.s("brandId"))) continue;
                if (r.s("seriesId") != null && !J.eq(m, "seriesId", r.s("seriesId"))) continue;
                out.add(J.o("carType", J.s(m, "carId"), "carTypeName", J.s(m, "carNameCn"), "brandId", J.s(m, "brandId"),
                        "carBrandId", J.s(m, "brandId"), "seriesId", J.s(m, "seriesId"),
                        "seriesName", J.s(row("series", "seriesId", J.s(m, "seriesId")), "seriesName"), "state", 1));
            }
            return ok(out);
        });

        // favourites
        server.get("/cardetail/favorate", r -> {
            String phone = r.phone();
            String sku = r.need("favoriteSkuId", "车辆");
            JsonObject f = J.first(J.where(t("favorites"), x -> J.eq(x, "telphone", phone)), "favoriteSkuId", sku);
            if (f == null) t("favorites").add(f = J.o("id", store.nextId("F"), "telphone", phone, "createTime", J.now()));
            J.merge(f, r.fields("favoriteSkuId", "favoriteTitle", "carType", "favoriteImgPath", "favoriteCity",
                    "periodsType", "favoriteMonthPayment", "favoriteDownPayment", "favoritePeriods", "amout"));
            return done("收藏成功");
        });
        server.get("/cardetail/getfavorateList", r -> {
            String phone = r.phone();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : J.sorted(J.where(t("favorites"), x -> J.eq(x, "telphone", phone)), newestFirst()))
                list.add(J.inWan(f, "favoriteDownPayment"));
            return ok(J.page(list, r.i("currentPage", 1), r.i("pageSize", 8)));
        });
        server.get("/cardetail/favoriteCount", r -> {
            String sku = r.any("skuId", "favoriteSkuId", "favorite_skuId");
            String phone = r.optPhone();
            return ok(J.where(t("favorites"),
                    f -> sku != null ? J.eq(f, "favoriteSkuId", sku) : J.eq(f, "telphone", phone)).size());
        });
        server.get("/cardetail_deletefavorite", r -> {
            String phone = r.phone();
            List<String> skus = J.split(r.any("skuId", "favoriteSkuId"));
            if (skus.isEmpty()) throw J.err("-2", "缺少参数：skuId");
            boolean removed = t("favorites").removeIf(f -> J.eq(f, "telphone", phone) && skus.contains(J.s(f, "favoriteSkuId")));
            if (!removed) throw J.err("-40004", "没有该收藏：" + skus);
            return done("已取消收藏");
        });
        server.get("/cardetail/isFavorite", r -> {
            String phone = r.any("telphone", "loginName");
            String sku = r.any("favorite_skuId", "favoriteSkuId", "skuId");
            boolean fav = J.where(t("favorites"), f -> J.eq(f, "telphone", phone) && J.eq(f, "favoriteSkuId", sku)).size() > 0;
            return StandInServer.ok(fav ? "此商品已收藏" : "此商品没有收藏", fav);
        });

        // appointments to see a car (orderType 6)
        server.get("/user/userorder/{cityCode}/{telphone}/{skuid}", r ->
                appointment(r.s("telphone"), r.s("skuid"), r.s("cityCode"), "预约成功，顾问将尽快与您联系"));
        server.post("/userorder/addOrder", r ->
                appointment(r.any("appointmentTelephone", "userId"), r.s("appointmentSkuId"), null, "预约成功"));
        server.get("/user/index/ordercar/{phone}", r ->
                appointment(r.s("phone"), r.s("skuId"), r.s("cityCode"), "预约成功"));
        server.post("/zyc/detail_order_pc{current}_pz8", r -> {
            String phone = r.phone();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : J.sorted(t("orders"), newestFirst()))
                if (J.eq(o, "telphone", phone) && J.i(o, "orderType", 0) == 6)
                    list.add(J.inWan(orderView(o), "downPayment", "vendorPrice", "fullPayment"));
            return ok(J.page(list, r.i("current", 1), 8));
        });
        server.post("/user/advisoryorder", r -> {
            JsonObject o = createOrder(r, r.optPhone(), "1");
            return ok(J.s(o, "orderId"));
        });

        // loan-form car data
        server.get("/carmanager/getCarInfo/{plateId}", r -> ok(need("plates", "id", r.s("plateId"), "车型")));
        server.get("/carmanager/getProductPage/{modelId}/{productId}", r ->
                ok(need("packages", "id", r.s("productId"), "金融方案")));
    }

    private List<String> labels(JsonObject v) {
        List<String> out = new ArrayList<>();
        if (v.has("labelTypes")) for (JsonElement e : v.getAsJsonArray("labelTypes")) out.add(e.getAsString());
        return out;
    }

    private JsonObject appointment(String phone, String sku, String city, String msg) {
        if (phone == null || !phone.matches("1\\d{10}")) throw J.err("-5001", "请填写正确的手机号");
        JsonObject c = needCar(sku);
        JsonObject v = carView(c);
        JsonObject store1 = storesFor(null, J.s(c, "businessId"), city).stream().findFirst().orElse(J.o());
        JsonObject o = J.o("orderId", store.nextId("Z"), "telphone", phone, "userId", phone, "linkTelphone", phone,
                "orderType", 6, "appointmentSkuId", J.s(c, "skuId"), "title", J.s(v, "carNameCn"),
                "imgPath", J.s(v, "imagePath1"), "vendorPrice", J.s(v, "vendorPrice"), "carType", J.s(c, "carType"),
                "downPayment", J.s(v, "downPayment"), "monthPayment", J.s(v, "monthPayment"), "periods", J.s(v, "periods"),
                "buycarCity", city, "storeId", J.s(store1, "storeId"), "createTime", J.now(), "orderState", 1,
                "allotStatus", 0);
        t("orders").add(o);
        return done(msg);
    }

    /** Car detail: new cars with their plans and stores, used cars with their terms (CarDateilEntity). */
    private JsonObject detail(String id, String city) {
        JsonObject c = needCar(id);
        JsonObject v = carView(c);
        JsonObject d = new JsonObject();
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= 8; i++) if (J.s(c, "imagePath" + i) != null) paths.add(J.s(c, "imagePath" + i));
        if (paths.isEmpty()) paths.add(J.s(v, "imagePath1", store.url("img/car.png")));
        J.put(d, "carPaths", paths);
        J.put(d, "lightspotImg", paths.get(0));
        J.put(d, "lightspots", J.where(t("lightspots"), l -> J.eq(l, "carId", J.s(v, "carId"))));
        if (isNew(c)) {
            JsonObject vo = J.snake(v);
            J.put(vo, "image_path1", paths.get(0));
            d.add("carDetailVo", vo);
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : plansOf(J.s(c, "skuId"))) {
                if (J.i(p, "putawayType", 1) == 0) continue;
                JsonObject pv = planView(p);
                J.put(pv, "vendorPrice", J.s(v, "vendorPrice"));
                J.put(pv, "allIncludePrice1", J.d(pv, "allIncludePrice"));
                J.put(pv, "allIncludePrice2", J.d(pv, "allIncludePrice"));
                J.put(pv, "businessStoreInfoList", storesFor(J.s(p, "storeIds"), J.s(c, "businessId"), city));
                plans.add(pv);
            }
            J.put(d, "appointmentList", plans);
            J.put(d, "businessStore", storesFor(null, J.s(c, "businessId"), city));
        } else {
            JsonObject vo = J.snake(v);
            J.put(vo, "old_vendor_price", J.s(v, "vendorPrice"));
            J.put(vo, "register_time", J.s(c, "registerTimeYear") + "-" + J.s(c, "registerTimeMonth", "01"));
            J.put(vo, "register_city", cityName(J.s(c, "registerCity")));
            for (int i = 1; i <= 8; i++) J.put(vo, "old_image_path" + i, J.s(c, "imagePath" + i));
            for (int n : TERMS)
                for (String k : new String[]{"assignedType", "fullPayment", "instalmentPeriods", "instalmentPayment",
                        "finalPayment", "downPayment", "monthPayment"})
                    J.put(vo, J.snakeKey(k) + "_" + n, J.s(c, k + n));
            J.put(vo, "assigned_type_full", J.s(c, "assignedTypeFull"));
            d.add("carOldDetailVo", vo);
            J.put(d, "appointmentList", usedTerms(c));
            J.put(d, "businessStore", storesFor(J.s(c, "storeId"), J.s(c, "businessId"), city));
        }
        return d;
    }

    // =====================================================================================================
    // sign-in and account

    private void registerSignIn() {
        server.get("/user/sendTelCode/{telphone}", r -> {
            String phone = r.s("telphone", "");
            if (!phone.matches("1\\d{10}")) throw J.err("-5001", "手机号格式不正确");
            store.issueCode(phone);
            return done("验证码已发送");
        });
        server.get("/user/checkregist{telphone}", r -> store.user(r.s("telphone")) != null
                ? StandInServer.envelope("-5004", "该手机号已注册", null) : done("可以注册"));
        server.post("/user/checkcode", r -> {
            checkCode(r.s("telphone"), r.s("code"));
            store.verifiedPhones.add(r.s("telphone"));
            return done("验证通过");
        });
        server.post("/user/checkCodeAndPassword", r -> {
            checkCode(r.s("telphone"), r.s("code"));
            r.need("password", "密码");
            store.verifiedPhones.add(r.s("telphone"));
            return done("验证通过");
        });
        // Sign-in stand-in: passwords arrive RSA-encrypted with the app's public key and this server holds no
        // private key, so any non-empty password is accepted for a registered phone.
        server.post("/user/login", r -> {
            String phone = r.need("telphone", "手机号");
            r.need("password", "密码");
            user(phone);
            return ok(userEntity(phone));
        });
        server.post("/user/login/telphone_code", r -> {
            String phone = r.need("telphone", "手机号");
            checkCode(phone, r.s("code"));
            if (store.user(phone) == null) t("users").add(J.o("userId", store.nextId("U"), "telphone", phone,
                    "nickname", "用户" + phone.substring(phone.length() - 4), "sex", "1", "createTime", J.now(),
                    "appSourceType", r.s("appSourceType")));
            return ok(userEntity(phone));
        });
        server.post("/user/regist", r -> {
            String phone = r.need("telphone", "手机号");
            if (store.user(phone) != null) throw J.err("-5004", "该手机号已注册");
            if (!store.verifiedPhones.contains(phone)) throw J.err("-5003", "请先验证手机号");
            JsonObject u = r.fields("telphone", "nickname", "sex", "province", "city", "age", "monthIncome", "imgPath");
            u.addProperty("userId", store.nextId("U"));
            u.addProperty("password", r.need("password", "密码"));
            u.addProperty("createTime", J.now());
            t("users").add(u);
            return done("注册成功");
        });
        server.post("/user/retrievepassword", r -> {
            String phone = r.need("telphone", "手机号");
            JsonObject u = user(phone);
            checkCode(phone, r.s("code"));
            u.addProperty("password", r.need("newpassword", "新密码"));
            return done("密码已重置");
        });
        server.post("/user/passwordUpdate", r -> {
            String phone = r.phone();
            checkCode(phone, r.s("code"));
            user(phone).addProperty("password", r.need("password", "密码"));
            return done("密码已修改");
        });
        server.post("/user/imformationupdate", r -> {
            JsonObject u = user(r.phone());
            J.merge(u, r.fields("nickname", "sex", "province", "city", "age", "monthIncome", "imgPath"));
            return ok(userVo(u));
        });
        server.get("/user/loanqualification", r -> {
            if (!store.codeMatches(r.s("userId"), r.s("code"))) throw J.err("-5005", "验证码错误");
            t("loanQualifications").add(J.o("userId", r.s("userId"), "code", r.s("code"), "createTime", J.now()));
            return done("提交成功");
        });
    }

    private void checkCode(String phone, String code) {
        if (phone == null) throw J.err("-2", "缺少参数：telphone");
        if (store.smsCode(phone) == null) throw J.err("-5005", "请先获取验证码");
        if (!store.codeMatches(phone, code)) throw J.err("-5005", "验证码错误");
    }

    private JsonObject userEntity(String phone) {
        return J.o("userToken", store.login(phone), "userVo", userVo(user(phone)));
    }

    private JsonObject userVo(JsonObject u) {
        JsonObject v = J.copy(u);
        v.remove("password");
        J.put(v, "provinceChName", J.s(u, "province") == null ? null : cityName(J.s(u, "province")));
        J.put(v, "cityChName", J.s(u, "city") == null ? null : cityName(J.s(u, "city")));
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(J.s(u, "telphone").getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(String.format("%02x", h[i]));
            v.addProperty("hxPassword", sb.toString());
        } catch (Exception ignored) {
            // SHA-256 is always present
        }
        return v;
    }

    // =====================================================================================================
    // orders (own cars: deposit → down payment → delivery → receipt)

    private void registerOrders() {
        server.post("/zyc/add_order", r -> {
            String phone = r.optPhone();
            JsonObject o = createOrder(r, phone, r.s("orderType", "1"));
            return ok(J.o("orderId", J.s(o, "orderId"), "createTime", J.s(o, "createTime"), "time", J.s(o, "expireTime")));
        });
        server.post("/order/submitorder", r -> {
            // booking a favourite (SubmitOrderActivity): its down payment comes in 万, as the favourites answer it
            if (r.s("downPayment") != null)
                r.p.put("downPayment", BigDecimal.valueOf(J.d(r.s("downPayment"))).movePointRight(4).toPlainString());
            return ok(J.s(createOrder(r, r.phone(), r.s("orderType", "1")), "orderId"));
        });
        server.post("/order/pay/{orderId}", r -> {
            JsonObject o = ownOrder(r);
            if (J.i(o, "payStatus", 1) != 2) throw J.err("-20001", "订单尚未支付");
            return ok(J.o("orderId", J.s(o, "orderId"), "payStatus", J.s(o, "payStatus"),
                    "orderState", J.s(o, "orderState")));
        });
        server.post("/zyc/cancel_order/{orderId}", r -> {
            JsonObject o = ownOrder(r);
            int st = J.i(o, "orderState", 0);
            if (st != 1 && st != 2) throw J.err("-40005", "当前订单状态不能取消");
            o.addProperty("orderState", 5);
            o.addProperty("payStatus", st == 1 ? 3 : 4);
            o.addProperty("updateTime", J.now());
            return done("订单已取消");
        });
        server.post("/zyc/confirm_order/{orderId}", r -> {
            JsonObject o = ownOrder(r);
            if (J.i(o, "orderState", 0) != 4) throw J.err("-40005", "订单未发货，不能确认收货");
            o.addProperty("orderState", 7);
            if (J.i(o, "allotStatus", 0) == 6) o.addProperty("allotStatus", 61);
            o.addProperty("updateTime", J.now());
            return done("已确认收货");
        });
        server.post("/zyc/modifyuserorder", r -> {
            JsonObject o = ownOrder(r);
            String phone = J.s(o, "telphone");
            List<String> ids = J.split(r.s("couponIds")), held = J.split(J.s(o, "couponIds"));
            double sum = 0;
            for (String id : ids) {
                JsonObject uc = J.first(J.where(t("userCoupons"), u -> J.eq(u, "telphone", phone)), "id", id);
                if (uc == null || status(uc) != 1 && !held.contains(id)) throw J.err("-40006", "优惠券不可用：" + id);
                sum += J.d(row("coupons", "id", J.s(uc, "couponId")), "couponMoney");
            }
            for (String id : ids) J.first(t("userCoupons"), "id", id).addProperty("status", 2);
            o.addProperty("couponIds", String.join(",", ids));
            o.addProperty("couponTotal", ids.size());
            o.addProperty("couponMoney", J.money(sum));
            return done("订单已更新");
        });
        server.post("/zyc/list/{type}_pc{current}_pz{size}", r -> {
            String phone = r.phone();
            int type = r.i("type", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : J.sorted(t("orders"), newestFirst())) {
                if (!J.eq(o, "telphone", phone) || J.i(o, "orderType", 1) == 6) continue;
                int st = J.i(o, "orderState", 1);
                if (type == -1 || (type >= 1 && type <= 4 && st == type) || (type == 5 && st == 7))
                    list.add(J.inWan(orderView(o), "downPayment", "vendorPrice", "fullPayment"));
            }
            return ok(J.slice(list, r.i("current", 1), r.i("size", 8)));
        });
        server.post("/order/list{payState}pc{current}pz{size}", r -> {
            String phone = r.phone();
            String pay = r.s("payState", "-1");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : J.sorted(t("orders"), newestFirst()))
                if (J.eq(o, "telphone", phone) && (pay.equals("-1") || pay.equals("all") || J.eq(o, "payStatus", pay)))
                    list.add(orderView(o));
            return ok(J.page(list, r.i("current", 1), r.i("size", 10)));
        });
        server.post("/orderPay/withEntryList/pc{current}pz{size}", r -> {
            String phone = r.phone();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : J.sorted(t("orders"), newestFirst()))
                if (J.eq(o, "telphone", phone) && J.i(o, "orderType", 1) != 6) list.add(orderView(o));
            return ok(J.slice(list, r.i("current", 1), r.i("size", 10)));
        });
        server.post("/zyc/refund_order/{orderId}_{type}", r -> {
            JsonObject o = ownOrder(r);
            int type = r.i("type", 1);
            // 1 the deposit, 2 the down payment, 3 both (one refund record each)
            List<Integer> kinds = type == 3 ? java.util.Arrays.asList(1, 2) : java.util.Collections.singletonList(type);
            for (int kind : kinds)
                if (J.i(o, kind == 2 ? "dpPayStatus" : "payStatus", 1) != 2)
                    throw J.err("-40005", kind == 2 ? "首付款未支付，不能退款" : "订金未支付，不能退款");
            o.addProperty("orderState", type == 1 ? 5 : 6);
            for (int kind : kinds) {
                o.addProperty(kind == 2 ? "dpPayStatus" : "payStatus", -2);
                String money = kind == 2 ? J.money(J.d(o, "dpPayMoney") - J.d(o, "couponMoney")) : "100";   // what was paid
                o.add("refund" + kind, J.o("orderId", J.s(o, "orderId"), "userId", J.s(o, "telphone"), "money", money,
                        "refundReqMoney", money, "refundMoney", money, "payType", J.s(o, "payType", "2"), "refundStatus", 0,
                        "refundReson", r.s("refundReson"), "refundCreateTime", J.now(), "commitRefundTime", J.now(),
                        "refundSerialNumber", store.nextId("R"), "refundCommitFunctionType", false));
            }
            return done("退款申请已提交");
        });
        server.post("/refund/get{orderId}_{type}", r -> {
            JsonObject o = ownOrder(r);
            JsonObject refund = o.getAsJsonObject("refund" + r.i("type", 1));
            if (refund == null) throw J.err("-40004", "没有退款记录：" + J.s(o, "orderId"));
            return ok(refund);
        });

        // payment order strings for the Alipay stand-in: the order stays unpaid until the payment is confirmed
        server.post("/alipay/createorder", r -> ok(payOrder(r, "A")));
        server.post("/alipay/createorder_zycdeposit", r -> ok(payOrder(r, "D")));
        server.post("/alipay/createorder_zycdownment", r -> {
            String info = payOrder(r, "F");
            if (r.s("params") != null) return ok(info);
            return ok(J.o("orderId", r.s("orderId"), "time", J.s(ownOrder(r), "expireTime"), "payInfo", info));
        });

        server.post("/buycar_plan/add", r -> {
            String phone = r.optPhone() != null ? r.optPhone() : r.need("telphone", "手机号");
            r.need("name", "姓名");
            JsonObject p = r.fields("expectCarBrand", "expectCarType", "buyCity", "expectPlanTimeType", "buyMethod",
                    "name", "telphone", "note");
            p.addProperty("orderId", store.nextId("P"));
            p.addProperty("userId", phone);
            p.addProperty("createTime", J.now());
            p.addProperty("updateTime", J.now());
            p.addProperty("allotState", 0);
            t("buycarPlans").add(p);
            return ok(J.o("orderId", J.s(p, "orderId"), "createTime", J.s(p, "createTime")));
        });
        server.post("/buycar_plan/list", r -> {
            String phone = r.phone();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : J.sorted(t("buycarPlans"), newestFirst())) {
                if (!J.eq(p, "userId", phone) && !J.eq(p, "telphone", phone)) continue;
                JsonObject v = J.copy(p);
                JsonObject brand = J.first(t("brands"), "brandNameCh", J.s(p, "expectCarBrand"));
                J.put(v, "carNameCn", (J.s(p, "expectCarBrand", "") + " " + J.s(p, "expectCarType", "")).trim());
                J.put(v, "imagePath", J.s(brand, "brandImage"));
                out.add(v);
            }
            return ok(out);
        });
    }

    /** A new own-car order from the request (detail buy, list enquiry, submit), priced from the car when absent. */
    private JsonObject createOrder(Req r, String phone, String orderType) {
        String owner = phone != null ? phone : r.any("linkTelphone", "userId", "telphone");
        if (owner == null) throw J.err("-30001", "登录已过期，请重新登录");
        JsonObject o = r.fields("appSourceType", "carType", "buycarCity", "title", "linkman", "linkTelphone",
                "appointmentId", "appointmentSkuId", "imgPath", "vendorPrice", "periodsType", "periods", "downPayment",
                "monthPayment", "allIncludePrice", "finalPaymentType", "fullPayment", "instalmentPayment",
                "instalmentPeriods", "instalmentType", "amount", "appointmentName", "payMoney", "dpPayMoney",
                "couponMoney", "couponTotal", "couponIds", "storeId", "note", "appointmentTime");
        String sku = r.any("appointmentSkuId", "skuId");
        JsonObject c = sku == null ? null : car(sku);
        if (c != null) {
            JsonObject v = carView(c);
            if (J.s(o, "title") == null) J.put(o, "title", J.s(v, "carNameCn"));
            if (J.s(o, "imgPath") == null) J.put(o, "imgPath", J.s(v, "imagePath1"));
            if (J.s(o, "vendorPrice") == null) J.put(o, "vendorPrice", J.s(v, "vendorPrice"));
            J.put(o, "appointmentSkuId", J.s(c, "skuId"));
            if (J.s(o, "carType") == null) J.put(o, "carType", J.s(c, "carType"));
        } else if (J.s(o, "title") == null) throw J.err("-2", "缺少车辆信息（appointmentSkuId 或 title）");
        long now = System.currentTimeMillis();
        o.addProperty("orderId", store.nextId("Z"));
        o.addProperty("userId", owner);
        o.addProperty("telphone", owner);
        if (J.s(o, "linkTelphone") == null) o.addProperty("linkTelphone", owner);
        o.addProperty("orderType", orderType);
        o.addProperty("orderState", 1);
        o.addProperty("payStatus", 1);
        o.addProperty("dpPayStatus", 1);
        o.addProperty("payType", 2);
        o.addProperty("allotStatus", 0);
        o.addProperty("createTime", J.time(now));
        o.addProperty("updateTime", J.time(now));
        o.addProperty("expireTime", String.valueOf(now + DAY));
        if (J.s(o, "dpPayMoney") == null)
            o.addProperty("dpPayMoney", J.s(o, "downPayment", J.s(o, "amount", J.s(o, "payMoney", "0"))));
        t("orders").add(o);
        return o;
    }

    private JsonObject ownOrder(Req r) {
        String phone = r.phone();
        String id = r.need("orderId", "订单号");
        JsonObject o = need("orders", "orderId", id, "订单");
        if (!J.eq(o, "telphone", phone)) throw J.err("-40004", "订单不存在：" + id);
        return o;
    }

    private String payOrder(Req r, String kind) {
        JsonObject o = ownOrder(r);
        String money = r.need("money", "金额");
        if (J.d(money) <= 0) throw J.err("-2", "金额不正确：" + money);
        String tradeNo = J.s(o, "orderId") + "-" + kind + "-" + store.nextId("");
        t("payments").add(J.o("outTradeNo", tradeNo, "orderId", J.s(o, "orderId"), "kind", kind, "money", money,
                "status", "WAIT_BUYER_PAY", "createTime", J.now()));
        return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + money
                + "&subject=" + r.s("title", J.s(o, "title", "订单"));
    }

    /** ZycOrderEntity / OrderEntity / ZycOrderPay view of an order. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = J.copy(o);
        v.remove("refund1");
        v.remove("refund2");
        J.put(v, "couponPrice", J.d(o, "couponMoney"));
        J.put(v, "appointmentCarImgPath", J.s(o, "imgPath"));
        J.put(v, "orderStatus", J.s(o, "orderState"));
        J.put(v, "sendImageTempList", J.s(o, "sendTempImage") == null ? null : J.split(J.s(o, "sendTempImage")));
        JsonObject st = row("stores", "storeId", J.s(o, "storeId"));
        if (st != null) {
            J.put(v, "storeName", J.s(st, "storeName"));
            J.put(v, "storeAddress", J.s(st, "detailAddress"));
            J.put(v, "appointmentStoreName", J.s(st, "storeName"));
        }
        if (J.i(o, "orderState", 0) == 2 && J.s(o, "couponIds") == null) {
            List<JsonObject> usable = usable(J.s(o, "telphone"), J.s(o, "appointmentSkuId"), J.d(o, "dpPayMoney"));
            J.put(v, "couponVoList", usable);
            J.put(v, "couponVoListSize", usable.size());
        }
        return v;
    }

    // =====================================================================================================
    // coupons

    private void registerCoupons() {
        server.post("/coupon/centerList/pc{current}pz8", r -> {
            String phone = r.optPhone();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : t("coupons")) {
                if (J.i(c, "state", 1) != 1 || expired(c, null)) continue;
                list.add(centerView(c, phone));
            }
            return ok(J.slice(list, r.i("current", 1), 8));
        });
        server.post("/coupon/couponList/pc{current}pz8", r -> {
            List<JsonObject> list = new ArrayList<>();
            boolean withExpired = "-1".equals(r.s("endTime"));
            for (JsonObject c : t("coupons"))
                if (J.i(c, "state", 1) == 1 && (withExpired || !expired(c, null))) list.add(centerView(c, r.optPhone()));
            return ok(J.slice(list, r.i("current", 1), 8));
        });
        server.post("/coupon/userCouponList/st{status}/pc{current}pz10", r ->
                ok(J.slice(userCoupons(r.phone(), r.i("status", 1)), r.i("current", 1), 10)));
        server.post("/coupon/userCouponListSize/st{status}", r -> ok(userCoupons(r.phone(), r.i("status", 1)).size()));
        server.post("/coupon/userUseCouponList", r -> ok(usable(r.phone(), r.s("skuId"), J.d(r.s("downPayment")))));
        server.post("/coupon/receive", r -> {
            String phone = r.phone();
            List<String> ids = J.split(r.need("couponIds", "优惠券"));
            for (String id : ids) {
                JsonObject c = need("coupons", "id", id, "优惠券");
                JsonObject v = centerView(c, phone);
                if (J.i(v, "receiveState", 1) == 2) throw J.err("-40006", "已领取过：" + J.s(c, "couponName"));
                if (J.i(v, "receiveState", 1) == 3) throw J.err("-40006", "已领完：" + J.s(c, "couponName"));
                t("userCoupons").add(J.o("id", store.nextId("UC"), "couponId", id, "telphone", phone, "status", 1,
                        "receiveTime", J.now()));
            }
            return done("领取成功");
        });
    }

    private JsonObject centerView(JsonObject c, String phone) {
        JsonObject v = J.copy(c);
        String id = J.s(c, "id");
        int taken = J.where(t("userCoupons"), u -> J.eq(u, "couponId", id)).size();
        int mine = phone == null ? 0
                : J.where(t("userCoupons"), u -> J.eq(u, "couponId", id) && J.eq(u, "telphone", phone)).size();
        int state = taken >= J.i(c, "couponAmount", Integer.MAX_VALUE) ? 3 : mine >= J.i(c, "limitTotal", 1) ? 2 : 1;
        v.addProperty("receiveState", state);
        v.addProperty("receiveCount", taken);
        v.addProperty("userReceiveTotal", mine);
        return v;
    }

    private long endOf(JsonObject coupon, JsonObject userCoupon) {
        if (J.i(coupon, "couponTimeType", 1) == 1) return J.parseTime(J.s(coupon, "endTime"));
        long from = userCoupon == null ? System.currentTimeMillis() : J.parseTime(J.s(userCoupon, "receiveTime"));
        return from + J.i(coupon, "timeDays", 0) * DAY;
    }

    private boolean expired(JsonObject coupon, JsonObject userCoupon) {
        long end = endOf(coupon, userCoupon);
        return end > 0 && end < System.currentTimeMillis();
    }

    /** 1 unused, 2 used, 3 expired. */
    private int status(JsonObject uc) {
        if (J.i(uc, "status", 1) == 2) return 2;
        return expired(row("coupons", "id", J.s(uc, "couponId")), uc) ? 3 : 1;
    }

    private List<JsonObject> userCoupons(String phone, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : t("userCoupons")) {
            if (!J.eq(uc, "telphone", phone) || status(uc) != status) continue;
            JsonObject c = row("coupons", "id", J.s(uc, "couponId"));
            JsonObject v = J.copy(c);
            v.addProperty("id", J.s(uc, "id"));
            v.addProperty("couponId", J.s(c, "id"));
            v.addProperty("state", status);
            if (J.i(c, "couponTimeType", 1) != 1) {
                v.addProperty("startTime", J.s(uc, "receiveTime"));
                v.addProperty("endTime", J.time(endOf(c, uc)));
            }
            out.add(v);
        }
        return out;
    }

    private List<JsonObject> usable(String phone, String skuId, double amount) {
        return J.where(userCoupons(phone, 1), c -> (J.s(c, "skuids") == null || J.split(J.s(c, "skuids")).contains(skuId))
                && (J.i(c, "couponType", 1) != 2 || amount >= J.d(c, "fullMoneyReduction")));
    }

    // =====================================================================================================
    // loan application forms (userEntry)

    private void registerLoans() {
        server.post("/userEntry/checkStoreName", r -> {
            r.phone();
            JsonObject s = need("stores", "storeId", r.need("storeId", "门店"), "门店");
            if (r.s("storeName") != null && !J.eq(s, "storeName", r.s("storeName")))
                throw J.err("-40007", "门店名称不符：" + r.s("storeName"));
            return done("门店可用");
        });
        // step 1's marriage status decides in step 2 whether the spouse (linkmanList[0]) is required: married is "1"
        server.post("/userEntry/checkUserEntryBase", r -> {
            J.put(user(r.phone()), "entryMarriageStatus", r.s("userEntryBase.marriageStatus"));
            return checkFields(r, "userEntryBase.username", "姓名", "userEntryBase.idCard", "身份证号",
                    "userEntryBase.telphone", "手机号");
        });
        server.post("/userEntry/checkUserEntryDetail", r -> J.eq(user(r.phone()), "entryMarriageStatus", "1")
                ? checkFields(r, "companyName", "单位名称", "linkmanList[0].name", "联系人姓名",
                "linkmanList[0].telphone", "联系人电话") : checkFields(r, "companyName", "单位名称"));
        server.post("/userEntry/checkUserEntryCar", r -> checkFields(r, "carBrand", "品牌", "carModel", "车型",
                "downPayment", "首付", "monthPayment", "月供"));
        server.post("/userEntry/checkUserEntryEnclosure", r -> checkFields(r, "idCardImg", "身份证照片"));
        server.post("/userEntry/submitUserLoans", r -> {
            String phone = r.phone();
            String id = r.any("userEntryOrderId", "userOrderId");
            JsonObject entry = id == null ? null : row("loanEntries", "orderId", id);
            if (entry == null) {
                t("loanEntries").add(entry = J.o("orderId", id != null ? id : store.nextId("L"), "loginName", phone,
                        "createTime", J.now(), "orderStatus", 0));
            }
            JsonObject nested = nest(r.p);
            for (String k : new String[]{"userEntryBase", "userDetailVo", "userEntryCar", "userEntryEnclosure"})
                if (nested.has(k)) entry.add(k, nested.get(k));
            J.merge(entry, r.fields("storeId", "storeName", "contract", "userOrderId"));
            JsonObject st = row("stores", "storeId", r.s("storeId"));
            J.put(entry, "area", st == null ? null : J.s(storeView(st), "areaName"));
            return ok(J.s(entry, "orderId"));
        });
        server.post("/userEntry/submitUserEntry", r -> {
            JsonObject u = user(r.phone());
            u.add("userEntry", nest(r.p).getAsJsonObject("userEntry"));
            return done("提交成功");
        });
        server.post("/userEntry/submitUserEntryContract", r -> {
            JsonObject e = ownEntry(r);
            e.addProperty("contractImages", r.need("imgPath", "合同照片"));
            return done("合同已提交");
        });
        server.post("/userEntry/uploadEleUsreEntryContract{contractNo}", r -> {
            r.phone();
            JsonObject e = need("loanEntries", "orderId", r.need("contractNo", "合同号"), "贷款申请");
            e.addProperty("contract", "1");
            return done("电子合同已上传");
        });
        server.post("/userEntry/getUserEntryBaseById", r -> ok(ownEntry(r).get("userEntryBase")));
        server.post("/userEntry/getUserEntryCarByOrderId", r -> ok(ownEntry(r).get("userEntryCar")));
        server.post("/userEntry/getUserEntryDetailById", r -> ok(ownEntry(r).get("userDetailVo")));
        server.post("/userEntry/getUserEntryEnclosureById", r -> ok(ownEntry(r).get("userEntryEnclosure")));
        server.post("/userEntry/getUserEntryOrder", r -> ok(ownEntry(r)));
        server.post("/userEntry/selectUserEntryOrderList", r -> {
            String phone = r.phone();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = J.where(t("loanEntries"), x -> J.eq(x, "loginName", phone));
            for (JsonObject e : J.sorted(mine, newestFirst())) {
                JsonObject car = e.has("userEntryCar") ? e.getAsJsonObject("userEntryCar") : J.o();
                JsonObject model = row("models", "carId", J.s(car, "carModel"));
                JsonObject brand = row("brands", "brandId", J.s(car, "carBrand"));
                JsonObject files = e.has("userEntryEnclosure") ? e.getAsJsonObject("userEntryEnclosure") : J.o();
                List<String> images = J.split(J.s(files, "idCardImg"));
                String name = model != null ? J.s(model, "carNameCn")
                        : (J.s(brand, "brandNameCh", J.s(car, "brandName", "")) + " " + J.s(car, "modelName", "")).trim();
                list.add(J.o("orderId", J.s(e, "orderId"), "createTime", J.s(e, "createTime"), "carName", name,
                        "imagePath", model != null ? J.s(model, "imagePath1") : images.isEmpty() ? null : images.get(0),
                        "orderStatus", J.i(e, "orderStatus", 0),
                        "userEntryCar", J.inWan(J.pick(car, "downPayment", "monthPayment", "periods"), "downPayment")));
            }
            return ok(J.page(list, r.i("currentPage", 1), r.i("pageSize", 8)));
        });
        server.post("/userEntry/getUserEntry", r -> {
            JsonObject u = user(r.phone());
            JsonObject e = u.has("userEntry") && u.get("userEntry").isJsonObject() ? u.getAsJsonObject("userEntry") : J.o();
            return ok(J.o("username", J.s(e, "username", J.s(u, "nickname")),
                    "telphone", J.s(e, "telphone", J.s(u, "telphone")), "email", J.s(e, "email"),
                    "age", J.s(e, "age", J.s(u, "age")), "sex", J.i(J.s(e, "sex", J.s(u, "sex")), 1),
                    "customerSource", J.i(J.s(e, "customerSource"), 2)));
        });
        server.post("/userEntry/getContractDetail/{orderId}", r -> {
            String phone = r.phone(), id = r.s("orderId");
            JsonObject e = J.first(J.where(t("loanEntries"), x -> J.eq(x, "loginName", phone)
                    && (J.eq(x, "orderId", id) || J.eq(x, "userOrderId", id))), "loginName", phone);
            JsonObject order = J.first(J.where(t("orders"), o -> J.eq(o, "telphone", phone)), "orderId", id);
            if (e == null && order == null) throw J.err("-40004", "订单不存在：" + id);
            List<String> loanImages = new ArrayList<>();
            if (e != null && e.has("userEntryEnclosure"))
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject("userEntryEnclosure").entrySet())
                    loanImages.addAll(J.split(x.getValue().getAsString()));
            return ok(J.o("imagePathList", J.split(J.s(e, "contractImages")), "imagePathList1", loanImages,
                    "imagePathList2", J.split(J.s(order, "sendTempImage"))));
        });
        // finance data of the loan form: whole-body answers ({code, msg, data:[...]})
        server.get("/carmanager/getFLDictionaryList/{type}", r ->
                ok(J.where(t("dictionaries"), x -> J.eq(x, "type", r.s("type")))));
        server.get("/carmanager/getBrandList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : t("brands")) out.add(J.o("brandId", J.s(b, "brandId"), "brandName", J.s(b, "brandNameCh")));
            return ok(out);
        });
        server.get("/carmanager/getCarModelList/{brandId}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : J.where(t("series"), x -> J.eq(x, "brandId", r.s("brandId"))))
                out.add(J.o("vehicle_models", J.s(x, "seriesId"), "vehicle_models_name", J.s(x, "seriesName")));
            return ok(out);
        });
        server.get("/carmanager/getCarplate/{brandId}/{modelId}",
                r -> ok(J.where(t("plates"), x -> J.eq(x, "modelId", r.s("modelId")))));
        server.get("/carmanager/getCarPakeage/{modelId}",
                r -> ok(J.where(t("packages"), x -> J.eq(x, "modelId", r.s("modelId")))));
    }

    private JsonObject checkFields(Req r, String... keyLabel) {
        r.phone();
        for (int i = 0; i < keyLabel.length; i += 2) r.need(keyLabel[i], keyLabel[i + 1]);
        return done("校验通过");
    }

    private JsonObject ownEntry(Req r) {
        String phone = r.phone();
        String id = r.need("orderId", "订单号");
        JsonObject e = need("loanEntries", "orderId", id, "贷款申请");
        if (!J.eq(e, "loginName", phone)) throw J.err("-40004", "贷款申请不存在：" + id);
        return e;
    }

    /** "a.b[1].c" style parameter names into nested objects and arrays. */
    static JsonObject nest(Map<String, String> flat) {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, String> e : flat.entrySet()) {
            // a blank numeric field (e.g. the unmarried spouse's isKnow) is stored absent: the app reads it as int
            if (e.getValue() == null || e.getValue().isEmpty()
                    && J.INT_KEYS.contains(e.getKey().substring(e.getKey().lastIndexOf('.') + 1))) continue;
            String[] parts = e.getKey().split("\\.");
            JsonObject at = root;
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                int idx = -1;
                if (part.endsWith("]") && part.contains("[")) {
                    idx = J.i(part.substring(part.indexOf('[') + 1, part.length() - 1), 0);
                    part = part.substring(0, part.indexOf('['));
                }
                boolean last = i == parts.length - 1;
                if (idx < 0) {
                    if (last) at.addProperty(part, e.getValue());
                    else {
                        if (!at.has(part) || !at.get(part).isJsonObject()) at.add(part, new JsonObject());
                        at = at.getAsJsonObject(part);
                    }
                } else {
                    if (!at.has(part) || !at.get(part).isJsonArray()) at.add(part, new JsonArray());
                    JsonArray a = at.getAsJsonArray(part);
                    while (a.size() <= idx) a.add(new JsonObject());
                    if (last) a.set(idx, J.el(e.getValue()));
                    else at = a.get(idx).getAsJsonObject();
                }
            }
        }
        return root;
    }
}
