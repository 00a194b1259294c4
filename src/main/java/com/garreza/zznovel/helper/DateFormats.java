package com.garreza.zznovel.helper;

import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's date formats and the relative-time and duration texts built from them. */
public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String currentTime() {
        synchronized (dateFormat) {
            return dateFormat.format(new Date());
        }
    }

    public static String currentDate() {
        return currentTime();
    }

    public static String nowTime() {
        return currentTime();
    }

    /**
     * True when the second time is later than the first. Server times ("2024-05-01T10:00:00Z")
     * are read after T becomes a space and Z is dropped; text that does not parse is compared as
     * text. An empty first time gives false.
     */
    public static boolean isLater(String older, String newer) {
        if (older == null || older.isEmpty() || newer == null) {
            return false;
        }
        try {
            synchronized (dateFormat) {
                return dateFormat.parse(newer.replace("T", " ").replace("Z", ""))
                        .after(dateFormat.parse(older.replace("T", " ").replace("Z", "")));
            }
        } catch (ParseException e) {
            return newer.compareTo(older) > 0;
        }
    }

    public static boolean isBefore(String first, String second) {
        return isLater(first, second);
    }

    /**
     * Relative text (just now, minutes, hours, days ago) for the last 30 days when relative is
     * true; otherwise, or for older and future times, the day.
     */
    public static String formatTime(Date date, Boolean relative) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (!relative || diff < 0 || diff >= 30L * 86400000L) {
            synchronized (dayFormat) {
                return dayFormat.format(date);
            }
        }
        if (diff < 60000L) {
            return GlobleApplication.getStringFromTopActivity(R.string.just_now);
        }
        long amount;
        int unit;
        if (diff < 3600000L) {
            amount = diff / 60000L;
            unit = R.string.agominute;
        } else if (diff < 86400000L) {
            amount = diff / 3600000L;
            unit = R.string.hour;
        } else {
            amount = diff / 86400000L;
            unit = R.string.inday;
        }
        return String.format(GlobleApplication.getStringFromTopActivity(R.string.time_ago), amount,
                GlobleApplication.getStringFromTopActivity(unit));
    }

    public static String format(Date date, Boolean relative) {
        return formatTime(date, relative);
    }

    /**
     * Element 0 is the number shown, element 1 its unit: minutes (at least 1) under an hour,
     * otherwise hours, where more than 24 wraps around the day.
     */
    public static String[] formatDuration(long millis) {
        String[] info = new String[2];
        long hours = millis / 3600000L;
        if (hours <= 0L) {
            long minutes = millis / 60000L;
            info[0] = String.valueOf(minutes < 1L ? 1L : minutes);
            info[1] = GlobleApplication.getStringFromTopActivity(R.string.agominute);
        } else {
            info[0] = String.valueOf(hours > 24L ? hours % 24L : hours);
            info[1] = GlobleApplication.getStringFromTopActivity(R.string.hour);
        }
        return info;
    }
}
