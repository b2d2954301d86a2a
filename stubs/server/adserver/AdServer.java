// Stand-in for the SDK's ad server, which can't be had here: JDK only, answering from the data
// file beside it (ads.properties) and serving the creatives' files from files/.
//   requestAds   appId, appKey, channel -> the app's placements and reLoadInterval, or a non-zero
//                code with a message
//   requestRes   appId, placementId     -> the creative of an own ad, or an error
//   uploadResult any report fields      -> kept in reports and printed
// By hand, from the project's root: java stubs/server/adserver/AdServer.java PORT [HOST]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    public static final Path DATA_FILE = Paths.get("stubs/server/adserver/ads.properties");

    /**
     * Every report that uploadResult received, in order.
     */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final Properties data = new Properties();
    private final Path files;
    private final HttpServer server;

    private AdServer(String host, int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data.load(reader);
        }
        files = dataFile.toAbsolutePath().getParent().resolve("files");
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/api/sdk.ad.requestAds", exchange -> answer(exchange, requestAds(form(exchange))));
        server.createContext("/api/sdk.ad.requestRes", exchange -> answer(exchange, requestRes(form(exchange), exchange)));
        server.createContext("/api/sdk.ad.uploadResult", exchange -> {
            Map<String, String> report = form(exchange);
            reports.add(report);
            System.out.println("report " + report);
            answer(exchange, "{\"code\":0}");
        });
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /**
     * Starts a server on host and port (0: any free port) that answers from dataFile.
     */
    public static AdServer start(String host, int port, Path dataFile) throws IOException {
        return new AdServer(host, port, dataFile);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String requestAds(Map<String, String> form) {
        String appId = form.get("appId");
        String appKey = data.getProperty("app." + appId + ".appKey");
        if (appKey == null) {
            return error(1, "unknown app: " + appId);
        }
        if (!appKey.equals(form.get("appKey"))) {
            return error(2, "wrong appKey for app " + appId);
        }
        List<String> placements = new ArrayList<>();
        for (String hippoId : ids("placement.")) {
            Map<String, String> placement = fields("placement." + hippoId + ".");
            if (appId.equals(placement.get("app"))) {
                placement.put("hippoId", hippoId);
                placements.add(json(placement));
            }
        }
        return "{\"code\":0,\"reLoadInterval\":" + data.getProperty("app." + appId + ".reLoadInterval", "30")
                + ",\"placements\":[" + String.join(",", placements) + "]}";
    }

    private String requestRes(Map<String, String> form, HttpExchange exchange) {
        Map<String, String> creative = fields("res." + form.get("placementId") + ".");
        if (creative.isEmpty()) {
            return error(3, "no creative for placement " + form.get("placementId"));
        }
        // Paths on this server become URLs of the host that the app called.
        creative.replaceAll((name, value) -> value.startsWith("/")
                ? "http://" + exchange.getRequestHeaders().getFirst("Host") + value : value);
        creative.put("code", "0");
        return json(creative);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, Files.readAllBytes(file));
    }

    /**
     * The ids that stand between prefix and the next dot in the data's keys.
     */
    private TreeSet<String> ids(String prefix) {
        TreeSet<String> ids = new TreeSet<>();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                ids.add(key.substring(prefix.length(), key.indexOf('.', prefix.length())));
            }
        }
        return ids;
    }

    private Map<String, String> fields(String prefix) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : new TreeSet<>(data.stringPropertyNames())) {
            if (key.startsWith(prefix)) {
                fields.put(key.substring(prefix.length()), data.getProperty(key));
            }
        }
        return fields;
    }

    private static String error(int code, String message) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", String.valueOf(code));
        answer.put("message", message);
        return json(answer);
    }

    private static String json(Map<String, String> fields) {
        List<String> members = new ArrayList<>();
        fields.forEach((name, value) -> members.add("\"" + name + "\":\""
                + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
        return "{" + String.join(",", members) + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            int equals = field.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(field.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = start(args.length > 1 ? args[1] : "127.0.0.1", Integer.parseInt(args[0]), DATA_FILE);
        System.out.println("Stand-in ad server on " + server.baseUrl() + ", answering from " + DATA_FILE);
    }
}
