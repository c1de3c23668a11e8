package com.valsavo.client.modules.notifications;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.valsavo.client.modules.house.house.model.House;

/**
 * One notification of a house as the Notification table stores it. push_uuid is the key;
 * created_at holds the server's creation time as text, and isLocal marks notifications that
 * the controller sent over the local link.
 */
@Entity(
        primaryKeys = {"push_uuid"},
        foreignKeys = @ForeignKey(entity = House.class, parentColumns = "id", childColumns = "house_id",
                onDelete = ForeignKey.CASCADE)
)
public class Notification {
    public String device_id;
    @NonNull
    public String push_uuid = "" + System.currentTimeMillis();
    public long push_id = System.currentTimeMillis();
    public long time;
    public String created_at;
    public String message;
    public String type;
    public String value;
    public String sub_device;
    public String snapshot_url;
    public boolean isLocal = false;
    public int house_id;
    public boolean isAlreadyRead = false;

    public Notification() {
    }

    public String getPushUUID() {
        return push_uuid;
    }
}
