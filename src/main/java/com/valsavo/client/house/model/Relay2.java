/*
 * Extends the two-channel device with a mode value and a second name, room and icon for the case
 * where both channels act as one roller. The deserializer first builds the base device through the
 * Gson context. It then reads the mode and the roller settings from local_parameters. Whenever the
 * roller block is missing or broken it fills them from the device or from defaults. The serializer
 * reuses the base output and adds the mode and a roller object to its localSettings.
 */
package com.valsavo.client.house.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.utils.AndroidUtils;

import java.lang.reflect.Type;

public class Relay2 extends WifiDevicesEntity2ch {

    public static final String TABLE_NAME = "Relay2";
    public static final int MODE_RELAY = 0;
    public static final int MODE_AQUA = 1;
    public static final int MODE_ROLLER = 2;


    public static final String ADVANCED = "advanced";
    public static final String ROLLER = "roller";
    /**
     * Holds one of the MODE_ constants; only MODE_ROLLER makes the channels count as combined.
     */
    public int advanced;
    public String name_roller;
    public String img_roller;
    public String room_roller;

    public Relay2() {
    }
    
    public Relay2(WifiDevicesEntity2ch w) {
        copy(w);
    }

    public Relay2(WifiDevicesEntity w) {
        super.copy(w);
    }

    /**
     * Copies the roller fields and advanced.
     */
    public void copy(Relay2 relay2) {
        super.copy(relay2);

        advanced = relay2.advanced;
        name_roller = relay2.name_roller;
        img_roller = relay2.img_roller;
        room_roller= relay2.room_roller;
    }

    @Override
    public boolean isChannelsCombined() {
        return advanced == MODE_ROLLER;
    }

    @Override
    public String getCombinedChannelsName() {
        return name_roller;
    }

    @Override
    public String getCombinedChannelsRoom() {
        return room_roller;
    }

    @Override
    public String getCombinedChannelsImg() {
        return img_roller;
    }

    @Override
    public void setCombinedChannelsName(String name) {
        this.name_roller = name;
    }

    @Override
    public void setCombinedChannelsRoom(String room) {
        this.room_roller = room;
    }

    @Override
    public void setCombinedChannelsImg(String img) {
        this.img_roller = img;
    }

    public static class Relay2SeDer implements JsonSerializer<Relay2>, JsonDeserializer<Relay2> {

        @Override
        public Relay2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            WifiDevicesEntity2ch we = context.deserialize(json, WifiDevicesEntity2ch.class);
            Relay2 relay2 = new Relay2(we);

            JsonObject localParameters = json.getAsJsonObject().get("local_parameters").getAsJsonObject();
            // A missing advanced key means plain relay mode.
            relay2.advanced = (localParameters.has(ADVANCED) ? localParameters.get(ADVANCED).getAsInt() : MODE_RELAY);
            // parseRoller can throw, for example when a roller object lacks name; the fallback
            // then overwrites all three roller fields, replacing any that were set before the
            // failure.
            try {
                parseRoller(relay2, localParameters);
            } catch (Exception e) {
                relay2.name_roller = ValsavoApplication.getContext().getString(R.string.roller_default_name);
                // A default room is stored as the fixed "default_room_name" marker rather than
                // copied from the device.
                if (Room.isDefaultRoom(relay2.getRoom())) {
                    relay2.room_roller = "default_room_name";
                } else {
                    relay2.room_roller = relay2.getRoom();
                }

                relay2.img_roller = DeviceView.GATE.getStrPresent();
                AndroidUtils.INSTANCE.log(e);
            }

            return relay2;
        }

        private void parseRoller(Relay2 relay2, JsonObject localParameters) {
            JsonElement roller = localParameters.get(ROLLER);
            // An explicit roller block wins. Without one, a device already in roller mode reuses
            // its own name and icon, and any other mode gets the localized default name and the
            // gate icon.
            if (roller != null) {
                JsonObject rollerObject = roller.getAsJsonObject();
                relay2.name_roller = rollerObject.get("name").getAsString();
                relay2.room_roller = rollerObject.get("room").getAsString();
                if (Room.isDefaultRoom(relay2.room_roller))
                    relay2.room_roller = "default_room_name";
                
                relay2.img_roller = rollerObject.get("icon").getAsString();
            } else {
                if (relay2.advanced == MODE_ROLLER){
                    relay2.name_roller = relay2.getName();
                    relay2.img_roller = relay2.getImg();
                }else {
                    relay2.name_roller = ValsavoApplication.getContext().getString(R.string.roller_default_name);
                    relay2.img_roller = DeviceView.GATE.getStrPresent();
                }
                if (Room.isDefaultRoom(relay2.getRoom())) {
                    relay2.room_roller = "default_room_name";
                } else {
                    relay2.room_roller = relay2.getRoom();
                }
            }
        }

        @Override
        public JsonElement serialize(Relay2 relay2, Type typeOfSrc, JsonSerializationContext context) {
            // Serializing as the base type makes Gson use the base type's handling rather than
            // this serializer again, so it does not recurse. The result must contain a
            // localSettings object.
            JsonElement d = context.serialize(relay2, WifiDevicesEntity.class);
            JsonObject obj = d.getAsJsonObject();
            JsonElement localSettingsJson = obj.get("localSettings");
            JsonObject localSettings = localSettingsJson.getAsJsonObject();

            // Adds the mode and the roller object to the base JSON in place and returns it; the
            // roller block is written whatever the mode, so a relay that switches to roller mode
            // keeps its roller name.
            localSettings.addProperty(ADVANCED, relay2.advanced);
            try {
                JsonObject roller = new JsonObject();
                roller.addProperty("name", relay2.name_roller);
                if (Room.isDefaultRoom(relay2.room_roller))
                    roller.addProperty("room", "default_room_name");
                else
                    roller.addProperty("room", relay2.room_roller);
                
                roller.addProperty("icon",relay2.img_roller);
                localSettings.add(ROLLER,roller);
            } catch (Exception e) {
                AndroidUtils.INSTANCE.log(e);
            }

            return d;
        }
    }

}
