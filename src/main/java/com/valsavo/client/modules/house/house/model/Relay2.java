/*
 * Stores a two-channel Wi-Fi relay that can also act as one combined roller, keeping the roller's
 * name, icon and room beside the channel data. The Gson adapter lets the context handle the shared
 * WifiDevicesEntity2ch fields, then adds the advanced mode and the roller object to the local
 * settings. When the roller object is missing or malformed, defaults come from the device itself
 * or from app resources. Each row belongs to a House and is deleted with it through the cascading
 * foreign key.
 */
package com.valsavo.client.modules.house.house.model;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.utils.AndroidUtils;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

@Keep
@Entity(tableName = Relay2.TABLE_NAME, foreignKeys = @ForeignKey(entity = House.class, parentColumns = "id", childColumns = "houseId", onDelete = ForeignKey.CASCADE), inheritSuperIndices = true)
public class Relay2 extends WifiDevicesEntity2ch {
	public static final String TABLE_NAME = "Relay2";
	public String name_roller;
	/**
	 * Mode code: MODE_RELAY 0, MODE_AQUA 1 or MODE_ROLLER 2; only MODE_ROLLER makes
	 * isChannelsCombined true.
	 */
	public int advanced;

	public String img_roller;
	public String room_roller;


	public final static int MODE_RELAY = 0;
	public final static int MODE_AQUA = 1;
	public final static int MODE_ROLLER = 2;
	public static final String ADVANCED = "advanced";
	public static final String ROLLER = "roller";

	public static class Relay2SeDer implements JsonSerializer<Relay2>, JsonDeserializer<Relay2> {

		/**
		 * Any room that Room.isDefaultRoom accepts is stored as the literal "default_room_name".
		 * Without a roller object, a relay already in roller mode reuses its own name and icon,
		 * while other modes get the resource name and the gate icon.
		 */
		private void parseRoller(Relay2 relay, JsonObject localSettings) {
			final JsonElement jRoller = localSettings.get(ROLLER);
			if (jRoller != null) {
				final JsonObject roller = jRoller.getAsJsonObject();
				relay.name_roller = roller.get("name").getAsString();
				// The assignment stores the server room first, then the check may overwrite it
				// with the fixed default name.
				if (Room.isDefaultRoom(relay.room_roller = roller.get("room").getAsString())) {
					relay.room_roller = "default_room_name";
				}
				relay.img_roller = roller.get("icon").getAsString();
			} else {
				// Значоения по умолчанию
				if (relay.advanced == MODE_ROLLER) {
					relay.name_roller = relay.getName();
					relay.img_roller = relay.getImg();
				} else {
					relay.name_roller = ValsavoApplication.getContext().getString(R.string.roller_default_name);
					relay.img_roller = DeviceView.GATE.getStrPresent();
				}
				if (Room.isDefaultRoom(relay.getRoom())) {
					relay.room_roller = "default_room_name";
				} else {
					relay.room_roller = relay.getRoom();
				}
			}
		}

		@Override
		public Relay2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// The context's adapter for WifiDevicesEntity2ch parses the shared fields, and the
			// Relay2 is then built from that result.
			final WifiDevicesEntity2ch dev = context.deserialize(json, WifiDevicesEntity2ch.class);
			final Relay2 relay = new Relay2(dev);
			// local_parameters must be a JSON object; if it is absent this line throws before the
			// fallback below can apply.
			final JsonObject localSettings = json.getAsJsonObject().get("local_parameters").getAsJsonObject();
			// A missing advanced key means plain relay mode (0).
			relay.advanced = localSettings.has(ADVANCED) ? localSettings.get(ADVANCED).getAsInt() : MODE_RELAY;
			try {
				parseRoller(relay, localSettings);
			} catch (Exception e) {
				relay.name_roller = ValsavoApplication.getContext().getString(R.string.roller_default_name);
				if (Room.isDefaultRoom(relay.getRoom())) {
					relay.room_roller = "default_room_name";
				} else {
					relay.room_roller = relay.getRoom();
				}
				relay.img_roller = DeviceView.GATE.getStrPresent();
				AndroidUtils.INSTANCE.log(e);
			}
			return relay;
		}

		@Override
		public JsonElement serialize(Relay2 relay, Type type, JsonSerializationContext context) {
			final JsonElement json = context.serialize(relay, WifiDevicesEntity2ch.class);
			// Writes into the localSettings object that the base serialization produced; if that
			// key is missing this line throws.
			final JsonObject local = json.getAsJsonObject().get("localSettings").getAsJsonObject();
			local.addProperty(ADVANCED, relay.advanced);

			try {
				final JsonObject jsonNew = new JsonObject();
				jsonNew.addProperty("name", relay.name_roller);
				// Default rooms are written as "default_room_name" so parsing maps them back the
				// same way.
				if (Room.isDefaultRoom(relay.room_roller)) {
					jsonNew.addProperty("room", "default_room_name");
				} else {
					jsonNew.addProperty("room", relay.room_roller);
				}
				jsonNew.addProperty("icon", relay.img_roller);
				local.add(ROLLER, jsonNew);
			} catch (Exception e) {
				AndroidUtils.INSTANCE.log(e);
			}

			return json;
		}
	}

	public Relay2() {
		super();
	}

	public Relay2(WifiDevicesEntity2ch dev) {
		// dev's static type is WifiDevicesEntity2ch, so copy(Relay2) cannot be chosen; roller
		// fields start unset and the adapter fills them afterwards.
		copy(dev);
	}

	public Relay2(WifiDevicesEntity dev) {
		// The roller fields and advanced are declared in this class, so they keep null and 0 after
		// copying from a plain WifiDevicesEntity.
		super.copy(dev);
	}

	public void copy(Relay2 e) {
		super.copy(e);
		this.name_roller = e.name_roller;
		this.img_roller = e.img_roller;
		this.room_roller = e.room_roller;
	}

	@NotNull
	@Override
	public String getCombinedChannelsName() {
		return name_roller;
	}

	@NotNull
	@Override
	public String getCombinedChannelsImg() {
		return img_roller;
	}

	@NotNull
	@Override
	public String getCombinedChannelsRoom() {
		return room_roller;
	}

	@Override
	public void setCombinedChannelsName(@NotNull String name) {
		name_roller = name;
	}

	@Override
	public void setCombinedChannelsImg(@NotNull String img) {
		img_roller = img;
	}

	@Override
	public void setCombinedChannelsRoom(@NotNull String room) { room_roller = room; }

	@Override
	public boolean isChannelsCombined() {
		// Only roller mode (2) combines the channels; aqua mode (1) leaves them separate like
		// plain relay mode.
		return advanced == MODE_ROLLER;
	}
}
