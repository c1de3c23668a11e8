/*
 * Holds the data of a cloud notification as nullable properties and prints only the ones that are
 * set through a custom toString. Every property except cloud_script_custom_message has a null
 * default, so a caller or deserializer can supply any subset of them. cloud_script_custom_message
 * must always be passed explicitly, even if only as null.
 */
package com.valsavo.client.api.models.notification.cloud

import androidx.annotation.Keep

@Keep
data class NotificationCloudData(
    val alarmed: Boolean? = null,
    val device_natural_id: String? = null,
    val device_id: String? = null,
    val house_invite_id: String? = null,
    val user_phone: String? = null,
    val house_device_id: String? = null,
    val house_name: String? = null,
    val sensor_state: String? = null,
    val device_type: String? = null,
    val device_name: String? = null,
    val device_room: String? = null,
    val finished_at: String? = null,
    val notified_at: String? = null,
    val pickedup_at: String? = null,
    val snapshot_url: String? = null,

    val cc_message: String? = null,
    val cc_device_id: String? = null,
    val cc_device_value: String? = null,
    val cc_device_type: String? = null,
    val cc_device_name: String? = null,
    val cc_device_room: String? = null,

    val cloud_script_custom_message: String?
) {
    /**
     * Each non-null property becomes a "name: value, " fragment and each null one becomes an empty
     * string, so unset properties vanish from the output. The fragments are joined in declaration
     * order inside braces. For example, alarmed = true and device_id = "7" with all else null
     * gives "{ alarmed: true, device_id: 7, }", and all nulls give "{ }".
     */
    override fun toString(): String {
        val _alarmed = alarmed?.let { "alarmed: $it, " } ?: ""
        val _device_natural_id = device_natural_id?.let { "device_natural_id: $it, " } ?: ""
        val _device_id = device_id?.let { "device_id: $it, " } ?: ""
        val _house_invite_id = house_invite_id?.let { "house_invite_id: $it, " } ?: ""
        val _user_phone = user_phone?.let { "user_phone: $it, " } ?: ""
        val _house_device_id = house_device_id?.let { "house_device_id: $it, " } ?: ""
        val _house_name = house_name?.let { "house_name: $it, " } ?: ""
        val _sensor_state = sensor_state?.let { "sensor_state: $it, " } ?: ""
        val _device_type = device_type?.let { "device_type: $it, " } ?: ""
        val _device_name = device_name?.let { "device_name: $it, " } ?: ""
        val _device_room = device_room?.let { "device_room: $it, " } ?: ""
        val _finished_at = finished_at?.let { "finished_at: $it, " } ?: ""
        val _notified_at = notified_at?.let { "notified_at: $it, " } ?: ""
        val _pickedup_at = pickedup_at?.let { "pickedup_at: $it, " } ?: ""
        val _snapshot_url = snapshot_url?.let { "snapshot_url: $it, " } ?: ""
        val _cc_message = cc_message?.let { "cc_message: $it, " } ?: ""
        val _cc_device_id = cc_device_id?.let { "cc_device_id: $it, " } ?: ""
        val _cc_device_value = cc_device_value?.let { "cc_device_value: $it, " } ?: ""
        val _cc_device_type = cc_device_type?.let { "cc_device_type: $it, " } ?: ""
        val _cc_device_name = cc_device_name?.let { "cc_device_name: $it, " } ?: ""
        // This last fragment ends with a space and no comma, since nothing follows it before the
        // closing brace.
        val _cc_device_room = cc_device_room?.let { "cc_device_room: $it " } ?: ""
        return "{ $_alarmed$_device_natural_id$_device_id$_house_invite_id$_user_phone$_house_device_id$_house_name$_sensor_state$_device_type$_device_name$_device_room$_finished_at$_notified_at$_pickedup_at$_snapshot_url$_cc_message$_cc_device_id$_cc_device_value$_cc_device_type$_cc_device_name$_cc_device_room}"
    }
}
