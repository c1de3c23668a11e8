/*
 * Turns a DeviceEvent into the text, the drawable and, for colour events, the tint shown for it in
 * the device notification list. getEventDescription and getEventIcon both switch on eventType and
 * read the raw string value in one of a few ways: as a strict boolean, an integer code, a double,
 * or exact literals such as "on"/"off" or "online"/"offline". Anything they cannot read falls back
 * to the unknown string or the orange bell drawable. For SWITCH and RELAY_POWER events that carry
 * a reasonType, both delegate to the private reason helpers, so the text and the icon are picked
 * from the same reason. The functions keep no state: each result depends only on the event, the
 * arguments, and the layout direction read from ValsavoApplication.context.
 */
package com.valsavo.client.modules.settings.device.notification

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.EventType
import com.valsavo.android.iot.api.personal.entity.devices.ReasonType
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device
import com.valsavo.client.ui.custom.rgb.RGBWColorRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.core.component.inject

/**
 * Chooses the text for why a switch or relay changed state. The on flag only selects between
 * paired on/off strings. POWER, OVERLOAD, OVERHEATING and TIMEOUT ignore it and always return one
 * fixed message. Because reasonType is nullable, the else branch covers both null and any reason
 * not listed here.
 */
private fun DeviceEvent.getReasonDescription(context: Context, on: Boolean) = when (reasonType) {
    ReasonType.POWER -> context.getString(R.string.turned_on_power)
    ReasonType.OVERLOAD -> context.getString(R.string.turned_off_overload)
    ReasonType.OVERHEATING -> context.getString(R.string.turned_off_overheating)
    ReasonType.BUTTON -> if (on) context.getString(R.string.turned_on_mechanical_switch) else context.getString(
        R.string.turned_off_mechanical_switch
    )
    ReasonType.LOCAL_WS -> if (on) context.getString(R.string.turned_on_local) else context.getString(R.string.turned_off_local)
    ReasonType.WS -> if (on) context.getString(R.string.turned_on_remote) else context.getString(R.string.turned_off_remote)
    ReasonType.ROLLER -> if (on) context.getString(R.string.turned_on_roller) else context.getString(R.string.turned_off_roller)
    ReasonType.HOMEKIT -> if (on) context.getString(R.string.turned_on_home_app) else context.getString(R.string.turned_off_home_app)
    // TIMER and both script reasons share one pair of texts. Giving any one of them its own
    // message means splitting this branch, and doing the same in getReasonIcon so the icon still
    // matches.
    ReasonType.TIMER,
    ReasonType.SCRIPT433,
    ReasonType.SCRIPT868 -> if (on) context.getString(R.string.turned_on_script) else context.getString(R.string.turned_off_script)
    ReasonType.TIMEOUT -> context.getString(R.string.turned_off_timeout)
    else -> context.getString(R.string.device_notification_unknown)
}

/**
 * Mirrors getReasonDescription reason by reason so the icon agrees with the text. LOCAL_WS, WS and
 * ROLLER have different texts but share the plain switch drawables here. Unlisted or null reasons
 * get the same orange bell that getEventIcon uses as its fallback.
 */
@DrawableRes
private fun DeviceEvent.getReasonIcon(on: Boolean) = when (reasonType) {
    ReasonType.POWER -> R.drawable.ic_notification_event_overload_on
    ReasonType.OVERLOAD -> R.drawable.ic_notification_event_overload_off
    ReasonType.OVERHEATING -> R.drawable.ic_notification_event_overheat
    ReasonType.BUTTON -> if (on) R.drawable.ic_notification_event_switch_on else R.drawable.ic_notification_event_switch_off
    ReasonType.LOCAL_WS,
    ReasonType.WS,
    ReasonType.ROLLER -> if (on) R.drawable.ic_switch_circle_fill else R.drawable.ic_switch_circle_fill_grey
    ReasonType.HOMEKIT -> if (on) R.drawable.ic_notification_event_homekit_on else R.drawable.ic_notification_event_homekit_off
    ReasonType.TIMER,
    ReasonType.SCRIPT433,
    ReasonType.SCRIPT868 -> if (on) R.drawable.ic_notification_event_scenario_on else R.drawable.ic_notification_event_scenario_off
    ReasonType.TIMEOUT -> R.drawable.ic_notification_event_timeout_off
    else -> R.drawable.ic_bell_circle_fill_orange
}

/**
 * Builds 10^decimals by repeated multiplication, rounds the scaled value to the nearest Int, and
 * scales back. Example: 21.46 with decimals 1 gives a multiplier of 10; 214.6 rounds to 215, and
 * 215 / 10.0 is 21.5. A decimals of zero or below leaves the multiplier at 1, so the value is
 * rounded to a whole number.
 */
private fun Double.roundToDecimals(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return (this * multiplier).roundToInt() / multiplier
}

/**
 * Builds the user-facing message for one event. devices is read only by the RELAY_POWER branch,
 * which calls first() and therefore needs a non-empty list; an empty list there throws
 * NoSuchElementException. Every other branch ignores devices.
 */
fun DeviceEvent.getEventDescription(context: Context, devices: List<Device>): String {
    val event = this
    return when (event.eventType) {
        // The value is parsed as a double, rounded to one decimal and formatted with Locale.US, so
        // the numeric formatting does not follow the device locale. A null or non-numeric value
        // gives the unknown text.
        EventType.TEMPERATURE -> {
            event.value?.toDoubleOrNull()?.let { String.format(Locale.US, context.getString(R.string.device_notification_temperature_value), it.roundToDecimals(1)) }
                    ?: context.getString(R.string.device_notification_unknown)
        }
        // toBooleanStrictOrNull accepts only the exact strings "true" and "false". Values such as
        // "TRUE", "1", "on" or null land in the unknown branch. The same three-way pattern is
        // repeated for every boolean sensor event below.
        EventType.SMOKE -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_smoke_on)
            false -> context.getString(R.string.device_notification_smoke_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.HUMIDITY -> {
            // The value is inserted as received, without parsing. The percent sign goes in front
            // when the application context's layout is right-to-left, and at the end otherwise.
            // The direction comes from ValsavoApplication.context, while the passed context only
            // supplies the format string.
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                "%" + String.format(Locale.US, context.getString(R.string.device_notification_humidity_value), event.value)
            else
                String.format(Locale.US, context.getString(R.string.device_notification_humidity_value), event.value) + "%"
        }
        // Gas leakage ignores value entirely, so every such event reads the same.
        EventType.GAS_LEAKAGE -> context.getString(R.string.device_notification_gas_leak)
        EventType.LIGHT -> {
            String.format(Locale.US, context.getString(R.string.device_notification_light_value), event.value)
        }
        // The raw value is placed into the firmware update message without any checks.
        EventType.UPDATE_VERSION -> String.format(Locale.US, context.getString(R.string.device_notification_update_firmware), event.value)
        EventType.MOTION -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_pir)
            false -> context.getString(R.string.pir_sensor_events_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.LOW_BATTERY -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_low_battery_charge)
            false -> context.getString(R.string.device_notification_low_battery_charge_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.RESERVE_LOW_BATTERY -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_low_second_battery_charge)
            false -> context.getString(R.string.device_notification_low_second_battery_charge_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.TAMPER -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.tamper_events)
            false -> context.getString(R.string.tamper_events_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // Same right-to-left percent placement as HUMIDITY, applied to the main battery string;
        // RESERVE_BATTERY_CHARGE below repeats it with the second battery string.
        EventType.BATTERY_CHARGE -> {
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                "%" + String.format(Locale.US, context.getString(R.string.device_notification_main_battery_charge), event.value)
            else
                String.format(Locale.US, context.getString(R.string.device_notification_main_battery_charge), event.value) + "%"
        }
        EventType.RESERVE_BATTERY_CHARGE -> {
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                "%" + String.format(Locale.US, context.getString(R.string.device_notification_second_battery_charge), event.value)
            else
                String.format(Locale.US, context.getString(R.string.device_notification_second_battery_charge), event.value) + "%"
        }
        EventType.WATER_LEAKAGE -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_leak_on)
            false -> context.getString(R.string.device_notification_leak_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // Gives the same text as a WATER_LEAKAGE event whose value is "false".
        EventType.NOT_WATER_LEAKAGE -> context.getString(R.string.device_notification_leak_off)
        EventType.GLASS_BREAKED -> context.getString(R.string.device_notification_glass_break)
        // The four *_BREAKED types share the broken and broken_fixed texts, so the message itself
        // does not say which sensor failed.
        EventType.SMOKE_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_broken)
            false -> context.getString(R.string.device_notification_broken_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.HUMID_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_broken)
            false -> context.getString(R.string.device_notification_broken_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.LIGHT_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_broken)
            false -> context.getString(R.string.device_notification_broken_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.TEMPERATURE_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_broken)
            false -> context.getString(R.string.device_notification_broken_fixed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.VALVE_LEAKAGE -> context.getString(R.string.device_notification_valve_leak_on)
        // The value is an integer code: 1 reads as open and 2 as closed. A null or non-numeric
        // value becomes 0 and, like any other code, gives the unknown text. Example: "2" gives the
        // closed string.
        EventType.UPDATE_VALVE_STATUS -> when (event.value?.toIntOrNull() ?: 0) {
            1 -> context.getString(R.string.is_open)
            2 -> context.getString(R.string.device_notification_closed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // A strict "false" reuses the open_is_closed string, the same text that CLOSE events get.
        EventType.OPEN -> when (event.value?.toBooleanStrictOrNull()) {
            true -> context.getString(R.string.device_notification_door_open)
            false -> context.getString(R.string.open_is_closed)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.CLOSE -> context.getString(R.string.open_is_closed)
        // Code 1 maps to open_is_closed, 2 to roller_open_opening and 3 to pause. Unparsable
        // values become 0 and give the unknown text. getEventIcon gives codes 1 and 2 the same
        // drawable.
        EventType.ROL_SWITCH -> when (event.value?.toIntOrNull() ?: 0) {
            1 -> context.getString(R.string.open_is_closed)
            2 -> context.getString(R.string.roller_open_opening)
            3 -> context.getString(R.string.pause)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // A channel prefix is added only for channels 0 to 2, and channel_with_number receives the
        // channel plus one; for example, channel 1 passes 2. A null channel or any other number
        // gives no prefix.
        EventType.SWITCH -> {
            var text = ""
            event.channel?.let {
                if (it in 0..2) text = "${context.getString(R.string.channel_with_number, it + 1)}: "
            }
            // With a reason, the strict boolean value picks the on or off reason text. In both
            // paths the unknown fallback leaves out the channel prefix built above.
            if (event.reasonType != null) {
                event.value?.toBooleanStrictOrNull()?.let { text + event.getReasonDescription(context, it) } ?: context.getString(R.string.device_notification_unknown)
            } else {
                when (event.value?.toBooleanStrictOrNull()) {
                    true -> text + context.getString(R.string.device_on)
                    false -> text + context.getString(R.string.device_off)
                    else -> context.getString(R.string.device_notification_unknown)
                }
            }
        }
        // RELAY_POWER values are the strings "on"/"off", not booleans. The first device in the
        // list supplies both the device type checks and the customData used for socket names, so
        // the order of the list decides which device those come from.
        EventType.RELAY_POWER -> {
            // Outside the roller case the result joins three parts: a channel label for
            // two-channel devices, a socket label for power strips, then the state text. For the
            // channel label, the first lookup is a device whose deviceMode is "1" when channel is
            // 0, and "0" for any other channel. The next lookup is a device whose deviceMode
            // equals the channel itself. The last fallback is channel_number filled with
            // channel.toString().
            val data = devices.first().customData
            // For roller reasons the label is the name of the first device in roller mode, or the
            // generic roller shutter text. The reason text counts only "on" as on, so "off" and
            // unexpected values both read as off; only a null value gives unknown.
            if (event.reasonType == ReasonType.ROLLER) {
                (devices.firstOrNull { it.deviceMode == "roller" }?.name
                        ?: context.getString(R.string.roller_shutter)) + ": " + (event.value?.let { event.getReasonDescription(context, it == "on") } ?: context.getString(R.string.device_notification_unknown))
            } else {
                (if (getDeviceType(devices.first()).is2Channeled()) {
                    (devices.firstOrNull { it.deviceMode == (if (event.channel == 0) 1 else 0).toString() }?.name
                            ?: devices.firstOrNull { it.deviceMode == "${event.channel}" }?.name ?: String.format(context.getString(R.string.channel_number), event.channel.toString())) + ": "
                } else {
                    ""
                }) + (if (getDeviceType(devices.first()).isPowerStrip()) {
                    // Channels 0 to 2 take socket1_name to socket3_name from customData through
                    // safeGet, with localized defaults. Any other channel, including null, is
                    // labelled with usb_name or the literal "USB". toString() turns whatever
                    // safeGet returns into text.
                    when (event.channel) {
                        0 -> (data.safeGet("socket1_name") ?: context.getString(R.string.strips_one)).toString() + ": "
                        1 -> (data.safeGet("socket2_name") ?: context.getString(R.string.strips_two)).toString() + ": "
                        2 -> (data.safeGet("socket3_name") ?: context.getString(R.string.strips_three)).toString() + ": "
                        else -> (data.safeGet("usb_name") ?: "USB").toString() + ": "
                    }
                } else {
                    ""
                }) + (if (event.reasonType != null) {
                    // With a reason, any non-null value other than "on" counts as off.
                    event.value?.let { event.getReasonDescription(context, it == "on") } ?: context.getString(R.string.device_notification_unknown)
                } else {
                    // Without a reason only the exact strings "on" and "off" are recognised;
                    // anything else gives unknown.
                    when (event.value) {
                        "on" -> context.getString(R.string.device_on)
                        "off" -> context.getString(R.string.device_off)
                        else -> context.getString(R.string.device_notification_unknown)
                    }
                })
            }
        }
        // RELAY, WATER_VOLUME, WATER_FLOW, STATUS_FLAG_ID, STATUS_FLAG and UPDATE_SMOKE_VALUE
        // return their enum name as literal text, which string resources do not translate.
        EventType.RELAY -> "RELAY"
        EventType.WATER_VOLUME -> "WATER_VOLUME"
        EventType.WATER_FLOW -> "WATER_FLOW"
        // Matches exact lowercase strings, so "Online" falls through to unknown.
        EventType.STATUS -> when (event.value) {
            "offline" -> context.getString(R.string.device_not_availible)
            "online" -> context.getString(R.string.device_available)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.STATUS_FLAG_ID -> "STATUS_FLAG_ID"
        EventType.STATUS_FLAG -> "STATUS_FLAG"
        // The vendor power events compare exact "on"/"off" strings rather than booleans, so a
        // value of "true" gives unknown here, unlike SWITCH.
        EventType.MIDEA_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // Vendor temperature events reuse the TEMPERATURE formatting: rounded to one decimal,
        // Locale.US, unknown when not numeric.
        EventType.MIDEA_TEMPERATURE -> event.value?.toDoubleOrNull()?.let { String.format(Locale.US, context.getString(R.string.device_notification_temperature_value), it.roundToDecimals(1)) }
                ?: context.getString(R.string.device_notification_unknown)
        // The text ignores the colour in value; the colour is shown only through getEventIconTint.
        EventType.LAMP_RGB -> context.getString(R.string.event_type_set_new_color)
        EventType.UPDATE_SMOKE_VALUE -> "UPDATE_SMOKE_VALUE"
        EventType.LAMP_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        // Same right-to-left percent placement as HUMIDITY, applied to the brightness string.
        EventType.BRIGHTNESS -> {
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                "%" + String.format(Locale.US, context.getString(R.string.event_new_brightness), event.value)
            else
                String.format(Locale.US, context.getString(R.string.event_new_brightness), event.value) + "%"
        }
        EventType.HAIER_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.HAIER_TEMPERATURE -> event.value?.toDoubleOrNull()?.let { String.format(Locale.US, context.getString(R.string.device_notification_temperature_value), it.roundToDecimals(1)) }
                ?: context.getString(R.string.device_notification_unknown)
        EventType.BREEZER_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.BREEZER_TEMPERATURE -> event.value?.toDoubleOrNull()?.let {  String.format(Locale.US, context.getString(R.string.device_notification_temperature_value), it.roundToDecimals(1)) }
                ?: context.getString(R.string.device_notification_unknown)
        EventType.AIRNANNY_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.RUS_KLIMAT_POWER -> when (event.value) {
            "on" -> context.getString(R.string.device_on)
            "off" -> context.getString(R.string.device_off)
            else -> context.getString(R.string.device_notification_unknown)
        }
        EventType.RUS_KLIMAT_TEMPERATURE -> event.value?.toDoubleOrNull()?.let { String.format(Locale.US, context.getString(R.string.device_notification_temperature_value), it.roundToDecimals(1)) }
                ?: context.getString(R.string.device_notification_unknown)
        else -> context.getString(R.string.device_notification_unknown)
    }
}

/**
 * Returns a drawable resource chosen by the same cases as getEventDescription. Event types without
 * a branch here, such as RELAY or WATER_FLOW, and values that cannot be read all get the orange
 * bell.
 */
@DrawableRes
fun DeviceEvent.getEventIcon(): Int {
    val event = this
    return when (event.eventType) {
        EventType.TEMPERATURE -> R.drawable.ic_thermometer_circle_fill
        // A strict true gives the red alarm variant and a strict false the plain one. This
        // true/false colour scheme is repeated for MOTION, TAMPER and WATER_LEAKAGE.
        EventType.SMOKE -> when (event.value?.toBooleanStrictOrNull()) {
            true -> R.drawable.ic_smoke_circle_fill_red
            false -> R.drawable.ic_smoke_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.HUMIDITY -> R.drawable.ic_humidity_circle_fill
        EventType.GAS_LEAKAGE -> R.drawable.ic_fire_circle_fill_red
        EventType.LIGHT -> R.drawable.ic_lightsensor_circle_fill
        EventType.MOTION -> when (event.value?.toBooleanStrictOrNull()) {
            true -> R.drawable.ic_piractive_circle_fill_red
            false -> R.drawable.ic_pir_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.UPDATE_VERSION -> R.drawable.ic_update_circle_fill
        // Both low-battery types show the red battery whatever their value, while the description
        // tells apart true, false and unreadable values.
        EventType.LOW_BATTERY -> R.drawable.ic_battery_circle_fill_red
        EventType.RESERVE_LOW_BATTERY -> R.drawable.ic_battery_circle_fill_red
        EventType.TAMPER -> when (event.value?.toBooleanStrictOrNull()) {
            true -> R.drawable.ic_guard_circle_fill_red
            false -> R.drawable.ic_guard_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.BATTERY_CHARGE -> R.drawable.ic_battery_circle_fill
        EventType.RESERVE_BATTERY_CHARGE -> R.drawable.ic_battery_circle_fill
        EventType.WATER_LEAKAGE -> when (event.value?.toBooleanStrictOrNull()) {
            true -> R.drawable.ic_water_circle_fill_red
            false -> R.drawable.ic_water_sensor_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.NOT_WATER_LEAKAGE -> R.drawable.ic_water_sensor_circle_fill
        EventType.GLASS_BREAKED -> R.drawable.ic_glass_breakage_circle_fill_red
        // Only a strict false (fixed) gives the plain bell; true, null and unreadable values all
        // give the orange bell.
        EventType.SMOKE_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            false -> R.drawable.ic_bell_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.HUMID_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            false -> R.drawable.ic_bell_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.LIGHT_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            false -> R.drawable.ic_bell_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.TEMPERATURE_BREAKED -> when (event.value?.toBooleanStrictOrNull()) {
            false -> R.drawable.ic_bell_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.VALVE_LEAKAGE -> R.drawable.ic_water_circle_fill_red
        // Uses the same codes as the description: 1 (open) is red and 2 (closed) is plain.
        EventType.UPDATE_VALVE_STATUS -> when (event.value?.toIntOrNull() ?: 0) {
            1 -> R.drawable.ic_ballvalve_circle_fill_red
            2 -> R.drawable.ic_ballvalve_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        // Unlike the strict parsing elsewhere, toBoolean is true for "true" in any letter case and
        // false for every other non-null string. So "TRUE" or "1" still get a door icon here,
        // while getEventDescription shows unknown for them.
        EventType.OPEN -> when (event.value?.toBoolean()) {
            true -> R.drawable.ic_dooropen_circle_fill_red
            false -> R.drawable.ic_dooropen_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.CLOSE -> R.drawable.ic_dooropen_circle_fill
        // Codes 1 and 2 share the door drawable, and 3 shows pause; any other or unparsable code
        // gives the bell.
        EventType.ROL_SWITCH -> when (event.value?.toIntOrNull() ?: 0) {
            1, 2 -> R.drawable.ic_dooropen_circle_fill
            3 -> R.drawable.ic_pause_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        // Follows the same split as the SWITCH description, so the reason icon and the reason text
        // come from the same strict boolean.
        EventType.SWITCH -> {
            if (event.reasonType != null) {
                event.value?.toBooleanStrictOrNull()?.let { event.getReasonIcon(it) } ?: R.drawable.ic_bell_circle_fill_orange
            } else {
                when (event.value?.toBooleanStrictOrNull()) {
                    true -> R.drawable.ic_switch_circle_fill
                    false -> R.drawable.ic_switch_circle_fill_grey
                    else -> R.drawable.ic_bell_circle_fill_orange
                }
            }
        }
        // Uses the same on rule as the RELAY_POWER description: with a reason, any non-null value
        // other than "on" is treated as off.
        EventType.RELAY_POWER -> {
            if (event.reasonType != null) {
                event.value?.let { event.getReasonIcon(it == "on") } ?: R.drawable.ic_bell_circle_fill_orange
            } else {
                when (event.value) {
                    "on" -> R.drawable.ic_switch_circle_fill
                    "off" -> R.drawable.ic_switch_circle_fill_grey
                    else -> R.drawable.ic_bell_circle_fill_orange
                }
            }
        }
        // Only the exact lowercase status strings get Wi-Fi icons.
        EventType.STATUS -> when (event.value) {
            "offline" -> R.drawable.ic_wi_fi_circle_fill_red
            "online" -> R.drawable.ic_wifi_circle_fill
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.MIDEA_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.MIDEA_TEMPERATURE -> R.drawable.ic_thermometer_circle_fill
        // A neutral circle, to be coloured by the tint from getEventIconTint.
        EventType.LAMP_RGB -> R.drawable.circle
        EventType.LAMP_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.BRIGHTNESS -> R.drawable.ic_lightsensor_circle_fill
        EventType.HAIER_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.HAIER_TEMPERATURE -> R.drawable.ic_thermometer_circle_fill
        EventType.BREEZER_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.BREEZER_TEMPERATURE -> R.drawable.ic_thermometer_circle_fill
        EventType.AIRNANNY_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.RUS_KLIMAT_POWER -> when (event.value) {
            "on" -> R.drawable.ic_switch_circle_fill
            "off" -> R.drawable.ic_switch_circle_fill_grey
            else -> R.drawable.ic_bell_circle_fill_orange
        }
        EventType.RUS_KLIMAT_TEMPERATURE -> R.drawable.ic_thermometer_circle_fill
        else -> R.drawable.ic_bell_circle_fill_orange
    }
}

/**
 * Returns a colour int only for LAMP_RGB events and null, meaning no tint, for every other type.
 */
fun DeviceEvent.getEventIconTint(): Int? {
    val event = this
    return when (event.eventType) {
        EventType.LAMP_RGB -> {
            // A new adapter is built on every call, using the Moshi instance resolved through
            // Di.inject.
            val jsonAdapter: JsonAdapter<RGBW> = RGBWJsonAdapter(Di.inject<Moshi>().value)
            // runCatching catches any exception thrown while parsing value or converting the
            // colour and returns null instead, so bad JSON leaves the circle untinted. A null
            // result from fromJson also ends in null, because of the let.
            runCatching {
                jsonAdapter.fromJson(event.value)?.let {
                    RGBWColorRepository.getRGBFromRGBWNew(it.r, it.g, it.b, it.w)
                }
            }.getOrNull()

        }
        else -> null
    }
}
