package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (app.net.ApiService; the real one is not reachable here). Serves
 * exactly the ApiService calls and fcm's CloudApi.registerToken on loopback, answering from
 * catalogue.json and what the app sent before (see Answers), plus the cover images and the
 * voice-model zip the answers point at.
 * Every /api/ call must carry a valid zsign/ztime signature (see Signing), else it is answered
 * with code 1001, as the app's SignErrorInterceptor expects.
 *
 * Run: java -cp <classes>:<data>:<gson>:<opencc4j...> stubs.server.StandInServer [port] (0 = any
 * free port); the app then takes -Dzz.base.url=http://127.0.0.1:PORT. Tests: new StandInServer()
 * .start(0), port(), stop().
 */
public final class StandInServer {

    private static final Pattern CHAPTER = Pattern.compile("/api/book/([^/]+)/chapter");
    private static final Pattern COVER = Pattern.compile("/res/cover/([^/]+)\\.png");

    private final Catalogue catalogue;
    private final Answers answers;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private ExecutorService executor;
    /** Set while the server's signing key is one the app does not hold: every /api/ call fails with 1001. */
    private volatile boolean keyChanged;

    public StandInServer() {
        catalogue = Catalogue.load();
        answers = new Answers(catalogue);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + server.baseUrl());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base URL setting (system property zz.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Changes the server's signing key away from the app's (true) or back (false). */
    public void changeKey(boolean changed) {
        keyChanged = changed;
    }

    /** The feedback the app submitted, oldest first. */
    public List<Map<String, String>> feedback() {
        synchronized (answers) {
            return new ArrayList<>(answers.feedback);
        }
    }

    /** The push token a device registered, or null. */
    public String pushToken(String deviceId) {
        synchronized (answers) {
            return answers.pushTokens.get(deviceId);
        }
    }

    /** The shelf a device uploaded: book id to last read chapter. */
    public Map<String, Integer> shelf(String deviceId) {
        synchronized (answers) {
            Map<String, Integer> shelf = answers.shelves.get(deviceId);
            return shelf == null ? new LinkedHashMap<>() : new LinkedHashMap<>(shelf);
        }
    }

    /** Stores a shelf as if the device had uploaded it (an old install's shelf, for the copy calls). */
    public void putShelf(String deviceId, Map<String, Integer> shelf) {
        synchronized (answers) {
            answers.shelves.put(deviceId, new LinkedHashMap<>(shelf));
        }
    }

    /** Sets one field of the app config the server answers, or of its app_info (e.g. a newer ver_vc). */
    public void setConfig(String name, Object value) {
        synchronized (answers) {
            JsonObject config = catalogue.appConfig.has(name) ? catalogue.appConfig : catalogue.appConfig.getAsJsonObject("app_info");
            config.add(name, gson.toJsonTree(value));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Req r = new Req(exchange, http.getAddress().getPort());
            Matcher cover = COVER.matcher(r.path);
            if (cover.matches() && catalogue.book(cover.group(1)) != null) {
                send(exchange, 200, "image/png", Media.coverPng(catalogue.book(cover.group(1)).color));
                return;
            }
            if (r.path.equals("/" + catalogue.appConfig.get("ts_res").getAsString())) {
                send(exchange, 200, "application/zip", Media.voiceZip(catalogue.voiceModel));
                return;
            }
            Object answer = r.path.startsWith("/api/") && (keyChanged || !Signing.requestSigned(r))
                    ? Answers.obj("code", 1001, "msg", catalogue.message("signError"))
                    : answer(r);
            if (answer == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        gson.toJson(Answers.obj("code", 404, "msg", "no such call: " + r.method + " " + r.path))
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The ApiService calls, by method and path. */
    private Object answer(Req r) {
        Matcher chapter = CHAPTER.matcher(r.path);
        if (r.method.equals("GET") && chapter.matches()) {
            return answers.chapterContent(r, chapter.group(1));
        }
        switch (r.method + " " + r.path) {
            case "GET /api/book/chapters":
                return answers.chapterList(r);
            case "GET /api/hot/list":
                return answers.hotList(r);
            case "GET /api/book/lastpage":
                return answers.lastPage(r);
            case "GET /api/book/intro":
                return answers.intro(r);
            case "GET /api/book/relative":
                return answers.relative(r);
            case "GET /api/rank/list":
                return answers.ranking(r);
            case "GET /api/kind/types":
                return answers.kindTypes(r);
            case "GET /api/kind/books":
                return answers.kindBooks(r);
            case "GET /api/tag/books":
                return answers.tagBooks(r);
            case "GET /api/kind/list":
                return answers.kindList(r);
            case "GET /api/search/hot":
                return answers.hotKeys(r);
            case "GET /api/search":
                return answers.search(r);
            case "GET /api/search/match":
                return answers.match(r);
            case "GET /api/shelf/changes":
                return answers.bookChanges(r);
            case "GET /api/shelf/recommend":
                return answers.shelfRecommend(r);
            case "GET /api/shelf/copy":
                return answers.shelfCopy(r);
            case "POST /api/shelf/upload":
                return answers.shelfUpload(r);
            case "GET /api/feedback/types":
                return answers.feedbackTypes(r);
            case "POST /api/feedback/submit":
                return answers.feedbackSubmit(r);
            case "GET /api/device/register":
                return answers.register(r);
            case "GET /api/app/check":
                return answers.appCheck(r);
            case "GET /api/app/config":
                return answers.appConfig(r);
            case "POST /api/push/token":
                return answers.pushToken(r);
            default:
                return null;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
