/*
 * Arranges device kinds into a tree in which each constant lists the narrower families nested
 * under it. isInFamily walks that tree depth-first to test membership.
 */
package com.valsavo.client.device

enum class DeviceTypeFamily(private vararg val children: DeviceTypeFamily) {
    TSU,
    WIFI_DEVICE,
    RF_SENSOR_CHOCOLATE,
    RF_SENSOR(RF_SENSOR_CHOCOLATE),
    ZV_DEVICE,
    TEPLOLUX,
    CHINA_INTERCOM,
    CHINA_CAMERA(CHINA_INTERCOM),
    NVT_CAMERA,
    INEW_CAMERA,
    CAMERA(CHINA_CAMERA, NVT_CAMERA, INEW_CAMERA),
    SMART_DEVICES_EMPTY_HOUSE(WIFI_DEVICE, TEPLOLUX),
    SMART_DEVICES_NO_TSU(SMART_DEVICES_EMPTY_HOUSE, RF_SENSOR),
    SMART_DEVICES(SMART_DEVICES_NO_TSU, ZV_DEVICE);

    // True if this is the given family or belongs to any of its nested sub-families
    fun isInFamily(family: DeviceTypeFamily): Boolean {
        if (this == family) return true
        family.children.forEach {
            // Recursion descends level by level, e.g. CHINA_INTERCOM.isInFamily(CAMERA) fails on
            // CAMERA, then matches through its child CHINA_CAMERA.
            if (this.isInFamily(it)) return true
        }
        return false
    }
}
