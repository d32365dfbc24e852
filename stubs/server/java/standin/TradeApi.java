// Stand-in for the app's own backend (retrofit/CoolcarService), which cannot be had: part of a small loopback server.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Merchant-side and bidding endpoints: inventory and plans, stores, uploads, merchant account, biddings, offers. */
final class TradeApi extends Api {
    /** Fields of a used car a merchant edits (oldCar/setCar) or quotes (addCarOldQuotedPrice). */
    private static final String[] USED_KEYS = {"registerTimeYear", "registerTimeMonth", "mileage", "color", "province",
            "city", "outType", "dataType", "storeId", "amount", "insureTime1", "insureTime2", "annualTime", "enableFull",
            "assignedTypeFull", "imagePath1", "imagePath2", "imagePath3", "imagePath4", "imagePath5", "imagePath6",
            "imagePath7", "imagePath8", "registerCity", "vendorPrice"};
    private static final String[] TERM_KEYS = {"enable", "downPayment", "monthPayment", "finalPayment",
            "instalmentPeriods", "instalmentPayment", "fullPayment", "assignedType"};

    TradeApi(StandInServer server, Store store) {
        super(server, store);
    }

    @Override
    void register() {
        registerInventory();
        registerMerchant();
        registerBidding();
        registerQuotes();
    }

    private String bid(JsonObject b) {
        return J.s(b, "businessId");
    }

    /** The merchant acting: from the token when one came, else from a businessId parameter. */
    private JsonObject merchant(Req r) {
        if (r.s("token") != null) return r.business();
        String id = r.s("businessId");
        if (id == null) throw J.err("-30001", "登录已过期，请重新登录");
        return need("businesses", "businessId", id, "商户");
    }

    private JsonObject ownCar(Req r, JsonObject b) {
        JsonObject c = needCar(r.need("skuId", "车辆"));
        if (!J.eq(c, "businessId", bid(b))) throw J.err("-40004", "车辆不存在：" + r.s("skuId"));
        return c;
    }

    // =====================================================================================================
    // inventory and plans

    private void registerInventory() {
        server.post("/merchan/getNewCarOrder", r -> ok(J.page(inventory(r, "1"), r.i("currentPage", 1), r.i("pageSize", 10))));
        server.post("/merchan/getOldCarInfo", r -> ok(J.page(inventory(r, "2"), r.i("currentPage", 1), r.i("pageSize", 10))));
        server.post("/carInfo/getNew", r -> {
            JsonObject b = r.business();
            String word = r.s("carNameCn");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : t("models")) {
                if (r.s("brandId") != null && !J.eq(m, "brandId", r.s("brandId"))) continue;
                if (r.s("seriesId") != null && !J.eq(m, "seriesId", r.s("seriesId"))) continue;
                if (word != null && !J.s(m, "carNameCn", "").contains(word)) continue;
                boolean has = J.where(t("cars"), c -> J.eq(c, "businessId", bid(b)) && J.eq(c, "carId", J.s(m, "carId"))
                        && J.i(c, "carType", 1) == 1).size() > 0;
                JsonObject v = carView(J.o("carId", J.s(m, "carId")));
                out.add(J.o("carId", J.s(m, "carId"), "carNameCn", J.s(m, "carNameCn"), "typeName", J.s(v, "typeName"),
                        "seriesName", J.s(v, "seriesName"), "brandNameCh", J.s(v, "brandNameCh"), "hasSelect", has ? "1" : "0"));
            }
            return ok(J.slice(out, r.i("currentPage", 1), r.i("pageSize", 20)));
        });
        server.post("/product/add", r -> {
            JsonObject b = r.business();
            JsonObject m = need("models", "carId", r.need("carId", "车型"), "车型");
            String type = r.s("carType", "1");
            if (type.equals("1") && J.where(t("cars"), c -> J.eq(c, "businessId", bid(b)) && J.eq(c, "carId", J.s(m, "carId"))
                    && J.eq(c, "carType", "1")).size() > 0) throw J.err("-40008", "已添加该车型：" + J.s(m, "carNameCn"));
            Set<String> cities = new LinkedHashSet<>();
            for (JsonObject s : storesOf(bid(b))) cities.add(J.s(s, "city"));
            String sku = store.nextId(type.equals("1") ? "1" : "2");
            JsonObject c = J.o("skuId", sku, "carId", J.s(m, "carId"), "carType", type, "businessId", bid(b),
                    "cityCodeList", new ArrayList<>(cities), "putawayType", "0", "createTime", J.now(),
                    "imagePath1", J.s(m, "imagePath1"), "vendorPrice", J.s(m, "vendorPrice"));
            t("cars").add(c);
            return ok(J.o("skuId", sku, "carOldId", type.equals("2") ? sku : null));
        });
        server.post("/product/deleteCar", r -> {
            JsonObject c = ownCar(r, r.business());
            t("cars").remove(c);
            t("schemes").removeIf(p -> J.eq(p, "skuId", J.s(c, "skuId")));
            return done("车辆已删除");
        });
        server.post("/appointInfo/select", r -> {
            JsonObject c = ownCar(r, r.business());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : plansOf(J.s(c, "skuId"))) {
                JsonObject v = planView(p);
                J.put(v, "carId", J.s(c, "carId"));
                J.put(v, "vendorPrice", J.s(carView(c), "vendorPrice"));
                J.put(v, "price", J.s(v, "allIncludePrice"));
                out.add(v);
            }
            return ok(out);
        });
        server.post("/Schemes/getById", r -> {
            JsonObject b = r.business();
            JsonObject p = need("schemes", "id", r.need("id", "方案"), "方案");
            if (!J.eq(p, "businessId", bid(b))) throw J.err("-40004", "方案不存在：" + r.s("id"));
            return ok(planView(p));
        });
        server.post("/product/setSchemes", r -> ok(J.o("id", J.s(saveScheme(r), "id"))));
        server.post("/product/batchSetAppointment", r -> ok(J.o("id", J.s(saveScheme(r), "id"))));
        server.post("/product/batchDelAppointment", r -> {
            JsonObject b = r.business();
            List<String> ids = J.split(r.need("id", "方案"));
            boolean removed = t("schemes").removeIf(p -> ids.contains(J.s(p, "id")) && J.eq(p, "businessId", bid(b)));
            if (!removed) throw J.err("-40004", "方案不存在：" + ids);
            return done("方案已删除");
        });
        server.post("/oldCar/setCar", r -> {
            JsonObject c = ownCar(r, r.business());
            if (J.i(c, "carType", 1) != 2) throw J.err("-40005", "不是二手车：" + J.s(c, "skuId"));
            putUsed(c, r);
            if (J.s(c, "registerTimeYear") == null || J.s(c, "mileage") == null)
                throw J.err("-2", "请填写上牌时间和里程");
            if (J.s(c, "city") != null) J.put(c, "cityCodeList", java.util.Collections.singletonList(J.s(c, "city")));
            c.addProperty("putawayType", "1");
            c.addProperty("updateTime", J.now());
            return done("保存成功");
        });
        server.post("/merchan/getBusinessData", r -> {
            JsonObject b = r.business();
            String id = bid(b);
            List<JsonObject> assigned = J.where(t("orders"), o -> J.eq(o, "sendBusinessId", id));
            return ok(J.o("name", J.s(b, "name"), "logo_image", J.s(b, "logo_image"),
                    "alreadyOrderCount", J.where(t("newOrders"), o -> J.eq(o, "businessId", id)).size(),
                    "addOrderCount", J.where(assigned, o -> J.i(o, "allotStatus", 0) == 3).size(),
                    "carOrderCount", J.where(t("cars"), c -> J.eq(c, "businessId", id)).size(),
                    "untreatedOrderCount",
                    J.where(assigned, o -> J.i(o, "allotStatus", 0) >= 3 && J.i(o, "allotStatus", 0) <= 5).size(),
                    "biddingCount", String.valueOf(J.where(t("biddings"), x -> J.i(x, "biddingStatus", 0) == 1
                            && !quoted(x, id)).size()),
                    "isPsw", J.s(b, "password") != null ? 1 : 0));
        });
    }

    private List<JsonObject> inventory(Req r, String carType) {
        JsonObject b = r.business();
        String word = r.s("carNameCn");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.sorted(t("cars"), newestFirst())) {
            if (!J.eq(c, "businessId", bid(b)) || !J.eq(c, "carType", carType)) continue;
            JsonObject v = carView(c);
            if (word != null && !J.s(v, "carNameCn", "").contains(word)) continue;
            int plans = plansOf(J.s(c, "skuId")).size();
            J.put(v, "number", String.valueOf(plans));
            J.put(v, "perfectIsOrNo", carType.equals("1") ? (plans > 0 ? "1" : "0")
                    : (J.s(c, "registerTimeYear") != null ? "1" : "0"));
            J.put(v, "jump", carType.equals("1") ? plans > 0 : J.s(c, "registerTimeYear") != null);
            J.put(v, "putawayType", J.s(c, "putawayType", "1"));
            out.add(v);
        }
        return out;
    }

    /** A plan of the quoting business for any existing sku ("新增方案" on a quote saves it for the buyer's car). */
    private JsonObject saveScheme(Req r) {
        JsonObject b = r.business();
        JsonObject c = needCar(r.need("skuId", "车辆"));
        String id = r.s("id");
        JsonObject p = id == null ? null : row("schemes", "id", id);
        if (id != null && (p == null || !J.eq(p, "businessId", bid(b)))) throw J.err("-40004", "方案不存在：" + id);
        JsonObject draft = p == null ? J.o("id", store.nextId("A"), "skuId", J.s(c, "skuId"), "businessId", bid(b),
                "createTime", J.now()) : J.copy(p);
        if (r.s("storeIds") == null && J.s(draft, "storeIds") == null) throw J.err("-2", "请选择门店");
        putPlan(draft, r);
        draft.addProperty("updateTime", J.now());
        if (p == null) t("schemes").add(p = draft);
        else J.merge(p, draft);
        if (J.eq(c, "businessId", bid(b))) c.addProperty("putawayType", "1");
        return p;
    }

    private static void putUsed(JsonObject into, Req r) {
        for (String k : USED_KEYS) if (r.s(k) != null) into.addProperty(k, r.s(k));
        for (int n : TERMS) for (String k : TERM_KEYS) if (r.s(k + n) != null) into.addProperty(k + n, r.s(k + n));
    }

    // =====================================================================================================
    // merchant account, stores, uploads, merchant orders

    private void registerMerchant() {
        server.post("/user/role_info_query", r -> {
            String phone = r.phone();
            return ok(J.o("businessId", J.s(store.user(phone), "businessId"), "telphone", phone, "token", r.s("token")));
        });
        server.post("/business/auth", r -> {
            JsonObject u = user(r.phone());
            if (J.s(u, "businessId") != null) throw J.err("-40009", "已完成商户认证");
            String tel = r.need("businessTelphone", "联系电话");
            JsonObject b = J.o("businessId", store.nextId("B"), "name", r.need("name", "商户名称"),
                    "businessLinkman", r.need("businessLinkman", "联系人"), "businessTelphone", tel,
                    "legalPersonMobile", tel, "ownerPhone", J.s(u, "telphone"), "createTime", J.now());
            t("businesses").add(b);
            u.addProperty("businessId", bid(b));
            return done("认证成功");
        });
        server.get("/business/user/findLegalPersonMobile", r ->
                ok(J.o("legalPersonMobile", J.s(r.business(), "legalPersonMobile"))));
        server.post("/business/user/checkTel", r -> {
            if (!J.eq(r.business(), "legalPersonMobile", r.s("legalPersonMobile")))
                throw J.err("-40010", "法人手机号不正确");
            return done("验证通过");
        });
        server.post("/business/user/updateBusinessTel", r -> {
            JsonObject b = r.business();
            if (!J.eq(b, "legalPersonMobile", r.s("legalPersonMobile"))) throw J.err("-40010", "法人手机号不正确");
            String tel = r.need("newTelphone", "新手机号");
            if (!store.codeMatches(J.s(b, "legalPersonMobile"), r.s("code"))) throw J.err("-5005", "验证码错误");
            b.addProperty("legalPersonMobile", tel);
            return done("修改成功");
        });
        server.post("/business/user/setPassword", r -> {
            r.business().addProperty("password", r.need("password", "密码"));
            return done("密码已设置");
        });
        server.post("/business/user/passwordUpdate", r -> {
            JsonObject b = r.business();
            String code = r.s("code");
            if (!store.codeMatches(r.phone(), code) && !store.codeMatches(J.s(b, "legalPersonMobile"), code))
                throw J.err("-5005", "验证码错误");
            b.addProperty("password", r.need("password", "密码"));
            return done("密码已修改");
        });

        server.post("/store/list", r -> ok(myStores(r, null)));
        server.post("/store/selectStoreNameByLikeName", r -> ok(myStores(r, r.s("storeName", ""))));
        server.post("/store/delete", r -> {
            JsonObject b = r.business();
            JsonObject s = need("stores", "storeId", r.need("storeId", "门店"), "门店");
            if (!J.eq(s, "businessId", bid(b))) throw J.err("-40004", "门店不存在：" + r.s("storeId"));
            t("stores").remove(s);
            return done("门店已删除");
        });
        server.post("/store/addUpdate", r -> {
            JsonObject b = r.business();
            JsonObject s;
            if (r.s("storeId") != null) {
                s = need("stores", "storeId", r.s("storeId"), "门店");
                if (!J.eq(s, "businessId", bid(b))) throw J.err("-40004", "门店不存在：" + r.s("storeId"));
            } else {
                r.need("storeName", "门店名称");
                r.need("city", "城市");
                t("stores").add(s = J.o("storeId", store.nextId("S"), "businessId", bid(b), "createTime", J.now()));
            }
            J.merge(s, r.fields("storeName", "province", "city", "area", "address", "detailAddress", "contact",
                    "username", "imagePath"));
            if (r.s("phone") != null) s.addProperty("telphone", r.s("phone"));
            if (r.s("password") != null) s.addProperty("password", r.s("password"));
            JsonObject city = row("cities", "id", J.s(s, "city"));
            if (J.s(s, "storeLat") == null && city != null) {
                s.addProperty("storeLat", J.s(city, "lat"));
                s.addProperty("storeLng", J.s(city, "lng"));
            }
            s.addProperty("updateTime", J.now());
            return ok(J.o("storeId", J.s(s, "storeId")));
        });

        server.post("/uploadimage", r -> {
            if (r.files.isEmpty()) throw J.err("-2", "没有上传文件");
            return ok(save(r.files.get(0)));
        });
        server.post("/uploadimageArr", r -> {
            if (r.files.isEmpty()) throw J.err("-2", "没有上传文件");
            List<String> urls = new ArrayList<>();
            for (Req.Part p : r.files) urls.add(save(p));
            return ok(urls);
        });
        server.get("/uploadimage/del", r -> {
            String path = r.need("path", "图片路径");
            String key = path.startsWith(store.base) ? path.substring(store.base.length()) : path.replaceFirst("^/", "");
            if (store.files.remove(key) == null) throw J.err("-40004", "图片不存在：" + path);
            return done("图片已删除");
        });

        server.post("/businessOrder/getList", r -> {
            JsonObject b = merchant(r);
            String word = r.s("selectStr");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : J.sorted(t("newOrders"), newestFirst())) {
                if (!J.eq(o, "businessId", bid(b))) continue;
                if (word != null && !(J.s(o, "title", "") + J.s(o, "orderId") + J.s(o, "userId", "")).contains(word)) continue;
                JsonObject v = J.copy(o);
                J.put(v, "buycarCityName", cityName(J.s(o, "buycarCity")));
                J.put(v, "intentionStoreName", J.s(o, "storeNameSel"));
                J.put(v, "vehicleCondition", J.i(o, "carType", 1) == 2 ? "二手车" : "新车");
                J.put(v, "linkTelphone", J.s(o, "userId"));
                out.add(v);
            }
            return ok(J.page(out, r.i("current", 1), r.i("size", 10)));
        });
        server.post("/zyc/business_order/list_{type}_pc{current}_pz10", r -> {
            JsonObject b = r.business();
            int type = r.i("type", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : J.sorted(t("orders"), newestFirst())) {
                int st = J.i(o, "allotStatus", 0);
                if (!J.eq(o, "sendBusinessId", bid(b)) || !(type == -1 || st == type || (type == 6 && st == 61))) continue;
                JsonObject v = J.copy(o);
                v.remove("refund1");
                v.remove("refund2");
                J.put(v, "sendImageTempList", J.s(o, "sendTempImage") == null ? null : J.split(J.s(o, "sendTempImage")));
                if (J.s(v, "orderType") == null) v.addProperty("orderType", 1);
                out.add(J.inWan(v, "downPayment", "vendorPrice", "fullPayment"));
            }
            return ok(J.o("records", J.slice(out, r.i("current", 1), 10)));
        });
        server.post("/zyc/business_order/update", r -> {
            JsonObject b = r.business();
            JsonObject o = need("orders", "orderId", r.need("orderId", "订单号"), "订单");
            if (!J.eq(o, "sendBusinessId", bid(b))) throw J.err("-40004", "订单不存在：" + r.s("orderId"));
            String asked = r.need("allotStatus", "订单状态");
            int cur = J.i(o, "allotStatus", 0);
            if (asked.equals("-1")) {
                o.remove("sendBusinessId");
                o.addProperty("allotStatus", 1);
                return done("已退单");
            }
            if (J.i(asked, -99) != cur) throw J.err("-40005", "订单状态已变化，请刷新");
            int next;
            switch (cur) {
                case 3: next = 4; break;
                case 4: next = 5; J.put(o, "clientEntryNote", r.s("clientEntryNote")); break;
                case 5: next = 6; J.put(o, "clientGoodsNote", r.s("clientGoodsNote")); break;
                case 61: next = 7; J.put(o, "clientCarNote", r.s("clientCarNote")); break;
                default: throw J.err("-40005", "当前状态不能操作：" + cur);
            }
            o.addProperty("allotStatus", next);
            if (next == 6 && J.i(o, "orderState", 0) == 3) o.addProperty("orderState", 4);
            if (next == 7) o.addProperty("orderState", 7);
            o.addProperty("updateTime", J.now());
            return done("订单已更新");
        });
    }

    private List<JsonObject> myStores(Req r, String like) {
        JsonObject b = r.business();
        return J.where(storesOf(bid(b)), s -> (r.s("province") == null || J.eq(s, "province", r.s("province")))
                && (r.s("city") == null || J.eq(s, "city", r.s("city")))
                && (r.s("area") == null || J.eq(s, "area", r.s("area")))
                && (like == null || J.s(s, "storeName", "").contains(like)));
    }

    private String save(Req.Part p) {
        String name = p.fileName == null ? "" : p.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String key = "upload/" + store.nextId("f") + ext;
        store.files.put(key, p.data);
        return store.url(key);
    }

    // =====================================================================================================
    // biddings (buyer side)

    private void registerBidding() {
        server.post("/bidding/skubysolr", r -> {
            String type = r.s("carType", "1");
            List<String> series = J.split(r.s("seriesIds")), labels = J.split(r.s("carLabelTypes"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : carViews()) {
                if (!carMatches(v, type, r.s("city"), null, r.s("price"), null, null, null, null)) continue;
                if (!series.isEmpty() && !series.contains(J.s(v, "seriesId"))) continue;
                if (!labels.isEmpty() && J.where(labels, l -> v.has("labelTypes") && v.getAsJsonArray("labelTypes")
                        .contains(new com.google.gson.JsonPrimitive(J.i(l, -1)))).isEmpty()) continue;
                out.add(v);
            }
            return ok(J.page(out, r.i("current", 1), r.i("size", 10)));
        });
        server.post("/bidding/getbyskuid", r -> {
            String phone = r.phone();
            for (String sku : J.split(r.need("skuId", "车辆"))) {
                needCar(sku);
                if (!J.where(myBiddings(phone), b -> J.eq(b, "skuId", sku) && J.i(b, "biddingStatus", 0) == 1).isEmpty())
                    throw J.err("-40011", "该车已在竞价中：" + J.s(carView(car(sku)), "carNameCn"));
            }
            return done("可以竞价");
        });
        server.post("/bidding/add", r -> {
            String phone = r.phone();
            List<String> skus = J.split(r.need("skuId", "车辆")), types = J.split(r.s("buyCarTypes"));
            String city = r.need("buycarCity", "购车城市");
            for (int i = 0; i < skus.size(); i++) {
                JsonObject c = needCar(skus.get(i));
                t("biddings").add(J.o("biddingOrderId", store.nextId("B"), "userId", phone, "skuId", J.s(c, "skuId"),
                        "carType", r.s("carType", J.s(c, "carType")), "buyCarType", i < types.size() ? types.get(i) : "1",
                        "buycarCity", city, "telphoneProtectedType", r.s("telphoneProtectedType", "1"),
                        "orderSourceType", r.s("orderSourceType"), "appSourceType", r.s("appSourceType"),
                        "biddingStatus", 1, "createTime", J.now()));
            }
            return done("竞价已发起");
        });
        server.post("/bidding/islist", r -> {
            List<JsonObject> mine = myBiddings(r.phone());
            String status = mine.isEmpty() ? "-1"
                    : J.where(mine, b -> J.i(b, "biddingStatus", 0) == 1).isEmpty() ? "0" : "1";
            return ok(status);
        });
        server.post("/bidding/list", r -> {
            String phone = r.phone();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : J.sorted(myBiddings(phone), newestFirst()))
                if (r.s("carType") == null || J.eq(b, "carType", r.s("carType"))) list.add(bidView(b, null));
            return ok(J.o("allNumber", quoting(list), "page", J.page(list, r.i("current", 1), r.i("size", 10))));
        });
        server.post("/bidding/touristlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : J.sorted(t("biddings"), newestFirst()))
                if (J.i(b, "biddingStatus", 0) == 1 && (r.s("carType") == null || J.eq(b, "carType", r.s("carType")))) {
                    JsonObject v = bidView(b, null);
                    v.remove("userId");
                    list.add(v);
                }
            return ok(J.o("allNumber", quoting(list), "page", J.page(list, r.i("current", 1), r.i("size", 10))));
        });
        server.post("/bidding/usercancle", r -> {
            JsonObject b = myBidding(r);
            if (J.i(b, "biddingStatus", 0) != 1) throw J.err("-40005", "竞价已结束");
            b.addProperty("biddingStatus", 0);
            return done("竞价已取消");
        });
        server.post("/bidding/userofferlist", r -> {
            JsonObject b = myBidding(r);
            String city = J.s(b, "buycarCity");
            int cityType = r.i("cityType", -1), periods = r.i("periodsType", -1), sort = r.i("sortType", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : offersOf(b, null, true)) {
                boolean local = hasStoreIn(J.s(f, "businessId"), city);
                if ((cityType == 1 && !local) || (cityType == 0 && local)) continue;
                if (periods == 0 && J.i(f, "periodsType", 0) == 1) continue;
                if (periods > 0 && (J.i(f, "periodsType", 0) != 1 || J.i(f, "periods", 0) != periods)) continue;
                list.add(offerView(f));
            }
            Comparator<JsonObject> c = null;
            switch (sort) {
                case 1: c = J.byNum("registerTimeYear").reversed(); break;
                case 2: c = J.byNum("mileage"); break;
                case 3: c = J.byNum("downPayment"); break;
                case 4: c = J.byNum("monthPayment"); break;
                case 5: c = Comparator.comparingDouble(v -> J.d(v, "allIncludePrice")); break;
                default: break;
            }
            return ok(c == null ? list : J.sorted(list, c));
        });
        server.post("/bidding/useroffer", r -> {
            String phone = r.phone();
            JsonObject f = need("offers", "offerId", r.need("offerId", "报价"), "报价");
            JsonObject b = row("biddings", "biddingOrderId", J.s(f, "biddingOrderId"));
            if (b == null || !J.eq(b, "userId", phone) || J.i(f, "state", 0) < 1)
                throw J.err("-40004", "报价不存在：" + r.s("offerId"));
            f.addProperty("read", true);
            return ok(offerDetail(f, b));
        });
        server.post("/bidding/userofferaddorder", r -> {
            String phone = r.phone();
            JsonObject f = need("offers", "offerId", r.need("offerId", "报价"), "报价");
            JsonObject b = row("biddings", "biddingOrderId", J.s(f, "biddingOrderId"));
            if (b == null || !J.eq(b, "userId", phone) || J.i(f, "state", 0) < 1)
                throw J.err("-40004", "报价不存在：" + r.s("offerId"));
            if (J.i(b, "biddingStatus", 0) != 1) throw J.err("-40011", "竞价已结束");
            JsonObject v = offerDetail(f, b);
            JsonObject o = J.pick(v, "offerId", "biddingOrderId", "businessId", "carNameCn", "vendorPrice", "periodsType",
                    "periods", "downPayment", "monthPayment", "finalPaymentType", "instalmentPayment", "instalmentPeriods",
                    "fullPayment", "amount", "registerTimeYear", "mileage", "color", "businessTelphone", "skuId");
            J.put(o, "amount", J.s(v, "amount", J.s(v, "fullPrice")));
            J.put(o, "title", J.s(v, "carNameCn"));
            J.put(o, "imgPath", J.s(v, "imagePath1", J.s(carView(needCar(J.s(f, "skuId"))), "imagePath1")));
            J.put(o, "orderId", store.nextId("N"));
            J.put(o, "userId", phone);
            J.put(o, "carType", r.s("carType", J.s(b, "carType")));
            J.put(o, "buycarCity", r.s("buycarCity", J.s(b, "buycarCity")));
            J.put(o, "instalmentType", r.s("instalmentType"));
            J.put(o, "appSourceType", r.s("appSourceType"));
            J.put(o, "createTime", J.now());
            J.put(o, "payMoney", "0");
            o.addProperty("appointmentStoreStatus", 0);
            if (r.s("storeId") != null) book(o, r.s("storeId"), r.s("appointmentStoreTime"));
            t("newOrders").add(o);
            b.addProperty("biddingStatus", 2);
            f.addProperty("state", 2);
            return ok(J.o("orderId", J.s(o, "orderId")));
        });
        server.get("/userOrder/myOrder", r -> {
            String phone = r.phone();
            List<JsonObject> mine = J.sorted(J.where(t("newOrders"), o -> J.eq(o, "userId", phone)), newestFirst());
            return ok(J.slice(mine, r.i("currentPage", 1), r.i("pageSize", 10)));
        });
        server.get("/userOrder/myOrder/info", r -> ok(myNewOrder(r)));
        server.get("/userOrder/myOrder/details", r -> {
            JsonObject o = myNewOrder(r);
            return ok(storesFor(null, J.s(o, "businessId"), r.s("cityCode", J.s(o, "buycarCity"))));
        });
        server.post("/userOrder/myOrder/appointment", r -> {
            JsonObject o = myNewOrder(r);
            String storeId = r.any("store", "storeId");
            if (storeId != null) {
                if (!J.eq(row("stores", "storeId", storeId), "businessId", J.s(o, "businessId")))
                    throw J.err("-40004", "门店不存在：" + storeId);
                book(o, storeId, r.s("appointmentTime"));
                return done("预约成功");
            }
            if (J.i(o, "appointmentStoreStatus", 0) != 1) throw J.err("-40005", "请先预约到店");
            o.addProperty("appointmentStoreStatus", 2);
            return done("已确认到店");
        });
    }

    private void book(JsonObject order, String storeId, String time) {
        JsonObject s = need("stores", "storeId", storeId, "门店");
        order.addProperty("appointmentStoreStatus", 1);
        J.put(order, "storeId", storeId);
        J.put(order, "storeNameSel", J.s(s, "storeName"));
        J.put(order, "storeDetailAddress", J.s(s, "detailAddress"));
        J.put(order, "appointmentStoreTime", time != null ? time : J.now().substring(0, 10));
    }

    private JsonObject myNewOrder(Req r) {
        String phone = r.phone();
        JsonObject o = need("newOrders", "orderId", r.need("orderId", "订单号"), "订单");
        if (!J.eq(o, "userId", phone)) throw J.err("-40004", "订单不存在：" + r.s("orderId"));
        return o;
    }

    private List<JsonObject> myBiddings(String phone) {
        return J.where(t("biddings"), b -> J.eq(b, "userId", phone));
    }

    private JsonObject myBidding(Req r) {
        String phone = r.phone();
        JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
        if (!J.eq(b, "userId", phone)) throw J.err("-40004", "竞价单不存在：" + r.s("biddingOrderId"));
        return b;
    }

    private boolean hasStoreIn(String businessId, String city) {
        return !J.where(t("stores"), s -> J.eq(s, "businessId", businessId) && J.eq(s, "city", city)).isEmpty();
    }

    /** Offers on a bidding, of one merchant (or all), published only or drafts too. */
    private List<JsonObject> offersOf(JsonObject bidding, String businessId, boolean published) {
        return J.where(t("offers"), f -> J.eq(f, "biddingOrderId", J.s(bidding, "biddingOrderId"))
                && (businessId == null || J.eq(f, "businessId", businessId)) && (!published || J.i(f, "state", 0) >= 1));
    }

    /** How many merchants published an offer on any of these biddings (the lists' "N家商户进行报价"). */
    private String quoting(List<JsonObject> biddings) {
        Set<String> merchants = new LinkedHashSet<>();
        for (JsonObject b : biddings) for (JsonObject f : offersOf(b, null, true)) merchants.add(J.s(f, "businessId"));
        return String.valueOf(merchants.size());
    }

    private boolean quoted(JsonObject bidding, String businessId) {
        return !offersOf(bidding, businessId, true).isEmpty();
    }

    /** A bidding with its car, city and offer counts; quotedPriceStatus for the viewing merchant. */
    private JsonObject bidView(JsonObject b, String viewer) {
        JsonObject v = J.copy(b);
        JsonObject c = carView(needCar(J.s(b, "skuId")));
        for (String k : new String[]{"title", "carNameCn", "vendorPrice", "brandNameCh", "seriesName", "brandId",
                "seriesId", "imagePath1"})
            J.put(v, k, J.s(c, k));
        J.put(v, "imgPath", J.s(c, "imagePath1"));
        J.put(v, "cityCh", cityName(J.s(b, "buycarCity")));
        J.put(v, "buycarCityName", cityName(J.s(b, "buycarCity")));
        List<JsonObject> offers = offersOf(b, null, true);
        int unread = J.where(offers, f -> !f.has("read")).size();
        J.put(v, "number", offers.size());
        J.put(v, "numbers", String.valueOf(offers.size()));
        J.put(v, "noReadNumber", String.valueOf(unread));
        J.put(v, "noReadType", unread > 0 ? 1 : 0);
        if (viewer != null) {
            J.put(v, "quotedPriceStatus", quoted(b, viewer) ? "1" : "0");
            J.put(v, "whetherOffer", quoted(b, viewer) ? 1 : 0);
        }
        return v;
    }

    /** An offer with its merchant, car and price fields (OfferEntity1/2, BiddingOfferAppointmentsBean). */
    private JsonObject offerView(JsonObject f) {
        JsonObject v = planView(f);
        JsonObject biz = row("businesses", "businessId", J.s(f, "businessId"));
        J.put(v, "businessName", J.s(biz, "name"));
        J.put(v, "businessTelphone", J.s(biz, "businessTelphone"));
        JsonObject car = car(J.s(f, "skuId"));
        if (car != null) {
            JsonObject c = carView(car);
            J.put(v, "carNameCn", J.s(v, "carNameCn", J.s(c, "carNameCn")));
            J.put(v, "vendorPrice", J.s(c, "vendorPrice"));
            if (!isNew(car)) for (String k : USED_KEYS) if (J.s(v, k) == null && J.s(car, k) != null) v.add(k, car.get(k));
        }
        if (J.s(v, "carNameCn") == null) J.put(v, "carNameCn", J.s(row("models", "carId", J.s(f, "carId")), "carNameCn"));
        return v;
    }

    /** OfferCarDetial1 (new car) / OfferCarDetial2 (used car) for the buyer. */
    private JsonObject offerDetail(JsonObject f, JsonObject b) {
        JsonObject v = offerView(f);
        List<JsonObject> stores = storesFor(J.s(f, "storeIds", J.s(f, "storeId")), J.s(f, "businessId"), J.s(b, "buycarCity"));
        Set<String> cities = new LinkedHashSet<>();
        for (JsonObject s : storesOf(J.s(f, "businessId"))) cities.add(J.s(s, "cityName"));
        J.put(v, "cityCh", String.join(",", cities));
        J.put(v, "businessStoreInfoVoList", stores);
        J.put(v, "businessStoreInfoVo", stores.isEmpty() ? null : stores.get(0));
        List<JsonObject> paths = new ArrayList<>();
        JsonObject car = car(J.s(f, "skuId"));
        JsonObject src = car != null && !isNew(car) && J.s(f, "imagePath1") == null ? car : f;
        for (int i = 1; i <= 8; i++) {
            String p = J.s(src, "imagePath" + i);
            J.put(v, "imagePath" + i, p);
            if (p != null) paths.add(J.o("imagePath1", p));
        }
        if (paths.isEmpty() && car != null) paths.add(J.o("imagePath1", J.s(carView(car), "imagePath1")));
        J.put(v, "carPathList", paths);
        J.put(v, "imagePath", paths.isEmpty() ? null : J.s(paths.get(0), "imagePath1"));
        J.put(v, "registerCityCh", cityName(J.s(v, "registerCity", J.s(v, "city"))));
        if (J.s(v, "amount") == null) J.put(v, "amount", J.s(v, "fullPrice"));
        return v;
    }

    // =====================================================================================================
    // quotes (merchant side)

    private void registerQuotes() {
        server.get("/carOldQuotedPrice/getQuotedPriceList", r -> {
            JsonObject biz = r.business();
            String type = r.s("carType", "1"), local = r.s("localOrNot", "1");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : J.sorted(t("biddings"), newestFirst())) {
                if (J.i(b, "biddingStatus", 0) != 1 || !J.eq(b, "carType", type)) continue;
                if (hasStoreIn(bid(biz), J.s(b, "buycarCity")) != local.equals("1")) continue;
                JsonObject v = bidView(b, bid(biz));
                v.remove("userId");
                list.add(v);
            }
            int pending = J.where(list, v -> J.eq(v, "quotedPriceStatus", "0")).size();
            return ok(J.o("numbers", String.valueOf(pending), "page", J.page(list, r.i("current", 1), r.i("size", 10))));
        });
        // The merchant's quote screens keep userId (they mask the phone themselves when telphoneProtectedType is 1
        // and open the chat with it).
        server.post("/quotedPriceOrder/lookOverQuotation", r -> {
            JsonObject biz = merchant(r);
            JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
            JsonObject v = bidView(b, bid(biz));
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject f : offersOf(b, bid(biz), false)) offers.add(offerView(f));
            J.put(v, "biddingOfferAppointments", offers);
            return ok(v);
        });
        server.post("/quotedPriceOrder/getAppointmentBySkuId", r -> {
            JsonObject biz = merchant(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : myPlansFor(r, biz)) out.add(planView(p));
            return ok(out);
        });
        server.post("/quotedPriceOrder/preannouncement", r -> {
            JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
            List<String> ids = J.split(r.need("appointmentIds", "方案"));
            for (String id : ids) {
                JsonObject p = need("schemes", "id", id, "方案");
                JsonObject f = J.pick(p, PLAN_KEYS);
                J.merge(f, J.o("offerId", store.nextId("O"), "biddingOrderId", J.s(b, "biddingOrderId"),
                        "businessId", J.s(p, "businessId"), "skuId", J.s(p, "skuId"), "carType", 1, "state", 0,
                        "appointmentId", id, "createTime", J.now()));
                t("offers").add(f);
            }
            return done("已加入报价单");
        });
        server.post("/quotedPriceOrder/updateQuotedInfo", r -> {
            JsonObject f = myOffer(r);
            JsonObject draft = J.copy(f);
            putPlan(draft, r);
            J.merge(f, draft);
            f.addProperty("updateTime", J.now());
            return done("报价已修改");
        });
        server.post("/quotedPriceOrder/deleteQuotationInfo", r -> deleteOffer(myOffer(r)));
        server.post("/carOldQuotedPrice/deleteCarOldQuotationInfo", r -> deleteOffer(myOffer(r)));
        server.post("/quotedPriceOrder/releaseQuotation", r -> publish(r, J.split(r.need("offerIds", "报价"))));
        server.post("/carOldQuotedPrice/publishCarOldQuotedPrice", r -> publish(r, J.split(r.need("ids", "报价"))));
        server.post("/quotedPriceOrder/getQuotedInfoByOfferId", r -> ok(offerView(myOffer(r))));

        server.get("/carOldQuotedPrice/getQuotedPriceDetail", r -> {
            JsonObject biz = r.business();
            JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
            JsonObject vo = bidView(b, bid(biz));
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject f : offersOf(b, bid(biz), false)) offers.add(offerView(f));
            return ok(J.o("biddingOrderVo", vo, "biddingOfferCaroldList", offers));
        });
        server.get("/carOldQuotedPrice/getCarTypeList", r -> {
            r.phone();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : t("models")) {
                JsonObject v = carView(J.o("carId", J.s(m, "carId")));
                if (r.s("brandNameCh") != null && !J.eq(v, "brandNameCh", r.s("brandNameCh"))) continue;
                if (r.s("seriesName") != null && !J.eq(v, "seriesName", r.s("seriesName"))) continue;
                out.add(J.o("id", J.s(m, "carId"), "carId", J.s(m, "carId"), "carNameCn", J.s(m, "carNameCn")));
            }
            return ok(J.o("records", J.slice(out, r.i("current", 1), r.i("size", 20)), "total", out.size()));
        });
        server.get("/carOldQuotedPrice/getCarOldList", r -> {
            List<JsonObject> cars = inventory(r, "2");
            JsonObject bidding = r.s("biddingOrderId") == null ? null : row("biddings", "biddingOrderId", r.s("biddingOrderId"));
            String sku = bidding != null ? J.s(bidding, "skuId") : r.s("skuId");
            JsonObject target = sku == null ? null : car(sku);
            if (target != null) cars = J.sorted(cars, Comparator.comparing(c -> J.eq(c, "carId", J.s(target, "carId")) ? 0 : 1));
            return ok(J.o("records", J.slice(cars, r.i("current", 1), r.i("size", 10)), "total", cars.size()));
        });
        server.post("/carOldQuotedPrice/addCarOldQuotedPrice", r -> {
            JsonObject biz = r.business();
            JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
            JsonObject car = J.o("carId", r.need("carId", "车型"), "businessId", bid(biz));
            putUsed(car, r);
            int made = usedOffers(b, biz, car, null, r.s("buyCarType"));
            if (made == 0) throw J.err("-2", "请至少填写一个购车方案");
            return done("已加入报价单");
        });
        server.post("/carOldQuotedPrice/addCarOldQuotedPriceAppointment", r -> {
            JsonObject biz = r.business();
            JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
            List<String> skus = J.split(r.any("ids", "skuIds", "carOldIds", "skuId"));
            if (skus.isEmpty()) throw J.err("-2", "请选择车辆");
            for (String sku : skus) {
                JsonObject c = needCar(sku);
                if (!J.eq(c, "businessId", bid(biz))) throw J.err("-40004", "车辆不存在：" + sku);
                usedOffers(b, biz, c, sku, r.s("buyCarType"));
            }
            return done("已加入报价单");
        });
        server.post("/carOldQuotedPrice/editCarOldQuotedPrice", r -> {
            JsonObject f = myOffer(r);
            JsonObject draft = J.copy(f);
            for (String k : new String[]{"skuId", "carId", "buyCarType"}) if (r.s(k) != null) draft.addProperty(k, r.s(k));
            putPlan(draft, r);
            J.merge(f, draft);
            f.addProperty("updateTime", J.now());
            return done("报价已修改");
        });
    }

    /** Merchant plans usable on a bidding: those of the merchant's cars of the same model as the bidding car. */
    private List<JsonObject> myPlansFor(Req r, JsonObject biz) {
        JsonObject b = r.s("biddingOrderId") == null ? null : row("biddings", "biddingOrderId", r.s("biddingOrderId"));
        JsonObject target = car(b != null ? J.s(b, "skuId") : r.need("skuId", "车辆"));
        if (target == null) throw J.err("-40004", "车辆不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("cars"))
            if (J.eq(c, "businessId", bid(biz)) && J.eq(c, "carId", J.s(target, "carId"))) out.addAll(plansOf(J.s(c, "skuId")));
        return out;
    }

    /** One draft offer per term of a used car (described in `car`); returns how many. */
    private int usedOffers(JsonObject b, JsonObject biz, JsonObject car, String skuId, String buyCarType) {
        int made = 0;
        List<JsonObject> terms = usedTerms(J.merge(J.copy(car), J.o("skuId", skuId)));
        for (JsonObject term : terms) {
            JsonObject f = J.pick(car, USED_KEYS);
            J.merge(f, J.pick(term, "periodsType", "periods", "downPayment", "monthPayment", "finalPaymentType",
                    "assignedType", "amount"));
            J.put(f, "fullPayment", J.s(term, "full_payment"));
            J.put(f, "instalmentPayment", J.s(term, "instalment_payment"));
            J.put(f, "instalmentPeriods", J.s(term, "instalment_periods"));
            if (J.i(term, "periodsType", 0) == 1) J.put(f, "amount", J.s(car, "amount"));
            J.merge(f, J.o("offerId", store.nextId("O"), "biddingOrderId", J.s(b, "biddingOrderId"), "businessId", bid(biz),
                    "skuId", skuId, "carId", J.s(car, "carId"), "carType", 2, "state", 0, "buyCarType", buyCarType,
                    "createTime", J.now()));
            J.put(f, "carNameCn", J.s(row("models", "carId", J.s(car, "carId")), "carNameCn"));
            t("offers").add(f);
            made++;
        }
        return made;
    }

    private JsonObject myOffer(Req r) {
        JsonObject f = need("offers", "offerId", r.need("offerId", "报价"), "报价");
        String viewer = r.s("token") != null ? bid(r.business()) : r.s("businessId");
        if (viewer != null && !J.eq(f, "businessId", viewer)) throw J.err("-40004", "报价不存在：" + r.s("offerId"));
        return f;
    }

    private JsonObject deleteOffer(JsonObject f) {
        if (J.i(f, "state", 0) >= 2) throw J.err("-40005", "报价已成交，不能删除");
        t("offers").remove(f);
        return done("报价已删除");
    }

    private JsonObject publish(Req r, List<String> ids) {
        JsonObject b = need("biddings", "biddingOrderId", r.need("biddingOrderId", "竞价单"), "竞价单");
        if (J.i(b, "biddingStatus", 0) != 1) throw J.err("-40011", "竞价已结束");
        String viewer = r.s("token") != null ? bid(r.business()) : r.s("businessId");
        for (String id : ids) {
            JsonObject f = need("offers", "offerId", id, "报价");
            if (!J.eq(f, "biddingOrderId", J.s(b, "biddingOrderId")) || (viewer != null && !J.eq(f, "businessId", viewer)))
                throw J.err("-40004", "报价不存在：" + id);
        }
        for (String id : ids) {
            JsonObject f = row("offers", "offerId", id);
            f.addProperty("state", 1);
            f.addProperty("offerTime", J.now());
        }
        return done("报价已发布");
    }
}
