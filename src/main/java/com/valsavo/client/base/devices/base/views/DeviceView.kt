/*
 * Sealed class whose object subclasses each pair an integer code and a description string with
 * inactive and active drawable resources. The companion finds the direct object subclasses by
 * reflection, keys them by simple class name in a lazy map, and sorts them by code into values.
 * fromInt, valueOf and fromString then look views up in those collections, much like enum lookups.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.devices.base.devices.helper.isOneButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isThreeButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isTwoButtonSwitch
import com.valsavo.client.base.devices.types.DeviceType
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf

sealed class DeviceView(
    val value: Int,
    val strPresent: String,
    val resNoActive: Int,
    val resActive: Int,
    val isForDevices: Boolean,
) : Serializable {

    /**
     * These getters read the constructor resources on each access and are final, so they always
     * equal resActive or resNoActive.
     */
    val scenarioResActive
        get() = resActive

    val scenarioResNoActive
        get() = resNoActive

    val statisticResNoActive
        get() = resNoActive


    override fun toString(): String {
        return strPresent
    }

    companion object {
        const val WIFI_SOCKET_NAME = "wifi_rps_1"
        const val POWER_STRIP_NAME = "device.powerstrip"

        fun fromString(
            descr: String?,
            deviceTypeIn: DeviceType? = null,
        ) : DeviceView? {
            descr ?: return null

            // The !! throws when no type is passed and descr cannot be resolved to one.
            val deviceType = deviceTypeIn ?: DeviceType.deviceTypeFromString(descr)!!

            // This check runs before the string match, so a ControlCenter type always yields
            // ZWAVE_CONTROLLER.
            if(DeviceType.isTypeOf(deviceType, DeviceType.ControlCenter)){
                return ZWAVE_CONTROLLER
            }

            // не вставлять новые
            // il sealed для этого есть
            for(el in values) {
                if (el.strPresent == descr) return el
            }

            // Rules apply in order, so a type for which only isTwoButtonSwitch holds gets
            // DOUBLE_SWITCH even if descr contains wifi_rps_1. The else branch throws if viewList
            // is empty.
            return when {
                DeviceType.isTypeOf(deviceType, DeviceType.Rf868Light) -> LIGHT_SENSOR
                DeviceType.isTypeOf(deviceType, DeviceType.Rf868BallValve) -> CRANE
                deviceType.isOneButtonSwitch() -> SingleBtnSwitch
                deviceType.isTwoButtonSwitch()-> DOUBLE_SWITCH
                deviceType.isThreeButtonSwitch()-> WALL_SWITCH_3
                descr.contains(POWER_STRIP_NAME) || DeviceType.isTypeOf(deviceType, DeviceType.Strip3) -> POWER_STRIP_3
                descr.contains(WIFI_SOCKET_NAME) -> WIFI_SOCKET
                else -> deviceType.viewList[0]
            }
        }

        // все object-наследники sealed-класса по простому имени класса
        @JvmStatic
        private val map by lazy {
            DeviceView::class
                .sealedSubclasses
                .filter { it.isSubclassOf(DeviceView::class) }
                .map {
                    // Использую objectInstance вместо createInstance,
                    // потому что это объект, и objectInstance возвращает его INSTANCE
                    it.objectInstance
                }
                .filterNotNull()
                .filter { it is DeviceView }
                .associate {
                    Pair(it.javaClass.simpleName, it)
                }
        }

        @JvmStatic
        val values by lazy {
            // sortedBy is stable, so views that share a code keep their map order, and lookups
            // return the first of them.
            map.values.sortedBy { it.value }
        }

        /**
         * Linear scan of values: fromInt(65) returns EMJ_0001, and a code no view uses returns
         * null.
         */
        fun fromInt(code: Int): DeviceView? {
            for(el in values) {
                if(el.value == code)
                    return el
            }
            return null
        }

        /**
         * Takes the case-sensitive simple class name, e.g. valueOf("ELECTRO"); unknown names throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun valueOf(value: String) = map[value] ?: throw IllegalArgumentException("No enum constant ${DeviceView::class.java.name}.$value")
    }
}
