/*
 * Models an IP camera device, built from or written back to a device JSON object. Its stream
 * settings arrive as a JSON string in property 13, which parsePropertyJSON unpacks into connection
 * fields and a sorted playlist list. The URL builders combine those fields with the controller
 * address held by ValsavoManager, so they depend on parsePropertyJSON having run first. Each
 * outgoing command (intercom, PTZ move, recording settings) is wrapped as a one-element
 * PropertyControllerList and sent through ValsavoManager.sendProperty under this device's id.
 */
package com.valsavo.client.video;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valsavo.client.base.devices.cam.cc.video.CameraPlayList;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraIP extends BaseCamera {

    /**
     * Property id that carries a MoveCommand value.
     */
    private static final int P_MOVE_COMMAND = 19;

    public CameraIP(String device_id, String name, String model) {
        super(device_id, name, "camera2", DeviceType.IpCamera, model);
    }

    /**
     * Reads keys with optString and optBoolean, so a missing key gives an empty string or false
     * instead of throwing. The name falls back to user_name only when name is empty, which matches
     * toJSON writing the same name under both keys.
     */
    public CameraIP(JSONObject obj) {
        super(obj.optString("id"), obj.optString("name"),
        "camera2", DeviceType.IpCamera, obj.optString("model"));
        if (getDeviceName().equals("")) {
            setDeviceName(obj.optString("user_name"));
        }
        this.model = obj.optString("model");
        this.room = Room.makeRoom(obj.optString("room"));
        this.isIntercom = obj.optBoolean("is_intercom", false);
        this.serial = obj.optString("serial");
        this.firmwareVersion = obj.optString("firmware_version");
        this.manufacturer = obj.optString("manufacturer");
        this.hasPts = obj.optBoolean("has_ptz", false);
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getDeviceID());
            jsonObject.put("name", getDeviceName());
            jsonObject.put("user_name", getDeviceName());
            jsonObject.put("model", getModelName());
            jsonObject.put("room", this.room.getName());
            jsonObject.put("is_intercom", this.isIntercom);
            jsonObject.put("serial", this.serial);
            jsonObject.put("firmware_version", this.firmwareVersion);
            jsonObject.put("manufacturer", this.manufacturer);
            jsonObject.put("has_ptz", this.hasPts);
        } catch (JSONException e) {
            Log.e("ru.valsavo.android.java", getClass().getSimpleName() + " cant toJSON");
            return null;
        }
        return jsonObject;
    }

    @Override
    public void parsePropertyJSON(JSONObject params) {
        uuid = params.optString("uuid");
        ip = params.optString("ip");
        real_port = params.optString("real_port");
        external_port = params.optString("external_port");
        login = params.optString("login");
        password = params.optString("password");
        mask = params.optString("mask");
        rtsp_port = params.optString("rtsp_port");

        recordMode = RecordMode.fromString(params.optString("record_mode"));

        scriptMode = ScriptMode.fromString(params.optString("script_mode"));

        recordToken = params.optString("record_token", "");

        recordQuality = Quality.fromString(params.optString("record_quality", ""));

        // Defaults to "60" when absent. A non-numeric value makes parseInt throw
        // NumberFormatException, which is not caught here.
        recordLength = Integer.parseInt(params.optString("record_length", "60"));

        // The list is replaced only when the key is present, so an absent key keeps the previous
        // playlists. Entries that are not objects are skipped, and the result is sorted by
        // CameraPlayList's natural order.
        JSONArray playlists = params.optJSONArray("playlists");
        if (playlists != null) {
            int size = playlists.length();
            playLists.clear();
            for (int i = 0; i < size; i++) {
                CameraPlayList play = new CameraPlayList();
                JSONObject jsonList = playlists.optJSONObject(i);
                if (jsonList == null) continue;
                play.parseJSON(jsonList);
                playLists.add(play);
            }
            Collections.sort(playLists);
        }
    }

    /**
     * True when no playlists are known. Otherwise it is true only if some playlist's quality
     * string equals quality.toString() and that playlist has a non-empty name.
     */
    private boolean hasQuality(Quality quality) {
        boolean result = playLists.isEmpty();
        if (!result) {
            for (CameraPlayList play : playLists) {
                if (play.getQuality().equals(quality.toString())) {
                    if (!play.getName().isEmpty()) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public String makeNewURL(boolean isLocal, Quality quality) {
        if (!hasQuality(quality)) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("rtsp://");
        if (!login.equals("")){
            sb.append(login);
            if (!password.equals("")) {
                sb.append(":").append(password);
            }
            sb.append("@");
        }
        sb.append((isLocal) ? ((ValsavoManager.getInstance().getProject() != null && ValsavoManager.getInstance().getControllerConnectionManager().getServerIp() != null) ? ValsavoManager.getInstance().getControllerConnectionManager().getControllerInfo().getLocalIpAddress() : "") : "127.0.0.1");
        sb.append(":").append(rtsp_port);
        sb.append("/");
        sb.append(uuid);
        sb.append("/").append(quality.toString());

        return sb.toString();
    }

    @Override
    public String makeURL(boolean isLocal, Quality quality) {
        if (isLocal && !hasQuality(quality)) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("rtsp://");

        if (isLocal) {
            if (!login.equals("")){
                sb.append(login);
                if (!password.equals("")) {
                    sb.append(":").append(password);
                }
                sb.append("@");
            }
            // Uses the literal host localhost when there is no project or no known server IP.
            sb.append((ValsavoManager.getInstance().getProject() != null && ValsavoManager.getInstance().getControllerConnectionManager().getServerIp() != null) ? ValsavoManager.getInstance().getControllerConnectionManager().getServerIp() : "localhost");
            sb.append(":").append(rtsp_port);
            sb.append("/");
            sb.append(uuid);
            sb.append("/").append(quality.toString());
        } else {
            if (!login.equals("")) {
                sb.append(login);
                if (!password.equals("")) {
                    sb.append(":").append(password);
                }
                sb.append("@");
            }
            sb.append(ValsavoManager.getInstance().getControllerConnectionManager().getServerIp());
            sb.append(":").append(this.external_port   );
            sb.append("/");
            sb.append(uuid);
            sb.append("/");

            // With no playlists the URL ends right after uuid and its slash.
            if (playLists.isEmpty()) {
                sb.append("");
            } else {
                // Pick the requested quality, falling back to the nearest available one
                String tempStr = "";
                // HIGH tries HQ, then MQ, then LQ. MEDIUM tries MQ, LQ, HQ, and LOW tries LQ, MQ,
                // HQ. If no playlist has any of the three, tempStr stays empty and the URL ends
                // with the slash after uuid.
                switch (quality) {
                    case HIGH:
                    for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.HQ)) tempStr = play.getQuality();
                    }
                    if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.MQ)) tempStr = play.getQuality();
                    }
                    if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.LQ)) tempStr = play.getQuality();
                    }
                        break;
                    case MEDIUM:
                    for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.MQ)) tempStr = play.getQuality();
                    }
                    if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.LQ)) tempStr = play.getQuality();
                    }
                    if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                        if (play.getQuality().equals(CameraPlayList.HQ)) tempStr = play.getQuality();
                    }
                    break;
                    case LOW:
                        for (CameraPlayList play : playLists) {
                            if (play.getQuality().equals(CameraPlayList.LQ)) tempStr = play.getQuality();
                        }
                        if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                            if (play.getQuality().equals(CameraPlayList.MQ)) tempStr = play.getQuality();
                        }
                        if (tempStr.equals("")) for (CameraPlayList play : playLists) {
                            if (play.getQuality().equals(CameraPlayList.HQ)) tempStr = play.getQuality();
                        }
                    break;
                }
                // Strip leading slashes
                tempStr = tempStr.replaceAll("/*(.*)", "$1");
                sb.append(tempStr);
            }
        }
        return sb.toString();
    }

    @Override
    public String makeFileURL(boolean isLocal, String fileName) {
        StringBuilder sb = new StringBuilder();
            sb.append("rtsp://");
        if (isLocal) {
            sb.append(ValsavoManager.getInstance().getControllerConnectionManager().getServerIp());
            sb.append(":").append(rtsp_port).append("/playback?").append(Uri.encode(fileName));
        } else {
            sb.append("127.0.0.1");
            sb.append(":").append("34567").append("/playback?").append(Uri.encode(fileName));
        }
        return sb.toString();
    }

    @Override
    public void updateProperties(PropertyController[] props) {
        for (PropertyController property_data : props) {
            if (!(property_data instanceof PropertyControllerString)) {
                continue;
            }
            PropertyControllerString prop = (PropertyControllerString) property_data;
            switch (prop.getId()) {
                case 13:
                    try {
                        JSONObject params = new JSONObject(prop.getValue());
                        parsePropertyJSON(params);
                    } catch (JSONException e) {
                        Log.e("ru.valsavo.android.java", "Cant parse properties ID " + property_data.getId() + " camera ID " + getDeviceID());
                    }
                    break;
            }
        }
    }

    /**
     * Sends integer property 17 with value 1, while onNoOpenIntecomClick sends value 2 on the same
     * id. Both do nothing unless the camera is marked as an intercom, and the View argument is not
     * read.
     */
    public void onOpenIntecomClick(View v) {
       if (this.isIntercom()) {
            PropertyControllerInt[] data = new PropertyControllerInt[1];
            data[0] = new PropertyControllerInt(17, 1);
            PropertyControllerList list = new PropertyControllerList(data);
            ValsavoManager.getInstance().sendProperty(getDeviceID(), list);
        }
    }

    public void onNoOpenIntecomClick(View v) {
        if (this.isIntercom()) {
            PropertyControllerInt[] data = new PropertyControllerInt[1];
            data[0] = new PropertyControllerInt(17, 2);
            PropertyControllerList list = new PropertyControllerList(data);
            ValsavoManager.getInstance().sendProperty(getDeviceID(), list);
        }
    }

    /**
     * The explicit values, not the ordinals, are what gets sent. Reordering the constants changes
     * nothing on the wire, but editing a value changes the command.
     */
    public  enum MoveCommand {
        Stop(0), Left(1), Right(2), Up(3), Down(4);
        final int value;

        MoveCommand(int value)
        {
            this.value = value;
        }
    }

    /**
     * A null command is ignored. For example, MoveCommand.Up sends property 19 with value 3.
     */
    public void setMoveCommand(MoveCommand command) {
        if (command != null) {
            PropertyControllerInt[] data = new PropertyControllerInt[1];
            data[0] = new PropertyControllerInt(P_MOVE_COMMAND, command.value);
            PropertyControllerList list = new PropertyControllerList(data);
            ValsavoManager.getInstance().sendProperty(getDeviceID(), list);
        }
    }

    @Override
    public void sendProperties() {
        RecordMode mode = (this.recordMode != null) ? this.recordMode :
                RecordMode.LOCAL;
        ScriptMode script_mode = (this.scriptMode != null) ? this.scriptMode :
                ScriptMode.ALWAYS;
        String token = (this.recordToken != null) ? this.recordToken : "";
        Quality quality = (this.recordQuality != null) ? this.recordQuality :
                Quality.MEDIUM;
        JSONObject params = new JSONObject();
        try {
            params.put("record_mode", mode.toString());
            params.put("script_mode", script_mode.toString());
            params.put("record_token", token);
            params.put("record_quality", quality.toString());
            params.put("record_length", this.recordLength + "");
        } catch (JSONException e) {
            Log.e("ru.valsavo.android.java", e.getLocalizedMessage());
            return;
        }

        PropertyControllerString[] data = new PropertyControllerString[1];
        data[0] = new PropertyControllerString(13, params.toString());
        PropertyControllerList list = new PropertyControllerList(data);
        ValsavoManager.getInstance().sendProperty(getDeviceID(), list);
    }
}
