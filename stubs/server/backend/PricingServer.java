package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Replacement for the car app's pricing server (its address is the app's setting pricing.url,
 * which the runner and the tests point at PATH on this server), which can't be had here. It prices
 * a car of the app's catalogue (src/main/assets/tables/cars.xml, whose price_range is the price of
 * a new car): less 5% a year of age (solar years), 1% per 10,000 km (40% at most), each painted
 * (2%), replaced (3%) or both (4%) body part, each step of a health mark below 5, the third-party
 * insurance left and no body insurance, plus 40% of the other additionals.
 * - GET inquiry?carId=..&yearBuilt=..&... (com.velvelio.b.a.PricingRequestBuilder): the car as read
 *   and its estimate, {"car": {...}, "estimate": {"model", "price"}}; an unknown car is refused (404).
 * - POST price, form field message (URL-safe Base64 of the JSON of the car and the price its owner
 *   puts on it): kept when the price lies between half and twice the estimate, else refused (422).
 */
public final class PricingServer {

    /** Where on the server the pricing server's calls go (after /api/v1/). */
    public static final String PATH = "pricing-server";
    static final String CARS = "src/main/assets/tables/cars.xml";
    static final String[] PARTS = {"linerFrontLeft", "linerFrontRight", "linerBackLeft", "linerBackRight", "doorFrontLeft",
            "doorFrontRight", "doorBackLeft", "doorBackRight", "frontBumper", "rearBumper", "hood", "trunk", "roof", "columns", "body"};
    static final String[] HEALTH = {"engine", "gearbox", "chassis", "suspension", "tires", "coolerAndHeater", "innerItems"};
    /** The share a health mark takes per step below 5, in HEALTH's order. */
    static final double[] HEALTH_STEP = {0.03, 0.02, 0.03, 0.015, 0.01, 0.005, 0.005};
    static final double[] PART = {0, 0.02, 0.03, 0.04};

    private static final Map<BackendServer, PricingServer> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The catalogue's cars by id: name, price of a new one. */
    private final Map<Integer, Object[]> cars = new LinkedHashMap<>();
    private final List<JsonObject> sent = Collections.synchronizedList(new ArrayList<>());

    static void install(BackendServer server) {
        PricingServer api = new PricingServer();
        INSTANCES.put(server, api);
        server.route("GET", PATH + "/inquiry", api::inquiry);
        server.route("POST", PATH + "/price", api::price);
    }

    /** The pricing server on a running server, for tests. */
    public static PricingServer of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** The prices sent and kept, in order (each the message's JSON). */
    public List<JsonObject> sent() {
        return new ArrayList<>(sent);
    }

    private PricingServer() {
        try {
            File file = new File(CARS);
            File dir = file.isFile() ? null : new File(PricingServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            while (!file.isFile() && dir != null) {
                file = new File(dir, CARS);
                dir = dir.getParentFile();
            }
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("car");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element car = (Element) nodes.item(i);
                cars.put(Integer.parseInt(car.getAttribute("id")), new Object[]{car.getAttribute("name"), Long.parseLong(car.getAttribute("price_range"))});
            }
        } catch (Exception e) {
            throw new IllegalStateException("can't read " + CARS, e);
        }
    }

    private Object inquiry(BackendServer.Call call) {
        JsonObject car = new JsonObject();
        for (String name : new String[]{"carId", "yearBuilt", "colorIndex", "remainingInsuranceIndex", "insuranceDiscountIndex",
                "odometer", "otherAdditionals", "timestampSeconds"})
            car.addProperty(name, Long.parseLong(call.param(name)));
        car.addProperty("bodyInsurance", Boolean.parseBoolean(call.param("bodyInsurance")));
        for (String name : HEALTH) car.addProperty(name, Integer.parseInt(call.param(name)));
        for (String name : PARTS) car.addProperty(name, Integer.parseInt(call.param(name)));
        Object[] model = cars.get(car.get("carId").getAsInt());
        if (model == null) return new BackendServer.Reply(404, BackendServer.error("unknown car"));
        JsonObject estimate = new JsonObject();
        estimate.addProperty("model", model[0] + " " + car.get("yearBuilt").getAsInt());
        estimate.addProperty("price", estimate(car, car.get("yearBuilt").getAsInt(), HEALTH, car.get("remainingInsuranceIndex").getAsInt()));
        JsonObject answer = new JsonObject();
        answer.add("car", car);
        answer.add("estimate", estimate);
        return answer;
    }

    private Object price(BackendServer.Call call) {
        JsonObject message = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(call.param("message")), StandardCharsets.UTF_8)).getAsJsonObject();
        String[] health = new String[HEALTH.length];
        for (int i = 0; i < HEALTH.length; i++) health[i] = HEALTH[i] + "Health";
        long estimate = estimate(message, message.get("year").getAsInt(), health, message.get("insuranceMonths").getAsInt());
        long price = message.get("price").getAsLong();
        if (estimate < 0) return new BackendServer.Reply(404, BackendServer.error("unknown car"));
        if (price < estimate / 2 || price > estimate * 2)
            return new BackendServer.Reply(422, BackendServer.error("the price is far from " + estimate));
        sent.add(message);
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("kept", sent.size());
        kept.put("estimate", estimate);
        return kept;
    }

    /** The car's price (tomans, in whole 100,000s), or -1 for a car not in the catalogue. */
    private long estimate(JsonObject car, int year, String[] health, int insuranceLeft) {
        Object[] model = cars.get(car.get("carId").getAsInt());
        if (model == null) return -1;
        LocalDate today = LocalDate.now();
        int solarYear = today.getYear() - (today.isBefore(LocalDate.of(today.getYear(), 3, 21)) ? 622 : 621);
        double price = (Long) model[1] * Math.pow(0.95, Math.max(0, solarYear - year));
        int odometer = car.get("odometer").getAsInt();
        price *= 1 - Math.min(0.4, Math.max(0, odometer) / 10000 * 0.01);
        for (String part : PARTS) price *= 1 - PART[car.get(part).getAsInt()];
        for (int i = 0; i < health.length; i++) price *= 1 - (5 - car.get(health[i]).getAsInt()) * HEALTH_STEP[i];
        price *= 1 - insuranceLeft * 0.01 - (car.get("bodyInsurance").getAsBoolean() ? 0 : 0.01);
        price += Math.max(0, car.get("otherAdditionals").getAsLong()) * 0.4;
        return Math.round(price / 100000) * 100000;
    }
}
