/*
 * Holds one notification entry that Gson can map, Java serialization can store and toJSONObject
 * can export. Identity rests on push_uuid when both sides have a non-empty one and on push_id
 * otherwise, and compareTo checks that identity before ordering entries newest first. The table
 * name, house column constant and house_id tie each entry to a house.
 */
package com.valsavo.client.notifications;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification implements Comparable<Notification>, Serializable {
	/**
	 * Gson reads this from the "id_controller" key, the same key toJSONObject writes.
	 */
	@SerializedName("id_controller")
	protected String device_id;
	protected long time;
	/**
	 * Defaults to the clock when the no-argument or time-only constructor is used.
	 */
	protected long push_id = System.currentTimeMillis();
	protected String message;
	/**
	 * Parsing accepts either "type" or "device_type", while toJSONObject writes only "type".
	 */
	@SerializedName(value = "type", alternate = "device_type")
	protected String type;
	protected String value;
	@SerializedName("id_device")
	protected String sub_device;
	protected String snapshot_url;
	protected String push_uuid = "" + System.currentTimeMillis();
	protected boolean isAlreadyRead = false;
	public static final String TABLE_NAME = "Notification";
	public static final String COLUMN_HOUSE = "house_id";
	public int house_id;
	
	public Notification() {
	}
	
	public Notification(String device_id, long push_id, long time, String message, String type, String value, String sub_device, String snapshot_url, String push_uuid) {
		this.device_id = device_id;
		this.push_id = push_id;
		this.time = time;
		this.message = message;
		this.type = type;
		this.value = value;
		this.sub_device = sub_device;
		this.snapshot_url = snapshot_url;
		this.push_uuid = push_uuid;
		this.isAlreadyRead = false;
	}

	/**
	 * Derives push_uuid from push_id, e.g. push_id 1700 gives "1700", so two entries built here
	 * with equal ids compare equal.
	 */
	public Notification(String device_id, long push_id, long time, String message, String type, String value, String sub_device, String snapshot_url) {
		this(device_id, push_id, time, message, type, value, sub_device, snapshot_url, "" + push_id);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Notification that = (Notification) o;
		// Example: uuids "a" and "a" are equal whatever the push ids; if either uuid is null or
		// empty, entries match only on the same non-zero push_id, so two entries with push_id 0
		// are never equal.
		return (push_uuid != null && !push_uuid.isEmpty() && that.push_uuid != null && !that.push_uuid.isEmpty()) ? this.push_uuid.equals(that.push_uuid) : push_id != 0 && push_id == that.push_id;
	}

	/**
	 * Leaves push_id and push_uuid at their clock-based defaults.
	 */
	public Notification(long time) {
		this.time = time;
	}

	public String getDevice() {
		return device_id;
	}

	public long getPushId() {
		return push_id;
	}

	public String getPushUUID() {
		return push_uuid;
	}

	public long getTime() {
		return time;
	}

	public String getMessage() {
		return message;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getSubDevice() {
		return sub_device;
	}

	public String getSnapshot_url() {
		return snapshot_url;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Uses the same key names as the Gson mappings for the controller and device ids, and returns
	 * null rather than a partial object if a put throws.
	 */
	public JSONObject toJSONObject() {
		JSONObject o = new JSONObject();
		try {
			o.put("id_controller", device_id)
			.put("push_id", push_id)
			.put("time", time)
			.put("message", message)
			.put("type", type)
			.put("value", value)
			.put("id_device", sub_device)
			.put("snapshot_url", snapshot_url)
			.put("is_read", isAlreadyRead);
			// The push_uuid key is left out entirely when the uuid is null.
			if(push_uuid != null)
				o.put("push_uuid", push_uuid);
		} catch (JSONException e) {
			return null;
		}
		return o;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("{id_controller: ").append(device_id == null ? "null" : device_id).append(", push_id: ")
				.append(push_id).append(", time: ").append(time).append(", message: ").append(message == null ? "null" : message)
				.append(", type: ").append(type == null ? "null" : type).append(", value: ").append(value == null ? "null" : value)
				.append(", id_device: ").append(sub_device == null ? "null" : sub_device)
				.append(", snapshot_url: ").append(snapshot_url == null ? "null" : snapshot_url)
				.append(", push_uuid: ").append(push_uuid == null ? "null" : push_uuid).append("}").toString();
	}

	public boolean isAlreadyRead() {
		return isAlreadyRead;
	}

	public void setAlreadyRead(boolean alreadyRead) {
		isAlreadyRead = alreadyRead;
	}

	@Override
	public int compareTo(Notification another) {
		// Equal entries return 0; others sort by time descending, e.g. time 200 before time 100,
		// and on equal time by push_id ascending.
		if(this.equals(another)) return 0;
		return this.time < another.time ? 1 : this.time > another.time ? -1 : Long.compare(this.push_id, another.push_id);
	}
}
