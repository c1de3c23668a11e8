/*
 * Enumerates device classes, each keyed by a string code, with a reverse lookup from that code to
 * its entry.
 */
package com.valsavo.client.base.devices.types

enum class DeviceClass(val type:String) {
    cc("cc"),
    cam("cam"),
    wifi("wifi"),
    iot("iot"),
    sst("sst"),
    rf433("433"),
    rf868("868"),
    nvt_cam("nvt_cam"),
    cc_sub("cc_sub");

    companion object {
        /**
         * Matches on type, not on the entry name, so "433" gives rf433; null or unknown input
         * gives null.
         */
        fun deviceClassFromString(deviceClass: String?): DeviceClass? {
            val dcs = DeviceClass.values()
            val size = dcs.size
            for(i in 0 until size) {
                if(dcs[i].type == deviceClass) {
                    return dcs[i]
                }
            }
            return null
        }

        fun isIgnoreToAdd(type:String) : Boolean{
            return type == iot.type
        }
    }
}
