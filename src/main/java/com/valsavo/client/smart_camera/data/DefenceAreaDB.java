/*
 * Reads and writes defenceArea rows through a database the caller supplies, here from DataManager.
 * insert adds a row only when its key is free, updateNameAndEflag and delete change a row already
 * there, and find rebuilds a DefenceArea with just group, item, name and icon.
 */
package com.valsavo.client.smart_camera.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Names and icons of a camera's defence areas, one row per (deviceId, group, item).
 */
public class DefenceAreaDB {
	/**
	 * Not opened or closed here; the caller owns it.
	 */
	private SQLiteDatabase myDatabase;

	public DefenceAreaDB(SQLiteDatabase database) {
		myDatabase = database;
	}

	public static final String TABLE_NAME = "defenceArea";
	public static final String COLUMN_DEVICE_ID = "deviceId";
	public static final String COLUMN_GROUP = "groupId";
	public static final String COLUMN_ITEM = "item";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_EFLAG = "eflag";

	public static String getCreateTableString() {
		// The three-column primary key is what makes insert ignore an area already stored for this
		// camera.
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
				+ COLUMN_DEVICE_ID + " varchar, "
				+ COLUMN_GROUP + " integer, "
				+ COLUMN_ITEM + " integer, "
				+ COLUMN_NAME + " varchar, "
				+ COLUMN_EFLAG + " integer, "
				+ "PRIMARY KEY(`" + COLUMN_DEVICE_ID + "`, `" + COLUMN_GROUP + "`, `" + COLUMN_ITEM + "`));";
	}

	/**
	 * An area already stored keeps its name and icon; the row is only added when missing.
	 */
	public long insert(String deviceId, DefenceArea area) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_DEVICE_ID, deviceId);
		values.put(COLUMN_GROUP, area.getGroup());
		values.put(COLUMN_ITEM, area.getItem());
		values.put(COLUMN_NAME, area.getName());
		values.put(COLUMN_EFLAG, area.getEflag());
		// Returns the new row id, or -1 when the key was taken and the row was left as it was.
		return myDatabase.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public int updateNameAndEflag(String deviceId, String name, int eflag, int group, int item) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME, name);
		values.put(COLUMN_EFLAG, eflag);
		// Returns the number of rows changed; with no stored row it is 0 and nothing is added, so
		// the area needs an earlier insert.
		return myDatabase.update(TABLE_NAME, values, COLUMN_DEVICE_ID + "=? AND " + COLUMN_GROUP + "=? AND " + COLUMN_ITEM + "=?",
				new String[]{deviceId, String.valueOf(group), String.valueOf(item)});
	}

	public int delete(String deviceId, int group, int item) {
		return myDatabase.delete(TABLE_NAME, COLUMN_DEVICE_ID + "=? AND " + COLUMN_GROUP + "=? AND " + COLUMN_ITEM + "=?",
				new String[]{deviceId, String.valueOf(group), String.valueOf(item)});
	}

	/**
	 * Returns the stored area with its name and icon, or null when there is none.
	 */
	public DefenceArea find(String deviceId, int group, int item) {
		Cursor cursor = myDatabase.query(TABLE_NAME, null, COLUMN_DEVICE_ID + "=? AND " + COLUMN_GROUP + "=? AND " + COLUMN_ITEM + "=?",
				new String[]{deviceId, String.valueOf(group), String.valueOf(item)}, null, null, null);
		DefenceArea area = null;
		if (cursor.moveToFirst()) {
			// State and type are not stored, so they come back as 0.
			area = new DefenceArea(group, item, 0, 0);
			area.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
			area.setEflag(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EFLAG)));
		}
		// Closed on both paths, found or not, before returning.
		cursor.close();
		return area;
	}
}
