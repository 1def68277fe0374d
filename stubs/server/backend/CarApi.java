/*
 * Serves the car endpoints from one in-memory state per server. install loads the data file,
 * indexes categories by id and lower-case uuid, and attaches posts and products to their
 * categories. It registers every route through on(), which runs the handler under this instance's
 * lock and turns a thrown Failure into a "failed" envelope with its HTTP code. One counter, seq,
 * numbers users, vehicles, baskets, addresses, products and trace numbers. A basket goes from open
 * to ordered on complete, then may go to pay_at_home. Payments are kept by random token and found
 * by token, orderId or billId, and a paid bill drops out of later inquiries.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The car app's endpoints (MainAPIInterface) on the replacement backend. Users get a token from
 * the auth endpoints (or from signIn) and send it as "Authorization: Bearer <token>"; what they
 * send (vehicles, addresses, baskets, likes, profile, products put up for sale, payments) is kept
 * in memory per server. Categories, posts, the store, the vehicle catalogue, vendors, fines and
 * the remote settings come from car-data.json next to this file. Every reply is the app's
 * envelope {status, msg, showMsg, showMsgType, data, extra_data}; a refused request gets an HTTP
 * error status. Payments stay unpaid: only a test's own call of markPaid marks one paid.
 */
public final class CarApi {

    /** The data file the server loads, relative to the project root. */
    static final String DATA = "stubs/server/car-data.json";
    static final int PAGE = 10;
    /** Profile keys only the server sets. */
    static final Set<String> FIXED = Set.of("id", "mobile", "credit", "resetCode");

    private static final Map<BackendServer, CarApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final JsonObject data;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> storeCategories = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Basket> baskets = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private int seq = 1000;

    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        final JsonObject profile = new JsonObject();
        String password;
        long credit;
        final Map<Integer, JsonObject> vehicles = new LinkedHashMap<>();
        final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
        final Set<Integer> liked = new LinkedHashSet<>();
    }

    static final class Basket {
        int id;
        User owner;
        final Map<Integer, Integer> items = new LinkedHashMap<>();
        String state = "open";
        Integer address;
        String trackingCode;
    }

    static final class Payment {
        String orderId;
        String billId;
        String token;
        long amount;
        boolean paid;
        String traceNo;
        String rrn;
        String time;
    }

    private CarApi(JsonObject data) {
        this.data = data;
        index(data.getAsJsonArray("categories"), categories);
        index(data.getAsJsonArray("storeCategories"), storeCategories);
        for (JsonElement e : data.getAsJsonArray("posts")) put(posts, e.getAsJsonObject(), categories);
        for (JsonElement e : data.getAsJsonArray("products")) put(products, e.getAsJsonObject(), storeCategories);
    }

    /** The car endpoints' state on a running server, for tests. */
    public static CarApi of(BackendServer server) {
        return INSTANCES.get(server);
    }

    static void install(BackendServer server) {
        CarApi api = new CarApi(load());
        INSTANCES.put(server, api);
        api.routes(server);
    }

    /** Signs a user in by mobile number (registering it on first use) and returns a new token. */
    public synchronized String signIn(String mobile) {
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.profile.addProperty("id", ++seq);
            user.profile.addProperty("mobile", mobile);
            users.put(mobile, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    /** The id of the newest open basket of the user with this token, or null. */
    public synchronized Integer openBasketOf(String token) {
        Integer id = null;
        for (Basket b : baskets.values()) if (b.owner == tokens.get(token) && b.state.equals("open")) id = b.id;
        return id;
    }

    /** Changes one remote setting (the reply of version-control), for tests. */
    public synchronized void setting(String key, Number value) {
        data.getAsJsonObject("settings").addProperty(key, value);
    }

    /** Marks the payment made with this token paid, as the gateway would after a real payment. */
    public synchronized void markPaid(String token) {
        Payment p = payments.get(token);
        if (p == null) throw new IllegalArgumentException("no payment with token " + token);
        paid(p);
    }

    /** The unpaid violation fines of a vehicle card's barcode (the police's pages, WebPages). */
    synchronized List<JsonObject> fines(String barcode) {
        JsonObject body = new JsonObject();
        body.addProperty("barcode", barcode);
        return bills(body, "violation");
    }

    /** A section of the data file (WebPages reads negativePoints). */
    JsonArray section(String name) {
        return data.getAsJsonArray(name);
    }

    /** A payment of the bill made on the bank's page (WebPages), unpaid; its token, or null for a bill the data lacks. */
    synchronized String billPayment(String billId) {
        for (JsonElement e : data.getAsJsonArray("bills"))
            if (billId.equals(text(e.getAsJsonObject(), "billID"))) return payment(null, billId, e.getAsJsonObject().get("amount").getAsLong()).token;
        return null;
    }

    /** The trace number of the payment with this token once it is paid, else null. */
    synchronized String traceOf(String token) {
        Payment p = payments.get(token);
        return p != null && p.paid ? p.traceNo : null;
    }

    private void paid(Payment p) {
        p.paid = true;
        p.traceNo = String.valueOf(100000 + ++seq);
        p.rrn = String.valueOf(900000000L + seq);
        p.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS"));
    }

    private interface Route {
        Object handle(BackendServer.Call call) throws Exception;
    }

    private void on(BackendServer server, String method, String pattern, Route route) {
        server.route(method, pattern, call -> {
            synchronized (this) {
                try {
                    return route.handle(call);
                } catch (Failure f) {
                    Map<String, Object> m = reply("failed", null, null);
                    m.put("msg", f.getMessage());
                    m.put("showMsg", true);
                    return new BackendServer.Reply(f.code, m);
                }
            }
        });
    }

    private void routes(BackendServer s) {
        // users and tokens
        on(s, "POST", "auth/register", c -> {
            if (users.containsKey(require(body(c), "mobile"))) throw new Failure(409, "mobile already registered");
            return signInReply(body(c), false);
        });
        on(s, "POST", "auth/login", c -> signInReply(body(c), false));
        on(s, "POST", "auth/login-password", c -> signInReply(body(c), true));
        on(s, "POST", "auth/forget-password", c -> {
            User u = users.get(text(body(c), "mobile"));
            if (u == null) throw new Failure(404, "unknown mobile");
            u.profile.addProperty("resetCode", String.valueOf(10000 + ++seq % 90000));
            // the SMS the real backend would send
            System.out.println("[backend] reset code for " + text(u.profile, "mobile") + ": " + text(u.profile, "resetCode"));
            return ok(null);
        });
        on(s, "POST", "auth/change-password", c -> {
            JsonObject b = body(c);
            User u = users.get(text(b, "mobile"));
            String proof = text(b, "password");
            if (u == null || proof == null || !(proof.equals(u.password) || proof.equals(text(u.profile, "resetCode"))))
                throw new Failure(401, "wrong mobile or password");
            u.password = require(b, "new_password");
            u.profile.remove("resetCode");
            return ok(null);
        });
        on(s, "GET", "user/profile", c -> ok(List.of(profile(user(c)))));
        on(s, "PUT", "user/profile", c -> {
            User u = user(c);
            for (Map.Entry<String, JsonElement> e : body(c).entrySet())
                if (!FIXED.contains(e.getKey()) && !e.getValue().isJsonNull()) u.profile.add(e.getKey(), e.getValue());
            return ok(List.of(profile(u)));
        });
        on(s, "POST", "user/profile/avatar", c -> {
            User u = user(c);
            for (Map.Entry<String, String[]> part : multipart(c).entrySet()) {
                if (part.getValue()[0] != null) u.profile.addProperty("avatar", part.getValue()[0]);
                else if (!FIXED.contains(part.getKey())) u.profile.addProperty(part.getKey(), utf8(part.getValue()[1]));
            }
            return ok(List.of(profile(u)));
        });

        // the user's vehicles
        on(s, "GET", "user/vehicles", c -> ok(new ArrayList<>(user(c).vehicles.values())));
        on(s, "POST", "user/vehicles/{vehicleId}", c -> {
            User u = user(c);
            JsonObject v = body(c);
            int id = ++seq;
            v.addProperty("id", id);
            v.addProperty("uuid", UUID.randomUUID().toString());
            int model = number(c.param("vehicleId"));
            v.addProperty("vehicleId", model);
            JsonObject catalogue = catalogueVehicle(String.valueOf(model));
            if (catalogue != null) {
                v.add("vehicle", catalogue);
                if (!v.has("companyUUID")) v.add("companyUUID", catalogue.get("companyUUID"));
                if (!v.has("vehicleTitle")) v.add("vehicleTitle", catalogue.get("name"));
            }
            u.vehicles.put(id, v);
            return ok(List.of(v));
        });
        on(s, "PUT", "user/vehicles/{vehicleId}", c -> {
            JsonObject v = find(user(c).vehicles, c.param("vehicleId"), "vehicle");
            for (Map.Entry<String, JsonElement> e : body(c).entrySet())
                if (!e.getKey().equals("id") && !e.getKey().equals("uuid") && !e.getValue().isJsonNull()) v.add(e.getKey(), e.getValue());
            return ok(List.of(v));
        });
        on(s, "DELETE", "user/vehicles/{vehicleId}", c -> {
            User u = user(c);
            find(u.vehicles, c.param("vehicleId"), "vehicle");
            u.vehicles.remove(number(c.param("vehicleId")));
            return ok(new ArrayList<>(u.vehicles.values()));
        });
        on(s, "POST", "user/vehicles/{vehicleId}/shop", c -> {
            JsonObject v = find(user(c).vehicles, c.param("vehicleId"), "vehicle");
            Map<String, String[]> parts = multipart(c);
            if (!parts.containsKey("thumbnail") || parts.get("thumbnail")[0] == null) throw new Failure(400, "thumbnail missing");
            JsonObject p = new JsonObject();
            p.addProperty("id", ++seq);
            p.addProperty("title", parts.containsKey("title") ? utf8(parts.get("title")[1]) : text(v, "name"));
            p.addProperty("content", parts.containsKey("content") ? utf8(parts.get("content")[1]) : "");
            p.addProperty("price", parts.containsKey("price") ? Long.parseLong(utf8(parts.get("price")[1]).trim()) : 0);
            p.addProperty("vehicle", text(v, "uuid"));
            JsonArray files = new JsonArray();
            for (String name : new String[]{"thumbnail", "image1", "image2"}) {
                if (!parts.containsKey(name) || parts.get(name)[0] == null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("id", ++seq);
                f.addProperty("name", parts.get(name)[0]);
                f.addProperty("size", parts.get(name)[1].length());
                files.add(f);
            }
            p.add("files", files);
            p.addProperty("category", text(data, "shopCategory"));
            put(products, p, storeCategories);
            return ok(List.of(p));
        });

        // the vehicle catalogue and pricing
        on(s, "GET", "companies", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("companies")) {
                JsonObject company = e.getAsJsonObject().deepCopy();
                company.remove("vehicles");
                out.add(company);
            }
            return ok(out);
        });
        on(s, "GET", "vehicles", c -> ok(catalogue(null)));
        on(s, "GET", "companies/{companyId}/vehicles", c -> ok(catalogue(c.param("companyId"))));
        on(s, "GET", "vehicles/{vehicleId}/price", c -> {
            JsonObject v = catalogueVehicle(c.param("vehicleId"));
            if (v == null) throw new Failure(404, "unknown vehicle");
            return ok(List.of(price(v, null)));
        });
        on(s, "POST", "pricing/{vin}", c -> {
            for (JsonObject v : user(c).vehicles.values()) {
                if (!c.param("vin").equalsIgnoreCase(text(v, "vin"))) continue;
                JsonObject model = catalogueVehicle(String.valueOf(v.get("vehicleId")));
                if (model != null) return ok(List.of(price(model, c.param("vin"))));
            }
            throw new Failure(404, "no vehicle of yours with this vin");
        });
        on(s, "GET", "invoice-tags", c -> ok(data.get("invoiceTags")));
        on(s, "GET", "provinces", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("provinces")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("cities");
                out.add(p);
            }
            return ok(out);
        });
        on(s, "GET", "cities", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("provinces"))
                for (JsonElement city : e.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject o = city.getAsJsonObject().deepCopy();
                    o.add("province", e.getAsJsonObject().get("id"));
                    out.add(o);
                }
            return ok(out);
        });

        // remote settings, categories and posts
        on(s, "GET", "version-control", c -> reply("success", null, data.get("settings")));
        on(s, "GET", "categories", c -> ok(flat(data.getAsJsonArray("categories"), "", new ArrayList<>())));
        on(s, "GET", "categories/{id}/posts", c -> ok(page(inCategory(posts, categories, c.param("id")), c.param("page"))));
        on(s, "GET", "posts/{id}", c -> ok(List.of(find(posts, c.param("id"), "post"))));
        on(s, "POST", "posts/{id}/seen", c -> ok(List.of(seen(find(posts, c.param("id"), "post")))));

        // the store
        on(s, "GET", "store/page", c -> {
            List<JsonObject> newest = new ArrayList<>(products.values());
            Collections.reverse(newest);
            JsonObject extra = new JsonObject();
            extra.add("categories", s.gson.toJsonTree(flat(data.getAsJsonArray("storeCategories"), "", new ArrayList<>())));
            extra.add("banners", data.get("storeBanners"));
            return reply("success", newest.subList(0, Math.min(PAGE, newest.size())), extra);
        });
        on(s, "GET", "store/categories", c -> ok(flat(data.getAsJsonArray("storeCategories"), "", new ArrayList<>())));
        on(s, "GET", "store/categories/{categoryId}/products", c ->
                ok(liked(c, page(inCategory(products, storeCategories, c.param("categoryId")), c.param("page")))));
        on(s, "GET", "store/products/liked", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (Integer id : user(c).liked) out.add(products.get(id));
            return ok(liked(c, out));
        });
        on(s, "GET", "store/products/{id}", c -> ok(liked(c, List.of(find(products, c.param("id"), "product")))));
        on(s, "GET", "products/{id}", c -> ok(List.of(find(products, c.param("id"), "product"))));
        on(s, "POST", "store/products/{id}/seen", c -> ok(liked(c, List.of(seen(find(products, c.param("id"), "product"))))));
        on(s, "POST", "store/products/{id}/like", c -> {
            JsonObject p = find(products, c.param("id"), "product");
            user(c).liked.add(p.get("id").getAsInt());
            return ok(liked(c, List.of(p)));
        });
        on(s, "POST", "store/products/{id}/dislike", c -> {
            JsonObject p = find(products, c.param("id"), "product");
            user(c).liked.remove(p.get("id").getAsInt());
            return ok(liked(c, List.of(p)));
        });
        on(s, "GET", "store/search", c -> {
            String keyword = c.param("keyword") == null ? "" : c.param("keyword").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : inCategory(products, storeCategories, c.param("category")))
                if ((text(p, "title") + " " + text(p, "content")).toLowerCase().contains(keyword)) out.add(p);
            return ok(liked(c, out));
        });

        // baskets
        on(s, "POST", "store/basket", c -> {
            Basket b = new Basket();
            b.id = ++seq;
            b.owner = user(c);
            baskets.put(b.id, b);
            return basketReply(b, null);
        });
        on(s, "GET", "store/basket/{basketId}", c -> basketReply(basket(c), null));
        on(s, "DELETE", "store/basket/{basketId}", c -> {
            Basket b = basket(c);
            baskets.remove(b.id);
            b.items.clear();
            return basketReply(b, null);
        });
        on(s, "POST", "store/basket/{basketId}/products", c -> {
            Basket b = openBasket(c);
            JsonObject body = body(c);
            int product = find(products, require(body, "product"), "product").get("id").getAsInt();
            int count = body.has("count") ? body.get("count").getAsInt() : 1;
            b.items.merge(product, Math.max(count, 1), Integer::sum);
            return basketReply(b, null);
        });
        on(s, "PUT", "store/basket/{basketId}/products", c -> {
            Basket b = openBasket(c);
            JsonObject body = body(c);
            int product = number(require(body, "product"));
            if (!b.items.containsKey(product)) throw new Failure(404, "product not in basket");
            int count = body.has("count") ? body.get("count").getAsInt() : 0;
            if (count > 0) b.items.put(product, count);
            else b.items.remove(product);
            return basketReply(b, null);
        });
        on(s, "DELETE", "store/basket/{basketId}/products/{productId}", c -> {
            Basket b = openBasket(c);
            if (b.items.remove(number(c.param("productId"))) == null) throw new Failure(404, "product not in basket");
            return basketReply(b, null);
        });
        on(s, "GET", "store/basket/{basketId}/deliver-times", c -> {
            if (openBasket(c).items.isEmpty()) throw new Failure(400, "the basket is empty");
            List<String> slots = new ArrayList<>();
            for (int day = 1; day <= 3; day++) {
                String date = LocalDate.now().plusDays(day).toString();
                slots.add(date + " 09-13");
                slots.add(date + " 16-20");
            }
            return ok(slots);
        });
        on(s, "POST", "store/basket/{basketId}/complete", c -> {
            Basket b = openBasket(c);
            Integer address = body(c).has("address") ? body(c).get("address").getAsInt() : null;
            if (address == null || !b.owner.addresses.containsKey(address)) throw new Failure(400, "choose one of your addresses");
            if (b.items.isEmpty()) throw new Failure(400, "the basket is empty");
            b.address = address;
            b.state = "ordered";
            b.trackingCode = String.valueOf(++seq);
            JsonObject total = new JsonObject();
            total.addProperty("basketId", b.id);
            total.addProperty("total", total(b));
            total.addProperty("trackingCode", b.trackingCode);
            return ok(List.of(total));
        });
        on(s, "GET", "store/basket/{basketId}/invoice", c -> {
            Basket b = basket(c);
            JsonObject extra = new JsonObject();
            extra.addProperty("total", total(b));
            extra.addProperty("state", b.state);
            return reply("success", items(b), extra);
        });
        on(s, "GET", "store/baskets", c -> {
            User u = user(c);
            List<JsonObject> out = new ArrayList<>();
            for (Basket b : baskets.values()) {
                if (b.owner != u || ("ORDERS".equalsIgnoreCase(c.param("type")) && b.state.equals("open"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("state", b.state);
                o.addProperty("total", total(b));
                o.addProperty("trackingCode", b.trackingCode);
                out.add(o);
            }
            return ok(out);
        });
        on(s, "POST", "store/basket/sale-token", c -> {
            Basket b = null;
            for (Basket each : baskets.values()) if (each.owner == user(c) && each.state.equals("ordered")) b = each;
            if (b == null) throw new Failure(400, "no ordered basket to pay");
            Payment p = payment("basket-" + b.id, null, total(b));
            JsonObject extra = new JsonObject();
            extra.addProperty("token", p.token);
            extra.addProperty("orderId", p.orderId);
            return basketReply(b, extra);
        });

        // addresses and vendors
        on(s, "GET", "addresses", c -> ok(new ArrayList<>(user(c).addresses.values())));
        on(s, "POST", "addresses", c -> {
            User u = user(c);
            JsonObject a = body(c);
            require(a, "latitude");
            require(a, "longitude");
            a.addProperty("id", ++seq);
            u.addresses.put(seq, a);
            return ok(new ArrayList<>(u.addresses.values()));
        });
        on(s, "PUT", "addresses/{id}", c -> {
            User u = user(c);
            JsonObject a = find(u.addresses, c.param("id"), "address");
            for (Map.Entry<String, JsonElement> e : body(c).entrySet())
                if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) a.add(e.getKey(), e.getValue());
            return ok(new ArrayList<>(u.addresses.values()));
        });
        on(s, "DELETE", "addresses/{id}", c -> {
            User u = user(c);
            find(u.addresses, c.param("id"), "address");
            u.addresses.remove(number(c.param("id")));
            return ok(new ArrayList<>(u.addresses.values()));
        });
        on(s, "POST", "vendors/near", c -> {
            JsonObject b = body(c);
            double lat = decimal(require(b, "lat")), lng = decimal(require(b, "lng"));
            double radius = b.has("radius") && !b.get("radius").isJsonNull() ? b.get("radius").getAsDouble() : 5;
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("vendors")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                double km = distance(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
                if (km > radius) continue;
                v.addProperty("distance", Math.round(km * 100) / 100.0);
                out.add(v);
            }
            out.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
            return ok(out);
        });

        // inquiries, bills and payments
        on(s, "POST", "inquiry/violations", c -> {
            user(c);
            return ok(bills(body(c), "violation"));
        });
        on(s, "POST", "inquiry/avarez", c -> {
            user(c);
            return ok(bills(body(c), "avarez"));
        });
        on(s, "POST", "inquiry/tehran-bill", c -> {
            user(c);
            return ok(bills(body(c), "tehran"));
        });
        // The external inquiry service and its OAuth token: the app carries no real key, and none is made here.
        Route refuse = c -> {
            throw new Failure(401, "unknown service key");
        };
        on(s, "GET", "inquiry/avarez-legacy", refuse);
        on(s, "GET", "inquiry/violations-legacy", refuse);
        on(s, "POST", "oauth/token", refuse);
        on(s, "POST", "push/send", refuse);
        on(s, "POST", "payments/bill-token", c -> {
            JsonObject b = body(c);
            String billId = require(b, "billId");
            require(b, "payId");
            long amount = 0;
            for (JsonElement e : data.getAsJsonArray("bills"))
                if (billId.equals(text(e.getAsJsonObject(), "billID"))) amount = e.getAsJsonObject().get("amount").getAsLong();
            Payment p = payment(text(b, "orderId"), billId, amount);
            JsonObject token = new JsonObject();
            token.addProperty("token", p.token);
            return ok(List.of(token));
        });
        on(s, "POST", "payments/check", c -> {
            Payment p = payments.get(require(body(c), "token"));
            if (p == null || (p.orderId != null && !p.orderId.equals(text(body(c), "orderId")))) throw new Failure(404, "unknown payment");
            return reply("success", null, check(p));
        });
        on(s, "POST", "payments/confirm", c -> {
            Payment p = paymentOf(body(c));
            if (!p.paid) throw new Failure(402, "not paid");
            return reply("success", null, check(p));
        });
        on(s, "POST", "payments/wallet", c -> {
            User u = user(c);
            Payment p = paymentOf(body(c));
            if (!p.paid) {
                if (p.amount <= 0 || u.credit < p.amount) throw new Failure(402, "not enough credit");
                u.credit -= p.amount;
                paid(p);
            }
            return ok(null);
        });
        on(s, "POST", "payments/at-home", c -> {
            User u = user(c);
            String order = require(body(c), "orderId");
            for (Basket b : baskets.values()) {
                if (b.owner != u || !order.equals("basket-" + b.id) || !b.state.equals("ordered")) continue;
                b.state = "pay_at_home";
                JsonObject res = new JsonObject();
                res.addProperty("trackingCode", b.trackingCode);
                return ok(List.of(res));
            }
            throw new Failure(404, "no such order");
        });
    }

    // ---- helpers ----

    /** Signs in (registering a new mobile) when the password matches the one the user set, if any. */
    private Map<String, Object> signInReply(JsonObject body, boolean byPassword) throws Failure {
        String mobile = require(body, "mobile");
        User u = users.get(mobile);
        String password = text(body, "password");
        if (byPassword ? u == null || u.password == null || !u.password.equals(password)
                : u != null && u.password != null && !u.password.equals(password))
            throw new Failure(401, "wrong mobile or password");
        String token = signIn(mobile);
        if (u == null && password != null) users.get(mobile).password = password;
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        return ok(List.of(t));
    }

    /** The user whose bearer token the request carries; 401 without a known one. */
    private User user(BackendServer.Call c) throws Failure {
        String auth = c.header("Authorization");
        User u = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? tokens.get(auth.substring(7).trim()) : null;
        if (u == null) throw new Failure(401, "login required");
        return u;
    }

    private User optionalUser(BackendServer.Call c) {
        try {
            return user(c);
        } catch (Failure f) {
            return null;
        }
    }

    private JsonObject profile(User u) {
        JsonObject p = u.profile.deepCopy();
        p.remove("resetCode");
        p.addProperty("credit", String.valueOf(u.credit));
        return p;
    }

    private Basket basket(BackendServer.Call c) throws Failure {
        Basket b = baskets.get(number(c.param("basketId")));
        if (b == null || b.owner != user(c)) throw new Failure(404, "unknown basket");
        return b;
    }

    private Basket openBasket(BackendServer.Call c) throws Failure {
        Basket b = basket(c);
        if (!b.state.equals("open")) throw new Failure(409, "the basket is " + b.state);
        return b;
    }

    private List<JsonObject> items(Basket b) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : b.items.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("product", products.get(e.getKey()));
            item.addProperty("count", e.getValue());
            out.add(item);
        }
        return out;
    }

    private Map<String, Object> basketReply(Basket b, JsonObject extra) {
        if (extra == null) extra = new JsonObject();
        extra.addProperty("basketId", b.id);
        extra.addProperty("total", total(b));
        return reply("success", items(b), extra);
    }

    private long total(Basket b) {
        long sum = 0;
        for (Map.Entry<Integer, Integer> e : b.items.entrySet()) sum += products.get(e.getKey()).get("price").getAsLong() * e.getValue();
        return sum;
    }

    private Payment payment(String orderId, String billId, long amount) {
        Payment p = new Payment();
        p.orderId = orderId;
        p.billId = billId;
        p.amount = amount;
        p.token = UUID.randomUUID().toString();
        payments.put(p.token, p);
        return p;
    }

    private Payment paymentOf(JsonObject body) throws Failure {
        String order = text(body, "orderId"), bill = text(body, "billId");
        for (Payment p : payments.values())
            if ((order != null && order.equals(p.orderId)) || (bill != null && bill.equals(p.billId))) return p;
        throw new Failure(404, "unknown payment");
    }

    private static JsonObject check(Payment p) {
        JsonObject d = new JsonObject();
        d.addProperty("requestDataTime", p.time);
        d.addProperty("traceNo", p.traceNo);
        d.addProperty("rrn", p.rrn);
        JsonObject response = new JsonObject();
        response.add("data", d);
        JsonObject extra = new JsonObject();
        extra.addProperty("payed", p.paid);
        extra.add("response", response);
        return extra;
    }

    /** Unpaid bills of a kind for the barcode or the plate in the inquiry body. */
    private List<JsonObject> bills(JsonObject body, String kind) {
        String barcode = text(body, "barcode"), code = text(body, "plate_code"), number = text(body, "plate_number");
        Set<String> paid = new LinkedHashSet<>();
        for (Payment p : payments.values()) if (p.paid && p.billId != null) paid.add(p.billId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("bills")) {
            JsonObject bill = e.getAsJsonObject();
            boolean mine = (barcode != null && !barcode.isEmpty() && barcode.equals(text(bill, "barcode")))
                    || (code != null && code.equals(text(bill, "plate_code")) && number != null && number.equals(text(bill, "plate_number")));
            if (mine && kind.equals(text(bill, "kind")) && !paid.contains(text(bill, "billID"))) out.add(bill);
        }
        return out;
    }

    private List<JsonObject> liked(BackendServer.Call c, List<JsonObject> list) {
        User u = optionalUser(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            JsonObject copy = p.deepCopy();
            copy.addProperty("liked", u != null && u.liked.contains(p.get("id").getAsInt()));
            out.add(copy);
        }
        return out;
    }

    private static JsonObject seen(JsonObject item) {
        item.addProperty("seen", (item.has("seen") ? item.get("seen").getAsInt() : 0) + 1);
        return item;
    }

    private JsonObject catalogueVehicle(String id) {
        for (JsonObject v : catalogue(null)) if (text(v, "id").equals(id)) return v;
        return null;
    }

    /** Catalogue vehicles, of one company (by id or uuid) or of all. */
    private List<JsonObject> catalogue(String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (company != null && !company.equals(text(c, "id")) && !company.equalsIgnoreCase(text(c, "uuid"))) continue;
            for (JsonElement v : c.getAsJsonArray("vehicles")) {
                JsonObject o = v.getAsJsonObject().deepCopy();
                o.addProperty("companyUUID", text(c, "uuid"));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject price(JsonObject vehicle, String vin) {
        JsonObject p = new JsonObject();
        p.add("vehicleId", vehicle.get("id"));
        p.add("name", vehicle.get("name"));
        p.add("price", vehicle.get("price"));
        if (vin != null) p.addProperty("vin", vin);
        return p;
    }

    /** Items of the category with this id or uuid and of its subcategories; all for a null one. */
    private static List<JsonObject> inCategory(Map<Integer, JsonObject> items, Map<String, JsonObject> tree, String category) throws Failure {
        Set<String> uuids = new LinkedHashSet<>();
        if (category != null) {
            JsonObject root = tree.get(category.toLowerCase());
            if (root == null) throw new Failure(404, "unknown category");
            collect(root, uuids);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items.values())
            if (category == null || uuids.contains(text(item.getAsJsonObject("category"), "uuid"))) out.add(item);
        Collections.reverse(out);
        return out;
    }

    private static void collect(JsonObject category, Set<String> into) {
        into.add(text(category, "uuid"));
        if (category.has("child")) for (JsonElement e : category.getAsJsonArray("child")) collect(e.getAsJsonObject(), into);
    }

    private static List<JsonObject> page(List<JsonObject> list, String page) throws Failure {
        int from = (page == null ? 0 : Math.max(number(page) - 1, 0)) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + PAGE, list.size()));
    }

    private static JsonObject find(Map<Integer, JsonObject> map, String id, String what) throws Failure {
        JsonObject o = map.get(number(id));
        if (o == null) throw new Failure(404, "unknown " + what);
        return o;
    }

    /** Indexes a category tree by id and by uuid (lower case). */
    private static void index(JsonArray tree, Map<String, JsonObject> into) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            into.put(text(c, "id"), c);
            into.put(text(c, "uuid").toLowerCase(), c);
            if (c.has("child")) index(c.getAsJsonArray("child"), into);
        }
    }

    /** A category tree as the app takes it: a flat list in which each names its parent's uuid. */
    private static List<JsonObject> flat(JsonArray tree, String parent, List<JsonObject> into) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("child");
            c.addProperty("parent", parent);
            into.add(c);
            if (e.getAsJsonObject().has("child")) flat(e.getAsJsonObject().getAsJsonArray("child"), text(c, "uuid"), into);
        }
        return into;
    }

    /** Stores a post or product, replacing its category uuid by the category (without children). */
    private static void put(Map<Integer, JsonObject> map, JsonObject item, Map<String, JsonObject> tree) {
        if (!item.has("uuid")) item.addProperty("uuid", UUID.nameUUIDFromBytes(("item-" + item.get("id")).getBytes(StandardCharsets.UTF_8)).toString());
        JsonObject category = tree.get(item.get("category").getAsString().toLowerCase()).deepCopy();
        category.remove("child");
        item.add("category", category);
        map.put(item.get("id").getAsInt(), item);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Parts of a multipart/form-data body: name to {file name or null, content as ISO-8859-1}. */
    private static Map<String, String[]> multipart(BackendServer.Call c) throws Failure {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Failure(400, "multipart body expected");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        Map<String, String[]> out = new LinkedHashMap<>();
        for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            out.put(name.group(1), new String[]{file.find() ? file.group(1) : null, part.substring(head + 4, part.length() - 2)});
        }
        return out;
    }

    private static String utf8(String iso) {
        return new String(iso.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static JsonObject body(BackendServer.Call c) throws Failure {
        try {
            JsonElement e = c.json();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "bad JSON");
        }
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static String require(JsonObject o, String key) throws Failure {
        String v = text(o, key);
        if (v == null || v.isEmpty()) throw new Failure(400, key + " missing");
        return v;
    }

    private static double decimal(String s) throws Failure {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new Failure(400, "not a number: " + s);
        }
    }

    private static int number(String s) throws Failure {
        return (int) decimal(s);
    }

    private static Map<String, Object> ok(Object data) {
        return reply("success", data, null);
    }

    private static Map<String, Object> reply(String status, Object data, Object extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", "");
        m.put("showMsg", false);
        m.put("showMsgType", "toast");
        if (data != null) m.put("data", data);
        if (extra != null) m.put("extra_data", extra);
        return m;
    }

    /** Reads the data file from the working directory or, failing that, above the compiled classes. */
    private static JsonObject load() {
        try {
            File file = new File(DATA);
            java.security.CodeSource code = CarApi.class.getProtectionDomain().getCodeSource();
            File dir = file.isFile() || code == null ? null : new File(code.getLocation().toURI());
            while (!file.isFile() && dir != null) {
                file = new File(dir, DATA);
                dir = dir.getParentFile();
            }
            return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("can't read " + DATA, e);
        }
    }
}
