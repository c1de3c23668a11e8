/*
 * Every helper first goes through getDatabase, then wraps the result in a fresh ContactDB or
 * DefenceAreaDB used for that one call, so no query object carries state between calls. Only the
 * application context of the Context passed in reaches DBHelper, so the static field never holds
 * an activity.
 */
package com.valsavo.client.smart_camera.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Static access to the camera contacts and defence areas: opens the camera database through
 * DBHelper once and runs the ContactDB and DefenceAreaDB queries on it.
 */
public class DataManager {
    // The name DBHelper.onDowngrade deletes; version 34 is the last step of DBHelper.onUpgrade.
    private static final String DB_NAME = "NpcDatabase.db";
    private static final int DB_VERSION = 34;

    private static DBHelper dbHelper;

    /**
     * Synchronized so that two threads arriving first cannot build two helpers; later calls reuse
     * the helper, whose writable database SQLiteOpenHelper keeps open after the first call.
     */
    private static synchronized SQLiteDatabase getDatabase(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        }
        return dbHelper.getWritableDatabase();
    }

    public static List<Contact> allContacts(Context context) {
        return new ContactDB(getDatabase(context)).allContacts();
    }

    public static List<Contact> findContactByActiveUser(Context context, String activeUser) {
        return new ContactDB(getDatabase(context)).findByActiveUserId(activeUser);
    }

    /**
     * Returns null when the house has no contact with this id.
     */
    public static Contact findContactByActiveUserAndContactId(Context context, String activeUser, String contactId) {
        List<Contact> contacts = new ContactDB(getDatabase(context)).findByActiveUserIdAndContactId(activeUser, contactId);
        // Only the first match is returned when several rows share the house and contact id.
        return contacts.isEmpty() ? null : contacts.get(0);
    }

    public static void updateContact(Context context, Contact contact) {
        new ContactDB(getDatabase(context)).update(contact);
    }

    public static void updateContacts(Context context, List<Contact> contacts) {
        // One ContactDB serves the loop; each update is its own write, so a failure partway leaves
        // the earlier contacts stored.
        ContactDB contactDB = new ContactDB(getDatabase(context));
        for (Contact contact : contacts) {
            contactDB.update(contact);
        }
    }

    public static Contact findContactById(Context context, String contactId) {
        return new ContactDB(getDatabase(context)).findById(contactId);
    }

    public static void insertContact(Context context, Contact contact) {
        new ContactDB(getDatabase(context)).insert(contact);
    }

    public static void updateOrInsertContacts(Context context, List<Contact> contacts) {
        new ContactDB(getDatabase(context)).updateOrInsert(contacts);
    }

    public static void deleteContact(Context context, String activeUser, String contactId) {
        new ContactDB(getDatabase(context)).deleteByActiveUserIdAndContactId(activeUser, contactId);
    }

    public static void deleteAllContacts(Context context) {
        // A null where clause deletes every contact row, of every house.
        getDatabase(context).delete(ContactDB.TABLE_NAME, null, null);
    }

    public static void insertDefenceArea(Context context, String deviceId, DefenceArea area) {
        new DefenceAreaDB(getDatabase(context)).insert(deviceId, area);
    }

    public static DefenceArea findDefenceAreaByDeviceID(Context context, String deviceId, DefenceArea area) {
        // Only the group and item of area are used; the result is a new object read from storage,
        // or null.
        return new DefenceAreaDB(getDatabase(context)).find(deviceId, area.getGroup(), area.getItem());
    }

    public static void updateDefenceAreaNameAndEflagByGroupAndItem(Context context, String deviceId, String name, int eflag, int group, int item) {
        new DefenceAreaDB(getDatabase(context)).updateNameAndEflag(deviceId, name, eflag, group, item);
    }

    public static void deleteDefenceAreaByGroupAndItem(Context context, String deviceId, DefenceArea area) {
        // Removes the stored name and icon of that slot for this camera only.
        new DefenceAreaDB(getDatabase(context)).delete(deviceId, area.getGroup(), area.getItem());
    }
}
