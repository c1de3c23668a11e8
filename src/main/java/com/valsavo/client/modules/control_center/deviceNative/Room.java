/*
 * Represents a room by its name, stored as a Room entity keyed on that name. Names that mean no
 * room are recognised and turned into DefaultRoom, and the localized default name is shown for
 * them; rooms compare case-insensitively and serialise to a JSON object with a name field.
 */
package com.valsavo.client.modules.control_center.deviceNative;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Room
{
    public static final String DEFAULT = "default_room_name";
    public static final String ALL = "all_devices_room_name";
    @PrimaryKey
    @NotNull
    protected final String name;

    public Room(String name)
    {
        this.name = name;
    }

    public static boolean isDefaultRoom(String roomName)
    {
        // Null, blank, the localized default name, two fixed phrases, or the DEFAULT key all
        // count; for example "  Without Room " trims and lowercases to "without room" and matches,
        // while DEFAULT is compared with case kept.
        if (roomName == null) return true;
        roomName = roomName.trim();
        return roomName.isEmpty()
                || roomName.toLowerCase().equals(ValsavoApplication.getContext().getString(R.string.default_room_name).toLowerCase())
                || roomName.toLowerCase().equals("без комнаты")
                || roomName.toLowerCase().equals("without room")
                || roomName.equals(DEFAULT);
    }

    public static boolean isScenarioRoom(String roomName)
    {
        if (roomName == null || roomName.isEmpty()) return false;

        // A whitespace-only name passes the empty check and is trimmed to an empty string before
        // the comparison.
        return roomName.trim().toLowerCase().equals(ValsavoApplication.getContext().getString(R.string.scenarios).toLowerCase());
    }

    public static Room makeRoom(String name)
    {
        if (isDefaultRoom(name)) return new DefaultRoom();

        return new Room(name);
    }

    public static String getLocalizeName(String name)
    {
        return isDefaultRoom(name) ? ValsavoApplication.getContext().getString(R.string.default_room_name) : name;
    }

    public static Room makeRoom(JSONObject jsonObject)
    {
        // A missing name gives null, which makeRoom treats as the default room.
        return makeRoom(jsonObject.optString("name", null));
    }

    @Override
    public boolean equals(Object obj)
    {
        // Case-insensitive, in step with hashCode, which also lowercases; toLowerCase uses the
        // default locale.
        return obj != null
                && obj instanceof Room
                && name.toLowerCase().equals(((Room) obj).getName().toLowerCase());
    }

    public String getLocalizeName()
    {
        return isDefaultRoom(name) ? ValsavoApplication.getContext().getString(R.string.default_room_name) : name;
    }

    public String getName()
    {
        return name;
    }

    public String getTrueName(Context context)
    {
        return getLocalizeName();
    }

    @Override
    public int hashCode()
    {
        return name.toLowerCase().hashCode();
    }

    @Nullable
    public JSONObject toJSON()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("name", name);
        } catch (JSONException e)
        {
            // Null signals a failed put; callers must handle it.
            return null;
        }

        return jsonObject;
    }

    @Override
    public String toString()
    {
        return name;
    }

    public String getTrueName()
    {
        return getLocalizeName();
    }
}
