/*
 * Stands in for the cloud-phone backend, its OSS host and its SMS gateway, which can't be had:
 * a plain JDK HTTP server on loopback. Its addresses are the app's own setting
 * (res/values/config.xml: api_hosts and oss_hosts, one per environment, all on one port); its
 * state is seeded from stubs/server/seed.json and kept in memory (see Backend).
 * - POST {api host}{path} with a JSON body and the "token" header answers
 * {"code":200,"msg":..,"data":..}; any other code is a refusal (401: token refused).
 * - GET {oss host}/agreement/..: the agreement pages; /images/{spuId}.png; and
 * /get-screenshot/capture_{ctrId}: a generated PNG of that device's screen.
 * - GET /sms-gateway/outbox?phone=..: the SMS codes sent to that phone (also printed to the log).
 * Start by hand from the project folder: java -cp <test classes>:<gson> apistub.ApiServer
 * [config.xml] [seed.json].
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ApiServer {
    public static final Path CONFIG = Paths.get("src/main/res/values/config.xml");
    public static final Path SEED = Paths.get("stubs/server/seed.json");

    /** The backend of the server this class loader started. */
    private static Backend running;

    private final Gson gson = new Gson();
    private final Backend backend;

    private ApiServer(Backend backend) {
        this.backend = backend;
    }

    /** Starts the server on the port and paths of config, with the state of seed. */
    public static void start(Path config, Path seed) throws Exception {
        System.setProperty("java.awt.headless", "true");
        List<URI> apiHosts = hosts(config, "api_hosts");
        List<URI> ossHosts = hosts(config, "oss_hosts");
        Backend.Seed data;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Backend.Seed.class);
        }
        URI first = apiHosts.get(0);
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName(first.getHost()), first.getPort()), 0);
        running = new Backend(data);
        ApiServer server = new ApiServer(running);
        for (int env = 0; env < apiHosts.size(); env++) {
            String apiPath = apiHosts.get(env).getPath();
            String ossUrl = ossHosts.get(env).toString();
            String ossPath = ossHosts.get(env).getPath();
            http.createContext(apiPath, exchange -> server.serveApi(exchange, apiPath, ossUrl));
            http.createContext(ossPath + "/", exchange -> server.serveOss(exchange, ossPath));
        }
        http.createContext("/sms-gateway/outbox", server::serveOutbox);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("[api] listening on " + first.getHost() + ":" + first.getPort());
    }

    /**
     * Gives the phone with code time until days from now. The seeded phones have none and renewal
     * is billing, which answers unpaid: a phone gets time only through a test's own call of this.
     */
    public static void giveDays(String code, long days) {
        running.giveDays(code, days);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Paths.get(args[0]) : CONFIG, args.length > 1 ? Paths.get(args[1]) : SEED);
    }

    /** The items of the string-array called name in the app's config.xml. */
    public static List<URI> hosts(Path config, String name) throws Exception {
        NodeList arrays = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(config.toFile()).getElementsByTagName("string-array");
        List<URI> hosts = new ArrayList<>();
        for (int i = 0; i < arrays.getLength(); i++) {
            Element array = (Element) arrays.item(i);
            if (name.equals(array.getAttribute("name"))) {
                NodeList items = array.getElementsByTagName("item");
                for (int j = 0; j < items.getLength(); j++) {
                    hosts.add(URI.create(items.item(j).getTextContent().trim()));
                }
            }
        }
        if (hosts.isEmpty()) {
            throw new IllegalStateException(name + " missing in " + config);
        }
        return hosts;
    }

    private void serveApi(HttpExchange exchange, String apiPath, String ossUrl) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(apiPath.length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            Object data = backend.handle(path, body == null ? new JsonObject() : body,
                    exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestHeaders().getFirst("Host"), ossUrl);
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (Backend.Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            // A body that is not JSON or lacks a field the path needs.
            System.out.println("[api] " + path + ": " + e);
            answer.put("code", 400);
            answer.put("msg", "请求参数错误");
        }
        System.out.println("[api] " + path + " -> " + answer.get("code") + " " + answer.get("msg"));
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveOss(HttpExchange exchange, String ossPath) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ossPath.length());
        byte[] png = null;
        if (path.startsWith("/get-screenshot/capture_")) {
            png = backend.screenshot(path.substring("/get-screenshot/capture_".length()));
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            png = backend.spuImage(path.substring("/images/".length(), path.length() - ".png".length()));
        }
        if (png != null) {
            send(exchange, 200, "image/png", png);
            return;
        }
        Backend.Page page = backend.page(path);
        if (page == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.title
                + "</title></head><body><h1>" + page.title + "</h1><p>" + page.text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void serveOutbox(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String phone = query != null && query.startsWith("phone=")
                ? URLDecoder.decode(query.substring("phone=".length()), StandardCharsets.UTF_8) : "";
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(backend.sent(phone)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
