/*
 * Wraps a recorded video file name, splitting it on underscores into a short name and a timestamp.
 * Equality and hashing use the full name, while ordering uses only the parsed date.
 */
package com.valsavo.client.video;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoFile implements Comparable<VideoFile>{
    private String fullName;
    private String name;
    private Date date;

    public VideoFile(String name) {
        this.fullName = name;
        this.parseFullName();
    }

    /**
     * With three or more parts, as in "a_b_c", name is "a" and the date comes from "c". With one
     * or two parts only name is set. A string of only underscores splits into zero parts, so name
     * stays null and getName returns "".
     */
    private void parseFullName() {
        String[] splitName = fullName.split("_");
        if (splitName.length == 0) return;
        if (splitName.length >= 3) {
            parseDate(splitName[2]);
            name = splitName[0];
        } else if (splitName.length >= 1) {
            name = splitName[0];
        }
    }

    /**
     * Takes the first timestamp-shaped match in the token and parses it with the default locale
     * and time zone. A fractional-seconds suffix matches the pattern but is ignored by the format.
     * No match leaves date unchanged, and a parse error is logged and sets date to null.
     */
    private void parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH.mm.ss", Locale.getDefault());
        try {
            String pattern = "(-?(?:[1-9][0-9]*)?[0-9]{4})-(1[0-2]|0[1-9])-(3[0-1]|0[1-9]|[1-2][0-9])T(2[0-3]|[0-1][0-9])\\.([0-5][0-9])\\.([0-5][0-9])(\\.[0-9]+)?";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(dateStr);
            if (m.find()) {
                date = sdf.parse(m.group(0));
            }
        } catch (Exception e) {
            Log.e("ru.valsavo.android.java", e.getMessage());
            date = null;
        }
    }

    @Override
    public String toString() {
        return fullName != null ? fullName : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public Date getDate() {
        return date;
    }

    @Override
    public int compareTo(VideoFile another) {
        if (this.date == null) {
            return (another.date == null)? 0 : -1;
        } else if (another.date == null) {
            return 1;
        } else {
            return this.date.compareTo(another.date);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoFile) {
            String otherName = ((VideoFile)obj).fullName;
            return fullName == null ? otherName == null : fullName.equals(otherName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return fullName != null ? fullName.hashCode() : 0;
    }
}
