// Stand-in for the ad server: answers ad requests from stubs/resources/adserver/inventory.json and serves its files.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * POST /ads (the SDK's JSON request) answers {request_id, placement_name, placement, ads}: the
 * placement's ads of the requested template, at most num_ads, or the one ad a bid names; an
 * unknown placement gives HTTP 404. GET /media/NAME serves a file of the inventory folder.
 * GET /reward?placement=&request_id=&user=&currency= takes a rewarded video's completion report.
 */
public final class AdServer {
    private final HttpServer server;
    private final JSONObject inventory;
    private final List<String> rewards = new CopyOnWriteArrayList<>();

    private AdServer(HttpServer server) throws IOException, JSONException {
        this.server = server;
        this.inventory = new JSONObject(new String(file("inventory.json"), StandardCharsets.UTF_8).replace("{server}", url()));
    }

    public static AdServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            AdServer adServer = new AdServer(http);
            http.createContext("/ads", adServer::answer);
            http.createContext("/reward", adServer::reward);
            http.createContext("/media/", exchange -> {
                byte[] body = file(exchange.getRequestURI().getPath().substring(7));
                send(exchange, body == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body == null ? "" : body);
            });
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return adServer;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> rewards() {
        return rewards;
    }

    private void reward(HttpExchange exchange) throws IOException {
        rewards.add(exchange.getRequestURI().getQuery());
        send(exchange, HttpURLConnection.HTTP_OK, "");
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject placement = inventory.getJSONObject("placements").optJSONObject(request.getString("placement"));
            if (placement == null || placement.has("raw")) {
                send(exchange, placement == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, placement == null ? "unknown placement" : placement.getString("raw"));
                return;
            }
            JSONObject ads = inventory.getJSONObject("ads");
            JSONArray chosen = new JSONArray();
            if (request.has("bid")) {
                chosen.put(ads.optJSONObject(new JSONObject(request.getString("bid")).optString("ad")));
            } else {
                JSONArray names = placement.getJSONArray("ads");
                for (int i = 0; i < names.length() && chosen.length() < request.getInt("num_ads"); i++) {
                    JSONObject ad = ads.getJSONObject(names.getString(i));
                    if (ad.getInt("template") == request.getInt("template")) {
                        chosen.put(ad);
                    }
                }
            }
            send(exchange, HttpURLConnection.HTTP_OK, new JSONObject().put("request_id", UUID.randomUUID().toString())
                    .put("placement_name", placement.getString("name"))
                    .put("placement", placement.getJSONObject("definition")).put("ads", chosen));
        } catch (JSONException e) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
        }
    }

    private static byte[] file(String name) throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("/adserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
