/*
 * Models one recorded video as a name, start date, duration and source type, built from one of
 * four inputs. The inputs are a FileInfo name, a local file whose length is read through
 * MediaMetadataRetriever, a path string that carries its time and seconds, or epoch milliseconds
 * plus timeline text. Every parse failure falls back to a default instead of throwing, so callers
 * must handle a null date or a zero duration. compareTo orders entries by date, equals matches
 * them by name, and convertToReal maps a name to a /mnt record path.
 */
package com.valsavo.client.smart_camera.video;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valsavo.tag.homebuilder.FileInfo;

public class VideoFile implements Comparable<VideoFile> {

    /**
     * Parses the text after the last underscore of a local file path in the File constructor.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH.mm.ss dd.MM.yyyy");
    /**
     * Lazy groups: the first is the text before the first slash, the second runs up to the next
     * underscore, and the third runs up to the next space, which must be present for a match.
     */
    private static Pattern patternFile = Pattern.compile("(.*?)/(.*?)_(.*?) ");
    private static final int SEC_IN_HOUR = 3600;
    private String name;
    private Date date;
    private String duration;
    private int dur;

    private String timeLineInfo;


    public final Type type;


    public VideoFile(FileInfo file) {
        name = file.getFile_name();
        try {
            // Parses the text between the last underscore and the final four characters, which are
            // the extension; any failure uses the current time instead.
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH.mm.ss").parse(
                    name.substring(name.lastIndexOf('_') + 1, name.length() - 4));
        } catch (Exception e) {
            date = new Date();
        }
        // Duration is not read for these entries; it is fixed at one minute.
        duration = "01:00";
        dur = 60;
        type = Type.TSU;

    }

    public VideoFile(File file) {
        name = file.getAbsolutePath();
        try {
            date =
                    DATE_FORMAT.parse(name.substring(name.lastIndexOf("_") + 1));
        } catch (Exception e) {
            date = null;
        }
        try {
            MediaMetadataRetriever retriever =
                    new MediaMetadataRetriever();
            String sDur;
            try {
                // The finally block releases the retriever even when setDataSource throws.
                retriever.setDataSource(name);
                sDur =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                retriever.release();
            }
            // Milliseconds are truncated to whole seconds, so 125400 becomes 125 and formats as
            // 02:05; null metadata makes parseLong throw, which leads to 0 and 00:00.
            dur =
                    (int) (Long.parseLong(sDur) / 1000L);
            duration = String.format("%02d:%02d", dur / 60, dur % 60);
        } catch (Exception e) {
            dur =
                    0;
            duration = "00:00";
        }
        type = Type.PHONE;

    }

    public VideoFile(String file) {
        name = file;
        try {
            // Parses the last path segment, with kk as the 1 to 24 hour; parse reads only a
            // matching prefix, so trailing text such as a seconds suffix does not break it.
            date =
                    new SimpleDateFormat("yyyy-MM-dd_kk:mm:ss").parse(file.substring(file.lastIndexOf("/") + 1));
        } catch (Exception e) {
            date =
                    null;
        }
        try {
            // Reads the seconds between the last "(" and the last "S", so "(90S)" gives 90 and
            // 01:30; a missing marker makes substring throw, which leads to 00:00.
            dur =
                    Integer.parseInt(file.substring(file.lastIndexOf("(") + 1,
                            file.lastIndexOf("S")));
            duration =
                    String.format("%02d:%02d", dur / 60, dur % 60);
        } catch (Exception e) {
            dur =
                    0;
            duration =
                    "00:00";
        }
        type =
                Type.SD;
    }

    /**
     * The name stays null, and the duration is one hour, shown as 60:00 because minutes are not
     * wrapped into hours.
     */
    public VideoFile(long file, String timeLineInfo) {
        date =
                new Date(file);
        dur =
                SEC_IN_HOUR;
        duration =
                String.format("%02d:%02d", dur / 60, dur % 60);
        type =
                Type.SD;

        this.timeLineInfo = timeLineInfo;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getTimeLineInfo() {
        return timeLineInfo;
    }

    public int sec() {
        return dur;
    }

    @Override
    public int compareTo(VideoFile another) {
        // A null date sorts before any non-null date, and two null dates compare equal.
        if (date == null) {
            if (another.date == null) {
                return 0;
            } else {
                return -1;
            }
        } else {
            if (another.date == null) {
                return 1;
            }
        }
        return date.compareTo(another.date);
    }

    @Override
    public boolean equals(Object o) {
        // A timeline entry has no name and equals only itself.
        return o instanceof VideoFile && (name != null ? name.equals(((VideoFile) o).name) : o == this);
    }

    public String convertToReal() {
        return convertToReal(name);
    }

    /**
     * Returns null when the name does not match; for example, "sd1/cam_12:30:00 x" gives
     * /mnt/sd1/npc/record/cam/12.30.00.
     */
    public static String convertToReal(String name) {
        Matcher m = patternFile.matcher(name);
        if (m.find()) {
            return String.format("/mnt/%s/npc/record/%s/%s", m.group(1), m.group(2), m.group(3).replaceAll(":", "."));
        }
        return null;
    }

    public enum Type {
        TSU, SD, PHONE
    }
}
