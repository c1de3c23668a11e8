/*
 * Maps a house record from the server into a Room row and answers permission questions from its
 * role string. HouseSeDer builds a House from server JSON and sends back only the fields the
 * client edits; Room and the adapter go through the getters and setters. Role checks compare role
 * with the constants "full", "extended" and "basic". Ownership also compares userId with the
 * signed-in user's id from UserSettingsHolder. Some checks read the static
 * HouseManager.syncDisabled flag, so their answer can change while the house stays the same.
 */
package com.valsavo.client.modules.house.house.model;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.api.client.util.DateTime;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.modules.house.house.BaseSyncEntity;
import com.valsavo.client.modules.house.house.HouseManager;
import com.valsavo.client.modules.user_settings.UserSettingsHolder;

import java.lang.reflect.Type;

@Keep
@Entity(tableName = House.TABLE_NAME, indices = @Index(value = {House.COLUMN_ID_V5}))
public class House extends BaseSyncEntity {
	public static final String TABLE_NAME = "House";
	private static final String COLUMN_OLD_ID = "houseId";
	public static final String COLUMN_ID_V5 = "id_v5";
	public static final String COLUMN_ID_IOT = "iot_id";
	public static final String ID = "id";
	private static final String USER_ID = "user_id";
	private static final String ACCESS = "access";

	// Role values as received in the server "access" field; any other string makes hasFullAccess,
	// isExtendedGuest and hasLimitedAccess all false.
	private static final String UNLIMITED_ACCESS = "full";
	private static final String EXTENDED_GUEST = "extended";
	private static final String GUEST = "basic";

	// -1 marks a house with no server numeric id; equals compares oldId only when both sides are 0
	// or more.
	@ColumnInfo(name = COLUMN_OLD_ID)
	private long oldId = -1;
	@ColumnInfo(name = COLUMN_ID_V5)
	private String idV5 = "";
	@ColumnInfo(name = COLUMN_ID_IOT)
	private String iotId = null;
	public boolean isAlarmed;
	public boolean show_hidden;
	@ColumnInfo(name = USER_ID)
	private String userId = "";
	private String role = UNLIMITED_ACCESS;
	private Boolean iotLocked;
	@ColumnInfo(name = ID)
	@PrimaryKey(autoGenerate = true)
	private int id;
	public long accessUntil;

	public static class HouseSeDer implements JsonSerializer<House>, JsonDeserializer<House> {
		@Override
		public House deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			final JsonObject obj = json.getAsJsonObject();

			House house = new House();
			// Sync state is 3 when the payload has a deleted_at key, otherwise 2; the value of
			// deleted_at is not read.
			house.setSync(obj.has("deleted_at") ? 3 : 2);
			house.setOldId(obj.get("_id").getAsLong());
			house.setIdV5(obj.get("id").getAsString());
			house.setName(obj.get("name").getAsString());
			house.setUserId(obj.get("user_id").getAsString());
			house.setIotId(obj.get("iot_id") == JsonNull.INSTANCE ? null : obj.get("iot_id").getAsString());
			house.setIotLocked(obj.get("iot_locked").getAsBoolean());

			// An explicit access string wins. Without it, a missing isOwner or isOwner true gives
			// "full" and isOwner false gives "basic", so this path never yields "extended".
			if (obj.has(ACCESS)) {
				house.setRole(obj.get(ACCESS).getAsString());
			} else {
				final boolean isOwner = !obj.has("isOwner") || obj.get("isOwner").getAsBoolean();
				house.setRole(isOwner ? UNLIMITED_ACCESS : GUEST);
			}

			house.show_hidden = obj.has("show_hidden") && obj.get("show_hidden").getAsBoolean();

			// Both reads share one try, so a missing alarmed also skips updated_at, leaving
			// isAlarmed false and the sync time unset. updated_at is parsed as RFC 3339 and its
			// milliseconds divided by 1000, so 1,700,500 ms becomes 1,700 seconds.
			try {
				house.isAlarmed = obj.get("alarmed").getAsBoolean();
				house.setSyncTime(DateTime.parseRfc3339(obj.get("updated_at").getAsString()).getValue() / 1000);
			} catch (Exception e) {
			}

			return house;
		}

		@Override
		public JsonElement serialize(House src, Type type, JsonSerializationContext context) {
			final JsonObject obj = new JsonObject();
			obj.addProperty("name", src.getName());
			obj.addProperty("show_hidden", src.show_hidden);
			return obj;
		}
	}

	public House() {
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getOldId() {
		return oldId;
	}

	public void setOldId(long oldId) {
		this.oldId = oldId;
	}

	public String getIdV5() {
		return idV5;
	}

	public void setIdV5(String idV5) {
		this.idV5 = idV5;
	}

	public String getIotId() {
		return iotId;
	}

	public void setIotId(String iotId) {
		this.iotId = iotId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	// A "full" house owned by another user is neither owner nor guest here, since hasFullAccess
	// alone rules out guest.
	public boolean isGuest() {
		return !isOwner() && !hasFullAccess();
	}

	public boolean isOwner() {
		// && binds tighter than ||, so an empty userId counts as owned whatever the role;
		// otherwise the role must be "full" and userId must equal the current user's id.
		return hasFullAccess() && userId.equals(UserSettingsHolder.INSTANCE.getUserId()) || userId.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		House house = (House) o;
		// When both houses have a server id, oldId decides, so rows with different local ids but
		// the same oldId are equal; otherwise the local Room id decides.
		if (oldId >= 0 && house.oldId >= 0) {
			return oldId == house.getOldId();
		}
		return id == house.id;
	}

	@Override
	public int hashCode() {
		// equals may match on either oldId or the local Room id, so neither can feed the hash
		// without splitting houses that compare equal.
		return 0;
	}

	public void setOwner() {
		this.role = UNLIMITED_ACCESS;
	}

	public void setGuest() {
		this.role = GUEST;
	}

	public Boolean getIotLocked() {
		return iotLocked;
	}

	public void setIotLocked(Boolean iotLocked) {
		this.iotLocked = iotLocked;
	}

	public boolean hasFullAccess() {
		return this.UNLIMITED_ACCESS.equals(role);
	}

	// Может создавать сценарии, таймеры и работать с ними, изменять настройки устройств (в т.ч. TSU)
	public boolean isExtendedGuest() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean hasLimitedAccess() {
		return this.GUEST.equals(role);
	}

	public boolean canSeeGuests() {
		return hasFullAccess();
	}

	public boolean canChangeTSUSettings() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean canOpenHouseSettings() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean canOpenDeviceSettings() {
		// Unlike the other checks, device settings also open for any role while
		// HouseManager.syncDisabled is true.
		return hasFullAccess() || EXTENDED_GUEST.equals(role) || HouseManager.syncDisabled;
	}

	public boolean canAddDevices() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean canActWithTimers() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean canShowSmsNotifications() {
		// Depends only on the sync flag, not on the role.
		return !HouseManager.syncDisabled;
	}

	public boolean canAddScenarios() {
		return hasFullAccess() || EXTENDED_GUEST.equals(role);
	}

	public boolean canCreateInvites() {
		return hasFullAccess();
	}
}
