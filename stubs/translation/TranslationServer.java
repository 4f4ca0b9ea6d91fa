/*
 * STAND-IN, not the real service: a plain local HTTP server on 127.0.0.1 for the translation
 * service the language update (localization.translator.LanguageUpdateRunnable) asks:
 *   .../TranslationService/modulesToUpdate.php?lastUpdateDate=&languageCode=&countryCode=&testLocalization=
 *       -> JSON array of the module jars with strings for that language: data/<lang>[_<COUNTRY>]/<jar>.json,
 *          changed after lastUpdateDate (all of them for testLocalization=true)
 *   .../TranslationService/getNewStrings.php?jar_name=<jar>&languageCode=&countryCode=
 *       -> that file: JSON array of {package, stringkey, stringkey_value}
 *   .../TranslationService/getNewStrings.php?section=webserver&languageCode=<locale>
 *       -> data/<locale>/webserver.json, else data/<lang>/webserver.json, else {}: JSON object id -> text
 * The program reaches it through the host name of its URLs, mapped to 127.0.0.1 by the run
 * (-J-Djdk.net.hosts.file=...), on port 80 (the URLs name no port), which needs root or
 * net.ipv4.ip_unprivileged_port_start=80. As an HTTP proxy (http.proxyHost/Port) it answers the
 * same requests on any port.
 *
 * Start: java stubs/translation/TranslationServer.java [port [dataFolder]]
 *        (port 80, data folder stubs/translation/data by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class TranslationServer {

    static final String BASE = "/LocalizationServicesBasis16/services/TranslationService/";
    static final String NAME = "[A-Za-z0-9._-]*";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/translation/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE + "modulesToUpdate.php", ex -> reply(ex, modules(data, query(ex))));
        server.createContext(BASE + "getNewStrings.php", ex -> reply(ex, strings(data, query(ex))));
        server.start();
        System.out.println("Translation stand-in on http://127.0.0.1:" + port + BASE + ", data " + data.toAbsolutePath());
    }

    static String modules(Path data, Map<String, String> q) throws IOException {
        Path folder = data.resolve(locale(q.get("languageCode"), q.get("countryCode")));
        long since = 0;
        try {
            since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(q.getOrDefault("lastUpdateDate", "1970-01-01 00:00:00")).getTime();
        } catch (ParseException ex) {
            // no usable date: every module is sent
        }
        List<String> jars = new ArrayList<>();
        if (Files.isDirectory(folder)) {
            try (Stream<Path> files = Files.list(folder)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String name = f.getFileName().toString();
                    if (name.endsWith(".jar.json")
                            && ("true".equals(q.get("testLocalization")) || Files.getLastModifiedTime(f).toMillis() > since)) {
                        jars.add("\"" + name.substring(0, name.length() - 5) + "\"");
                    }
                }
            }
        }
        return "[" + String.join(",", jars) + "]";
    }

    static String strings(Path data, Map<String, String> q) throws IOException {
        String lang = q.getOrDefault("languageCode", "");
        Path file;
        if ("webserver".equals(q.get("section"))) {
            file = data.resolve(locale(lang, "")).resolve("webserver.json");
            if (!Files.isRegularFile(file)) {
                file = data.resolve(locale(lang.split("_")[0], "")).resolve("webserver.json");
            }
            return Files.isRegularFile(file) ? Files.readString(file) : "{}";
        }
        String jar = q.getOrDefault("jar_name", "");
        file = data.resolve(locale(lang, q.get("countryCode"))).resolve(jar + ".json");
        return jar.matches(NAME) && Files.isRegularFile(file) ? Files.readString(file) : "[]";
    }

    /** Folder of a language: "it", "it_IT"; anything but plain names gives "-" (no folder). */
    static String locale(String language, String country) {
        String l = language == null ? "" : language;
        String c = country == null ? "" : country;
        String name = c.isEmpty() ? l : l + "_" + c;
        return name.matches(NAME) && !name.isEmpty() && !name.startsWith(".") ? name : "-";
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + bytes.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
