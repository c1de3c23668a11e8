/*
 * Maps Contact objects to rows of the contact SQLite table and back, using the SQLiteDatabase
 * given to the constructor for every instance call. Rows are keyed by the pair of contactId and
 * house, and house is filled from Contact.activeUser, so one contact id can exist once per
 * account. Every write builds the same fifteen-column ContentValues and either insert-replaces the
 * row or updates it by that key pair. Every read runs a query, walks the cursor and copies each
 * column into a new Contact. The static DDL strings let the open helper build the table before any
 * instance method is used.
 */
package com.valsavo.client.smart_camera.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.valsavo.client.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactDB {
	/**
	 * Connection shared by every instance method; it is neither opened nor closed here, so its
	 * lifetime belongs to the caller.
	 */
	private SQLiteDatabase myDatabase;
	
	public ContactDB(SQLiteDatabase database) {
        myDatabase = database;
    }

	public static final String TABLE_NAME = "contact";
	public static final String COLUMN_CONTACT_ID = "contactId";
	public static final String COLUMN_CONTACT_ID_DATA_TYPE = "varchar";
	public static final String COLUMN_CONTACT_MODEL = "model";
	public static final String COLUMN_CONTACT_MODEL_DATA_TYPE = "varchar";
	public static final String COLUMN_CONTACT_NAME = "contactName";
	public static final String COLUMN_CONTACT_NAME_DATA_TYPE = "varchar";
	public static final String COLUMN_CONTACT_PASSWORD = "contactPassword";
	public static final String COLUMN_CONTACT_PASSWORD_DATA_TYPE = "varchar";
	public static final String COLUMN_CONTACT_TYPE = "contactType";
	public static final String COLUMN_CONTACT_TYPE_DATA_TYPE = "integer";
	public static final String COLUMN_MESSAGE_COUNT = "messageCount";
	public static final String COLUMN_MESSAGE_COUNT_DATA_TYPE = "integer";
	public static final String COLUMN_SYNС_STATE = "syncState";
	public static final String COLUMN_SYNK_STATE_TYPE = "integer";
	public static final String COLUMN_SYNС_DATE = "syncTime";
	public static final String COLUMN_SYNK_DATE_TYPE = "integer";
	/**
	 * Holds Contact.activeUser and is the second half of the composite primary key, so it must be
	 * set on every write for the key to match.
	 */
	public static final String COLUMN_HOUSE = "house";
	public static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";
	public static final String COLUMN_ACTIVE_USERPWD = "userPwd";
	public static final String COLUMN_ACTIVE_USERPWD_DATA_TYPE = "varchar";
	public static final String COLUMN_SUBTYPE = "subType";
	public static final String COLUMN_SUBTYPE_DATA_TYPE = "integer";
	public static final String COLUMN_VIDEOW = "videow";
	public static final String COLUMN_VIDEOW_DATA_TYPE = "integer";
	public static final String COLUMN_VIDEOH = "videoh";
	public static final String COLUMN_VIDEOH_DATA_TYPE = "integer";
	public static final String COLUMN_FISHPOS = "fishpos";
	public static final String COLUMN_FISHPOS_DATA_TYPE = "integer";
	/**
	 * Has no type constant of its own; the create string declares it with the contact name type,
	 * varchar.
	 */
	public static final String COLUMN_ROOM = "room";

	/**
	 * Builds the full DDL: column definitions in a fixed order, then a composite primary key. IF
	 * NOT EXISTS makes a second run against an existing table do nothing, so it can be called from
	 * both creation and migration.
	 */
	public static String getCreateTableString() {
		StringBuilder createTableBuilder = new StringBuilder();
		createTableBuilder.append("CREATE TABLE IF NOT EXISTS ");
		createTableBuilder.append(TABLE_NAME);
		createTableBuilder.append(" ( ");
		createTableBuilder.append(COLUMN_SYNС_DATE).append(" ").append(COLUMN_SYNK_DATE_TYPE).append(", ");
		createTableBuilder.append(COLUMN_SUBTYPE).append(" ").append(COLUMN_SUBTYPE_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_SYNС_STATE).append(" ").append(COLUMN_SYNK_STATE_TYPE).append(", ");
		createTableBuilder.append(COLUMN_CONTACT_PASSWORD).append(" ").append(COLUMN_CONTACT_PASSWORD_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_VIDEOW).append(" ").append(COLUMN_VIDEOW_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_CONTACT_TYPE).append(" ").append(COLUMN_CONTACT_TYPE_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_VIDEOH).append(" ").append(COLUMN_VIDEOH_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_CONTACT_NAME).append(" ").append(COLUMN_CONTACT_NAME_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_ROOM).append(" ").append(COLUMN_CONTACT_NAME_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_ACTIVE_USERPWD).append(" ").append(COLUMN_ACTIVE_USERPWD_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_MESSAGE_COUNT).append(" ").append(COLUMN_MESSAGE_COUNT_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_FISHPOS).append(" ").append(COLUMN_FISHPOS_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_CONTACT_ID).append(" ").append(COLUMN_CONTACT_ID_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_HOUSE).append(" ").append(COLUMN_ACTIVE_USER_DATA_TYPE).append(", ");
		createTableBuilder.append(COLUMN_CONTACT_MODEL).append(" ").append(COLUMN_CONTACT_MODEL_DATA_TYPE).append(", ");
		// The composite key lets CONFLICT_REPLACE in insert and updateOrInsert overwrite the row
		// for the same contactId and house instead of adding a second one.
		createTableBuilder.append("PRIMARY KEY(`").append(COLUMN_CONTACT_ID).append("`, `").append(COLUMN_HOUSE).append("`)");

		createTableBuilder.append(");");

		return createTableBuilder.toString();
	}

	/**
	 * The DROP statement is produced by SqlHelper from the table name alone.
	 */
	public static String getDeleteTableSQLString() {
		return SqlHelper.formDeleteTableSqlString(TABLE_NAME);
	}

    /**
     * Writes one contact, replacing any row with the same contactId and house. Returns the row id
     * from insertWithOnConflict, or -1 when contact is null or a constraint exception was caught.
     */
    public long insert(Contact contact) {
		long res = -1;
		if(contact != null) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_CONTACT_NAME, contact.contactName);
			values.put(COLUMN_CONTACT_ID, contact.contactId);
			values.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
			values.put(COLUMN_CONTACT_TYPE, contact.contactType);
			values.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
			values.put(COLUMN_HOUSE, contact.activeUser);
			// A null model is stored as an empty string, so reads give back "" for it rather than
			// null.
			values.put(COLUMN_CONTACT_MODEL, contact.model == null ? "": contact.model);
			values.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);
			values.put(COLUMN_SUBTYPE, contact.subType);
			values.put(COLUMN_VIDEOW, contact.videow);
			values.put(COLUMN_VIDEOH, contact.videoh);
			values.put(COLUMN_FISHPOS, contact.fishPos);
            values.put(COLUMN_SYNС_STATE, contact.syncState);
            values.put(COLUMN_SYNС_DATE, contact.syncTime);
            values.put(COLUMN_ROOM, contact.room);
            try{
				/* Replaces an existing record with the same key */
				res = myDatabase.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }catch (SQLiteConstraintException ex){
            	// The exception is only printed; res keeps its starting value of -1, which is what
            	// the caller sees.
            	ex.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Writes each contact with the same replace-on-key rule as insert, one statement at a time and
	 * with no transaction around the loop. A failure on one element is logged and the loop goes
	 * on, so rows written before it stay written. A null element throws inside the try and is
	 * logged like any other failure, while a null list throws before the loop starts.
	 */
	public void updateOrInsert(List<Contact> contacts) {
		for(Contact contact:contacts){
			try {
				ContentValues values = new ContentValues();
				values.put(COLUMN_CONTACT_NAME, contact.contactName);
				values.put(COLUMN_CONTACT_ID, contact.contactId);
				values.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
				values.put(COLUMN_CONTACT_TYPE, contact.contactType);
				values.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
				values.put(COLUMN_HOUSE, contact.activeUser);
				values.put(COLUMN_CONTACT_MODEL, contact.model == null ? "": contact.model);
				values.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);
				values.put(COLUMN_SUBTYPE, contact.subType);
				values.put(COLUMN_VIDEOW, contact.videow);
				values.put(COLUMN_VIDEOH, contact.videoh);
				values.put(COLUMN_FISHPOS, contact.fishPos);
				values.put(COLUMN_SYNС_STATE, contact.syncState);
				values.put(COLUMN_SYNС_DATE, contact.syncTime);
				values.put(COLUMN_ROOM, contact.room);
				/* Replaces an existing record with the same key */
				myDatabase.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}catch (Exception e){
				AndroidUtils.INSTANCE.log(e);
			}
		}
	}


	/**
	 * Updates the row whose house and contactId match the contact, inside a transaction on the
	 * instance's database. When no row matches, nothing changes and nothing is inserted.
	 */
	public void update(Contact contact, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, contact.contactName);
        values.put(COLUMN_CONTACT_ID, contact.contactId);
        values.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
        values.put(COLUMN_CONTACT_TYPE, contact.contactType);
        values.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
        values.put(COLUMN_HOUSE, contact.activeUser);
        values.put(COLUMN_CONTACT_MODEL, contact.model == null ? "": contact.model);
        values.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);
        values.put(COLUMN_SUBTYPE, contact.subType);
        values.put(COLUMN_VIDEOW, contact.videow);
        values.put(COLUMN_VIDEOH, contact.videoh);
        values.put(COLUMN_FISHPOS, contact.fishPos);
        values.put(COLUMN_SYNС_STATE, contact.syncState);
        values.put(COLUMN_SYNС_DATE, contact.syncTime);
		values.put(COLUMN_ROOM, contact.room);
		myDatabase.beginTransaction();
		try {
			// The arguments follow the placeholder order: activeUser fills house, then contactId.
			// The key columns are also in values, but with the same values, so the row keeps its
			// key.
			myDatabase.update(TABLE_NAME, values, COLUMN_HOUSE + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{contact.activeUser, contact.contactId});
			// Reached only when update did not throw; otherwise endTransaction ends the
			// transaction without this mark and the change is rolled back.
			myDatabase.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			myDatabase.endTransaction();
		}
	}

	/**
	 * Same update by house and contactId, without a transaction. Only SQLiteConstraintException is
	 * caught; any other exception reaches the caller.
	 */
	public void update(Contact contact) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, contact.contactName);
        values.put(COLUMN_CONTACT_ID, contact.contactId);
        values.put(COLUMN_CONTACT_PASSWORD, contact.contactPassword);
        values.put(COLUMN_CONTACT_TYPE, contact.contactType);
        values.put(COLUMN_MESSAGE_COUNT, contact.messageCount);
        values.put(COLUMN_HOUSE, contact.activeUser);
        values.put(COLUMN_CONTACT_MODEL, contact.model == null ? "": contact.model);
        values.put(COLUMN_ACTIVE_USERPWD, contact.userPassword);
        values.put(COLUMN_SUBTYPE, contact.subType);
        values.put(COLUMN_VIDEOW, contact.videow);
        values.put(COLUMN_VIDEOH, contact.videoh);
        values.put(COLUMN_FISHPOS, contact.fishPos);
        values.put(COLUMN_SYNС_STATE, contact.syncState);
        values.put(COLUMN_SYNС_DATE, contact.syncTime);
		values.put(COLUMN_ROOM, contact.room);
        try{
        	myDatabase.update(TABLE_NAME, values, COLUMN_HOUSE + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{contact.activeUser, contact.contactId});
        }catch (SQLiteConstraintException ex){
        	ex.printStackTrace();
		}
	}
	
	/**
	 * Returns every contact stored under one house value, sorted by contactId. The column is
	 * varchar, so the sort compares text: "10" comes before "9". Returns an empty list when
	 * nothing matches.
	 */
	public List<Contact> findByActiveUserId(String ap){
		List<Contact> itemList = new ArrayList<>();
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_HOUSE + "=? order by " +COLUMN_CONTACT_ID;
		// The house value is bound to the placeholder, not spliced into the SQL.
		Cursor cursor = myDatabase.rawQuery(sql, new String[] {ap});
		if (cursor != null) {
            while (cursor.moveToNext()) {
            	String contactName = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME));
				String room = cursor.getString(cursor.getColumnIndex(COLUMN_ROOM));
				String contactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
				// Rows whose id starts with the character '0' are left out of the result. For
				// example, "0123" is skipped and "1230" is kept. An empty id string would throw
				// StringIndexOutOfBoundsException here, and a null id would throw
				// NullPointerException.
				if(contactId.charAt(0) == '0'){
					continue;
				}
				String contactPassword = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_PASSWORD));
				int contactType = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_TYPE));
				int messageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT));
				String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_HOUSE));
				String contactModel = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_MODEL));
				String apUserPassword = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USERPWD));
				int subType = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
				int videoW = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
				int videoH = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
				int fishPos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
				// create contact item
				Contact item = new Contact();
				item.contactName = contactName;
				item.room = room;
				item.contactId = contactId;
				item.contactPassword = contactPassword;
				item.contactType = contactType;
				item.messageCount = messageCount;
				item.activeUser = activeUser;
				item.model = contactModel;
				item.userPassword = apUserPassword;
				item.subType = subType;
				item.videow = videoW;
				item.videoh = videoH;
				item.fishPos = fishPos;
				// Sync state and time are read after the other fields; syncTime needs getLong
				// because the integer column can hold values wider than an int.
				int synState = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNС_STATE));
                long synDate = cursor.getLong(cursor.getColumnIndex(COLUMN_SYNС_DATE));
                item.syncState = synState;
                item.syncTime = synDate;
				itemList.add(item);
            }
            // The cursor is closed only after the loop has copied every row.
            cursor.close();
        }
		return itemList;
	}

	/**
	 * Returns contacts from every house with the same '0' filter as findByActiveUserId. There is
	 * no ORDER BY, so the row order is whatever SQLite returns.
	 */
	public List<Contact> allContacts(){
		List<Contact> itemList = new ArrayList<>();
		String sql = "SELECT * FROM " + TABLE_NAME;
		// An empty argument array, because the statement has no placeholders.
		Cursor cursor = myDatabase.rawQuery(sql, new String[] {});
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String contactName = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME));
				String room = cursor.getString(cursor.getColumnIndex(COLUMN_ROOM));
				String contactId = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
				if(contactId.charAt(0) == '0'){
					continue;
				}
				String contactPassword = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_PASSWORD));
				int contactType = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_TYPE));
				int messageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT));
				String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_HOUSE));
				String contactModel = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_MODEL));
				String apUserPassword = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USERPWD));
				int subType = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
				int videoW = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
				int videoH = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
				int fishPos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
				// create contact item
				Contact item = new Contact();
				item.contactName = contactName;
				item.room = room;
				item.contactId = contactId;
				item.contactPassword = contactPassword;
				item.contactType = contactType;
				item.messageCount = messageCount;
				item.activeUser = activeUser;
				item.model = contactModel;
				item.userPassword = apUserPassword;
				item.subType = subType;
				item.videow = videoW;
				item.videoh = videoH;
				item.fishPos = fishPos;
				int synState = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNС_STATE));
				long synDate = cursor.getLong(cursor.getColumnIndex(COLUMN_SYNС_DATE));
				item.syncState = synState;
				item.syncTime = synDate;
				itemList.add(item);
			}
			cursor.close();
		}
		return itemList;
	}

	/**
	 * Looks up by the full primary key, so the list holds at most one contact and is empty when
	 * none matches. Unlike the list queries above, ids beginning with '0' are not filtered out, so
	 * such a contact can still be found here.
	 */
	public List<Contact> findByActiveUserIdAndContactId(String accountId, String contactId){
		List<Contact> itemList = new ArrayList<>();
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_HOUSE + "=? AND " + COLUMN_CONTACT_ID + "=?";
		Cursor cursor = myDatabase.rawQuery(sql, new String[] {accountId, contactId});
		if (cursor != null) {
            while (cursor.moveToNext()) {
            	String contactName = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME));
				String room = cursor.getString(cursor.getColumnIndex(COLUMN_ROOM));
				String cid = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
				String contactPassword = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_PASSWORD));
				int contactType = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_TYPE));
				int messageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT));
				String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_HOUSE));
				String contactModel = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_MODEL));
				String apUserPassword = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USERPWD));
				int subType = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
				int videoW = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
				int videoH = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
				int fishPos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
				// create contact item
				Contact item = new Contact();
				item.contactName = contactName;
				item.room = room;
				item.contactId = cid;
				item.contactPassword = contactPassword;
				item.contactType = contactType;
				item.messageCount = messageCount;
				item.activeUser = activeUser;
				item.model = contactModel;
				item.userPassword = apUserPassword;
				item.subType = subType;
				item.videow = videoW;
				item.videoh = videoH;
				item.fishPos = fishPos;
				int synState = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNС_STATE));
                long synDate = cursor.getLong(cursor.getColumnIndex(COLUMN_SYNС_DATE));
                item.syncState = synState;
                item.syncTime = synDate;
				itemList.add(item);
            }
            cursor.close();
        }
		return itemList;
	}

	/**
	 * Deletes by the full key and returns the number of rows removed, which the primary key limits
	 * to 0 or 1.
	 */
	public int deleteByActiveUserIdAndContactId(String accountId, String contactId){
		return myDatabase.delete(TABLE_NAME, COLUMN_HOUSE + "=? AND " + COLUMN_CONTACT_ID + "=?", new String[]{accountId, contactId});
	}

	/**
	 * Matches contactId alone, across every house. When the same id is stored under several
	 * houses, LIMIT 1 without an ORDER BY leaves open which of those rows comes back. Returns null
	 * when no row matches; the '0' filter is not applied.
	 */
	public Contact findById(String id) {
		String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CONTACT_ID + "=? LIMIT 1";
		Cursor cursor = myDatabase.rawQuery(sql, new String[] {id});
		/* If we have find a record */
		if (cursor != null && cursor.moveToNext()) {
			String contactName = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME));
			String room = cursor.getString(cursor.getColumnIndex(COLUMN_ROOM));
			String cid = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_ID));
			String contactPassword = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_PASSWORD));
			int contactType = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_TYPE));
			int messageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT));
			String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_HOUSE));
			String contactModel = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_MODEL));
			String apUserPassword = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USERPWD));
			int subType = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBTYPE));
			int videoW = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOW));
			int videoH = cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEOH));
			int fishPos = cursor.getInt(cursor.getColumnIndex(COLUMN_FISHPOS));
			// create contact item
			Contact item = new Contact();
			item.contactName = contactName;
			item.room = room;
			item.contactId = cid;
			item.contactPassword = contactPassword;
			item.contactType = contactType;
			item.messageCount = messageCount;
			item.activeUser = activeUser;
			item.model = contactModel;
			item.userPassword = apUserPassword;
			item.subType = subType;
			item.videow = videoW;
			item.videoh = videoH;
			item.fishPos = fishPos;
            int synState = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNС_STATE));
            long synDate = cursor.getLong(cursor.getColumnIndex(COLUMN_SYNС_DATE));
            item.syncState = synState;
            item.syncTime = synDate;
			// On a hit the cursor is closed here, before returning; the miss path closes it below.
			cursor.close();
			return item;
		}
		// Closes a cursor that came back with no rows.
		if (cursor != null) {
			cursor.close();
		}
		return null;
	}
}
