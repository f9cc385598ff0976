/*
 * Backend replacement (stand-in for the app's server, which can't be had here): HTTP on the JDK's
 * com.sun.net.httpserver, routing by path, the {code, message, data} envelope, form / multipart / query
 * parsing, the token check, static files (seed images, the update file, uploads) and the SMS stand-in's log.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Returned by a handler for a path it doesn't serve. */
    static final Object NONE = new Object();

    final Store store;
    final File uploads;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> sms = new ArrayList<>();
    private final AccountApi accounts;
    private final ShopApi shops;

    private StubServer(int port) throws IOException {
        store = Store.load();
        uploads = Files.createTempDirectory("stubserver-uploads").toFile();
        accounts = new AccountApi(this);
        shops = new ShopApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        File[] files = uploads.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        uploads.delete();
    }

    /** Every text the SMS stand-in would have sent, as "SMS to <phone>: <text>". */
    public List<String> smsLog() {
        synchronized (sms) {
            return new ArrayList<>(sms);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Stub server (backend replacement) at http://127.0.0.1:" + server.port());
    }

    void sendSms(String phone, String text) {
        String line = "SMS to " + phone + ": " + text;
        synchronized (sms) {
            sms.add(line);
        }
        System.out.println(line);
    }

    /** A refused request: the envelope's code, message and (rarely) data. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static ApiError refuse(String message) {
        return new ApiError(500, message, null);
    }

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its path, host, fields (query and body) and files; a handler may set the success message. */
    static final class Req {
        final String path;
        final String host;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        String message = "操作成功";

        Req(String path, String host) {
            this.path = path;
            this.host = host;
        }

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String message) {
            String v = param(key);
            if (v.isEmpty()) {
                throw refuse(message);
            }
            return v;
        }

        int num(String key, int fallback) {
            String v = param(key);
            try {
                int n = v.isEmpty() ? fallback : Integer.parseInt(v);
                return n < 1 ? fallback : n;
            } catch (NumberFormatException e) {
                throw refuse("参数" + key + "有误");
            }
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && serveFile(ex, path)) {
                return;
            }
            Req r = parse(ex, path);
            if (path.startsWith("/sns/")) {
                Object body;
                synchronized (store) {
                    body = accounts.wechat(r);
                }
                send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            int code = 200;
            String message;
            Object data;
            try {
                synchronized (store) {
                    if (path.matches("/(user|order|shop|bie)/.*")
                            && !store.tokens.containsKey(bearer(ex.getRequestHeaders().getFirst("Authorization")))) {
                        throw new ApiError(700, "登录已失效,请重新登录", null);
                    }
                    data = accounts.handle(r);
                    if (data == NONE) {
                        data = shops.handle(r);
                    }
                }
                message = r.message;
                if (data == NONE) {
                    code = 404;
                    message = "接口不存在";
                    data = null;
                }
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
                data = e.data;
            }
            Map<String, Object> envelope = map("code", code, "message", message, "data", data);
            send(ex, code == 404 ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, "application/json; charset=utf-8",
                    GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "application/json; charset=utf-8",
                    GSON.toJson(map("code", 500, "message", "服务器错误", "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String bearer(String header) {
        if (header == null) {
            return "";
        }
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    /** GET /images/* and /files/* from the class path, /upload/* from the upload folder. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("/(images|files|upload)/([\\w.-]+)").matcher(path);
        if (!m.matches() || m.group(2).contains("..")) {
            return false;
        }
        byte[] bytes = null;
        if ("upload".equals(m.group(1))) {
            File f = new File(uploads, m.group(2));
            if (f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            }
        } else {
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/" + m.group(1) + "/" + m.group(2));
            if (in != null) {
                bytes = readAll(in);
            }
        }
        String name = m.group(2).toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        if (bytes == null) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, HttpURLConnection.HTTP_OK, type, bytes);
        }
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path, ex.getRequestHeaders().getFirst("Host"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher n = name.matcher(headers);
            Matcher f = filename.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), new Upload(f.group(1), content));
                } else {
                    r.params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Stores an upload in the upload folder and returns the path it is served under. */
    String saveUpload(Upload upload) {
        String ext = upload.filename.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)") ? upload.filename.substring(upload.filename.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = store.token().substring(0, 16) + ext;
        try {
            Files.write(new File(uploads, name).toPath(), upload.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/upload/" + name;
    }
}
