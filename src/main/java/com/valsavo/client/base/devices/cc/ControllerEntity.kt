/*
 * Wraps a stored Device record as a control-center controller that holds a PIN and a security
 * status, serves as a scenario action and condition, and applies incoming properties. The PIN and
 * status live in the record's customData, so setting them changes the wrapped record itself. The
 * IDevice members are delegated to idevice. The create method builds a fresh record marked for
 * sync addition. The switchSecurity method updates status and then sends it, and updateProperties
 * writes received values back into status, active and lastActivity.
 */
package com.valsavo.client.base.devices.cc

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.base.views.ZWAVE_CONTROLLER
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SecurityActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SecurityConditionState
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Condition

/**
 * The default delegate wraps the same p, so the IDevice calls and the fields here work on one
 * record; passing an idevice built on another record breaks that link.
 */
class ControllerEntity(
    val p: Device,
    val idevice: IDevice = IDeviceRealiz(p)
) : IBaseDevice, IStatusProperty<PropertyController>,
    IActiveProperty<PropertyController>, CCScenarioCondition, CCScenarioAction, IDevice by idevice {
        // Entities are equal when they wrap the same device record
        override fun equals(other: Any?) = other is IBaseDevice && p == other.getDevice()

        /**
         * Hashes the wrapped record, so entities that are equal by equals also get equal hash
         * codes.
         */
        override fun hashCode() = p.hashCode()

    /**
     * These property ids are matched in updateProperties, and switchSecurity sends P_ID_ON_OFF.
     */
    companion object {
        const val P_ID_ACTIVE = 0
        const val P_ID_ON_OFF = 1
        const val P_ID_LAST_ACTIVITY = 25

        // Builds a record for houseId with both timestamp fields set to the current epoch
        // milliseconds as text, and then wraps it.
        fun create(
            houseId: Int,
            ccid: String,
            deviceName: String?,
            pin: String?,
            room: String = "default_room_name"
        ): ControllerEntity =
            Device(
                ccid,
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                null,
                houseId,
                null,
                DeviceClass.cc.type,
                Types.TYPE_CONTROLLER.key,
                "0",
                0,
                ZWAVE_CONTROLLER.strPresent,
                deviceName.orEmpty(),
                room,
                false,
                false
            ).apply {
                // Marks the record for addition on the next sync, and syncTime is kept in seconds,
                // so 5500 ms becomes 5.
                sync = Sync.SYNC_ADD
                syncTime = System.currentTimeMillis() / 1000
            }.let {
                ControllerEntity(it).apply {
                    // A null or blank PIN such as "  " is skipped, which leaves no pin entry in
                    // customData.
                    pin?.let { if (it.isNotBlank()) this.pin = it }
                }
            }
    }

    /**
     * Read from and written to the "pin" key of the record's customData, and the getter yields
     * null when the key is absent.
     */
    var pin: String?
        get() = p.customData.safeGet("pin")?.asString()
        set(value) { p.customData.safeAddProperty("pin", value) }

    /**
     * Only a device value of exactly "1" turns security on, and any other value turns it off. A
     * timer becomes one delayed-launch state, so 1 h 30 min 0 s gives (1, 30, 0), and without a
     * timer the list is empty.
     */
    override fun getScenarioActionDeviceState(action: Action): ScenarioState.ScenarioActionState =
        SecurityActionState(
            if (action.device.value == "1") SwitchState.TURN_ON else SwitchState.TURN_OFF,
            if (action.has_timer)
                listOf(
                    AdditionalState.DelayedLaunchAdditionalState(
                        action.timer.hours.toInt(),
                        action.timer.minutes.toInt(),
                        action.timer.seconds.toInt()
                    )
                )
            else
                emptyList()
        )

    /**
     * The condition holds only when the device value is exactly "1".
     */
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState =
        SecurityConditionState(condition.device.value == "1")

    /**
     * Kept in customData under "is_under_defence", and a missing entry reads as false.
     */
    override var status: Boolean
        get() = p.customData.safeGet("is_under_defence")?.asBoolean() ?: false
        set(value) { p.customData.safeAddProperty("is_under_defence", value) }

    /**
     * This is a plain field that is not written to the record, so every new entity starts inactive
     * until a P_ID_ACTIVE update arrives.
     */
    override var active = false

    fun switchSecurity(controlCenterManager: IControlCenterManager, enabled: Boolean) {
        // Status is set first so that the property built next carries the new value.
        status = enabled
        val property = PropertyControllerBoolean(P_ID_ON_OFF, status)
        controlCenterManager.sendProperty(p.naturalId, PropertyControllerList(arrayOf(property)))
        // The same one-property list goes first to the controller's natural id and then to the
        // virtual security type key.
        controlCenterManager.sendProperty(Types.TYPE_VIRTUAL_SECURITY.key, PropertyControllerList(arrayOf(property)))
    }

    /**
     * Entries are applied in list order, so a later entry with the same id overrides an earlier
     * one. Unknown ids and other property types are ignored.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            when (it) {
                is PropertyControllerBoolean -> when (it.id) {
                    P_ID_ON_OFF -> status = it.isValue
                    P_ID_ACTIVE -> active = it.isValue
                }
                is PropertyControllerInt -> when (it.id) {
                    P_ID_LAST_ACTIVITY -> lastActivity = it.value
                }
            }
        }
    }
}
