package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/** One request: method, path and the query and form parameters (names matched without case). */
final class Req {
    /** A refused request: the route answers its error envelope with this message. */
    static final class Bad extends RuntimeException {
        Bad(String m) { super(m); }
    }

    final String method, path, rawQuery;
    final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath().replaceAll("^/+", "").toLowerCase();
        rawQuery = ex.getRequestURI().getRawQuery();
        parse(rawQuery);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            if (!k.isEmpty()) p.put(k, v);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The first non-empty value among the given names, or null. */
    String get(String... names) {
        for (String n : names) {
            String v = p.get(n);
            if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
        }
        return null;
    }

    String need(String... names) {
        String v = get(names);
        if (v == null) throw new Bad("缺少参数" + names[0]);
        return v;
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(get("pageindex", "p", "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
