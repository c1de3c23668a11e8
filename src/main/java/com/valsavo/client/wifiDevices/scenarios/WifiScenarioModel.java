/*
 * A house scenario whose conditions and actions are stored as raw JSON strings and parsed again
 * into typed objects on each getter call. A conditions string containing "demo" switches both
 * getters to a demo format built from plain integer arrays. The nested serializer reads the
 * server's script JSON into a model and writes back only the name, conditions and actions.
 */
package com.valsavo.client.wifiDevices.scenarios;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.valsavo.client.model.entity.house.AbstractHouseProperty;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition;

public class WifiScenarioModel extends AbstractHouseProperty implements Serializable {
    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";

    /**
     * The local row id, taken from the DAO insert.
     */
    public int id;
    /**
     * The server script id as a string, also returned by getDeviceID.
     */
    private String scriptId;

    public long serverHouseId;

    /**
     * Both getters call contains on this string, so it must be set before getConditions or
     * getActions are called.
     */
    private String wifiScenarioConditions = null;
    private String wifiScenarioActions = null;

    /**
     * transient keeps this out of Java serialization and out of Gson's default serialization.
     */
    public transient JsonElement json;

    @Override
    public String getDeviceID() {
        return scriptId;
    }

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public String getWifiScenarioConditions() {
        return wifiScenarioConditions;
    }

    public void setWifiScenarioConditions(String wifiScenarioConditions) {
        this.wifiScenarioConditions = wifiScenarioConditions;
    }

    public String getWifiScenarioActions() {
        return wifiScenarioActions;
    }

    public void setWifiScenarioActions(String wifiScenarioActions) {
        this.wifiScenarioActions = wifiScenarioActions;
    }


    public List<WiFiScenarioCondition> getConditions() {
        // Demo conditions look like {"demo":[1,2]} and give one RFScenarioCondition per number,
        // with rf_id 0 and that number as the value.
        if(wifiScenarioConditions.contains("demo")) {
            ArrayList<WiFiScenarioCondition> conditions = new ArrayList<>();
            JsonArray array = new JsonParser().parse(wifiScenarioConditions).getAsJsonObject().get("demo").getAsJsonArray();
            for(int i = 0; i < array.size(); i++) {
                conditions.add(new RFScenarioCondition(0, array.get(i).getAsInt()));
            }
            return conditions;
        }else{
            List<WiFiScenarioCondition> conditions = new ArrayList<>();

            // Any mention of "user.button" returns just that one plain condition and ignores the
            // rest.
            if(wifiScenarioConditions.contains(WifiScenarioManager.CONDITION_ACTION)) {
                conditions.add(new WiFiScenarioCondition(WifiScenarioManager.CONDITION_ACTION));
                return conditions;
            }

            JsonParser parser = new JsonParser();
            JsonArray json_conditions = parser.parse(wifiScenarioConditions).getAsJsonArray();
            Gson gson = new Gson();

            for(JsonElement element: json_conditions) {
                JsonObject json_condition = element.getAsJsonObject();
                String type = json_condition.get("type").getAsString();
                // Types other than "rf" and "rf.value" are skipped, and rf.value bounds are
                // normalized.
                switch (type) {
                    case RFScenarioCondition.TYPE :
                        conditions.add(gson.fromJson(json_condition, RFScenarioCondition.class));
                        break;
                    case RFValueScenarioCondition.TYPE:
                        conditions.add(gson.fromJson(json_condition, RFValueScenarioCondition.class).normalize());
                        break;
                }
            }

            return conditions;
        }
    }

    public List<? extends WiFiScenarioAction> getActions() {
        // The demo check reads the conditions string. Demo actions are a plain integer array, and
        // each number becomes an action of type "demo" holding the number as a string.
        if(wifiScenarioConditions.contains("demo")) {
            ArrayList<WiFiScenarioAction> actions = new ArrayList<>();
            JsonArray array = new JsonParser().parse(wifiScenarioActions).getAsJsonArray();
            for(int i = 0; i < array.size(); i++) {
                actions.add(new WiFiScenarioAction("demo", "" + array.get(i).getAsInt(), null));
            }
            return actions;
        }else{
            // Malformed actions JSON gives an empty list, but getConditions has no such catch and
            // throws on malformed input.
            try {
                Type listType = new TypeToken<ArrayList<WiFiScenarioAction>>(){}.getType();
                return new Gson().fromJson(wifiScenarioActions, listType);
            } catch (Exception ex) {
                return new ArrayList<>();
            }
        }
    }

    public static class WifiScenarioModelSeDer implements JsonSerializer<WifiScenarioModel>, JsonDeserializer<WifiScenarioModel> {
        @Override
        public WifiScenarioModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject json_obj = json.getAsJsonObject();
            WifiScenarioModel model = new WifiScenarioModel();
            model.setName(json_obj.get("name").getAsString());
            // The id is read as an int and stored as a string, so a non-numeric id throws.
            model.setScriptId("" + json_obj.get("id").getAsInt());
            model.setWifiScenarioActions(json_obj.get("actions").toString());
            model.setWifiScenarioConditions(json_obj.get("conditions").toString());
            model.json = json;
            return model;
        }

        @Override
        public JsonElement serialize(WifiScenarioModel src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject obj = new JsonObject();
            obj.addProperty("name", src.getName());

            JsonParser parser = new JsonParser();
            obj.add("conditions", parser.parse(src.getWifiScenarioConditions()));
            obj.add("actions", parser.parse(src.getWifiScenarioActions()));

            return obj;
        }
    }
}
