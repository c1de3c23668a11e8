/*
 * Room standing for the main list: its stored name is a fixed key, while every displayed name
 * comes from a localized string resource read through the application context.
 */
package com.valsavo.client.onModuleCommand.deviceNative;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;

import org.json.JSONObject;

public class MainRoom extends Room {
    private static final String MAIN = "main_room_name";
    /**
     * Shared instance. The constructor stays public, and by Room.equals every instance equals this
     * one and any Room named main_room_name in any letter case.
     */
    public static final MainRoom mainRoom = new MainRoom();

    public MainRoom() {
        super(MAIN);
    }

    @Override
    public String getLocalizeName() {
        Context context = ValsavoApplication.getContext();
        return getTrueName(context);
    }

    @Override
    public String getTrueName(Context context){
        return context.getString(R.string.common_main_list);
    }


    /**
     * Null, empty or whitespace-only names give false. Otherwise the trimmed name must match the
     * localized main-list name or a fixed Russian literal, case-insensitively, or the key itself.
     */
    public static boolean isMainRoom(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        name = name.trim();

        if (name.toLowerCase().equals(ValsavoApplication.getContext().getString(R.string.common_main_list).toLowerCase())||
                name.toLowerCase().equals("основные") ||
                name.toLowerCase().equals(MAIN) ||
                name.toLowerCase().equals(MAIN + " ") ||
                name.equals(MAIN)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns null rather than a name object, so callers of toJSON must handle null for the main
     * room.
     */
    @Override
    public JSONObject toJSON() {
        return null;
    }
}
