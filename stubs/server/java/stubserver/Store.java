/*
 * Backend replacement (stand-in for the app's server): its in-memory state, loaded at start from the seed
 * "stubserver/seed.json" on the class path, and the helpers for money, paging, distance and ids.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    static final BigDecimal ZERO = new BigDecimal("0.00");

    static final class Category {
        String id, sortName, sortUrl;
    }

    static final class Banner {
        String id, bannerSite, bannerTime;
    }

    static final class Version {
        int id;
        String updatemessage, updatemodel, updateurl, updateversion, updateversionname;
    }

    static final class Goods {
        String id, shopId, goodsName, goodsPrice, goodsImg, goodsType = "0", sotpId;
    }

    static final class Shop {
        String id, ownerId = "", shopName, shopPhone, shopAddress, shopType, lng, lat, shopImg = "/images/shop_a.png";
        String pledge = "0", returnRatio = "10";
        int goddsCount;
        List<String> notices = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
    }

    static final class User {
        String id, phone, password, name, avatar = "", openId = "", merchantType = "0", shopId = "";
        /** money balance, withdrawable red packets (shop's packet income), shop's total cash income, general packets */
        BigDecimal assetPrice = ZERO, spBalance = ZERO, assetPriceGross = ZERO, general = ZERO;
        boolean gotNewPacket;
        final Map<String, BigDecimal> shopPackets = new LinkedHashMap<>();
        final Set<String> collects = new LinkedHashSet<>();
        final List<Map<String, String>> banks = new ArrayList<>();
        final List<Map<String, String>> withdraws = new ArrayList<>();

        BigDecimal packet(String shopId) {
            BigDecimal v = shopPackets.get(shopId);
            return v == null ? ZERO : v;
        }
    }

    static final class Order {
        String orderNo, userId, shopId, payType, orderType = "0", createTime, payTime = "", returnRatio;
        boolean pledge;
        BigDecimal orderPrice, paymentPrice, tyhb = ZERO, zshb = ZERO, fhtyhb = ZERO, fhzshb = ZERO;
    }

    static final class Income {
        String shopId, payerId, payTime;
        BigDecimal packets, cash;
    }

    private static final class Seed {
        List<Category> categories;
        List<Shop> shops;
        List<Banner> banners;
        List<String> notices;
        Version version;
    }

    final List<Category> categories;
    final List<Shop> shops;
    final List<Banner> banners;
    final List<String> notices;
    final Version version;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();    // login token -> user id
    final Map<String, String> wxTokens = new HashMap<>();  // WeChat stand-in access token -> openid
    final Map<String, String> codes = new HashMap<>();     // phone -> last SMS code sent, until it is used
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Income> incomes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    private Store(Seed seed) {
        categories = seed.categories;
        shops = seed.shops;
        banners = seed.banners;
        notices = seed.notices;
        version = seed.version;
        for (Shop s : shops) {
            for (Goods g : s.goods) {
                g.shopId = s.id;
                g.sotpId = newId();
            }
        }
    }

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getClassLoader().getResourceAsStream("stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(StubServer.GSON.fromJson(in, Seed.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String newId() {
        return String.valueOf(++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String token() {
        return String.format("%032x", new BigInteger(128, random));
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) {
            throw StubServer.refuse("用户不存在");
        }
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Shop shop(String id) {
        for (Shop s : shops) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw StubServer.refuse("店铺不存在");
    }

    Goods goods(String id) {
        for (Shop s : shops) {
            for (Goods g : s.goods) {
                if (g.id.equals(id)) {
                    return g;
                }
            }
        }
        throw StubServer.refuse("商品不存在");
    }

    Order order(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw StubServer.refuse("订单不存在");
        }
        return o;
    }

    /** Parses a money amount from the client; empty or not a number is refused with the message. */
    static BigDecimal money(String text, String message) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw StubServer.refuse(message);
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Rows of page current (1-based) of the given size. */
    static <T> List<T> page(List<T> rows, int current, int size) {
        long from = (long) (current - 1) * size;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a));
    }
}
