/*
 * Stand-in for the app's servers (www.server.example, api.server.example and the device-bind server that
 * MyApplication points at http://localhost/), which can't be had. A program of its own: the build starts it
 * in the background before the tests (`java StandInServer.java <folder>`, folder = stubs/server); a second
 * start finds the ports taken and ends. It listens on 127.0.0.1, https on 443 (its own certificate,
 * server.p12) and http on 80, and answers the same on both:
 * - ci-yc/.../getWatchs: the watch faces in data/faces (a .bin and a .png preview each), with the files'
 *   sizes and how often each file was served; ci-yc/.../getApplicationUpdate: no newer app (flag -1);
 *   ci-yc/.../getAllBtVersionUpdate: the firmware image in data/firmware, as a "dsp" image named
 *   <product>V<version>.bin (it can't read the watch's version from the encrypted request, so it offers
 *   what it holds). /files/... serves those files.
 * - the device bind (POST / with {"request":"bind","data":{"mail":...,"device":...}}): keeps the pair and
 *   answers retcode 1000, or 1001 without a mail; GET / lists the pairs kept.
 * - sign-in (ci3/.../issetuser, getemailcaptcha, checkemailcaptcha, getuserkey): the requests are
 *   encrypted with the vendor's key and a login reply must be signed with the vendor's private key, neither
 *   of which is here; so it answers as a server that accepts (new user, code sent, code checked) and
 *   refuses every login with a message.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    private static final String BASE = "https://www.server.example/files/";
    private static final char[] PASSWORD = "standin".toCharArray();

    private final File data;
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final Map<String, String> binds = new LinkedHashMap<>();

    StandInServer(File folder) {
        data = new File(folder, "data");
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : ".");
        StandInServer server = new StandInServer(folder);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(folder, "server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stand-in server on 127.0.0.1:443 and :80, data " + server.data);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String answer;
            switch (name) {
                case "getWatchs": answer = watchFaces(); break;
                case "getApplicationUpdate": answer = "{\"flag\":-1,\"msg\":\"no newer version\"}"; break;
                case "getAllBtVersionUpdate": answer = firmware(); break;
                case "issetuser": answer = "{\"flag\":-9,\"msg\":\"new user\"}"; break;
                case "getemailcaptcha":
                case "checkemailcaptcha": answer = "{\"flag\":1,\"msg\":\"ok\"}"; break;
                case "getuserkey":
                    answer = "{\"flag\":0,\"msg\":\"Sign-in is not available: this is the stand-in server\"}";
                    break;
                case "": answer = "POST".equals(ex.getRequestMethod()) ? bind(body) : binds(); break;
                default: send(ex, 404, "application/json", "{\"flag\":0,\"msg\":\"unknown\"}".getBytes()); return;
            }
            send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private String watchFaces() {
        StringBuilder list = new StringBuilder();
        File[] faces = files("faces", ".bin");
        for (File f : faces) {
            String title = f.getName().substring(0, f.getName().length() - 4);
            list.append(list.length() == 0 ? "" : ",").append("{\"title\":").append(quote(title))
                    .append(",\"preview\":").append(quote(BASE + "faces/" + title + ".png"))
                    .append(",\"resouce\":").append(quote(BASE + "faces/" + f.getName()))
                    .append(",\"capacity\":").append(f.length())
                    .append(",\"download_num\":").append(served.getOrDefault("faces/" + f.getName(), 0)).append('}');
        }
        return "{\"flag\":1,\"msg\":\"ok\",\"count\":\"" + faces.length + "\",\"list\":[" + list + "]}";
    }

    private String firmware() {
        File[] images = files("firmware", ".bin");
        if (images.length == 0) {
            return "{\"flag\":-1,\"msg\":\"no firmware\"}";
        }
        String name = images[0].getName().substring(0, images[0].getName().length() - 4);
        int v = name.lastIndexOf('V');
        String version = name.substring(v);
        return "{\"flag\":1,\"msg\":\"ok\",\"datas\":[{\"type\":\"dsp\",\"forceupdate\":\"0\",\"versionname\":"
                + quote(version) + ",\"btname\":" + quote(name.substring(0, v)) + ",\"description\":"
                + quote("Firmware " + version) + ",\"fileurl\":[{\"urlname\":" + quote(version) + ",\"urladdress\":"
                + quote(BASE + "firmware/" + images[0].getName()) + "}]}]}";
    }

    private synchronized String bind(String body) {
        String mail = field(body, "mail"), device = field(body, "device");
        if (mail == null || mail.isEmpty()) {
            return "{\"retcode\":1001,\"msg\":\"no mail\"}";
        }
        binds.put(mail, device == null ? "" : device);
        return "{\"retcode\":1000}";
    }

    private synchronized String binds() {
        StringBuilder out = new StringBuilder();
        binds.forEach((mail, device) -> out.append(out.length() == 0 ? "" : ",")
                .append("{\"mail\":").append(quote(mail)).append(",\"device\":").append(quote(device)).append('}'));
        return "[" + out + "]";
    }

    private void file(HttpExchange ex, String name) throws Exception {
        File f = new File(data, name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        served.merge(name, 1, Integer::sum);
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private File[] files(String folder, String suffix) {
        File[] found = new File(data, folder).listFiles((dir, n) -> n.endsWith(suffix));
        if (found == null) {
            return new File[0];
        }
        Arrays.sort(found);
        return found;
    }

    /** The string value of "key" in a JSON text (first occurrence, simple escapes only). */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
