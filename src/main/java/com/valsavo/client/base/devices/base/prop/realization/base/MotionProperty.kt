/*
 * Maps the motion flag and its change flag onto customData keys of the wrapped Device, reading
 * from the same keys the setters write to.
 */
package com.valsavo.client.base.devices.base.prop.realization.base

import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

open class MotionProperty<T>(p: Device) : IMotionProperty<T> {
    private val motionDevice: Device = p

    override var isMove: Boolean
        get() = motionDevice.customData.safeGet("isMove")?.asBoolean() ?: false
        set(value) {
            motionDevice.customData.safeAddProperty("isMove", value)
        }
    /**
     * Unlike isMove, this has no default: an absent key reads as null, so unknown can be told
     * apart from false.
     */
    override var isMoveIisChangedNow: Boolean?
        get() = motionDevice.customData.safeGet("isMoveIisChangedNow")?.asBoolean()
        set(value) {
            motionDevice.customData.safeAddProperty("isMoveIisChangedNow", value)
        }
    val p: Device
        get() = motionDevice

    override fun updateProperties(properties: List<T>) {
    }
}
