package backend;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service-request app's (org.melmevex.app) endpoints on the replacement backend, under service/: accounts
 * verified by codes sent by SMS, the services and their prices, the vehicle catalogue, the user's
 * vehicles and addresses, orders with reference codes and notes and the report of an estate's orders.
 * Replies carry their lists under "data", "items" or "result", as the app reads them.
 */
public final class ServiceApi {

    /** The last SMS sent to each mobile: what its phone would show (the run prints them too). */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    public static String lastSms(String mobile) {
        return SMS.get(mobile);
    }

    /** The note each order was sent with, by its reference code: what the service's staff would read. */
    private static final Map<String, String> NOTES = new ConcurrentHashMap<>();

    public static String note(String refCode) {
        return NOTES.get(refCode);
    }

    private static final String[] DAY_NAMES = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
    static final int FIRST_HOUR = 8, LAST_HOUR = 18;

    private static final class Account {
        final String mobile;
        final String userId;
        final String estateId;
        String password;
        boolean verified;
        String code;
        String resetCode;
        final List<Integer> vehicles = new ArrayList<>();
        final List<String> addresses = new ArrayList<>();

        Account(String mobile, int number) {
            this.mobile = mobile;
            this.userId = String.valueOf(number);
            this.estateId = "estate-" + number;
        }
    }

    private static final class Order {
        final Account account;
        final Map<String, Object> service;
        final long price;
        final int paymentType;
        final String date;

        Order(Account account, Map<String, Object> service, long price, int paymentType, String date) {
            this.account = account;
            this.service = service;
            this.price = price;
            this.paymentType = paymentType;
            this.date = date;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> services = new ArrayList<>();
    private final List<Map<String, Object>> vehicles = new ArrayList<>();
    private final Map<Integer, Long> basePrices = new LinkedHashMap<>();
    private final Map<Integer, Integer> percentOfBase = new LinkedHashMap<>();

    private ServiceApi() {
        service(1, "تعویض روغن", 1_500_000, "تعویض روغن موتور و فیلتر در محل شما.");
        service(2, "کارواش", 800_000, "شست‌وشوی بدنه و داخل خودرو در محل شما.");
        service(3, "باتری", 500_000, "آزمایش و در صورت نیاز شارژ باتری.");
        service(4, "تعمیر در محل", 2_500_000, "عیب‌یابی و تعمیرات سبک در محل شما.");
        vehicle(1, "پراید", 1, "سایپا", 100);
        vehicle(2, "تیبا", 1, "سایپا", 100);
        vehicle(3, "پژو ۲۰۶", 2, "ایران خودرو", 120);
        vehicle(4, "سمند", 2, "ایران خودرو", 120);
        vehicle(5, "ال۹۰", 3, "پارس خودرو", 130);
    }

    private void service(int id, String title, long basePrice, String help) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", id);
        s.put("title", title);
        s.put("icon", null);
        s.put("helpText", help);
        s.put("pricing", "قیمت پایه این خدمت " + basePrice + " ریال است که برای خودروهای بزرگ‌تر تا ۳۰ درصد بیشتر می‌شود."
                + " پرداخت در محل و پس از انجام کار است.");
        services.add(s);
        basePrices.put(id, basePrice);
    }

    private void vehicle(int id, String name, int companyId, String companyName, int percent) {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("id", companyId);
        company.put("name", companyName);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("name", name);
        v.put("company", company);
        vehicles.add(v);
        percentOfBase.put(id, percent);
    }

    static void install(BackendServer server) {
        ServiceApi api = new ServiceApi();
        server.route("GET", "service/services", call -> list("items", api.services));
        server.route("POST", "service/user/register", api::register);
        server.route("POST", "service/user/verify", api::verify);
        server.route("POST", "service/user/login", api::login);
        server.route("POST", "service/user/password/token", api::requestResetCode);
        server.route("POST", "service/user/password", api::resetPassword);
        server.route("GET", "service/vehicles", call -> list("items", api.vehicles));
        server.route("GET", "service/user/vehicles", api::userVehicles);
        server.route("GET", "service/users/{userId}/addresses", api::addresses);
        server.route("GET", "service/dates", call -> list("data", dates(LocalDate.now(), LocalTime.now())));
        server.route("GET", "service/price", api::price);
        server.route("POST", "service/orders", api::order);
        server.route("GET", "service/estates/{estateId}/reports", api::reports);
    }

    // ----- accounts -----

    private synchronized Object register(BackendServer.Call call) {
        String mobile = call.param("mobile"), password = call.param("password");
        if (mobile == null || !mobile.matches("09\\d{9}") || password == null || password.isEmpty())
            return refuse(400, "a mobile 09xxxxxxxxx and a password are needed");
        Account account = accounts.get(mobile);
        if (account != null && account.verified) return refuse(409, "this mobile is registered");
        if (account == null) {
            account = new Account(mobile, accounts.size() + 1);
            accounts.put(mobile, account);
        }
        account.password = password;
        account.code = newCode();
        sms(mobile, "کد تایید شما: " + account.code, account.code);
        return list("data", new ArrayList<>());
    }

    private synchronized Object verify(BackendServer.Call call) {
        Account account = accounts.get(call.param("mobile"));
        if (account == null) return refuse(404, "unknown mobile");
        if (account.code == null || !account.code.equals(call.param("code"))) return refuse(401, "wrong code");
        account.code = null;
        account.verified = true;
        return login(account);
    }

    private synchronized Object login(BackendServer.Call call) {
        Account account = accounts.get(call.param("mobile"));
        if (account == null || !account.password.equals(call.param("password"))) return refuse(401, "wrong mobile or password");
        if (!account.verified) return refuse(403, "mobile not verified");
        return login(account);
    }

    private synchronized Object requestResetCode(BackendServer.Call call) {
        Account account = accounts.get(call.param("mobile"));
        if (account == null || !account.verified) return refuse(404, "unknown mobile");
        account.resetCode = newCode();
        sms(account.mobile, "کد بازیابی رمز عبور: " + account.resetCode, account.resetCode);
        return list("data", new ArrayList<>());
    }

    private synchronized Object resetPassword(BackendServer.Call call) {
        Account account = accounts.get(call.param("mobile"));
        if (account == null || !account.verified) return refuse(404, "unknown mobile");
        if (account.resetCode == null || !account.resetCode.equals(call.param("token"))) return refuse(401, "wrong code");
        String password = call.param("password");
        if (password == null || password.isEmpty()) return refuse(400, "a password is needed");
        account.resetCode = null;
        account.password = password;
        return login(account);
    }

    private Object login(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("token", token);
        session.put("userId", account.userId);
        session.put("mobile", account.mobile);
        session.put("estateId", account.estateId);
        List<Object> data = new ArrayList<>();
        data.add(session);
        return list("data", data);
    }

    private String newCode() {
        return String.valueOf(10000 + random.nextInt(90000));
    }

    /**
     * Nothing is sent to a phone here: the code is stored in SMS for tests to read and the text is
     * printed to standard output, whereas the real service texts the code to the mobile.
     */
    private static void sms(String mobile, String text, String code) {
        SMS.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + text);
    }

    // ----- the user's vehicles and addresses -----

    private synchronized Object userVehicles(BackendServer.Call call) {
        Account account = sessions.get(String.valueOf(call.header("token")));
        if (account == null) return refuse(401, "not logged in");
        List<Object> items = new ArrayList<>();
        for (int id : account.vehicles) {
            Map<String, Object> owned = new LinkedHashMap<>();
            owned.put("vehicle", vehicleById(id));
            items.add(owned);
        }
        return list("items", items);
    }

    private synchronized Object addresses(BackendServer.Call call) {
        for (Account account : accounts.values())
            if (account.userId.equals(call.param("userId"))) return list("data", account.addresses);
        return refuse(404, "unknown user");
    }

    // ----- dates, prices, orders, reports -----

    /** The next seven days but Fridays, from today while today's last hour is still ahead. */
    static List<Object> dates(LocalDate today, LocalTime now) {
        List<Object> dates = new ArrayList<>();
        LocalDate day = now.getHour() < LAST_HOUR ? today : today.plusDays(1);
        for (; dates.size() < 7; day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.FRIDAY) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dayName", DAY_NAMES[day.getDayOfWeek().getValue() - 1]);
            d.put("date", day.toString());
            d.put("startHour", day.equals(today) ? Math.max(FIRST_HOUR, now.getHour() + 1) : FIRST_HOUR);
            d.put("endHour", LAST_HOUR);
            dates.add(d);
        }
        return dates;
    }

    private synchronized Object price(BackendServer.Call call) {
        if (!bookable(call.param("date"), call.param("time"))) return refuse(400, "that time can't be booked");
        Long price = price(call.param("services"), call.param("vehicleId"));
        if (price == null) return refuse(404, "unknown service or vehicle");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("price", price);
        List<Object> items = new ArrayList<>();
        items.add(item);
        return list("items", items);
    }

    private boolean bookable(String date, String time) {
        if (date == null || time == null || !time.matches("\\d{1,2}:00:00")) return false;
        int hour = Integer.parseInt(time.substring(0, time.indexOf(':')));
        for (Object o : dates(LocalDate.now(), LocalTime.now())) {
            Map<?, ?> d = (Map<?, ?>) o;
            if (d.get("date").equals(date)) return hour >= (Integer) d.get("startHour") && hour <= (Integer) d.get("endHour");
        }
        return false;
    }

    /** The base prices of the services (ids, comma-separated) raised by the vehicle's share. */
    private Long price(String serviceIds, String vehicleId) {
        Integer percent = percentOfBase.get(parse(vehicleId));
        if (serviceIds == null || percent == null) return null;
        long sum = 0;
        for (String id : serviceIds.split(",")) {
            Long base = basePrices.get(parse(id.trim()));
            if (base == null) return null;
            sum += base;
        }
        return sum * percent / 100;
    }

    private synchronized Object order(BackendServer.Call call) {
        Account account = sessions.get(String.valueOf(call.header("token")));
        if (account == null) return refuse(401, "not logged in");
        Integer serviceId = parse(call.param("serviceId")), vehicleId = parse(call.param("vehicleId"));
        Long price = price(String.valueOf(serviceId), String.valueOf(vehicleId));
        if (price == null) return refuse(404, "unknown service or vehicle");
        Integer paymentType = parse(call.param("paymentType"));
        orders.add(new Order(account, services.get(serviceId - 1), price, paymentType == null ? 1 : paymentType,
                LocalDate.now().toString()));
        if (!account.vehicles.contains(vehicleId)) account.vehicles.add(vehicleId);
        double latitude = Double.parseDouble(call.param("latitude")), longitude = Double.parseDouble(call.param("longitude"));
        String point = latitude + ", " + longitude;
        if ((latitude != 0 || longitude != 0) && !account.addresses.contains(point)) account.addresses.add(point);
        String refCode = "MX" + (100000 + orders.size() * 7919 % 900000), note = call.param("note");
        if (note != null) NOTES.put(refCode, note);
        System.out.println("[backend] order " + refCode + ", note: " + note);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("refCode", refCode);
        List<Object> items = new ArrayList<>();
        items.add(item);
        return list("items", items);
    }

    private synchronized Object reports(BackendServer.Call call) {
        List<Object> rows = null;
        for (Account account : accounts.values()) {
            if (!account.estateId.equals(call.param("estateId"))) continue;
            rows = new ArrayList<>();
            for (Order order : orders) {
                if (order.account != account) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", order.service.get("title"));
                row.put("date", order.date);
                row.put("price", order.price);
                row.put("payment", order.paymentType == 2 ? "آنلاین" : "در محل");
                rows.add(row);
            }
        }
        if (rows == null) return refuse(404, "unknown estate");
        List<Object> result = new ArrayList<>();
        result.add(rows);
        return list("result", result);
    }

    // ----- helpers -----

    private Map<String, Object> vehicleById(int id) {
        for (Map<String, Object> v : vehicles) if (v.get("id").equals(id)) return v;
        return null;
    }

    private static Integer parse(String number) {
        try {
            return number == null ? null : Integer.valueOf(number);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> list(String key, List<?> values) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(key, values);
        return body;
    }

    private static BackendServer.Reply refuse(int status, String message) {
        return new BackendServer.Reply(status, BackendServer.error(message));
    }
}
