/*
 * Holds a house invite and flattens it to an Android Parcel and back; in this code the fields have
 * no setters and are filled only by the parcel constructor.
 */
package com.valsavo.client.modules.house.house.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Invite implements Parcelable {
    public static final String LT_ONETIME = "onetime";
    public static final String LT_LIMITED = "limited";
    public static final String LT_ETERNAL = "eternal";

    private long houseId;
    private int id;
    private int userId;
    private int lifetimeSeconds;
    private String link;
    private String type;
    private String name;
    private Date creationDate;

    /**
     * Must read in exactly the order writeToParcel writes (houseId, id, lifetimeSeconds, link,
     * type, userId, name); swapping two reads of the same type would silently mix values rather
     * than fail.
     */
    protected Invite(Parcel in) {
        houseId = in.readLong();
        id = in.readInt();
        lifetimeSeconds = in.readInt();
        link = in.readString();
        type = in.readString();
        userId = in.readInt();
        name = in.readString();
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public long getHouseId() {
        return houseId;
    }

    public int getId() {
        return id;
    }

    public int getLifetimeSeconds() {
        return lifetimeSeconds;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(houseId);
        dest.writeInt(id);
        dest.writeInt(lifetimeSeconds);
        dest.writeString(link);
        dest.writeString(type);
        dest.writeInt(userId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel in) {
            return new Invite(in);
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
}
