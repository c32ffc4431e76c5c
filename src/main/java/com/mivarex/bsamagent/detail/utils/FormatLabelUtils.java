/*
 * Turns timestamps into short relative labels and millisecond durations into clock-style strings,
 * and tests whether a date falls in a window of days around today. getInterval takes the first
 * bucket that matches, in order: under a minute, under an hour, same day, previous day, same year,
 * and otherwise the full date. The private helpers answer the day and year questions against the
 * device clock and default time zone. No state is kept between calls.
 */
package com.mivarex.bsamagent.detail.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FormatLabelUtils {

    /**
     * 时间戳转自定义格式
     *
     * @param createTimestamp 毫秒
     */
    public static String getInterval(long createTimestamp) {
        return getInterval(new Date(createTimestamp));
    }

    public static String getInterval(Date createDate) {
        // Elapsed whole seconds, truncated. A future date gives a negative value, which is clamped
        // to 0 so it shows as just now. For example, 90 s ago gives 90, and 90 / 60 gives "1分钟前".
        long interval = (new Date().getTime() - createDate.getTime()) / 1000;
        if (interval <= 0) {
            interval = 0;
        }
        if (interval < 60) {
            return "刚刚";
        } else if (interval < 60 * 60) {
            return interval / 60 + "分钟前";
        } else if (isToday(createDate.getTime())) {
            return interval / 60 / 60 + "小时前";
        } else if (isYesterday(createDate.getTime())) {
            return "昨天 " + getFormatTime(createDate, "HH:mm");
        } else if (isThisYear(createDate.getTime())) {
            return getFormatTime(createDate, "MM/dd HH:mm");
        } else {
            return getFormatTime(createDate, "yyyy/MM/dd HH:mm");
        }
    }

    private static String getFormatTime(Date date, String pattern) {
        // Builds a new formatter on each call with the default locale, so labels follow the
        // device's locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    private static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    private static boolean isYesterday(long time) {
        // Moves the time forward one day and asks whether that lands today, which holds only for a
        // time during yesterday.
        return DateUtils.isToday(new Date(time).getTime() + 24 * 60 * 60 * 1000);
    }

    private static boolean isThisYear(long time) {
        GregorianCalendar dateGc = new GregorianCalendar();
        dateGc.setTimeInMillis(time);
        int dateGcYear = dateGc.get(Calendar.YEAR);
        GregorianCalendar nowGc = new GregorianCalendar();
        nowGc.setTimeInMillis(System.currentTimeMillis());
        int nowGcYear = nowGc.get(Calendar.YEAR);
        return nowGcYear == dateGcYear;
    }

    /**
     * Returns true when the given time's calendar date lies between today minus (dayInterval - 1)
     * days and today plus (dayInterval - 1) days, both ends included. For example, on the 10th
     * with dayInterval 3 the window is the 8th to the 12th, and with dayInterval 1 only today
     * matches.
     */
    public static boolean isWithinDay(long compareDayMillis, int dayInterval) {
        Date nowDate = new Date(System.currentTimeMillis());
        Calendar cd = Calendar.getInstance();
        Calendar nd = Calendar.getInstance();
        cd.setTime(nowDate);
        nd.setTime(nowDate);
        cd.add(Calendar.DAY_OF_MONTH, -dayInterval + 1);
        nd.add(Calendar.DAY_OF_MONTH, dayInterval - 1);

        int y1 = cd.get(Calendar.YEAR);
        int m1 = cd.get(Calendar.MONTH);
        int d1 = cd.get(Calendar.DAY_OF_MONTH);

        int y2 = nd.get(Calendar.YEAR);
        int m2 = nd.get(Calendar.MONTH);
        int d2 = nd.get(Calendar.DAY_OF_MONTH);

        // set(y, m, d) keeps the clock time that getInstance supplied, so the three calendars
        // share nearly the same time of day. The after/before test then compares days, and the two
        // exact-date checks below cover the inclusive ends.
        cd = Calendar.getInstance();
        cd.set(y1, m1, d1);

        nd = Calendar.getInstance();
        nd.set(y2, m2, d2);

        Calendar lc = Calendar.getInstance();
        Date date = new Date(compareDayMillis);
        lc.setTime(date);
        int y3 = lc.get(Calendar.YEAR);
        int m3 = lc.get(Calendar.MONTH);
        int d3 = lc.get(Calendar.DAY_OF_MONTH);

        lc = Calendar.getInstance();
        lc.set(y3, m3, d3);

        if ((y3 == y1 && m3 == m1 && d3 == d1)) {
            return true;
        }

        if ((y3 == y2 && m3 == m2 && d3 == d2)) {
            return true;
        }

        if ((lc.after(cd)) && (lc.before(nd))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whole seconds are split into minutes and then hours, each padded to two digits. For example,
     * 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s, and formats as "01:02:05". Hours are not
     * capped, so 100 h prints as "100".
     */
    public static String formatTime(long time) {
        long hour = 0;
        long minute = 0;
        long second = 0;
        second = time / 1000;

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String sh = "";
        String sm = "";
        String ss = "";

        if (hour <= 9) {
            sh = "0" + hour;
        } else {
            sh = String.valueOf(hour);
        }
        if (minute <= 9) {
            sm = "0" + minute;
        } else {
            sm = String.valueOf(minute);
        }
        if (second <= 9) {
            ss = "0" + second;
        } else {
            ss = String.valueOf(second);
        }

        // A zero hour part is dropped, so 65,000 ms gives "01:05".
        if ("00".equals(sh)) {
            return sm+":"+ss;
        }

        return sh + ":" + sm + ":" + ss;


    }
}
