/*
 * Maps a controller record to and from JSON on top of the shared device base. Deserializing takes
 * the controller id from natural_id and reads the name and PIN from local_parameters. A pending
 * newPin there replaces the stored pin, and the whole local_parameters object is kept as a raw
 * JSON string. Serializing adds a CC_ prefix to the id and writes the PIN under the newPin key, so
 * a PIN written this way is the one read back.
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
import com.valsavo.client.model.entity.house.BaseDeviceEntity;

import java.lang.reflect.Type;

public class ControllerEntity extends BaseDeviceEntity {

    public static final String NEW_PIN = "newPin";
    public String pin;

    /**
     * The controller id is the base entity's device id, so both accessors read and write the same
     * value.
     */
    public String getControllerId() {
        return getDeviceID();
    }

    public void setControllerId(String controllerId) {
        setId(controllerId);
    }

    public static class ControllerSeDer implements JsonSerializer<ControllerEntity>, JsonDeserializer<ControllerEntity> {

        @Override
        public ControllerEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String controllerId = jsonObject.get("natural_id").getAsString();
            JsonObject localSettingsObj = jsonObject.get("local_parameters").getAsJsonObject();
            // name and pin are required; if either is missing, get returns null and the call chain
            // throws.
            String name = localSettingsObj.get("name").getAsString();
            String pin = localSettingsObj.get("pin").getAsString();
            JsonElement newPinEl = localSettingsObj.getAsJsonObject().get(NEW_PIN);
            // newPin, when present, takes priority over pin.
            if (newPinEl != null)
                pin = newPinEl.getAsString();

            ControllerEntity controller = new ControllerEntity();
            controller.setName(name);
            controller.setControllerId(controllerId);
            controller.setIdInHouse(jsonObject.get("id").getAsString());
            controller.pin = pin;
            controller.setSyncTime(DateTime.parseRfc3339(jsonObject.get("updated_at").getAsString()).getValue()/1000);
            controller.setSync(jsonObject.has("deleted_at") ? 3 : 2);
            // Keeps the unparsed local_parameters text on the base entity, alongside the fields
            // pulled out of it above.
            controller.setLocalSettings(jsonObject.has("local_parameters") ? jsonObject.get("local_parameters").toString() : null);
            return controller;
        }

        @Override
        public JsonElement serialize(ControllerEntity controller, Type typeOfSrc, JsonSerializationContext context) {
            String controllerId = controller.getControllerId();
            // Adds the CC_ prefix only when it is absent, e.g. "123" becomes "CC_123" and "CC_123"
            // stays as it is.
            String id = (controllerId.startsWith("CC_") ? controllerId : "CC_" + controllerId);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Id", id);
            jsonObject.addProperty("Type", "valsavo-cc");

            JsonObject localSettings = new JsonObject();
            localSettings.addProperty("name", controller.getName());
            // The PIN goes out under newPin, the key the deserializer prefers over pin.
            localSettings.addProperty(NEW_PIN, controller.pin);
            jsonObject.add("LocalSettings", localSettings);
            return jsonObject;
        }

    }


}
