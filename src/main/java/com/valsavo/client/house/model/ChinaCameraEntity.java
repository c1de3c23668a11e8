/*
 * Maps a camera record to and from JSON and exposes it to the house manager through the device
 * interface. The deserializer reads the device's settings from the record's local_parameters
 * object and falls back to fixed defaults for any setting that is missing or unreadable. The
 * record's natural_id, id, updated_at and deleted_at fields fill the identity and sync state. The
 * serializer writes a different shape, with an id, a fixed Type tag and a LocalSettings object.
 */
package com.valsavo.client.house.model;

import com.google.api.client.util.DateTime;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.house.HouseManager;

import java.lang.reflect.Type;

public class ChinaCameraEntity implements HouseManager.IDevice, Cloneable {

    /**
     * Identity used by equals and hashCode; filled from the record's natural_id, while idInHouse
     * comes from its id field.
     */
    public String id;
    public String idInHouse;
    public String name;
    public String password;
    public String room;
    public String model;
    public int type;
    public long homeId;
    /**
     * Seconds since the epoch, taken from updated_at.
     */
    public long syncTime;
    /**
     * Set to 3 when the record carries deleted_at and to 2 otherwise.
     */
    public int sync;


    @Override
    public String getDeviceName() {
        return name;
    }

    @Override
    public String getDeviceID() {
        return id;
    }

    @Override
    public long houseIdWhenUpload() {
        return 0;
    }

    @Override
    public void houseIdWhenUpload(long houseId) {

    }

    @Override
    public long updateAt() {
        return syncTime;
    }

    /**
     * True only for the exact strings "123" or "123456"; a null password gives false.
     */
    public boolean hasDefaultPassword() {
        return (password != null && (password.equals("123") || password.equals("123456")));
    }

    @Override
    public ChinaCameraEntity clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy; the String fields are shared, which is harmless
        // because strings are immutable.
        return (ChinaCameraEntity) super.clone();
    }

    /**
     * Equality depends on id alone, so two cameras with the same id but different names or rooms
     * compare equal, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {

        // If the object is compared with itself then return true
        if (this == o) {
            return true;
        }

        /* Check if o is an instance of ChinaCameraEntity or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof ChinaCameraEntity)) {
            return false;
        }

        // typecast o to ChinaCameraEntity so that we can compare data members
        ChinaCameraEntity c = (ChinaCameraEntity) o;

        // Compare the data members and return accordingly
        return id.equals(c.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {

        return "ChinaCameraEntity " + id;
    }

    public static class ChinaCameraEntitySeDer implements JsonSerializer<ChinaCameraEntity>, JsonDeserializer<ChinaCameraEntity> {

        @Override
        public ChinaCameraEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // local_parameters must be present and be an object, otherwise the call chain throws
            // before any defaults are applied.
            JsonObject local_parameters = jsonObject.get("local_parameters").getAsJsonObject();
            ChinaCameraEntity camera = new ChinaCameraEntity();

            // Each optional setting has its own try block, so a value of the wrong kind, such as
            // an array where a string is expected, falls back to that setting's default without
            // losing the others.
            try {
                camera.name = local_parameters.has("name") ? local_parameters.get("name").getAsString() : "Camera";
            } catch (Exception e) {
                camera.name = "Camera";
            }

            try {
                camera.password = local_parameters.has("password") ? local_parameters.get("password").getAsString() : "123";
            } catch (Exception e) {
                camera.password = "123";
            }

            try {
                camera.model = local_parameters.has("model") ? local_parameters.get("model").getAsString() : "";
            } catch (Exception e) {
                camera.model = "";
            }

            try {
                camera.type = local_parameters.has("type") ? local_parameters.get("type").getAsInt() : 7;
            } catch (Exception e) {
                camera.type = 7;
            }

            try {
                camera.room = local_parameters.has("room") ? local_parameters.get("room").getAsString() : "default_room_name";
            } catch (Exception e) {
                camera.room = "default_room_name";
            }

            // Unlike the settings above, these top-level fields have no fallback, and a missing
            // one makes deserialization throw.
            camera.id = jsonObject.get("natural_id").getAsString();
            camera.idInHouse = jsonObject.get("id").getAsString();
            // parseRfc3339 yields milliseconds, so dividing by 1000 stores seconds;
            // "1970-01-01T00:00:10Z" gives 10000 ms and a syncTime of 10.
            camera.syncTime = DateTime.parseRfc3339(jsonObject.get("updated_at").getAsString()).getValue() / 1000;
            camera.sync = jsonObject.has("deleted_at") ? 3 : 2;


            return camera;
        }

        @Override
        public JsonElement serialize(ChinaCameraEntity src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", src.id);
            jsonObject.addProperty("Type", "valsavo-chinacloud-camera");

            JsonObject localSettings = new JsonObject();
            localSettings.addProperty("name", src.name);
            localSettings.addProperty("password", src.password);
            localSettings.addProperty("room", src.room);
            // A type of 0, the int default on a camera whose type was never set, is left out of
            // the output.
            if (src.type != 0) {
                localSettings.addProperty("type", src.type);
            }
            localSettings.addProperty("model", src.model);
            jsonObject.add("LocalSettings", localSettings);
            return jsonObject;
        }

    }

}
