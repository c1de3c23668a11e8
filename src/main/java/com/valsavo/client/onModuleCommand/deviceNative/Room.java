/*
 * Room identified by its name, with static tests that classify raw names as the default room or
 * the scenarios room. Factories turn a name or a JSON object into a Room, sending every
 * default-room name to DefaultRoom. Names compare case-insensitively in equals and hashCode, and
 * display names are localized only for the default room.
 */
package com.valsavo.client.onModuleCommand.deviceNative;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Представление комнаты
 */
public class Room {

    protected final String name;
    public static final String DEFAULT = "default_room_name";


    /**
     * Null, empty and whitespace-only names count as default. Otherwise the trimmed name must
     * match the localized default name or one of two fixed literals case-insensitively, or the key
     * exactly. For example, " Without Room " trims and lowercases to "without room" and is
     * default.
     */
    public static boolean isDefaultRoom(String name) {
        boolean isDefaultRoom = true;

        if (name == null) {
            return isDefaultRoom;
        }
        name = name.trim();

        if (name.isEmpty() ||
                name.toLowerCase().equals(ValsavoApplication.getContext().getString(R.string.default_room_name).toLowerCase()) ||
                name.toLowerCase().equals("без комнаты") ||
                name.toLowerCase().equals("without room") ||
                name.equals(DEFAULT) )  {
            isDefaultRoom = true;
        } else {
            isDefaultRoom = false;
        }

        return isDefaultRoom;
    }

    /**
     * Unlike isDefaultRoom, a null or empty name gives false. Only a trimmed name equal, ignoring
     * case, to the localized scenarios string gives true.
     */
    public static boolean isScenarioRoom(String name) {
        boolean isScenarioRoom = false;
        if (name != null && !name.isEmpty()) {
            name = name.trim();
            if (name.toLowerCase().equals(ValsavoApplication.getContext().getString(R.string.scenarios).toLowerCase()) ) {
                isScenarioRoom = true;
            }
        }
        return isScenarioRoom;
    }

    public Room(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only default-room names are swapped for the localized default name; any other name is
     * returned exactly as stored.
     */
    public String getLocalizeName(){
        //В проекте появился дефолтный тип - без комнаты, вот его нужно переводить
        if (isDefaultRoom(name)) {
            return ValsavoApplication.getContext().getString(R.string.default_room_name);
        } else return name;
    }

    /**
     * Both overloads ignore any context and return getLocalizeName, so a subclass that overrides
     * getLocalizeName changes them too. MainRoom overrides the context form separately.
     */
    public String getTrueName(Context context){
        return getLocalizeName();
    }
    public String getTrueName(){
        return getLocalizeName();
    }


    @Override
    public String toString() {
        return name;
    }

    /**
     * Получить JSON представление обэкта
     *
     * @return JSONObject без привязки к моделям данных
     */
    public JSONObject toJSON() {
        // A JSONException from put yields null instead of a partly built object.
        JSONObject roomJson = new JSONObject();

        try {
            roomJson.put("name", name);
        } catch (JSONException e) {
            return null;
        }

        return roomJson;
    }

    @Override
    public boolean equals(Object obj) {
        // Only names are compared, lowercased, so any Room subclass with the same name in another
        // case is equal. hashCode lowercases the same way to stay consistent with equals.
        if (obj == null || !(obj instanceof Room)) {
            return false;
        }
        return name.toLowerCase().equals(((Room)obj).getName().toLowerCase());
    }

    @Override
    public int hashCode() {
        return name.toLowerCase().hashCode();
    }

    /**
     * Default-room names, including null and blank, produce a DefaultRoom. Any other name is kept
     * as given, untrimmed.
     */
    public static Room makeRoom(String name) {
        if (isDefaultRoom(name)) {
            return new DefaultRoom();
        } else {
            return new Room(name);
        }
    }

    /**
     * optString falls back to null when "name" is absent, and isDefaultRoom treats null as
     * default, so a JSON object without a name gives a DefaultRoom.
     */
    public static Room makeRoom(JSONObject jsonRoom) {
        // Распарсим JSON, достаем имя комнаты
        String roomName = jsonRoom.optString("name", null);
        return makeRoom(roomName);
    }
}
