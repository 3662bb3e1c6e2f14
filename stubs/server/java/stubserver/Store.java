package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The stand-in's data: named collections loaded from the JSON data file, changed by the app's POSTs. */
final class Store {
    static final int PAGE_SIZE = 10;
    private final JSONObject db;

    Store(String file) throws IOException {
        db = JSON.parseObject(Files.readString(Path.of(file)), Feature.OrderedField);
    }

    JSONArray all(String c) {
        JSONArray a = db.getJSONArray(c);
        if (a == null) db.put(c, a = new JSONArray());
        return a;
    }

    List<JSONObject> items(String c) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : all(c)) if (o instanceof JSONObject) l.add((JSONObject) o);
        return l;
    }

    JSONObject find(String c, String field, Object v) {
        for (JSONObject o : items(c)) if (String.valueOf(o.get(field)).equals(String.valueOf(v))) return o;
        return null;
    }

    JSONObject need(String c, String field, Object v) {
        JSONObject o = find(c, field, v);
        if (o == null) throw new Req.Bad("未找到" + field + "=" + v);
        return o;
    }

    JSONObject add(String c, JSONObject o) {
        all(c).add(o);
        return o;
    }

    String next(String c, String field) {
        long max = 0;
        for (JSONObject o : items(c)) {
            try {
                max = Math.max(max, Long.parseLong(o.getString(field)));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /**
     * Items of c that pass every spec: "param[=field]" keeps items whose field equals the param
     * when it is sent ("!" before: the param is required; "*" after: "0" means all),
     * "field:value" is a fixed filter and "?param" a keyword searched in every value.
     */
    List<JSONObject> sel(String c, Req q, String... specs) {
        List<JSONObject> l = items(c);
        for (String s : specs) {
            String field, v;
            if (s.startsWith("?")) {
                String k = q.get(s.substring(1));
                if (k != null) l.removeIf(o -> o.values().stream().noneMatch(x -> String.valueOf(x).contains(k)));
                continue;
            }
            int colon = s.indexOf(':');
            if (colon > 0) {
                field = s.substring(0, colon);
                v = s.substring(colon + 1);
            } else {
                boolean req = s.startsWith("!"), all0 = s.endsWith("*");
                String[] paramField = s.replaceAll("[!*]", "").split("=");
                field = paramField[paramField.length - 1];
                v = req ? q.need(paramField[0]) : q.get(paramField[0]);
                if (v == null || all0 && "0".equals(v)) continue;
            }
            String val = v;
            l.removeIf(o -> !val.equals(String.valueOf(o.get(field))));
        }
        return l;
    }

    static JSONArray page(List<JSONObject> l, int page, int size) {
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) a.add(l.get(i));
        return a;
    }

    /** One page of l under listKey with the paging fields the list models read. */
    static JSONObject paged(List<JSONObject> l, int page, String listKey) {
        JSONObject d = new JSONObject(true);
        int count = (l.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        d.put("threadcount", l.size());
        d.put("pagecount", count);
        d.put("pagenum", count);
        d.put("pageindex", page);
        d.put("pagesize", PAGE_SIZE);
        d.put(listKey, page(l, page, PAGE_SIZE));
        return d;
    }
}
