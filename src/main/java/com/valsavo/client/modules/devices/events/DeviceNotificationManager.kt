/*
 * Turns device alarm events into push notifications. Each event is one subtype of a sealed
 * hierarchy that carries a device name, a house name and a house id. showNotification chooses a
 * string resource by subtype, inserts the device name into it, and hands the house name, the
 * resulting message and the house id to PushShow. The manager keeps no state beyond that PushShow,
 * so each call stands on its own.
 */
package com.valsavo.client.modules.devices.events

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.strings.R
import java.util.Locale

class DeviceNotificationManager(
    private val pushShow: PushShow,
) {

    /**
     * Each subtype passes its own device, house and id values up to this base class, so
     * deviceName, houseName and houseId always match the subtype's fields. Adding a subtype makes
     * the when in showNotification non-exhaustive, and it will not compile until a branch for it
     * is added.
     */
    sealed class DeviceNotification(val deviceName: String, val houseName: String, val houseId: Int) {
        data class Tamper(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class LowBattery(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class LowPrimaryBattery(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class LowSecondaryBattery(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class GlassBroken(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Leakage(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Smoke(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Motion(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Open(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Move(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Gas(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)

        data class Failure(val device: String, val house: String, val id: Int) :
            DeviceNotification(device, house, id)
    }

    /**
     * Builds the message text first and only then shows it, so a resource or formatting exception
     * stops the push from being sent at all.
     */
    fun showNotification(notification: DeviceNotification) {
        // Because the when is used as an expression over a sealed type, it must cover all twelve
        // subtypes. Each branch loads a localized template through the application context and
        // formats it with the device name as the only argument. For example, a template "%s
        // opened" with the device "Front door" gives "Front door opened". A template with no
        // placeholder drops the name. One that expects a second argument throws
        // MissingFormatArgumentException. Locale.US fixes only how locale-sensitive conversions
        // are rendered, while the wording itself still follows the device language through the
        // resources.
        val message: String = when (notification) {
            is DeviceNotification.Tamper ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_tamper),
                    notification.device,
                )
            is DeviceNotification.LowBattery ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_low_battery),
                    notification.device,
                )
            is DeviceNotification.LowPrimaryBattery ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_low_primary_battery),
                    notification.device,
                )
            is DeviceNotification.LowSecondaryBattery ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_low_secondary_battery),
                    notification.device,
                )
            is DeviceNotification.GlassBroken ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_glass_broken),
                    notification.device,
                )
            is DeviceNotification.Leakage ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_leakage),
                    notification.device,
                )
            is DeviceNotification.Smoke ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_smoke),
                    notification.device,
                )
            is DeviceNotification.Motion ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_motion),
                    notification.device,
                )
            is DeviceNotification.Open ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_open),
                    notification.device,
                )
            is DeviceNotification.Move ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_motion),
                    notification.device,
                )
            is DeviceNotification.Gas ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_gas),
                    notification.device,
                )
            is DeviceNotification.Failure ->
                String.format(
                    Locale.US,
                    ValsavoApplication.context.getString(R.string.notification_event_detector_alarm_failure),
                    notification.device,
                )
        }
        // Reads the base-class properties rather than the subtype fields. They hold the same
        // values, so the same call works for every subtype without casting.
        pushShow.showNotification(notification.houseName, message, notification.houseId)
    }
}
