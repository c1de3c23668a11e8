/*
 * Converts a Device entity into the add and patch request bodies. Both return null for classes
 * that DeviceClass.isIgnoreToAdd rejects, leave the "rating" key out of customData, and turn maps
 * into JsonObjects by serialising with Gson and parsing back. Both then fill a blank icon from the
 * device type's first view and rebuild notifyType from the device type.
 */
package com.valsavo.client.base.api.v6

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.api.models.DevicePatchBody
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device

/**
 * Any deviceMode containing the BinarySwitch name is sent as plain BinarySwitch. For cc_sub
 * devices naturalId is composed, e.g. attached "A", local "5", natural "x" gives "A:5:x".
 */
fun Device.toDeviceAddBody(challenge: String? = null): DeviceAddBody? {
    return if(DeviceClass.isIgnoreToAdd(deviceClass.orEmpty())) null
    else DeviceAddBody(
        child_mode = if(
            deviceMode.contains(DeviceType.BinarySwitch.toString())
        ) DeviceType.BinarySwitch.toString()
            else deviceMode,
        icon = icon ?: UNKNOWN_DEVICE.strPresent,
        name = name,
        type = type,
        jsonMemberClass = deviceClass,
        customData = JsonParser.parseString(Gson().toJson(customData.apply { remove("rating") })).asJsonObject,
        naturalId = if(deviceClass == DeviceClass.cc_sub.type)
            "$ccIdDeviceAttachedTo:$localCCId:$naturalId" else naturalId,
        room = room,
        disabled = disabled ?: false,
        localCCId = localCCId,
        ccIdDeviceAttachedTo = ccIdDeviceAttachedTo
    ).apply {
        // Only a non-null challenge overrides the body's default.
        challenge?.let { this.challenge = it }

        // Null icons were already replaced in the constructor, so this catches empty or
        // whitespace-only icons.
        if(icon.isNullOrBlank()) icon = deviceType.viewList.first().strPresent
        // An empty deviceMode ends up as a null child_mode.
        if(child_mode != null && child_mode!!.isEmpty()) child_mode = null
        // An empty name becomes one space, while a null name stays null.
        if(name != null && name!!.isEmpty()) name = " "

        // Matching uses contains, so any type string holding the base type qualifies. The switch
        // reads the already normalised child_mode.
        if(type?.contains(DeviceType.Rf868MotionLightTH.baseType) == true) {
            val notifyTypeMap: Map<String, String> = when (child_mode) {
                "4in1" -> mutableMapOf("tamper" to "always", "low_battery" to "always")
                "motion" -> mutableMapOf("motion" to "alarm")
                else -> mutableMapOf()
            }
            notifyType = JsonParser.parseString(Gson().toJson(notifyTypeMap)).asJsonObject
        } else if(type?.contains(DeviceType.FenrofenCamera.baseType) == true) {
            // If toCam is not a FenrofenCamEntity, model is null and the camera gets an empty
            // notifyType.
            val ignoreCloudModeFor = listOf("RV-3440", "RV-3441", "RV-3442")
            notifyType = (if((toCam() as? FenrofenCamEntity)?.model in ignoreCloudModeFor) mutableMapOf(
               "call" to "always"
            ) else mutableMapOf())
                .let{
                JsonParser.parseString(Gson().toJson(it)).asJsonObject
            }
        } else if(type?.contains(DeviceType.InewCamera.baseType) == true) {
            notifyType = mutableMapOf("motion" to "off"
            ).let{ JsonParser.parseString(Gson().toJson(it)).asJsonObject}
        }
    }
}

/**
 * Unlike the add body, child_mode and naturalId are not rewritten. notifyType starts from the
 * stored notifyTypes and becomes null when Gson writes them as JSON null.
 */
fun Device.toDevicePatchBody() =
    if(DeviceClass.isIgnoreToAdd(deviceClass.orEmpty())) null
    else DevicePatchBody(
        id = this.id,
        icon = this.icon,
        name = this.name,
        type = this.type,
        disabled = this.disabled,
        customData = JsonParser.parseString(Gson().toJson(customData.apply { remove("rating") })).asJsonObject,
        room = this.room,
        notifyType = JsonParser.parseString(Gson().toJson(notifyTypes)).takeUnless { it is JsonNull }?.asJsonObject,
        localCCId = this.localCCId,
        ccIdDeviceAttachedTo = this.ccIdDeviceAttachedTo
    ).apply {
        if(icon.isNullOrBlank()) icon = deviceType.viewList.first().strPresent

        if(type?.contains(DeviceType.Rf868MotionLightTH.baseType) == true) {
            // Reads the entity's deviceMode and keeps stored values where present. For example,
            // mode "motion" with no stored motion gives tamper off, low_battery off and motion
            // alarm. Unknown modes give an empty object.
            val notifyTypeMap: Map<String, String> = when (this@toDevicePatchBody.deviceMode) {
                "4in1" -> mutableMapOf(
                    "tamper" to (this@toDevicePatchBody.notifyTypes?.tamper ?: "always"),
                    "low_battery" to (this@toDevicePatchBody.notifyTypes?.low_battery ?: "always")
                )
                "motion" -> mutableMapOf(
                    "tamper" to ("off"),
                    "low_battery" to ("off"),
                    "motion" to (this@toDevicePatchBody.notifyTypes?.motion ?: "alarm")
                )
                "temphum" -> mutableMapOf("tamper" to "off", "low_battery" to "off")
                "light" -> mutableMapOf("tamper" to "off", "low_battery" to "off")
                else -> mutableMapOf()
            }
            // Replaces the notifyType taken from notifyTypes in the constructor.
            notifyType = JsonParser.parseString(Gson().toJson(notifyTypeMap)).asJsonObject
        } else if(type?.contains(DeviceType.FenrofenCamera.baseType) == true) {
            // Same camera rule as the add body. Inew cameras are not matched here, so they keep
            // their stored notifyTypes.
            val ignoreCloudModeFor = listOf("RV-3440", "RV-3441", "RV-3442")
            notifyType = (if((toCam() as? FenrofenCamEntity)?.model in ignoreCloudModeFor) mutableMapOf(
                "call" to "always"
            ) else mutableMapOf())
                .let{
                    JsonParser.parseString(Gson().toJson(it)).asJsonObject
                }
        }
    }
