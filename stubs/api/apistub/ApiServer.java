// Stand-in for the app's content and account API server, the one TCCAPI calls under /api/, plus
// the story, weather, ticker, event and policy pages the app opens in a browser. Answers are
// computed from /api_data.json and the store catalogue /store_catalogue.json; accounts, device
// tokens and media events are kept in memory. "{base}" in the data becomes the server's address.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiServer {
    private static final DateTimeFormatter AIRDATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private static HttpServer sServer;
    private static boolean sLogRequests = false;
    private static JSONObject sData;
    private static JSONArray sCatalogue;
    private static final Map<String, JSONObject> sAccounts = new HashMap<>();
    private static final Map<String, String> sDeviceTokens = new LinkedHashMap<>();
    private static final List<JSONObject> sMediaEvents = new ArrayList<>();

    private ApiServer() {}

    /**
     * Starts the server once, on the port of the api.port property (default 18311). A port
     * already bound means another instance in this JVM (another test class loader) answers.
     */
    public static synchronized void startLocal() {
        try {
            start(Integer.parseInt(System.getProperty("api.port", "18311")));
        } catch (BindException e) {
            // another instance is answering
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in did not start", e);
        }
    }

    /**
     * Stops the server that startLocal started, so a test can see the app with no API answering.
     */
    public static synchronized void stopLocal() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    public static void main(String[] args) throws Exception {
        sLogRequests = true;
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("api.port", "18311"));
        start(port);
        System.out.println("API stand-in on http://localhost:" + port);
        Thread.currentThread().join();
    }

    private static synchronized void start(int port) throws IOException {
        if (sServer != null) {
            return;
        }
        reset();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        // Several threads, so Volley's parallel requests do not wait on each other.
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        sServer = server;
    }

    /**
     * Reloads the data file and the catalogue, and puts accounts, device tokens and media events
     * back to the data file's state.
     */
    public static synchronized void reset() {
        try {
            sData = new JSONObject(readResource("/api_data.json"));
            sCatalogue = new JSONArray(readResource("/store_catalogue.json"));
            sAccounts.clear();
            for (JSONObject subscriber : list(sData.getJSONArray("subscribers"))) {
                sAccounts.put(key(subscriber.getString("username")), new JSONObject(subscriber.toString()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in data unreadable", e);
        }
        sDeviceTokens.clear();
        sMediaEvents.clear();
    }

    /** The bodies Analytics/MediaEvent received, oldest first. */
    public static synchronized List<JSONObject> mediaEvents() {
        return new ArrayList<>(sMediaEvents);
    }

    /** Device token to email, as settings/addusertoken/android kept them. */
    public static synchronized Map<String, String> deviceTokens() {
        return new LinkedHashMap<>(sDeviceTokens);
    }

    // HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (sLogRequests) {
            System.out.println(exchange.getRequestMethod() + " " + path);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

        int status = 200;
        String type = "application/json";
        String text;
        try {
            Object answer;
            synchronized (ApiServer.class) {
                answer = path.startsWith("/api/")
                        ? api(exchange.getRequestMethod(), path.substring(5), query(exchange.getRequestURI().getRawQuery()), body)
                        : page(path);
            }
            if (answer == null) {
                status = 404;
                type = "text/plain";
                text = "Not found";
            } else if (answer instanceof String) {
                type = "text/html";
                text = ((String) answer).replace("{base}", base);
            } else {
                // org.json writes "/" as "\/", so the address is put in the same way.
                String quoted = JSONObject.quote(base);
                text = answer.toString().replace("{base}", quoted.substring(1, quoted.length() - 1));
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            text = e.toString();
        }

        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // Account answers change, so Volley must not answer from its cache.
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Object api(String method, String path, Map<String, String> query, String body) throws Exception {
        // TCCAPI's paths vary in case (Subscriber, subscriber), so they are matched in lower case.
        String route = path.toLowerCase(Locale.ROOT);
        String last = route.substring(route.lastIndexOf('/') + 1);

        if (method.equals("POST")) {
            JSONObject json = new JSONObject(body);
            switch (route) {
                case "subscriber/registergoogle":
                    return registerGoogle(json);
                case "subscriber/authenticate":
                    return authenticate(json.optString("username"), json.optString("password"));
                case "settings/addusertoken/android":
                    sDeviceTokens.put(json.optString("token"), json.optString("email"));
                    return result(1, "");
                case "analytics/mediaevent":
                    sMediaEvents.add(json);
                    System.out.println("MediaEvent " + json);
                    return result(1, "");
            }
            return null;
        }

        switch (route) {
            case "v5/navigation":
                return sData.getJSONArray("navigation");
            case "story/getnews":
                return sData.getJSONArray("stories");
            case "story/findnews":
                return findNews(query.getOrDefault("q", ""));
            case "v3/show/getshows":
                return genres();
            case "show/getdrm":
                return new JSONObject().put("token", UUID.randomUUID().toString());
            case "epg/getguide":
                return guide(null);
            case "epg/getguidebyshow":
                return guide(query.getOrDefault("title", ""));
            case "subscriber/checkaccess":
                return checkAccess(query.get("username"));
            case "subscriber/resetpassword":
                return resetPassword(query.get("username"));
        }
        if (route.startsWith("v3/show/getshow/")) {
            return find(shows(), "show_id", last);
        }
        if (route.startsWith("v3/show/getmedia/")) {
            return find(episodes(), "media_id", last);
        }
        if (route.startsWith("show/getchannel3/")) {
            return find(list(sData.getJSONArray("channels")), "media_id", last);
        }
        if (route.startsWith("v3/eventtab/")) {
            return eventTab(last);
        }
        if (route.startsWith("v3/subscriber/getproducts/android/")) {
            return products(query.get("username"), query.get("tags"));
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    query.put(decode(pair.substring(0, split)), decode(pair.substring(split + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    // Content

    private static JSONArray findNews(String term) throws Exception {
        JSONArray found = new JSONArray();
        String lowerTerm = term.toLowerCase(Locale.ROOT);
        for (JSONObject story : list(sData.getJSONArray("stories"))) {
            if (story.getString("title").toLowerCase(Locale.ROOT).contains(lowerTerm)) {
                found.put(story);
            }
        }
        return found;
    }

    /** Genres with their shows; a show's seasons come only with GetShow. */
    private static JSONArray genres() throws Exception {
        JSONArray genres = new JSONArray();
        for (JSONObject genre : list(sData.getJSONArray("genres"))) {
            JSONArray shows = new JSONArray();
            for (JSONObject show : list(genre.getJSONArray("shows"))) {
                JSONObject summary = new JSONObject(show.toString());
                summary.remove("seasons");
                shows.put(summary);
            }
            genres.put(new JSONObject()
                    .put("genre_id", genre.getInt("genre_id"))
                    .put("title", genre.getString("title"))
                    .put("shows", shows));
        }
        return genres;
    }

    private static List<JSONObject> shows() throws Exception {
        List<JSONObject> shows = new ArrayList<>();
        for (JSONObject genre : list(sData.getJSONArray("genres"))) {
            shows.addAll(list(genre.getJSONArray("shows")));
        }
        return shows;
    }

    private static List<JSONObject> episodes() throws Exception {
        List<JSONObject> episodes = new ArrayList<>();
        for (JSONObject show : shows()) {
            for (JSONObject season : list(show.getJSONArray("seasons"))) {
                episodes.addAll(list(season.getJSONArray("episodes")));
            }
        }
        return episodes;
    }

    /** Guide entries, all or one title's, with airdates counted from today (GMT), in airdate order. */
    private static JSONArray guide(String title) throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject entry : list(sData.getJSONArray("guide"))) {
            if (title != null && !entry.getString("title").equalsIgnoreCase(title)) {
                continue;
            }
            JSONObject dated = new JSONObject(entry.toString());
            LocalTime time = LocalTime.parse(dated.getString("time"));
            dated.put("airdate", AIRDATE.format(today.plusDays(dated.getInt("day")).atTime(time)));
            dated.remove("day");
            dated.remove("time");
            entries.add(dated);
        }
        entries.sort(Comparator.comparing(entry -> entry.optString("airdate")));
        return new JSONArray(entries);
    }

    /** An event's nodes, with the videos and stories their ids name filled in. */
    private static JSONArray eventTab(String code) throws Exception {
        JSONArray nodes = sData.getJSONObject("events").optJSONArray(code);
        if (nodes == null) {
            return null;
        }
        JSONArray answer = new JSONArray();
        for (JSONObject node : list(nodes)) {
            JSONObject filled = new JSONObject(node.toString());
            if (filled.has("media_ids")) {
                filled.put("media", lookUp(episodes(), "media_id", (JSONArray) filled.remove("media_ids")));
            }
            if (filled.has("story_ids")) {
                filled.put("news", lookUp(list(sData.getJSONArray("stories")), "story_id", (JSONArray) filled.remove("story_ids")));
            }
            answer.put(filled);
        }
        return answer;
    }

    private static JSONArray lookUp(List<JSONObject> items, String idKey, JSONArray ids) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            found.put(find(items, idKey, ids.getString(i)));
        }
        return found;
    }

    private static JSONObject find(List<JSONObject> items, String idKey, String id) {
        for (JSONObject item : items) {
            if (item.optString(idKey).equals(id)) {
                return item;
            }
        }
        return null;
    }

    // Accounts

    private static String key(String username) {
        return username.toLowerCase(Locale.ROOT);
    }

    private static JSONObject account(String username) {
        return (username == null) ? null : sAccounts.get(key(username));
    }

    private static JSONObject result(int result, String id) throws Exception {
        return new JSONObject().put("result", result).put("id", id);
    }

    private static JSONObject granted(JSONObject account) throws Exception {
        return result(1, account.getString("id")).put("tags", account.getJSONArray("tags"));
    }

    private static JSONObject checkAccess(String username) throws Exception {
        JSONObject account = account(username);
        if (account == null) {
            return result(-1, "");
        }
        if (account.optBoolean("reset")) {
            return result(-4, account.getString("id"));
        }
        return granted(account);
    }

    private static JSONObject authenticate(String username, String password) throws Exception {
        JSONObject account = account(username);
        if (account == null || !account.getString("password").equals(password)) {
            return result(-1, "").put("show_reset", account != null);
        }
        account.remove("reset");
        return granted(account);
    }

    /** Marks the account so checkaccess asks for a new sign-in. */
    private static JSONObject resetPassword(String username) throws Exception {
        JSONObject account = account(username);
        if (account == null) {
            return result(-1, "");
        }
        account.put("reset", true);
        return result(1, "");
    }

    /**
     * A new username with a password makes an account; an existing one with no password may only
     * register a purchase. A purchase of a catalogue product grants its tags either way.
     */
    private static JSONObject registerGoogle(JSONObject registration) throws Exception {
        String username = registration.optString("username");
        String password = registration.optString("password");
        JSONObject receipt = registration.optJSONObject("purchaseData");
        JSONObject product = (receipt == null) ? null : find(list(sCatalogue), "product_id", receipt.optString("productId"));
        JSONObject account = account(username);

        if (account == null && !username.isEmpty() && !password.isEmpty()) {
            account = new JSONObject()
                    .put("username", username)
                    .put("password", password)
                    .put("id", "SUB-" + UUID.randomUUID().toString().substring(0, 8))
                    .put("tags", new JSONArray())
                    .put("owned_products", new JSONArray());
            sAccounts.put(key(username), account);
        } else if (account == null || !password.isEmpty() || product == null) {
            return result(-1, "");
        }

        if (product != null) {
            JSONArray tags = account.getJSONArray("tags");
            for (String tag : strings(product.getJSONArray("tags"))) {
                if (!strings(tags).contains(tag)) {
                    tags.put(tag);
                }
            }
            JSONArray owned = account.getJSONArray("owned_products");
            for (int i = owned.length() - 1; i >= 0; i--) {
                // a repeated purchase replaces the earlier record
                if (owned.getJSONObject(i).getString("product_id").equals(product.getString("product_id"))) {
                    owned.remove(i);
                }
            }
            owned.put(new JSONObject()
                    .put("product_id", product.getString("product_id"))
                    .put("source", "android")
                    .put("purchase_code", receipt.optString("purchaseToken"))
                    .put("subscription_id", receipt.optString("orderId")));
        }
        return granted(account);
    }

    /**
     * The user's products with their upgrade or downgrade, and the catalogue's other products,
     * only those granting one of tags when tags are given.
     */
    private static JSONObject products(String username, String tags) throws Exception {
        JSONObject account = account(username);
        List<String> wanted = (tags == null || tags.isEmpty()) ? null : Arrays.asList(tags.split(","));
        List<JSONObject> catalogue = list(sCatalogue);

        JSONArray owned = new JSONArray();
        Set<String> ownedIds = new HashSet<>();
        if (account != null) {
            for (JSONObject purchase : list(account.getJSONArray("owned_products"))) {
                String productId = purchase.getString("product_id");
                JSONObject product = find(catalogue, "product_id", productId);
                ownedIds.add(productId);
                owned.put(new JSONObject()
                        .put("product_id", productId)
                        .put("description", product.optString("description"))
                        .put("owned", true)
                        .put("source", purchase.optString("source"))
                        .put("purchase_code", purchase.optString("purchase_code"))
                        .put("subscription_id", purchase.optString("subscription_id"))
                        .put("upgrade_product", product.optString("upgrade_product"))
                        .put("downgrade_product", product.optString("downgrade_product")));
            }
        }

        JSONArray available = new JSONArray();
        for (JSONObject product : catalogue) {
            String productId = product.getString("product_id");
            List<String> grants = strings(product.getJSONArray("tags"));
            if (!ownedIds.contains(productId) && (wanted == null || grants.stream().anyMatch(wanted::contains))) {
                available.put(productId);
            }
        }
        return new JSONObject().put("owned_products", owned).put("available_products", available);
    }

    // Pages

    private static String page(String path) throws Exception {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/news/getstory/")) {
            JSONObject story = find(list(sData.getJSONArray("stories")), "story_id", last);
            return (story == null) ? null : html(story.getString("title"), paragraph(story.getString("summary")));
        }
        if (path.startsWith("/events/")) {
            JSONObject link = find(eventLinks(), "link_key", last);
            return (link == null) ? null : html(link.getString("title"), paragraph(link.getString("summary")));
        }
        JSONObject page = sData.getJSONObject("pages").optJSONObject(path.substring(1));
        if (page == null) {
            return null;
        }
        StringBuilder body = new StringBuilder(paragraph(page.getString("text")));
        for (JSONObject link : list(page.getJSONArray("links"))) {
            body.append("<p><a href=\"").append(link.getString("href")).append("\">")
                    .append(escape(link.getString("title"))).append("</a></p>\n");
        }
        return html(page.getString("title"), body.toString());
    }

    private static List<JSONObject> eventLinks() throws Exception {
        List<JSONObject> links = new ArrayList<>();
        JSONObject events = sData.getJSONObject("events");
        for (Iterator<String> codes = events.keys(); codes.hasNext(); ) {
            for (JSONObject node : list(events.getJSONArray(codes.next()))) {
                links.addAll(list(node.optJSONArray("event_links")));
            }
        }
        return links;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n"
                + "<body><h1>" + escape(title) + "</h1>\n" + body + "</body></html>\n";
    }

    private static String paragraph(String text) {
        return "<p>" + escape(text) + "</p>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // JSON helpers

    private static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    private static List<String> strings(JSONArray array) throws Exception {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getString(i));
        }
        return items;
    }

    private static String readResource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
