/*
 * Arranges device families as a tree in which each family may list child families, and answers
 * whether one family sits anywhere below another.
 */
package com.valsavo.client.base.devices.types

enum class DeviceTypeFamily(private vararg val children: DeviceTypeFamily) {

    TSU,
    WIFI_DEVICE,
    RF_SENSOR_CHOCOLATE,
    HUB_RF_868,
    RF_SENSOR(RF_SENSOR_CHOCOLATE),
    ZV_DEVICE,
    TEPLOLUX,
    CHINA_INTERCOM,
    CHINA_CAMERA(CHINA_INTERCOM),
    NVT_CAMERA,
    INEW_CAMERA,
    FENROFEN_CAMERA,
    CAMERA(CHINA_CAMERA, NVT_CAMERA, INEW_CAMERA, FENROFEN_CAMERA),
    SMART_DEVICES_EMPTY_HOUSE(WIFI_DEVICE, TEPLOLUX),
    SMART_DEVICES_NO_TSU(SMART_DEVICES_EMPTY_HOUSE, RF_SENSOR),
    SMART_DEVICES(SMART_DEVICES_NO_TSU, ZV_DEVICE);

    /**
     * Searches depth-first: TEPLOLUX.isInFamily(SMART_DEVICES) follows SMART_DEVICES_NO_TSU, then
     * SMART_DEVICES_EMPTY_HOUSE, reaches TEPLOLUX and returns true.
     */
    fun isInFamily(family: DeviceTypeFamily): Boolean {
        if (this == family) return true
        family.children.forEach { if (this.isInFamily(it)) return true }
        return false
    }
}
