/*
 * Opens the app database, creates its four tables on first use and migrates the contact table step
 * by step on upgrade. Each CREATE runs in its own try, so a failure in one leaves the others to
 * run. On downgrade the database file is deleted.
 */
package com.valsavo.client.smart_camera.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private Context context;
	private SQLiteDatabase mDB = null;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Keeps only the handle from the first onCreate call.
		if (mDB == null) {
			mDB = db;
		}
        try {
            db.execSQL(NearlyTellDB.getCreateTableString());
        } catch (Exception e) {
        }
        try {
            db.execSQL(ContactDB.getCreateTableString());
        } catch (Exception e) {
        }
        try {
            db.execSQL(APContactDB.getCreateTableString());
        } catch (Exception e) {
        }
        try {
			db.execSQL(DefenceAreaDB.getCreateTableString());
       }catch (Exception e){

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The steps are separate ifs, not else-ifs, so an old version of 30 runs all four blocks
		// in order: 31, 32, 33, then 34.
		if(oldVersion < 31){
			db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", ContactDB.TABLE_NAME, "synkDate"));
		}
		if(oldVersion < 32){
			db.execSQL(String.format("ALTER TABLE %s ADD %s VARCHAR DEFAULT ''", ContactDB.TABLE_NAME, ContactDB.COLUMN_CONTACT_MODEL));
		}
		if(oldVersion < 33){
            // The contact table is rebuilt: the old table is renamed, the current schema is
            // created, the rows are copied over, and the old table is dropped. With INSERT OR
            // REPLACE, copied rows that share a contactId and house pair collapse into one.
            db.execSQL("ALTER TABLE " + ContactDB.TABLE_NAME + " RENAME TO " + ContactDB.TABLE_NAME + "_old");
            db.execSQL(ContactDB.getCreateTableString());
            db.execSQL("INSERT OR REPLACE INTO " + ContactDB.TABLE_NAME + " (" + ContactDB.COLUMN_SYNС_DATE + ", " + ContactDB.COLUMN_SUBTYPE + ", " + ContactDB.COLUMN_SYNС_STATE + ", " + ContactDB.COLUMN_CONTACT_PASSWORD + ", " + ContactDB.COLUMN_VIDEOW + ", " + ContactDB.COLUMN_CONTACT_TYPE + ", " + ContactDB.COLUMN_VIDEOH + ", " + ContactDB.COLUMN_CONTACT_NAME + ", " + ContactDB.COLUMN_ACTIVE_USERPWD + ", " + ContactDB.COLUMN_MESSAGE_COUNT + ", " + ContactDB.COLUMN_FISHPOS + ", " + ContactDB.COLUMN_CONTACT_ID + ", " + ContactDB.COLUMN_HOUSE + ", " + ContactDB.COLUMN_CONTACT_MODEL + ") "
                    + "SELECT  synkDate, subType, synkState, contactPassword, videow, contactType, videoh, contactName, userPwd, messageCount, fishpos, contactId, activeUser, model FROM " + ContactDB.TABLE_NAME + "_old");
            db.execSQL("DROP TABLE " + ContactDB.TABLE_NAME + "_old");
        }
		if(oldVersion < 34){
			// The current create string already includes room, so a table rebuilt in the step
			// above has the column; the check avoids adding it a second time.
			if(!existsColumnInTable(db, ContactDB.TABLE_NAME, ContactDB.COLUMN_ROOM)){
				db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT %s", ContactDB.TABLE_NAME, ContactDB.COLUMN_ROOM, "default_room_name"));
			}
		}
	}

	/**
	 * LIMIT 0 returns the column set without any rows. Any exception counts as the column being
	 * absent.
	 */
	private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
		Cursor cursor = null;
		try {
			// Query no rows, only the column set
			cursor = inDatabase.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
			// getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
			if (cursor.getColumnIndex(columnToCheck) != -1)
				return true;
			else
				return false;
		} catch (Exception Exp) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the named database file through Context instead of converting the schema to the
        // older version.
        context.deleteDatabase("NpcDatabase.db");
	}
}
