package stubs.server;

import com.github.houbb.opencc4j.util.ZhTwConverterUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The answers of the app's ApiService calls, each computed from the catalogue, the request and
 * what earlier requests stored (shelves per device, feedback, devices). Texts are kept in
 * Traditional Chinese; calls with lan=zh_cn get them in Simplified. Keys the app converts itself
 * (hot words, suggestions, kind types, share text) are sent in Simplified, as the app's own
 * c.o() sends keys back.
 */
final class Answers {

    private final Catalogue cat;
    /** deviceId -> (bookId -> last read chapter), in upload order. */
    final Map<String, LinkedHashMap<String, Integer>> shelves = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, Map<String, String>> devices = new HashMap<>();
    final Map<String, Map<String, String>> installs = new HashMap<>();
    /** deviceId -> push token. */
    final Map<String, String> pushTokens = new HashMap<>();

    Answers(Catalogue cat) {
        this.cat = cat;
    }

    // ---- scripts ----

    static String tr(String s, String lan) {
        return s == null || !"zh_cn".equals(lan) ? s : ZhTwConverterUtil.toSimple(s);
    }

    static String simple(String s) {
        return s == null ? "" : ZhTwConverterUtil.toSimple(s);
    }

    /** The form two texts are compared in: Simplified, trimmed, lower case. */
    static String norm(String s) {
        return simple(s == null ? "" : s.trim()).toLowerCase(Locale.ROOT);
    }

    private static List<String> trList(List<String> list, String lan) {
        List<String> out = new ArrayList<>();
        for (String s : list) {
            out.add(tr(s, lan));
        }
        return out;
    }

    // ---- books ----

    private static final Comparator<Catalogue.Book> BY_PV = (a, b) -> Integer.compare(b.pv, a.pv);
    private static final Comparator<Catalogue.Book> BY_GRADE =
            Comparator.<Catalogue.Book>comparingDouble(b -> -b.grade).thenComparing(BY_PV);
    private static final Comparator<Catalogue.Book> BY_UPDATED = (a, b) -> b.updated.compareTo(a.updated);
    private static final Comparator<Catalogue.Book> BY_CREATED = (a, b) -> b.created.compareTo(a.created);

    private static List<Catalogue.Book> sorted(List<Catalogue.Book> list, Comparator<Catalogue.Book> order) {
        List<Catalogue.Book> out = new ArrayList<>(list);
        out.sort(order);
        return out;
    }

    private static List<Catalogue.Book> filter(List<Catalogue.Book> list, Predicate<Catalogue.Book> keep) {
        List<Catalogue.Book> out = new ArrayList<>();
        for (Catalogue.Book b : list) {
            if (keep.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** The kind and tag lists' orders: update, star, hot, finish (finished books only). */
    private List<Catalogue.Book> sortedBy(List<Catalogue.Book> list, String sort) {
        switch (sort) {
            case "update":
                return sorted(list, BY_UPDATED);
            case "star":
                return sorted(list, BY_GRADE);
            case "finish":
                return sorted(filter(list, cat::finished), BY_UPDATED);
            default:
                return sorted(list, BY_PV);
        }
    }

    private static <T> List<T> page(List<T> list, int offset, int size) {
        int from = Math.max(0, Math.min(offset, list.size()));
        int to = Math.min(list.size(), from + (size > 0 ? size : 20));
        return new ArrayList<>(list.subList(from, to));
    }

    private static String coverUrl(Req r, Catalogue.Book b) {
        return r.origin() + "/res/cover/" + b.id + ".png";
    }

    private Map<String, Object> book(Catalogue.Book b, Req r, String lan) {
        Map<String, Object> m = new LinkedHashMap<>();
        String last = tr(b.chapters.get(b.chapters.size() - 1).title, lan);
        m.put("_id", b.id);
        m.put("bookName", tr(b.name, lan));
        m.put("bookJs", tr(b.intro, lan));
        m.put("writer", tr(b.writer, lan));
        m.put("cover", coverUrl(r, b));
        // The app shows a grade g as g / 10 + 2 (CommonUtils.formatRating): sent so it shows the catalogue's.
        m.put("grade", Math.round((b.grade - 2) * 10));
        // The audience as the app reads it: "nan" for male books.
        m.put("male", b.sex == 0 ? "nan" : "nv");
        m.put("star", Math.round(b.grade) / 2.0);
        m.put("pv", b.pv);
        m.put("bigSort", tr(b.big, lan));
        m.put("subSort", tr(b.sub, lan));
        m.put("tags", trList(b.tags, lan));
        m.put("bookEnd", cat.finished(b) ? 1 : 0);
        m.put("wordNum", Catalogue.wordNum(b));
        m.put("chapterNum", b.chapters.size());
        m.put("chapterLast", last);
        m.put("lastChapter", last);
        m.put("update", b.updated);
        m.put("redate", b.updated);
        return m;
    }

    private List<Object> books(List<Catalogue.Book> list, Req r, String lan) {
        List<Object> out = new ArrayList<>();
        for (Catalogue.Book b : list) {
            out.add(book(b, r, lan));
        }
        return out;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ---- the calls ----

    /** fetchChapterList: code 304 when the app's cache code is the list's fingerprint. */
    Object chapterList(Req r) {
        Catalogue.Book b = cat.book(r.q("id"));
        String lan = r.lan();
        if (b == null) {
            return obj("code", 404, "msg", cat.message("noBook"), "data", null);
        }
        String listKey = Catalogue.chaptersOnlyKey(b, lan);
        if (listKey.equals(r.q("code"))) {
            return obj("code", 304, "msg", cat.message("unchanged"), "data", null);
        }
        List<Object> chapters = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++) {
            chapters.add(obj("num", String.valueOf(i + 1), "onlyKey", Catalogue.onlyKey(b, i, lan),
                    "tit", tr(b.chapters.get(i).title, lan)));
        }
        // Relative, so Retrofit resolves it against the app's base URL; the language rides along
        // because the content call carries no lan of its own.
        String chapterUrl = "api/book/" + b.id + "/chapter?lan=" + lan;
        return obj("code", 0, "msg", cat.message("ok"), "data", obj("_id", b.id, "chapterNum", b.chapters.size(),
                "chapterUrl", chapterUrl, "chapters", chapters, "chaptersOnlyKey", listKey,
                "redate", b.updated, "update", b.updated));
    }

    /** fetchUrl on a chapter URL: code 409 when the app's onlyKey is stale (the new text comes along). */
    Object chapterContent(Req r, String bookId) {
        Catalogue.Book b = cat.book(bookId);
        String lan = r.lan();
        if (!Signing.chapterTokenValid(r)) {
            return obj("code", 403, "ok", false, "msg", cat.message("tokenError"), "data", null);
        }
        int index;
        try {
            index = Integer.parseInt(r.q("num")) - 1;
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (b == null || index < 0 || index >= b.chapters.size()) {
            return obj("code", 404, "ok", false, "msg", cat.message("noChapter"), "data", null);
        }
        String onlyKey = Catalogue.onlyKey(b, index, lan);
        String sent = r.q("onlyKey");
        int code = sent.isEmpty() || sent.equals(onlyKey) ? 0 : 409;
        Catalogue.Chapter c = b.chapters.get(index);
        return obj("code", code, "ok", true, "msg", cat.message("ok"), "data", obj("body", tr(c.text, lan),
                "chaptersOnlyKey", Catalogue.chaptersOnlyKey(b, lan), "onlyKey", onlyKey, "title", tr(c.title, lan)));
    }

    /** fetchHotList: banners = the audience's 3 best graded, must-read by grade, popular by views. */
    Object hotList(Req r) {
        String lan = r.lan();
        List<Catalogue.Book> list = cat.audience(r.qi("index", 0));
        List<Object> turn = new ArrayList<>();
        for (Catalogue.Book b : page(sorted(list, BY_GRADE), 0, 3)) {
            turn.add(obj("type", 0, "_id", b.id, "bookName", tr(b.name, lan), "cover", coverUrl(r, b)));
        }
        return obj("ok", true, "data", obj("turn", turn, "must", books(sorted(list, BY_GRADE), r, lan),
                "pop", books(sorted(list, BY_PV), r, lan)));
    }

    /** getLastPageBooks: the audience's most read books. */
    Object lastPage(Req r) {
        return obj("data", books(sorted(cat.audience(r.qi("sex", 0)), BY_PV), r, r.lan()));
    }

    Object intro(Req r) {
        Catalogue.Book b = cat.book(r.q("id"));
        if (b == null) {
            return obj("ok", false, "msg", cat.message("noBook"), "data", null);
        }
        return obj("ok", true, "msg", cat.message("ok"), "data", book(b, r, r.lan()));
    }

    /** getRecommendBooks: up to 6 of the same audience, the same category first, then by views. */
    Object relative(Req r) {
        Catalogue.Book b = cat.book(r.q("id"));
        if (b == null) {
            return obj("code", 404, "msg", cat.message("noBook"), "data", new ArrayList<>());
        }
        List<Catalogue.Book> list = filter(cat.audience(b.sex), x -> !x.id.equals(b.id));
        list.sort(Comparator.<Catalogue.Book>comparingInt(x -> x.big.equals(b.big) ? 0 : 1).thenComparing(BY_PV));
        return obj("code", 0, "msg", cat.message("ok"), "data", books(page(list, 0, 6), r, r.lan()));
    }

    /** getTopBooks: the rankings recindex, hotread, finish, newbook and potential of one audience. */
    Object ranking(Req r) {
        List<Catalogue.Book> list = cat.audience(r.qi("sex", 0));
        List<Catalogue.Book> ranked;
        switch (r.q("type")) {
            case "recindex":
                ranked = sorted(list, BY_GRADE);
                break;
            case "hotread":
                ranked = sorted(list, BY_PV);
                break;
            case "finish":
                ranked = sorted(filter(list, cat::finished), BY_PV);
                break;
            case "newbook":
                ranked = sorted(list, BY_CREATED);
                break;
            case "potential": {
                // Read less than the audience's median, best graded first.
                List<Catalogue.Book> byPv = sorted(list, BY_PV);
                int median = byPv.isEmpty() ? 0 : byPv.get(byPv.size() / 2).pv;
                ranked = sorted(filter(list, x -> x.pv <= median), BY_GRADE);
                break;
            }
            default:
                ranked = new ArrayList<>();
        }
        return obj("books", books(ranked, r, r.lan()));
    }

    /** getKindTypes: each audience's categories and sub-categories, as keys (Simplified). */
    Object kindTypes(Req r) {
        Map<Integer, List<Object>> bySex = new HashMap<>();
        bySex.put(0, new ArrayList<>());
        bySex.put(1, new ArrayList<>());
        for (Catalogue.Category c : cat.categories) {
            List<String> subs = new ArrayList<>();
            for (String s : c.subs) {
                subs.add(simple(s));
            }
            bySex.get(c.sex).add(obj("big", simple(c.big), "sub", subs));
        }
        return obj("data", obj("male", bySex.get(0), "female", bySex.get(1)));
    }

    /**
     * getKindList: entry 0 holds the audience's categories (cover: the category's most read book),
     * entries 1-5 the tags of each tag group that the audience's books carry.
     */
    Object kindList(Req r) {
        String lan = r.lan();
        int sex = r.qi("sex", 0);
        List<Catalogue.Book> list = cat.audience(sex);
        List<Object> content = new ArrayList<>();
        for (Catalogue.Category c : cat.categories) {
            if (c.sex != sex) {
                continue;
            }
            List<Catalogue.Book> inKind = sorted(filter(list, b -> b.big.equals(c.big)), BY_PV);
            content.add(obj("tit", tr(c.big, lan), "cover", inKind.isEmpty() ? "" : coverUrl(r, inKind.get(0))));
        }
        List<Object> data = new ArrayList<>();
        data.add(obj("name", new ArrayList<>(), "content", content));
        for (Catalogue.TagGroup g : cat.tagGroups) {
            List<String> names = new ArrayList<>();
            for (String tag : g.tags) {
                if (!filter(list, b -> b.tags.contains(tag)).isEmpty()) {
                    names.add(tr(tag, lan));
                }
            }
            data.add(obj("name", names, "content", new ArrayList<>()));
        }
        return obj("data", data);
    }

    /** getKindBooks: one category of one audience, a sub-category or all (""), sorted, one page. */
    Object kindBooks(Req r) {
        String kind = norm(r.q("cat"));
        String sub = norm(r.q("sub"));
        List<Catalogue.Book> list = filter(cat.audience(r.qi("sex", 0)),
                b -> norm(b.big).equals(kind) && (sub.isEmpty() || norm(b.sub).equals(sub)));
        return obj("books", books(page(sortedBy(list, r.q("sort")), r.qi("offset", 0), r.qi("size", 20)), r, r.lan()));
    }

    /** getTagBooks: the audience's books carrying the tag, sorted, one page. */
    Object tagBooks(Req r) {
        String tag = norm(r.q("tag"));
        List<Catalogue.Book> list = filter(cat.audience(r.qi("sex", 0)), b -> {
            for (String t : b.tags) {
                if (norm(t).equals(tag)) {
                    return true;
                }
            }
            return false;
        });
        return obj("books", books(page(sortedBy(list, r.q("sort")), r.qi("offset", 0), r.qi("size", 20)), r, r.lan()));
    }

    /** getHotKeys: the audience's book names by views and its hot words, as keys (Simplified). */
    Object hotKeys(Req r) {
        int sex = r.qi("sex", 0);
        List<String> names = new ArrayList<>();
        for (Catalogue.Book b : sorted(cat.audience(sex), BY_PV)) {
            names.add(simple(b.name));
        }
        List<String> words = new ArrayList<>();
        for (Catalogue.HotWords h : cat.hotWords) {
            if (h.sex == sex) {
                for (String w : h.words) {
                    words.add(simple(w));
                }
            }
        }
        return obj("data", obj("hotName", names, "hotWord", words));
    }

    private boolean matches(Catalogue.Book b, String kw) {
        if (norm(b.name).contains(kw) || norm(b.writer).contains(kw) || norm(b.big).contains(kw)
                || norm(b.sub).contains(kw) || norm(b.intro).contains(kw)) {
            return true;
        }
        for (String t : b.tags) {
            if (norm(t).equals(kw)) {
                return true;
            }
        }
        return false;
    }

    /** search: name, writer, category, tag or intro matches; name matches first; 20 a page. */
    Object search(Req r) {
        String kw = norm(r.q("key"));
        List<Catalogue.Book> found = kw.isEmpty() ? new ArrayList<>() : filter(cat.books, b -> matches(b, kw));
        found.sort(Comparator.<Catalogue.Book>comparingInt(b -> norm(b.name).contains(kw) ? 0 : 1).thenComparing(BY_PV));
        return obj("books", books(page(found, r.qi("offset", 0), 20), r, r.lan()));
    }

    /** matchKeyword: up to 10 book names and writers containing the keyword, as keys. */
    Object match(Req r) {
        String kw = norm(r.q("key"));
        Set<String> words = new LinkedHashSet<>();
        if (!kw.isEmpty()) {
            for (Catalogue.Book b : sorted(cat.books, BY_PV)) {
                if (norm(b.name).contains(kw)) {
                    words.add(simple(b.name));
                }
                if (norm(b.writer).contains(kw)) {
                    words.add(simple(b.writer));
                }
            }
        }
        return obj("keywords", page(new ArrayList<>(words), 0, 10));
    }

    /** fetchBookChanges: the asked books updated after `last` (all when empty); 304 when none. */
    Object bookChanges(Req r) {
        String last = r.q("last");
        String lan = r.lan();
        List<Object> changed = new ArrayList<>();
        for (String id : r.q("ids").split(",")) {
            Catalogue.Book b = cat.book(id.trim());
            if (b != null && (last.isEmpty() || b.updated.compareTo(last) > 0)) {
                changed.add(obj("_id", b.id, "authorName", tr(b.writer, lan), "bookUp", b.updated,
                        "chapterLast", tr(b.chapters.get(b.chapters.size() - 1).title, lan),
                        "chapterNum", b.chapters.size(), "chapterUp", b.updated, "faceImg", coverUrl(r, b),
                        "name", tr(b.name, lan), "readNo", 0, "redate", b.updated, "update", b.updated));
            }
        }
        if (changed.isEmpty()) {
            return obj("code", 304, "msg", cat.message("unchanged"), "data", changed);
        }
        return obj("code", 0, "msg", cat.message("ok"), "data", changed);
    }

    /** fetchRecommendBooks: the audience's 3 best graded books for a new shelf. */
    Object shelfRecommend(Req r) {
        return obj("data", books(page(sorted(cat.audience(r.qi("sex", 0)), BY_GRADE), 0, 3), r, r.lan()));
    }

    /** fetchCopy: the shelf the device copy_id uploaded, its chapters in hasRead; lh's audience first. */
    Object shelfCopy(Req r) {
        int lh = r.qi("lh", 0);
        List<Catalogue.Book> list = new ArrayList<>();
        Map<String, Integer> shelf;
        synchronized (this) {
            LinkedHashMap<String, Integer> stored = shelves.get(r.q("copy_id"));
            shelf = stored == null ? new LinkedHashMap<>() : new LinkedHashMap<>(stored);
        }
        for (String id : shelf.keySet()) {
            list.add(cat.book(id));
        }
        list.sort(Comparator.comparingInt(b -> b.sex == lh ? 0 : 1));
        List<Object> out = new ArrayList<>();
        for (Catalogue.Book b : list) {
            Map<String, Object> m = book(b, r, r.lan());
            m.put("hasRead", shelf.get(b.id));
            out.add(m);
        }
        return obj("data", out);
    }

    /** uploadList: ServerBean{deviceId, data = JSON list of {zs_id, chapter, type 0 keep / 1 remove}}. */
    Object shelfUpload(Req r) {
        String deviceId;
        JsonArray posts;
        try {
            JsonObject bean = JsonParser.parseString(r.body).getAsJsonObject();
            deviceId = bean.get("deviceId").getAsString();
            posts = JsonParser.parseString(bean.get("data").getAsString()).getAsJsonArray();
        } catch (RuntimeException e) {
            return obj("code", 400, "msg", cat.message("badRequest"));
        }
        int size;
        synchronized (this) {
            LinkedHashMap<String, Integer> shelf = shelves.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
            for (JsonElement e : posts) {
                JsonObject post = e.getAsJsonObject();
                String id = post.has("zs_id") && !post.get("zs_id").isJsonNull() ? post.get("zs_id").getAsString() : "";
                if (cat.book(id) == null) {
                    continue;
                }
                int type = post.has("type") ? post.get("type").getAsInt() : 0;
                shelf.remove(id);
                if (type != 1) {
                    shelf.put(id, post.has("chapter") ? post.get("chapter").getAsInt() : 0);
                }
            }
            size = shelf.size();
        }
        return obj("code", 0, "msg", cat.message("ok"), "data", obj("count", size));
    }

    Object feedbackTypes(Req r) {
        List<Object> types = new ArrayList<>();
        for (Catalogue.FeedbackType t : cat.feedbackTypes) {
            types.add(obj("id", t.id, "name", t.name, "selected", false));
        }
        return obj("data", types);
    }

    /** uploadContact: stored when the text is not blank and the type is one of the feedback types. */
    Object feedbackSubmit(Req r) {
        Map<String, String> entry = new LinkedHashMap<>();
        try {
            JsonObject remote = JsonParser.parseString(r.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : remote.entrySet()) {
                entry.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            return obj("ok", false, "msg", cat.message("badRequest"));
        }
        String text = entry.get("fk_con");
        if (text == null || text.trim().isEmpty()) {
            return obj("ok", false, "msg", cat.message("feedbackEmpty"));
        }
        boolean known = false;
        for (Catalogue.FeedbackType t : cat.feedbackTypes) {
            known |= String.valueOf(t.id).equals(entry.get("type"));
        }
        if (!known) {
            return obj("ok", false, "msg", cat.message("feedbackType"));
        }
        synchronized (this) {
            feedback.add(entry);
        }
        return obj("ok", true, "msg", cat.message("ok"));
    }

    /** registerDevice: stores the device; first tells whether it was new. */
    Object register(Req r) {
        boolean first;
        synchronized (this) {
            first = devices.put(r.q("dev_id"), new LinkedHashMap<>(r.query)) == null;
        }
        return obj("code", 0, "msg", cat.message("ok"), "data", obj("dev_id", r.q("dev_id"), "first", first));
    }

    /** CloudApi.registerToken (form dev_id, token): stores the device's push token. */
    Object pushToken(Req r) {
        Map<String, String> form = r.form();
        String deviceId = form.get("dev_id");
        String token = form.get("token");
        if (deviceId == null || deviceId.isEmpty() || token == null || token.isEmpty()) {
            return obj("code", 400, "msg", cat.message("badRequest"));
        }
        synchronized (this) {
            pushTokens.put(deviceId, token);
        }
        return obj("code", 0, "msg", cat.message("ok"));
    }

    /** deleteApp: the package list stored under the key. */
    Object appCheck(Req r) {
        List<String> list = cat.appChecks.get(r.q("key"));
        return obj("data", obj("list", list == null ? new ArrayList<>() : list));
    }

    /** reportAppInstall: stores the install and answers the app config, ts_res made absolute. */
    Object appConfig(Req r) {
        synchronized (this) {
            installs.put(r.q("client_id"), new LinkedHashMap<>(r.query));
        }
        JsonObject config = cat.appConfig.deepCopy();
        config.addProperty("ts_res", r.origin() + "/" + config.get("ts_res").getAsString());
        JsonObject share = config.getAsJsonObject("share_info");
        share.addProperty("text", simple(share.get("text").getAsString()));
        return obj("data", config);
    }
}
