package com.valsavo.client.smart_camera.data;

/**
 * DBHelper creates this table on a new database. No code in the app reads or writes it, so only
 * its key column is declared.
 */
public class APContactDB {
	public static final String TABLE_NAME = "apContact";
	public static final String COLUMN_ID = "id";

	public static String getCreateTableString() {
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " + COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT);";
	}
}
