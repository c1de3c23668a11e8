/*
 * Wraps a Wi-Fi Device record as a power strip and keeps names for three sockets and a USB port in
 * the record's customData, under the keys in the companion object. Building an instance sets the
 * record's moduleName to the Wi-Fi module type, so the Device passed in is changed. Each name goes
 * straight through to customData on every read and write, and this class keeps no copy of it.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class PowerStripEntity(p: Device) : WifiDeviceEntity(p) {
    /**
     * This runs for every instance, including those built by toWifi, before any name accessor can
     * be used.
     */
    init {
        p.moduleName = DeviceModule.MODULE_TYPE_WIFI.type
    }

    var socket1Name: String?
        get() {
            // Returns null when the key is missing or asString gives null. Otherwise the stored
            // name is returned as it is, quotes and backslashes included.
            val storedName = p.customData.safeGet(SOCKET1_NAME)
            var ret:String?=null 
            if(storedName!=null){
               var str = storedName.asString()
               if(str!=null){
                   ret = str
               }
            }
            return ret
        }
        set(value) {
            // The value is stored as given.
            p.customData.safeAddProperty(SOCKET1_NAME, value)
        }
        
    /**
     * Reads and writes SOCKET2_NAME in customData in the same way as socket1Name, giving null when
     * the key is missing or asString gives null.
     */
    var socket2Name: String?
        get() {
            val storedName = p.customData.safeGet(SOCKET2_NAME)
            var ret:String?=null 
            if(storedName!=null){
               var str = storedName.asString()
               if(str!=null){
                   ret = str
               }

            }
            return ret
        }
        set(value) {
            p.customData.safeAddProperty(SOCKET2_NAME, value)
        }

    /**
     * Works the same way against SOCKET3_NAME.
     */
    var socket3Name: String?
        get() {
            val storedName = p.customData.safeGet(SOCKET3_NAME)
            var ret:String?=null 
            if(storedName!=null){
               var str = storedName.asString()
               if(str!=null){
                   ret = str
               }
            }
            return ret
        }
        set(value) {
            p.customData.safeAddProperty(SOCKET3_NAME, value)
        }

    /**
     * Works the same way against USB_NAME.
     */
    var usbName: String?
        get() {
            val storedName = p.customData.safeGet(USB_NAME)
            var ret:String?=null 
            if(storedName!=null){
               var str = storedName.asString()
               if(str!=null){
                   ret = str
               }
            }
            return ret
        }
        set(value) {
            p.customData.safeAddProperty(USB_NAME, value)
        }

    /**
     * These strings are the stored keys. Renaming one leaves any name saved under the old key
     * unread.
     */
    companion object {
        const val USB_NAME = "usb_name"
        const val SOCKET1_NAME = "socket1_name"
        const val SOCKET2_NAME = "socket2_name"
        const val SOCKET3_NAME = "socket3_name"
    }
}
