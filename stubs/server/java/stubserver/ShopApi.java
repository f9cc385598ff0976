/*
 * Backend replacement (stand-in for the app's server): shops and money. Home data (version, banners,
 * notices, categories), nearby shops by distance, shop details, favourites, checkout with red packets,
 * orders, the deposit order, the merchant's shop, goods and income. Alipay never confirms a payment here
 * (no notify, no keys), so orders with a cash part and deposit orders stay unpaid.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.refuse;

final class ShopApi {
    private static final BigDecimal PLEDGE = new BigDecimal("500.00");
    private static final BigDecimal CENT = new BigDecimal("0.01");
    private final StubServer server;
    private final Store store;

    ShopApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    Object handle(StubServer.Req r) {
        switch (r.path) {
            case "/index/version": return store.version;
            case "/index/banner/selList": return store.banners;
            case "/index/notice/selList": {
                List<Object> rows = new ArrayList<>();
                for (String n : store.notices) {
                    rows.add(map("noticeContent", n));
                }
                return rows;
            }
            case "/index/shop/type/selList": return store.categories;
            case "/index/shop/selList": return shopList(r);
            case "/index/shop/selInfo": return shopInfo(r);
            case "/shop/notices": return notices(store.shop(r.param("shopId")));
            case "/user/collectShop":
            case "/user/unCollectShop": return collect(r);
            case "/user/selCollectShopList": return collected(r);
            case "/order/selUserIdByShopId": {
                Store.User u = store.user(r.param("userId"));
                return map("userAsset", Store.fmt(u.general), "shopAsset", Store.fmt(u.packet(store.shop(r.param("shopId")).id)));
            }
            case "/order/addOrder": return addOrder(r);
            case "/order/payByRedPocket": return payByRedPocket(r);
            case "/order/selOrderListByUserId": return orderList(r);
            case "/order/selOrderInfo": return orderInfo(store.order(r.param("orderNo")));
            case "/order/shop/Pledge": return pledge(r);
            case "/shop/addShop": return addShop(r);
            case "/shop/updReturnRatio": return returnRatio(r);
            case "/shop/selShopGoods": {
                List<Object> rows = new ArrayList<>();
                for (Store.Goods g : store.shop(r.param("shopId")).goods) {
                    rows.add(goods(g));
                }
                return rows;
            }
            case "/shop/isUp":
            case "/shop/unUp":
            case "/shop/delGoods": return goodsState(r);
            case "/shop/addOrUpdateGoods": return saveGoods(r);
            case "/user/selShopGross": return income(r);
            default: return StubServer.NONE;
        }
    }

    private static Map<String, Object> shopRecord(Store.Shop s, String distance) {
        return map("id", s.id, "shopName", s.shopName, "shopAddress", s.shopAddress, "shopPhone", s.shopPhone,
                "goddsCount", String.valueOf(s.goddsCount), "distance", distance, "shopImg", s.shopImg, "pledge", s.pledge,
                "lng", s.lng, "lat", s.lat, "shopType", s.shopType, "returnRatio", s.returnRatio);
    }

    private static Double coordinate(String text) {
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            throw refuse("坐标有误");
        }
    }

    private Object shopList(StubServer.Req r) {
        final Double lng = coordinate(r.param("lng")), lat = coordinate(r.param("lat"));
        List<Store.Shop> hits = new ArrayList<>();
        for (Store.Shop s : store.shops) {
            if (s.shopName.contains(r.param("shopName")) && (r.param("shopType").isEmpty() || r.param("shopType").equals(s.shopType))) {
                hits.add(s);
            }
        }
        final boolean located = lng != null && lat != null;
        if (located) {
            Collections.sort(hits, new Comparator<Store.Shop>() {
                @Override
                public int compare(Store.Shop a, Store.Shop b) {
                    return Double.compare(metres(a, lng, lat), metres(b, lng, lat));
                }
            });
        }
        List<Object> records = new ArrayList<>();
        for (Store.Shop s : Store.page(hits, r.num("current", 1), r.num("size", 10))) {
            records.add(shopRecord(s, located ? String.valueOf(Math.round(metres(s, lng, lat))) : ""));
        }
        return map("total", hits.size(), "records", records);
    }

    private static double metres(Store.Shop s, double lng, double lat) {
        return Store.distance(lng, lat, Double.parseDouble(s.lng), Double.parseDouble(s.lat));
    }

    private static List<Object> notices(Store.Shop s) {
        List<Object> rows = new ArrayList<>();
        for (String n : s.notices) {
            rows.add(map("shopNoticeContent", n));
        }
        return rows;
    }

    private Object shopInfo(StubServer.Req r) {
        Store.Shop s = store.shop(r.need("shopId", "缺少店铺id"));
        s.goddsCount++;
        Store.User u = store.users.get(r.param("userId"));
        List<Object> goods = new ArrayList<>();
        for (Store.Goods g : s.goods) {
            if ("0".equals(g.goodsType)) {
                goods.add(goods(g));
            }
        }
        Map<String, Object> info = shopRecord(s, "");
        info.remove("distance");
        info.put("isCollect", u != null && u.collects.contains(s.id) ? "1" : "0");
        return map("shopInfo", info, "goodsList", goods, "shopNoticeList", notices(s));
    }

    private Object collect(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String shopId = store.shop(r.param("shopId")).id;
        if ("/user/collectShop".equals(r.path)) {
            u.collects.add(shopId);
            r.message = "收藏成功";
        } else {
            u.collects.remove(shopId);
            r.message = "取消收藏成功";
        }
        return map();
    }

    private Object collected(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        List<String> ids = new ArrayList<>(u.collects);
        List<Object> records = new ArrayList<>();
        for (String id : Store.page(ids, r.num("current", 1), r.num("size", 10))) {
            records.add(shopRecord(store.shop(id), ""));
        }
        return map("total", String.valueOf(ids.size()), "records", records);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Alipay app-pay order string of an order, unsigned (there are no keys here). */
    private static String alipayOrder(String orderNo, BigDecimal amount, String subject) {
        // The biz_content carries only out_trade_no, total_amount, subject and product_code. No
        // notify_url is given, so no payment result can be reported back for this order.
        String biz = StubServer.GSON.toJson(map("out_trade_no", orderNo, "total_amount", Store.fmt(amount), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY"));
        // The string has no app_id, sign_type or sign, all of which Alipay's alipay.trade.app.pay
        // requires. The Alipay client therefore cannot complete a payment from it.
        return "biz_content=" + encode(biz) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                + encode(Store.now()) + "&version=1.0";
    }

    private Store.Order newOrder(String userId, String shopId) {
        Store.Order o = new Store.Order();
        o.orderNo = Store.now().replaceAll("\\D", "") + store.newId();
        o.userId = userId;
        o.shopId = shopId;
        o.createTime = Store.now();
        store.orders.put(o.orderNo, o);
        return o;
    }

    private static Map<String, Object> payInfo(Store.Order o, String alipay) {
        return map("orderNo", o.orderNo, "alipayClient", alipay, "fhtyhbDouble", Store.fmt(o.fhtyhb),
                "fhzshbDouble", Store.fmt(o.fhzshb), "fhflDouble", o.returnRatio);
    }

    /**
     * Creates an unpaid order. The packets given back when it is paid: the shop-only packet is the order
     * price times the shop's returnRatio / 100; the general packet gets nothing back.
     */
    private Object addOrder(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        Store.Shop s = store.shop(r.param("shopId"));
        BigDecimal price = Store.money(r.need("orderPrice", "请输入总金额"), "订单金额有误");
        BigDecimal cash = Store.money(r.need("paymentPrice", "实付金额有误"), "实付金额有误");
        BigDecimal tyhb = Store.money(r.need("tyhb", "红包金额有误"), "红包金额有误");
        BigDecimal zshb = Store.money(r.need("zshb", "红包金额有误"), "红包金额有误");
        if (price.signum() <= 0 || cash.signum() < 0 || tyhb.signum() < 0 || zshb.signum() < 0) {
            throw refuse("金额有误");
        }
        if (tyhb.compareTo(u.general) > 0) {
            throw refuse("通用红包余额不足");
        }
        if (zshb.compareTo(u.packet(s.id)) > 0) {
            throw refuse("店铺专属红包余额不足");
        }
        if (tyhb.add(zshb).add(cash).subtract(price).abs().compareTo(CENT) > 0) {
            throw refuse("支付金额与订单金额不符");
        }
        Store.Order o = newOrder(u.id, s.id);
        o.orderPrice = price;
        o.paymentPrice = cash;
        o.tyhb = tyhb;
        o.zshb = zshb;
        o.payType = r.param("payType").isEmpty() ? "0" : r.param("payType");
        o.returnRatio = s.returnRatio;
        o.fhzshb = price.multiply(new BigDecimal(s.returnRatio)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        r.message = "下单成功";
        return payInfo(o, alipayOrder(o.orderNo, cash, s.shopName));
    }

    private Object payByRedPocket(StubServer.Req r) {
        Store.Order o = store.order(r.need("orderNo", "缺少订单号"));
        if (!"0".equals(o.orderType)) {
            throw refuse("订单已支付");
        }
        if (o.pledge || o.paymentPrice.signum() != 0) {
            throw refuse("该订单需使用支付宝支付");
        }
        BigDecimal packets = o.tyhb.add(o.zshb);
        if (Store.money(r.need("redPocket", "红包金额有误"), "红包金额有误").compareTo(packets) != 0) {
            throw refuse("红包金额与订单不符");
        }
        Store.User u = store.user(o.userId);
        if (u.general.compareTo(o.tyhb) < 0) {
            throw refuse("通用红包余额不足");
        }
        if (u.packet(o.shopId).compareTo(o.zshb) < 0) {
            throw refuse("店铺专属红包余额不足");
        }
        u.general = u.general.subtract(o.tyhb).add(o.fhtyhb);
        u.shopPackets.put(o.shopId, u.packet(o.shopId).subtract(o.zshb).add(o.fhzshb));
        o.orderType = "1";
        o.payType = "2";
        o.payTime = Store.now();
        Store.Income income = new Store.Income();
        income.shopId = o.shopId;
        income.payerId = u.id;
        income.payTime = o.payTime;
        income.packets = packets;
        income.cash = o.paymentPrice;
        store.incomes.add(0, income);
        Store.Shop s = store.shop(o.shopId);
        if (!s.ownerId.isEmpty()) {
            Store.User owner = store.user(s.ownerId);
            owner.spBalance = owner.spBalance.add(packets);
            owner.assetPriceGross = owner.assetPriceGross.add(income.cash);
            owner.assetPrice = owner.assetPrice.add(income.cash);
        }
        r.message = "支付成功";
        return payInfo(o, "");
    }

    private Object orderList(StubServer.Req r) {
        String userId = store.user(r.param("userId")).id;
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId.equals(userId)) {
                mine.add(0, o);
            }
        }
        List<Object> records = new ArrayList<>();
        for (Store.Order o : Store.page(mine, r.num("current", 1), r.num("size", 10))) {
            records.add(map("orderNo", o.orderNo, "orderType", o.orderType, "payType", o.payType, "payTime", o.payTime,
                    "shopName", o.pledge ? "店铺保证金" : store.shop(o.shopId).shopName, "orderPrice", Store.fmt(o.orderPrice)));
        }
        return map("records", records, "total", mine.size());
    }

    private Object orderInfo(Store.Order o) {
        boolean paid = "1".equals(o.orderType);
        BigDecimal packets = o.tyhb.add(o.zshb);
        return map("id", o.orderNo, "orderNo", o.orderNo, "userId", o.userId, "shopId", o.shopId, "orderType", o.orderType,
                "payType", o.payType, "createTime", o.createTime, "payTime", o.payTime, "tradeNo", "",
                "orderPrice", Store.fmt(o.orderPrice), "paymentPrice", Store.fmt(o.paymentPrice), "hbonusPrice", Store.fmt(packets),
                "tyhb", Store.fmt(o.tyhb), "zshb", Store.fmt(o.zshb), "fhzshb", Store.fmt(o.fhzshb), "fhfl", o.returnRatio,
                "fhzshbfl", o.returnRatio, "rebatePrice", Store.fmt(o.fhzshb.add(o.fhtyhb)), "ptfwffl", "0", "commissionPrice", "0.00",
                "spsdPrice", paid ? Store.fmt(o.paymentPrice) : "0.00", "spsdhbPrice", paid ? Store.fmt(packets) : "0.00");
    }

    private Object pledge(StubServer.Req r) {
        Store.Shop s = store.shop(r.param("shopId"));
        if (!"0".equals(s.pledge)) {
            throw refuse("保证金已缴纳");
        }
        Store.Order o = newOrder(s.ownerId, s.id);
        o.pledge = true;
        o.orderPrice = PLEDGE;
        o.paymentPrice = PLEDGE;
        o.payType = "0";
        o.returnRatio = "0";
        r.message = "下单成功";
        return payInfo(o, alipayOrder(o.orderNo, PLEDGE, "店铺保证金-" + s.shopName));
    }

    /** The merchant-entry form: creates the user's shop, or updates it when the user has one. */
    private Object addShop(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String name = r.need("shopName", "请输入店铺名称");
        String phone = r.need("shopPhone", "请输入联系电话");
        String type = r.need("shopType", "请选择店铺类型");
        String address = r.need("shopAddress", "请输入店铺地址");
        String lng = r.need("lng", "请选择店铺位置"), lat = r.need("lat", "请选择店铺位置");
        coordinate(lng);
        coordinate(lat);
        boolean known = false;
        for (Store.Category c : store.categories) {
            known |= c.id.equals(type);
        }
        if (!known) {
            throw refuse("店铺类型不存在");
        }
        Store.Shop s;
        if (u.shopId.isEmpty()) {
            s = new Store.Shop();
            s.id = store.newId();
            s.ownerId = u.id;
            store.shops.add(s);
        } else {
            s = store.shop(u.shopId);
        }
        s.shopName = name;
        s.shopPhone = phone;
        s.shopType = type;
        s.shopAddress = address;
        s.lng = lng;
        s.lat = lat;
        u.shopId = s.id;
        u.merchantType = "1";
        r.message = "保存成功";
        return map("shopId", s.id);
    }

    private Object returnRatio(StubServer.Req r) {
        Store.Shop s = store.shop(r.param("shopId"));
        BigDecimal ratio;
        try {
            ratio = new BigDecimal(r.param("returnRatio"));
        } catch (NumberFormatException e) {
            throw refuse("请填写正确的专属优惠");
        }
        if (ratio.signum() <= 0 || ratio.compareTo(new BigDecimal(100)) > 0) {
            throw refuse("请填写正确的专属优惠");
        }
        s.returnRatio = ratio.stripTrailingZeros().toPlainString();
        r.message = "设置成功";
        return map();
    }

    private static Map<String, Object> goods(Store.Goods g) {
        return map("id", g.id, "goodsName", g.goodsName, "goodsPrice", g.goodsPrice, "goodsImg", g.goodsImg,
                "goodsType", g.goodsType, "sotpId", g.sotpId);
    }

    private Object goodsState(StubServer.Req r) {
        Store.Goods g = store.goods(r.param("goodsId"));
        if ("/shop/delGoods".equals(r.path)) {
            store.shop(g.shopId).goods.remove(g);
            r.message = "删除成功";
        } else {
            boolean up = "/shop/isUp".equals(r.path);
            g.goodsType = up ? "0" : "1";
            r.message = up ? "上架成功" : "下架成功";
        }
        return map();
    }

    private Object saveGoods(StubServer.Req r) {
        Store.Shop s = store.shop(r.param("shopId"));
        String name = r.need("goodsName", "请输入商品名称");
        BigDecimal price = Store.money(r.need("goodsPrice", "请输入商品价格"), "商品价格有误");
        if (price.signum() <= 0) {
            throw refuse("商品价格有误");
        }
        StubServer.Upload image = r.files.get("goodsImg");
        Store.Goods g;
        if (r.param("goodsId").isEmpty()) {
            if (image == null) {
                throw refuse("请选择商品图片");
            }
            g = new Store.Goods();
            g.id = store.newId();
            g.shopId = s.id;
            s.goods.add(g);
            r.message = "添加成功";
        } else {
            g = store.goods(r.param("goodsId"));
            if (!g.shopId.equals(s.id)) {
                throw refuse("商品不存在");
            }
            r.message = "编辑成功";
        }
        if (image != null) {
            g.goodsImg = server.saveUpload(image);
            g.sotpId = store.newId();
        }
        g.goodsName = name;
        g.goodsPrice = Store.fmt(price);
        return goods(g);
    }

    private Object income(StubServer.Req r) {
        Store.User u = store.user(r.param("userId"));
        String date = r.param("datetime");
        if (!date.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw refuse("日期格式有误");
        }
        List<Store.Income> rows = new ArrayList<>();
        BigDecimal packets = Store.ZERO, cash = Store.ZERO;
        for (Store.Income i : store.incomes) {
            if (!u.shopId.isEmpty() && i.shopId.equals(u.shopId) && i.payTime.startsWith(date)) {
                rows.add(i);
                packets = packets.add(i.packets);
                cash = cash.add(i.cash);
            }
        }
        List<Object> records = new ArrayList<>();
        for (Store.Income i : Store.page(rows, r.num("current", 1), r.num("size", 10))) {
            Store.User payer = store.user(i.payerId);
            records.add(map("avatar", payer.avatar.isEmpty() ? "" : "http://" + r.host + payer.avatar, "name", payer.name,
                    "payTime", i.payTime, "spsdhbPrice", Store.fmt(i.packets), "spsdPrice", Store.fmt(i.cash)));
        }
        return map("gross", Store.fmt(packets.add(cash)), "spBalanceGross", Store.fmt(packets), "assetPriceGross", Store.fmt(cash),
                "page", map("records", records, "total", rows.size()));
    }
}
