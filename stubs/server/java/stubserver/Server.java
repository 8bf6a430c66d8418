// Working replacement for the app's server (which can't be had): HTTP plumbing and the Java API for tests and the start.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Server extends Api {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String APP = "/index.php/index/app/", PAGE = "/index.php/index/index/";
    private final int port;
    private HttpServer http;

    public Server(int port) {
        this.port = port;
    }

    public Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[stubserver] " + url());
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + (http == null ? port : http.getAddress().getPort());
    }

    public String call(String name, Map<String, String> params) {
        return GSON.toJson(handle(name, params == null ? new HashMap<String, String>() : new HashMap<>(params), new ArrayList<byte[]>()));
    }

    public String sms(String phone) {
        synchronized (lock) {
            return smsCodes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8099).start();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString();
            int qi = raw.indexOf('?');
            String path = (qi < 0 ? raw : raw.substring(0, qi)).replaceAll("/{2,}", "/");
            Map<String, String> q = new HashMap<>();
            List<byte[]> files = new ArrayList<>();
            form(qi < 0 ? null : raw.substring(qi + 1), q);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, q, files);
            else form(new String(body, StandardCharsets.UTF_8), q);
            if (path.startsWith(APP)) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(handle(path.substring(APP.length()), q, files)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = path.startsWith(PAGE) ? webPage(path.substring(PAGE.length()), q) : null;
            Path file = path.startsWith("/uploads/") && !path.contains("..") ? uploadDir.resolve(path.substring(9)) : null;
            if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            else if (file != null && Files.isRegularFile(file)) send(ex, 200, "image/jpeg", Files.readAllBytes(file));
            else if (path.startsWith("/static/")) send(ex, 200, "image/png", png(path));
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // a=1&b=2 (Volley ends its body with '&')
    private static void form(String s, Map<String, String> q) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // text parts go to q, file parts to files
    private static void multipart(byte[] body, String type, Map<String, String> q, List<byte[]> files) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length(), next = s.indexOf(delim, start);
            if (next < 0) break;
            String part = s.substring(start, next);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                String headers = part.substring(0, h);
                byte[] content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(headers, "name");
                if (attr(headers, "filename") != null) {
                    if (content.length > 0) files.add(content);
                } else if (name != null) {
                    q.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // banner and discover pictures of the data file: a plain coloured image
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF04040 ^ (path.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
