/*
 * Holds one camera device record that is serializable and sortable for listing. compareTo orders
 * records by online state, then defence state, then password status. Getters fall back to other
 * fields when a value is blank, and getApModeState checks the phone's WiFi for contactType 7 in
 * mode 1. toEntity and fromEntity convert to and from ChinaCameraEntity, with activeUser and the
 * password rewritten on the way in.
 */
package com.valsavo.client.smart_camera.data;

import com.google.common.base.Objects;
import com.p2p.core.P2PHandler;
import com.valsavo.client.enums.CamDefenceState;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.smart_camera.utils.Utils;
import com.valsavo.client.smart_camera.utils.WifiUtils;
import com.valsavo.client.utils.AndroidUtils;

import java.io.Serializable;
import java.net.InetAddress;

public class Contact implements Serializable, Comparable<Contact> {

    public String contactId;
    public String contactName = "";
    public String contactPassword = "123";
    public String activeUser = "";
    public int onLineState = 0;
    /**
     * The default 2 maps to STATE_UNKNOWN in getCamDefenceState until a real state of 0 or 1 is
     * stored.
     */
    public int defenceState = 2;
    public boolean isClickGetDefenceState = false;
    public String userPassword = "";
    public int Update = -1;
    public String cur_version = "";
    public String up_version = "";
    public int rtspflag = 0;
    public String wifiPassword = "12345678";
    public int mode = 0;
    /**
     * Kept as the fallback that getApModeState returns when neither the connected nor the scanned
     * check changes it.
     */
    public int apModeState = 1;
    public boolean isConnectApWifi = false;
    /**
     * When set, its last dotted segment replaces contactId in getContactId and getIpContactId.
     */
    public InetAddress ipadressAddress;
    public int syncState;
    public long syncTime;
    public String model = "";
    public String room = "default_room_name";
    public int contactType;
    public int subType = 0;
    public int id;
    public int FishMode = -1;
    public int contactFlag;
    public int videow = 896;
    public int videoh = 896;
    public int messageCount;
    public int fishPos = 0;

    /**
     * A negative result puts this record first, so higher onLineState comes first. When either
     * defence state is 2 or more, the lower defence state sorts first: this 0 and another 2 gives
     * -1. Only when both are below 2 does the ascending Utils.getPassWordStatus difference decide.
     */
    @Override
    public int compareTo(Contact another) {
        if (another.onLineState > onLineState) {
            return 1;
        }
        if (another.onLineState < onLineState) {
            return -1;
        }
        if (another.defenceState >= 2 || defenceState >= 2) {
            if (another.defenceState > defenceState) {
                return -1;
            }
            if (another.defenceState < defenceState) {
                return 1;
            }
            return 0;
        }
        return Utils.getPassWordStatus(userPassword) - Utils.getPassWordStatus(another.userPassword);
    }

    public String getIpMark() {
        if (ipadressAddress != null) {
            String hostAddress = ipadressAddress.getHostAddress();
            int mark = hostAddress.lastIndexOf(".") + 1;
            int strlenth = hostAddress.length();
            String markString = hostAddress.substring(mark, strlenth);
            return markString;
        } else {
            return "";
        }
    }

    /**
     * Returns the IP mark when one exists and otherwise contactId, the same choice as
     * getIpContactId.
     */
    public String getContactId() {
        String sid = getIpMark();
        if (sid.equals("")) {
            return contactId;
        } else {
            return sid;
        }
    }

    public String getIpContactId() {
        String sid = getIpMark();
        if (!sid.equals("")) {
            return sid;
        } else {
            return contactId;
        }
    }

    /**
     * A null password, or one that Utils.isNumeric rejects, is reported as "0".
     */
    public String getPassword() {
        if (this.contactPassword != null && Utils.isNumeric(this.contactPassword)) {
            return this.contactPassword;
        } else {
            return "0";
        }
    }

    public void setApModeState(int apModeState) {
        this.apModeState = apModeState;
    }

    /**
     * Also writes the field as a side effect. It is set to 0 while connected to the "GW_IPC_"
     * network for this id, and to 1 if that network only shows in a scan. In every other case the
     * stored value is returned unchanged.
     */
    public int getApModeState() {
        if (contactType == 7) {
            if (mode == 1) {
                String wifiSSID = "GW_IPC_" + contactId;
                if (WifiUtils.getInstance().isConnectWifi("GW_IPC_" + contactId)) {
                    apModeState = 0;
                } else {
                    boolean isExist = WifiUtils.getInstance().isScanExist(wifiSSID);
                    if (isExist) {
                        apModeState = 1;
                    } else {
                        return apModeState;
                    }
                }
                return apModeState;
            }
        }
        return apModeState;
    }


    public String getAPName() {
        String wifiSSID = "GW_IPC_" + contactId;
        return wifiSSID;
    }

    /**
     * A null or empty name falls back to contactId.
     */
    public String getContactName() {
        if (this.contactName == null || this.contactName.length() <= 0) {
            return contactId;
        } else {
            return this.contactName;
        }
    }


    public boolean isSmartHomeContatct() {

        return Utils.isSmartHomeContatct(contactType, subType);
    }

    /**
     * Subtypes 33 and 35 count as 360-degree and 34 and 36 as 180-degree, so the two checks below
     * never both hold.
     */
    public boolean isPanorama() {
        if (this.subType == 34 || this.subType == 36 || this.subType == 33 || this.subType == 35) {
            return true;
        }
        return false;
    }

    public boolean is360Panorama() {
        if (isPanorama()) {
            if (this.subType == 33 || this.subType == 35) {
                return true;
            }
        }
        return false;
    }

    public boolean is180Panorama() {
        if (isPanorama())
            if (this.subType == 34 || this.subType == 36)
                return true;

        return false;
    }

    public CamDefenceState getCamDefenceState() {
        switch (defenceState) {
            case 0:
                return CamDefenceState.STATE_DISARMED;
            case 1:
                return CamDefenceState.STATE_ARMED;
            default:
                return CamDefenceState.STATE_UNKNOWN;

        }
    }

    /**
     * True only when the state is known and its armed flag matches the argument. The argument is
     * unboxed, so passing null throws a NullPointerException that the NumberFormatException
     * handler does not catch.
     */
    public boolean isCorrectDefenceState(Boolean state) {
        try {
            final CamDefenceState camDefenceState = getCamDefenceState();
            return camDefenceState != CamDefenceState.STATE_UNKNOWN
                    && (camDefenceState == CamDefenceState.STATE_ARMED) == state;
        } catch (NumberFormatException error) {
            AndroidUtils.INSTANCE.log(error);
        }
        return false;
    }

    public ChinaCameraEntity toEntity() {

        final ChinaCameraEntity entity = new ChinaCameraEntity();
        // activeUser must hold a decimal number. The default "" makes parseLong throw.
        entity.homeId = Long.parseLong(activeUser);
        entity.id = contactId;
        entity.name = contactName;
        entity.room = room;
        entity.password = contactPassword;
        entity.type = contactType;
        entity.sync = syncState;
        entity.syncTime = syncTime;
        entity.model = model;
        return entity;
    }

    public static Contact fromEntity(final ChinaCameraEntity entity) {
        final Contact contact = new Contact();
        contact.contactName = entity.name;
        contact.contactType = entity.type;
        contact.contactId = entity.id;
        // A homeId of 42 becomes "042", which Long.parseLong in toEntity reads back as 42.
        contact.activeUser = "0" + entity.homeId;
        contact.syncState = entity.sync;
        contact.syncTime = entity.syncTime;
        contact.model = entity.model;
        contact.room = entity.room;

        // One leading "0" is removed from the entity's stored password before it goes through
        // EntryPassword. If that password is null, or the result is not an int, the password stays
        // at the default "123".
        try {
            if (entity.password.startsWith("0")) {
                entity.password = entity.password.substring(1);
            }
            contact.contactPassword = "" + Integer.parseInt(P2PHandler.getInstance().EntryPassword(entity.password));

        } catch (Exception error) {
            contact.contactPassword = "123";
        }
        return contact;
    }

    /**
     * Equality uses id, contactId and contactPassword, the same fields as hashCode. Guava's
     * Objects.equal treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        return id == contact.id && Objects.equal(contactId, contact.contactId) && Objects.equal(contactPassword, contact.contactPassword);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, contactId, contactPassword);
    }
}
