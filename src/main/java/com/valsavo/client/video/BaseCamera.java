/*
 * Holds a camera device's identity, network and record settings on top of DeviceNative, with its
 * play lists. Subclasses fill these fields through parsePropertyJSON, turn them back into JSON or
 * send them with toJSON and sendProperties, and build addresses from them with makeURL and
 * makeFileURL. Screens read and change the settings through the getters and setters. The three
 * enums turn record settings to and from their lowercase text.
 */
package com.valsavo.client.video;

import com.valsavo.client.base.devices.cam.cc.video.CameraPlayList;
import com.valsavo.client.onModuleCommand.deviceNative.DefaultRoom;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.Room;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Controller camera of the older generation: the stream and record settings that CameraIP parses
 * from string property 13, and the URL builders its screens call.
 */
public abstract class BaseCamera extends DeviceNative {

    /**
     * Each constant carries a lowercase text that toString returns and fromString maps back, so
     * Quality.fromString(HIGH.toString()) gives HIGH.
     */
    public enum Quality {
        LOW("low"), MEDIUM("medium"), HIGH("high");

        private final String value;

        Quality(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Matches the text exactly, so "High", an unknown word or null text all give null, and
         * callers must handle a null quality.
         */
        public static Quality fromString(String text) {
            for (Quality q : values()) {
                if (q.value.equals(text)) return q;
            }
            return null;
        }
    }

    /**
     * The same text round trip as Quality: "cloud" gives CLOUD, and any other text, including
     * "Cloud", gives null.
     */
    public enum RecordMode {
        NO("no"), LOCAL("local"), CLOUD("cloud"), ALL("all");

        private final String value;

        RecordMode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static RecordMode fromString(String text) {
            for (RecordMode m : values()) {
                if (m.value.equals(text)) return m;
            }
            return null;
        }
    }

    /**
     * The same round trip again: "only_script" gives ONLY_SCRIPT, and unknown text gives null.
     */
    public enum ScriptMode {
        ALWAYS("always"), ONLY_SCRIPT("only_script");

        private final String value;

        ScriptMode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static ScriptMode fromString(String text) {
            for (ScriptMode m : values()) {
                if (m.value.equals(text)) return m;
            }
            return null;
        }
    }

    /**
     * The string fields from here through rtsp_port start as an empty string, so their getters
     * return that until a subclass or setter fills them.
     */
    public String model = "";
    /**
     * A camera with no room assigned holds a DefaultRoom, so getRoom returns null only after
     * setRoom(null).
     */
    protected Room room = new DefaultRoom();
    protected boolean isIntercom;
    protected String serial = "";
    protected String firmwareVersion = "";
    protected String manufacturer = "";
    protected boolean hasPts;

    protected String uuid = "";
    protected String ip = "";
    protected String real_port = "";
    protected String external_port = "";
    protected String login = "";
    protected String password = "";
    protected String mask = "";
    protected String rtsp_port = "";

    /**
     * The record settings stay null until set, and fromString gives null for unknown text, so
     * their getters can return null.
     */
    protected RecordMode recordMode;
    protected ScriptMode scriptMode;
    protected String recordToken;
    protected Quality recordQuality;
    /**
     * Public and starts at 60 until changed.
     */
    public int recordLength = 60;

    /**
     * Final: subclasses fill this list in place, and getPlayLists hands out copies of it.
     */
    protected final ArrayList<CameraPlayList> playLists = new ArrayList<>();

    public BaseCamera(String deviceID, String deviceName, String moduleName, DeviceType deviceType, String modelName) {
        super(deviceID, deviceName, moduleName, deviceType, modelName);
    }

    /**
     * The subclass defines the JSON form of the camera, and parsePropertyJSON defines how a
     * property object fills the fields above.
     */
    public abstract JSONObject toJSON();

    public abstract void parsePropertyJSON(JSONObject params);

    /**
     * The subclass builds the stream address from the fields above for the given isLocal flag and
     * quality; makeFileURL does the same for a named file.
     */
    public abstract String makeURL(boolean isLocal, Quality quality);

    public abstract String makeFileURL(boolean isLocal, String fileName);

    public abstract void sendProperties();

    public String getModel() {
        return model;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public boolean isIntercom() {
        return isIntercom;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public boolean isHasPts() {
        return hasPts;
    }

    public void setHasPts(boolean hasPts) {
        this.hasPts = hasPts;
    }

    public String getIp() {
        return ip;
    }

    /** A copy, so callers can sort or filter it without touching the camera's own list. */
    public ArrayList<CameraPlayList> getPlayLists() {
        return new ArrayList<>(playLists);
    }

    public RecordMode getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(RecordMode recordMode) {
        this.recordMode = recordMode;
    }

    public ScriptMode getScriptMode() {
        return scriptMode;
    }

    public void setScriptMode(ScriptMode scriptMode) {
        this.scriptMode = scriptMode;
    }

    public String getRecordToken() {
        return recordToken;
    }

    public void setRecordToken(String recordToken) {
        this.recordToken = recordToken;
    }

    public Quality getRecordQuality() {
        return recordQuality;
    }

    public void setRecordQuality(Quality recordQuality) {
        this.recordQuality = recordQuality;
    }
}
