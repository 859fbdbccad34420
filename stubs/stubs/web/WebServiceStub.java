/*
 * STAND-IN for the vendor's web service (index.php?task=...), which can't be had here.
 * A small in-memory HTTP server on the JDK's com.sun.net.httpserver: form POSTs in, replies in
 * "key:value" lines ending in LF (the signature update replies XML). It keeps accounts (phone number,
 * password hash, trusted number "emei", email, start date), uploaded backups per account and reported
 * coordinates, and serves the signatures of its data file signatures.xml beside it (on the test
 * classpath) newer than the posted id.
 * Run alone: java -cp <test classes>:<classes>:<deps> stubs.web.WebServiceStub [http://127.0.0.1:18731/]
 */
package stubs.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebServiceStub {
    public static final String APP_VERSION = "3.0.1.0";
    static final String DEFAULT_URL = "http://127.0.0.1:18731/";

    static final class Account {
        String password, emei, email;
        long start;
        final Map<String, String> files = new LinkedHashMap<String, String>(); // name -> base64
    }

    private static final Map<String, Account> accounts = new HashMap<String, Account>();
    private static final List<Map<String, String>> coordinates = new ArrayList<Map<String, String>>();
    private static String version = APP_VERSION;
    private static boolean offline;
    private static HttpServer server;

    private WebServiceStub() {
    }

    /**
     * Starts the server once per JVM on the port of the bms.server property. The server is kept in the
     * system properties, so a test sandbox with its own class loader takes over the running one.
     */
    public static synchronized void ensureStarted() {
        if (server != null) return;
        Properties sys = System.getProperties();
        synchronized (sys) {
            HttpServer s = (HttpServer) sys.get(WebServiceStub.class.getName());
            if (s == null) {
                String url = System.getProperty("bms.server", DEFAULT_URL);
                try {
                    s = start(url);
                } catch (IllegalStateException taken) {
                    // another run holds the port: take a free one and point the setting at it
                    s = start(url.replaceFirst(":\\d+/", ":0/"));
                    System.setProperty("bms.server", "http://" + URI.create(url).getHost() + ":"
                            + s.getAddress().getPort() + "/");
                }
                sys.put(WebServiceStub.class.getName(), s);
            } else {
                s.removeContext("/");
                s.createContext("/", WebServiceStub::handle);
            }
            server = s;
        }
    }

    public static synchronized void reset() {
        accounts.clear();
        coordinates.clear();
        version = APP_VERSION;
        offline = false;
    }

    /** While offline, every request is dropped unanswered, as when the service can't be reached. */
    public static synchronized void setOffline(boolean off) {
        offline = off;
    }

    /** The version checkVersion serves; only a test's own call changes it. */
    public static synchronized void setVersion(String v) {
        version = v;
    }

    /** The coordinates reported with insertCoordinates, each as its posted parameters. */
    public static synchronized List<Map<String, String>> coordinates() {
        return new ArrayList<Map<String, String>>(coordinates);
    }

    public static void main(String[] args) {
        String url = args.length > 0 ? args[0] : System.getProperty("bms.server", DEFAULT_URL);
        start(url);
        System.out.println("web service stand-in listening on " + url);
    }

    private static HttpServer start(String url) {
        try {
            URI uri = URI.create(url);
            HttpServer s = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            s.createContext("/", WebServiceStub::handle);
            s.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the web service stand-in on " + url, e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        synchronized (WebServiceStub.class) {
            if (offline) {
                ex.close();
                return;
            }
        }
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        Map<String, String> p = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String task = q.containsKey("task") ? q.get("task") : "";
        String reply;
        synchronized (WebServiceStub.class) {
            reply = answer(task, p);
        }
        int status = reply == null ? 404 : 200;
        byte[] body = (reply == null ? "unknown task\n" : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                task.equals("updateVirusSignNatureForMobile") ? "text/xml; charset=UTF-8" : "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String answer(String task, Map<String, String> p) {
        String user = p.getOrDefault("username", "");
        Account acc = accounts.get(user);
        boolean auth = acc != null && acc.password.equals(p.get("password"));
        switch (task) {
            case "checkExistUser":
                if (acc == null) return "result:0\n";
                return line("emei", acc.emei) + line("date_start", acc.start) + "result:1\n";
            case "regisUser": {
                String pass = p.getOrDefault("password", "");
                if (user.isEmpty() || pass.isEmpty() || acc != null) return "result:0\n";
                acc = new Account();
                acc.password = pass;
                acc.emei = p.getOrDefault("emei", "");
                acc.email = p.getOrDefault("email", "");
                acc.start = System.currentTimeMillis();
                accounts.put(user, acc);
                return "result:1\n";
            }
            case "loginMo":
                if (!auth) return "result:0\n";
                return line("email", acc.email) + line("emei", acc.emei) + "result:1\n";
            case "changePassword": {
                // an empty current password is the forgot-password reset: the app texts the new code
                // to the account's trusted number
                String cur = p.getOrDefault("password", ""), next = p.getOrDefault("newpassword", "");
                if (acc == null || next.isEmpty() || !(auth || cur.isEmpty())) return "result:0\n";
                acc.password = next;
                return "result:1\n";
            }
            case "changeEmei":
            case "changeEmail": {
                String key = task.equals("changeEmei") ? "emei" : "email", value = p.getOrDefault(key, "");
                if (!auth || value.isEmpty()) return "result:0\n";
                if (key.equals("emei")) acc.emei = value;
                else acc.email = value;
                return "result:1\n";
            }
            case "getTime":
                return "time:" + System.currentTimeMillis() + "\n";
            case "checkVersion":
            case "download": // the page the new-version prompt opens
                return "version:" + version + "\n";
            case "insertCoordinates":
                if (!p.containsKey("lat") || !p.containsKey("lng")) return "result:0\n";
                coordinates.add(p);
                return "result:1\n";
            case "uploadFile": {
                String name = p.getOrDefault("filename", "");
                name = name.substring(name.lastIndexOf('/') + 1);
                if (!auth || name.isEmpty() || !p.containsKey("data")) return "result:0\n";
                acc.files.put(name, p.get("data").replaceAll("\\s", ""));
                return "result:1\n";
            }
            case "getListFileBackup": {
                StringBuilder sb = new StringBuilder();
                if (auth) for (String name : acc.files.keySet()) sb.append(line("file", name));
                return sb.toString();
            }
            case "getFileBackup":
                return auth ? line("data", acc.files.get(p.get("filename"))) : "";
            case "updateVirusSignNatureForMobile":
                return signaturesAfter(parseLong(p.get("id")));
            default:
                return null;
        }
    }

    private static String signaturesAfter(long id) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<signatures>\n");
        InputStream in = WebServiceStub.class.getResourceAsStream("signatures.xml");
        if (in != null) {
            try {
                String data = new String(readAll(in), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("<item>.*?</item>", Pattern.DOTALL).matcher(data);
                while (m.find()) {
                    Matcher idm = Pattern.compile("<id>\\s*(\\d+)\\s*</id>").matcher(m.group());
                    if (idm.find() && Long.parseLong(idm.group(1)) > id) sb.append(m.group()).append('\n');
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.append("</signatures>\n").toString();
    }

    /** A "key:value" line, or nothing when there is no value (the app's parsers drop empty values). */
    private static String line(String key, Object value) {
        return value == null || value.toString().isEmpty() ? "" : key + ":" + value + "\n";
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
