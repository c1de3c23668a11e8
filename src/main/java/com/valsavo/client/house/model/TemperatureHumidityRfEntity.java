/*
 * Models an RF sensor that reports temperature, humidity and battery. The setters turn the raw
 * readings into degrees and percent. getMeters builds one RF address for each value from the
 * device id. getScenarioParameter turns a value back into a single byte for scenarios. JSON
 * handling goes entirely through the base RF entity, so temperature and humidity are not read from
 * the record here.
 */
package com.valsavo.client.house.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.wifiDevices.localModels.devices.RFdevice;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class TemperatureHumidityRfEntity extends WifiDevicesRfEntity {

    /**
     * Value-type codes passed to forValueType and getScenarioParameter.
     */
    public static final int BATTERY = 1;
    public static final int TEMPERATURE = 2;
    public static final int HUMIDITY = 4;
    public static final String TABLE_NAME = "TemperatureHumidityRfEntity";

    public float temperature;
    public float humidity;

    public TemperatureHumidityRfEntity() {
    }

    public void setTemperature(int temp) {
        // The cast binds to temp before the division, so the raw reading counts as a signed byte
        // in half-degree steps: 50 gives 25.0, and 246 becomes -10 and gives -5.0.
        this.temperature = (byte) temp / 2f;
    }

    public void setHumidity(int value) {
        this.humidity = value / 2f;
        // The value is capped only at the top, so 210 gives 105 and is stored as 100.
        if (this.humidity > 100f) {
            this.humidity = 100f;
        }
    }

    public List<RFdevice> getMeters() {
        // The RF device id must be a decimal number, or parseInt throws NumberFormatException.
        // Shifting by 4 turns id 3 into 48.
        int wifiDeviceId = Integer.parseInt(getWifiRFDeviceId());
        // device id in the upper bits, low nibble left free for the value type
        RFdevice rFaddress = new RFdevice(wifiDeviceId << 4);
        rFaddress.setType(8, true);

        // The list holds one meter each for temperature, humidity and battery, in that order.
        return Arrays.asList(
                new RFdevice(rFaddress.forValueType(TEMPERATURE, true)),
                new RFdevice(rFaddress.forValueType(HUMIDITY, true)),
                new RFdevice(rFaddress.forValueType(BATTERY, true))
        );
    }

    public static int getScenarioParameter(int valueType, float value) {
        int temp = 0;
        switch (valueType) {
            case TEMPERATURE:
            case HUMIDITY:
                // This reverses the setters, so 22.5 gives 45 and -5.0 gives -10, which the mask
                // below turns into 246.
                temp = (int) (value * 2f);
                break;
            case BATTERY:
                // Scales percent to a 0–255 range, so 50 gives 127; any other value type leaves 0.
                temp = (int) (value * 2.55);
                break;

        }
        return temp & 0xFF;
    }

    public static class HumidityRfEntitySeDer implements JsonSerializer<TemperatureHumidityRfEntity>, JsonDeserializer<TemperatureHumidityRfEntity> {

        @Override
        public TemperatureHumidityRfEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The result is discarded; the call only makes a non-object element throw
            // IllegalStateException before anything is built.
            json.getAsJsonObject();
            TemperatureHumidityRfEntity humiRf = new TemperatureHumidityRfEntity();
            humiRf.copy((WifiDevicesRfEntity) context.deserialize(json, WifiDevicesRfEntity.class));

            return humiRf;
        }

        @Override
        public JsonElement serialize(TemperatureHumidityRfEntity src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement d = context.serialize(src, WifiDevicesRfEntity.class);

            return d;
        }
    }

}
