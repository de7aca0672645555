// Stand-in for the portal the presenters call: a loopback HTTP server answering from a data folder.
package localportal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Function calls: POST /&lt;functionId&gt; (or any path with ?functionId=&lt;functionId&gt;) with a JSON
 * object of params as body. The answer is the "reply" of the first entry of &lt;functionId&gt;.json in
 * the data folder, a JSON list of {"when": {param: value, ...}, "reply": {...}}, whose "when"
 * params all equal the request's (compared as strings; no "when" matches anything), with every
 * "{portal}" in it replaced by this server's host:port. No file or no match: 404.
 * Any other GET /path serves that file of the data folder.
 */
public final class LocalPortalServer {

    private static final String PORTAL_TOKEN = "{portal}";

    private final File dataFolder;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String hostPort;

    private LocalPortalServer(File dataFolder) throws IOException {
        this.dataFolder = dataFolder.getCanonicalFile();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "LocalPortalServer");
            thread.setDaemon(true);
            return thread;
        });
        this.server.setExecutor(this.executor);
        this.server.createContext("/", this::handle);
        String address = loopback.getHostAddress();
        if (loopback instanceof Inet6Address) {
            address = "[" + address + "]";
        }
        this.hostPort = address + ":" + this.server.getAddress().getPort();
    }

    /** Starts serving dataFolder on an ephemeral loopback port and sets portal.host to it. */
    public static LocalPortalServer start(File dataFolder) throws IOException {
        LocalPortalServer portal = new LocalPortalServer(dataFolder);
        portal.server.start();
        System.setProperty("portal.host", portal.hostPort);
        return portal;
    }

    public String hostPort() {
        return this.hostPort;
    }

    public void stop() {
        this.server.stop(0);
        this.executor.shutdown();
    }

    /** Serves the folder args[0] until killed; prints the host:port. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(new File(args[0])).hostPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String functionId = queryParam(exchange.getRequestURI().getRawQuery(), "functionId");
            if (functionId == null && "POST".equals(exchange.getRequestMethod())) {
                functionId = path.substring(1);
            }
            if (functionId != null) {
                answerFunction(exchange, functionId);
            } else {
                answerFile(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerFunction(HttpExchange exchange, String functionId) throws IOException {
        File file = resolve(functionId + ".json");
        if (functionId.contains("/") || file == null || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no data for " + functionId).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        JSONArray entries = (JSONArray) JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (matches(entry.getJSONObject("when"), params)) {
                String reply = JSON.toJSONString(entry.get("reply")).replace(PORTAL_TOKEN, this.hostPort);
                send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("no entry of " + functionId + ".json matches " + params).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(JSONObject when, JSONObject params) {
        if (when == null) {
            return true;
        }
        for (Map.Entry<String, Object> condition : when.entrySet()) {
            Object actual = params.get(condition.getKey());
            if (!Objects.equals(asString(condition.getValue()), asString(actual))) {
                return false;
            }
        }
        return true;
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private void answerFile(HttpExchange exchange, String path) throws IOException {
        File file = resolve(path);
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = Files.probeContentType(file.toPath());
        }
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /** The file at path inside the data folder, or null when the path leads outside it. */
    private File resolve(String path) throws IOException {
        File file = new File(this.dataFolder, path).getCanonicalFile();
        return file.toPath().startsWith(this.dataFolder.toPath()) ? file : null;
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && name.equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
