package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in server's data: catalogue.json (same package on the class path), read as is. */
final class Catalogue {

    static final class Chapter {
        String title;
        String text;
    }

    static final class Book {
        String id;
        String name;
        String writer;
        int sex;
        String big;
        String sub;
        List<String> tags;
        double grade;
        int pv;
        String color;
        String created;
        String updated;
        String intro;
        List<Chapter> chapters;
    }

    static final class Category {
        int sex;
        String big;
        List<String> subs;
    }

    static final class TagGroup {
        String name;
        List<String> tags;
    }

    static final class HotWords {
        int sex;
        List<String> words;
    }

    static final class FeedbackType {
        int id;
        String name;
    }

    static final class VoiceFile {
        String name;
        String text;
    }

    static final class VoiceModel {
        List<VoiceFile> files;
    }

    List<Book> books;
    List<Category> categories;
    List<TagGroup> tagGroups;
    String finishedTag;
    List<HotWords> hotWords;
    List<FeedbackType> feedbackTypes;
    Map<String, List<String>> appChecks;
    JsonObject appConfig;
    VoiceModel voiceModel;
    Map<String, String> messages;

    static Catalogue load() {
        InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
        if (in == null) {
            throw new IllegalStateException("stubs/server/catalogue.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Book book(String id) {
        for (Book b : books) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    List<Book> audience(int sex) {
        List<Book> list = new ArrayList<>();
        for (Book b : books) {
            if (b.sex == sex) {
                list.add(b);
            }
        }
        return list;
    }

    String message(String key) {
        return messages.get(key);
    }

    boolean finished(Book b) {
        return b.tags.contains(finishedTag);
    }

    /** Characters of the book's chapter texts, line breaks not counted. */
    static int wordNum(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) {
            String t = c.text.replace("\n", "");
            n += t.codePointCount(0, t.length());
        }
        return n;
    }

    /** A chapter's fingerprint: changes with its number, language, title or text. */
    static String onlyKey(Book b, int index, String lan) {
        Chapter c = b.chapters.get(index);
        return md5(b.id + "/" + (index + 1) + "/" + lan + "/" + c.title + "/" + c.text).substring(0, 16);
    }

    /** The chapter list's fingerprint, made of its chapters' fingerprints. */
    static String chaptersOnlyKey(Book b, String lan) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.chapters.size(); i++) {
            sb.append(onlyKey(b, i, lan)).append(',');
        }
        return md5(sb.toString()).substring(0, 16);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
