/*
 * Serves HTML imitations of two outside sites from one HttpServer context. serve picks a page from
 * the path after the prefix, and on the police path also from the pageid field. It merges query
 * and body form fields into one map, where a body field wins over a query field of the same name.
 * Pages answer from CarApi data: fines by barcode, negative points by licence, and a bill token
 * that leads through a pay form to a receipt with a trace only once traceOf returns one. A wrong
 * captcha or a found bill gives a 302 redirect resolved against the request URI; an unknown path
 * gives 404.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the outside web pages the car app's older screens load (the traffic police's
 * inquiry site estelam.rahvar120.ir and the bank's bill payment sadad.shaparak.ir), which can't be
 * had here. Served under /web/HOST/PATH, where util/Preferences.getUrl moves such an address when
 * the system property web.host names this server's /web/. They answer from the car endpoints'
 * state (CarApi): the unpaid violation fines of a vehicle card barcode, the negative points of a
 * driving licence, bill payments, which stay unpaid unless a test's own call of CarApi.markPaid
 * pays them. The captcha's picture shows CAPTCHA.
 */
public final class WebPages {

    static final String PREFIX = "/web/";
    /**
     * A fixed code, unlike a real captcha, which changes from one request to the next; the inquiry
     * accepts only an exact match of this string in the capcha field.
     */
    static final String CAPTCHA = "48613";
    private static final String POLICE = "estelam.rahvar120.ir/index.jsp";
    private static final String CAPTCHA_PAGE = "index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666";
    private static final String BANK = "sadad.shaparak.ir/billpayment";

    private final CarApi api;

    private WebPages(CarApi api) {
        this.api = api;
    }

    static void install(BackendServer server, HttpServer http) {
        http.createContext(PREFIX, new WebPages(CarApi.of(server))::serve);
    }

    /** Where web.host points for this server, e.g. http://127.0.0.1:8080/web/ */
    public static String url(BackendServer server) {
        return server.url().replace(BackendServer.PREFIX, PREFIX);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> in = new LinkedHashMap<>();
        form(exchange.getRequestURI().getRawQuery(), in);
        form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), in);
        boolean post = exchange.getRequestMethod().equals("POST");
        String pageId = in.getOrDefault("pageid", "");
        String out;
        if (page.equals(POLICE) && pageId.equals("2371666")) {
            out = captchaPage(in.containsKey("wrong"));
        } else if (page.equals(POLICE) && pageId.equals("2542")) {
            if (!CAPTCHA.equals(in.get("capcha"))) {
                redirect(exchange, CAPTCHA_PAGE + "&wrong=1");
                return;
            }
            out = violations(in.getOrDefault("hashtraghami", "").trim());
        } else if (page.equals(POLICE) && pageId.equals("395")) {
            out = post ? negativePoints(in) : negativePointPage("");
        } else if (page.equals(BANK)) {
            if (!post) {
                out = html("Bill payment", "<form id=\"bill\" method=\"post\" action=\"billpayment\">"
                        + field("billId", "Bill id") + field("payId", "Payment id") + "<input type=\"submit\" value=\"Next\"></form>");
            } else {
                String token = api.billPayment(in.getOrDefault("billId", ""));
                if (token == null) {
                    out = html("Bill payment", "<p class=\"error\">No bill has this id.</p>");
                } else {
                    redirect(exchange, "billpayment/pay?token=" + token + "&billId=" + in.get("billId") + "&payId=" + in.getOrDefault("payId", ""));
                    return;
                }
            }
        } else if (page.equals(BANK + "/pay")) {
            out = html("Bill payment", "<p>Bill " + esc(in.get("billId")) + ", payment id " + esc(in.get("payId")) + "</p>"
                    + "<form id=\"pay\" method=\"post\" action=\"receipt\">" + hidden("token", in.get("token"))
                    + hidden("billId", in.get("billId")) + hidden("payId", in.get("payId"))
                    + field("pan", "Card number") + field("pin2", "Second password") + "<input type=\"submit\" value=\"Pay\"></form>");
        } else if (page.equals(BANK + "/receipt")) {
            // this replacement takes no card: a payment is made only by a test's own CarApi.markPaid
            String trace = api.traceOf(in.getOrDefault("token", ""));
            out = html("Payment result", trace == null ? "<p class=\"error\">The payment was not made.</p>"
                    : "<table id=\"receipts\"><tr class=\"receipt\"><td class=\"bill-id\">" + esc(in.get("billId"))
                    + "</td><td class=\"payment-id\">" + esc(in.get("payId")) + "</td><td class=\"tracking-code\">" + trace + "</td></tr></table>");
        } else {
            send(exchange, 404, html("Not found", "<p>No page " + esc(page) + "</p>"));
            return;
        }
        send(exchange, 200, out);
    }

    /** The violation inquiry's first page: the barcode, the captcha, and the site's link to the bank. */
    private static String captchaPage(boolean wrong) {
        return html("Violation inquiry", (wrong ? "<p class=\"error\">The code in the picture was wrong.</p>" : "")
                + "<form id=\"inquiry\" method=\"post\" action=\"index.jsp?siteid=1&amp;fkeyid=&amp;siteid=1&amp;pageid=2542\">"
                + field("hashtraghami", "Vehicle card barcode") + "<span id=\"captchaImage\">" + CAPTCHA + "</span>"
                + field("capcha", "The code in the picture") + "<input type=\"submit\" value=\"Inquire\"></form>"
                + "<form id=\"bank\" method=\"get\" action=\"" + PREFIX + BANK + "\"><input type=\"submit\" value=\"Pay bills online\"></form>");
    }

    /** The result page: the car's plate and a row per unpaid fine of the barcode (none for a barcode the data lacks). */
    private String violations(String barcode) {
        List<JsonObject> fines = api.fines(barcode);
        StringBuilder page = new StringBuilder("<p>Vehicle card " + esc(barcode) + "</p>");
        if (!fines.isEmpty()) {
            JsonObject car = fines.get(0);
            String number = text(car, "plate_number");
            page.append("<div class=\"plate\"><span id=\"lp55\">").append(number.substring(0, 2)).append("</span><span id=\"lpAlphabet\">")
                    .append(text(car, "plate_letter")).append("</span><span id=\"lp555\">").append(number.substring(2))
                    .append("</span><span id=\"lp11\">").append(text(car, "plate_code")).append("</span></div>");
        }
        page.append("<table id=\"violations\">");
        for (JsonObject f : fines) {
            page.append("<tr class=\"violation\">").append(cell("type", text(f, "type"))).append(cell("explanation", text(f, "delivery")))
                    .append(cell("city", text(f, "city"))).append(cell("place", text(f, "location"))).append(cell("date", text(f, "dateTime")))
                    .append(cell("bill-id", text(f, "billID"))).append(cell("payment-id", text(f, "paymentID")))
                    .append(cell("amount", String.format("%,d", f.get("amount").getAsLong()))).append("</tr>");
        }
        return html("Violations", page.append("</table>").toString());
    }

    private static String negativePointPage(String answer) {
        return html("Negative points", answer + "<form id=\"points\" method=\"post\" action=\"index.jsp?pageid=395\">"
                + field("shomare_govahiname", "Driving licence number") + "<input type=\"submit\" value=\"Inquire\"></form>");
    }

    /** The answer: the licence's negative points (0 for a licence the data lacks). */
    private String negativePoints(Map<String, String> in) {
        String licence = in.getOrDefault("shomare_govahiname", "").trim();
        int points = 0;
        for (JsonElement e : api.section("negativePoints"))
            if (licence.equals(text(e.getAsJsonObject(), "licence"))) points = e.getAsJsonObject().get("points").getAsInt();
        return negativePointPage("<p id=\"result\">Driving licence " + esc(licence) + ": " + points + " negative points</p>");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String cell(String name, String value) {
        return "<td class=\"" + name + "\">" + esc(value) + "</td>";
    }

    private static String field(String id, String label) {
        return "<label for=\"" + id + "\">" + label + "</label><input type=\"text\" id=\"" + id + "\" name=\"" + id + "\" value=\"\">";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void redirect(HttpExchange exchange, String relative) throws IOException {
        exchange.getResponseHeaders().set("Location", exchange.getRequestURI().resolve(relative).toString());
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(i < 0 ? "" : pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
