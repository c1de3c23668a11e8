package com.valsavo.client.modules.control_center.deviceNative;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;

import org.json.JSONObject;

/**
 * The room is stored under a fixed key and shown under the localized name.
 */
public class MainRoom extends Room {
    private static final String MAIN = "main_room_name";

    public MainRoom() {
        super(MAIN);
    }

    /**
     * Uses the application context, so it works without a caller-supplied context.
     */
    @Override
    public String getLocalizeName() {
        Context context = ValsavoApplication.getContext();
        return getTrueName(context);
    }

    @Override
    public String getTrueName(Context context) {
        return context.getString(R.string.common_main_list);
    }

    /**
     * Returns null, so callers serializing rooms must handle null for the main room.
     */
    @Override
    public JSONObject toJSON() {
        return null;
    }
}
