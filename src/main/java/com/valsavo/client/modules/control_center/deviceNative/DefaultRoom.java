package com.valsavo.client.modules.control_center.deviceNative;

import android.content.Context;

import com.valsavo.client.R;

/**
 * Класс комнаты по умолчанию, название локализуется из ресурсов
 */

public class DefaultRoom extends Room {

    /**
     * Stored as the room name; getTrueName ignores it and returns the localized string instead.
     */
    private static final String DEFAULT_ROOM_KEY = "default_room_name";

    public DefaultRoom() {
        super(DEFAULT_ROOM_KEY);
    }

    @Override
    public String getTrueName(Context context) {
        return context.getString(R.string.default_room_name);
    }
}
