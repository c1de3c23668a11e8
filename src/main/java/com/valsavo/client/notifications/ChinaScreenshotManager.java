/*
 * Keeps a static, process-wide set of notifications built from .jpg files in the external storage
 * screenshot folder, and filters them by time and camera. reload() clears the set and rescans the
 * folder. get() reads only what the last reload found, so it returns nothing before the first
 * reload.
 */
package com.valsavo.client.notifications;

import android.os.Environment;

import com.valsavo.client.house.model.ChinaCameraEntity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChinaScreenshotManager {

    private static TreeSet<Notification> notifications = new TreeSet<>();
    /**
     * Finds the first yyyy-MM-dd HH_mm_ss stamp anywhere in the name; underscores stand in for
     * colons in the time part.
     */
    private static Pattern patternDate = Pattern.compile(".*?(\\d{4}-\\d{2}-\\d{2} \\d{2}_\\d{2}_\\d{2})");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");

    public static void reload() {
        notifications.clear();
        setData();
    }

    private static void setData() {
        String screenshotDir = Environment.getExternalStorageDirectory().getPath() + "/screenshot";
        File[] f = new File(screenshotDir).listFiles(pathname -> pathname.getName().endsWith(".jpg"));
        // listFiles gives null when the folder is missing or unreadable, and the set then stays
        // empty.
        if (f == null) {
            return;
        }
        for (File file : f) {
            Notification notification = makeNotification(file);
            if (notification != null) {
                notifications.add(notification);
            }
        }
    }

    private static Notification makeNotification(File file) {
        Notification notification;
        try {
            String fileName = file.getName();
            notification = new Notification();
            notification.message = "China photo";
            notification.snapshot_url = "file://" + file.getAbsolutePath();
            // The device id is the text before the first underscore. A name with no underscore
            // makes substring throw, and the catch skips the file.
            notification.device_id = fileName.substring(0, fileName.indexOf("_"));
            notification.time = getTime(fileName);
            return notification;
        } catch (Exception e) {
            return null;
        }
    }
    private static long getTime(String fileName) throws ParseException {
        Matcher matcher = patternDate.matcher(fileName);
        // If the name holds no stamp, group(1) throws IllegalStateException, which
        // makeNotification's catch turns into a skipped file.
        matcher.find();
        String stringDate = matcher.group(1);
        // Parsed in the device's default time zone and divided by 1000, so the time is in whole
        // seconds since the epoch, matching get()'s bounds.
        return dateFormat.parse(stringDate).getTime() / 1000;
    }

    public static List<Notification> get(int dateFrom, int dateTo, List<ChinaCameraEntity> cameras) {
        List<Notification> list = new ArrayList<>();
        for (Notification notification : notifications) {
            // Both bounds are inclusive. The break adds a notification only once, even if several
            // cameras share its id.
            if (notification.time >= dateFrom && notification.time <= dateTo) {
                for (ChinaCameraEntity camera : cameras) {
                    if (camera.id.equals(notification.device_id)) {
                        list.add(notification);
                        break;
                    }
                }
            }
        }
        return list;
    }
}
