/*
 * Represents a group of member devices as one device. It tracks a combined availability state,
 * whether any member is on, and the summed power of the members' relays. Members come in only
 * through addDevice. The first call sets the starting state, and later calls lower it to partial
 * availability when members' online status differs. setEnabled groups members by deviceID, so
 * members on one module are switched together. Commands go out asynchronously through
 * RequestManager on appScope, and module state is read from DeviceManager on each call.
 */
package com.valsavo.client.modules.devices.cc

import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch

/**
 *  Сгруппированное устройство, объединяющее несколько устройств.
 */
class GroupmentDevice(entity: GroupmentEntity) :
    RealDevice(entity) {

    /**
     *  Состояние доступности группы (STATE_AV, STATE_AV_PART, STATE_UNAV, STATE_DIFF)
     */
    var state: Int = STATE_AV
        private set

    /**
     *  Есть ли активные?
     */
    var isActive2 = false
        private set

    // сумма мощности всех реле
    private var power = 0f

    /**
     *  Избранное?
     */
    var isFavorite2: Boolean = entity.favorite
        private set

    /**
     * Filled only by addDevice. The first member added decides the starting state and active flag.
     */
    private val devices = mutableListOf<RealDevice>()

    val firstChildIds = entity.firstChIds

    val secondChildIds = entity.secondChIds

    val deviceCount get() = devices.size

    init {
        DeviceType.findByKey(entity.type)
    }

    /**
     * Does nothing if the module is missing or offline. When more than one member shares the
     * module, it switches both relay channels in one request, whatever the module type. A single
     * member gets a lamp or relay command, depending on the module type.
     */
    private fun enableDeviceGroup(
        turning: Boolean,
        moduleId: String,
        devices: List<RealDevice>
    ) {
        val moduleDevice = DeviceManager.findDevice(moduleId)
        if (moduleDevice == null || !moduleDevice.isOnline()) return
        // модуль с 2 каналами
        if (devices.size > 1) { // сomplex device like 2k
            appScope().launch {
                RequestManager.sendRelayCommands(
                    moduleId,
                    linkedMapOf("relay:on[1]" to turning, "relay:on[0]" to turning)
                )
            }
            return
        }

        // один канал переключаем
        val device = devices.first()
        when (moduleDevice.typeKey) {
            DeviceType.WifiLamp.key, DeviceType.WifiLightBand.key -> {
                moduleDevice as WifiLamp
                appScope().launch {
                    RequestManager.sendCommand(
                        moduleDevice.deviceId, "lamp:on[0]", turning
                    )
                }
            }
            DeviceType.WifiRelay1k.key, DeviceType.WifiRelay1k32.key,
            DeviceType.WifiRelay1kDry32.key,
            DeviceType.WifiRelay2k.key, DeviceType.WifiRelay2k32.key,
            DeviceType.WifiOutlet.key, DeviceType.WifiOutletV2.key,
            DeviceType.WifiOutlet32.key, DeviceType.WallSwitch1.key,
            DeviceType.WallSwitch2.key -> {
                moduleDevice as WifiRele
                val isTwoChannel = moduleDevice.typeKey != null &&
                    DeviceType.isTwoChanneledKey(moduleDevice.typeKey)
                // The command uses relay:on[1] only when three things hold: the module is
                // two-channel, the test of the member's moduleName against "1" equals
                // isInvertedChannelKey for this group's deviceType key, and the member's idInHouse
                // is in firstChildIds. Otherwise it uses relay:on[0]. Example: a two-channel
                // module with moduleName "1" and a non-inverted key gives true == false, which is
                // false, so channel 0 is used.
                val relayChannelKey = if (isTwoChannel && ("1" == device.moduleName) == DeviceType.isInvertedChannelKey(
                        deviceType.key
                    ) && firstChildIds.contains(device.idInHouse)
                ) "relay:on[1]" else "relay:on[0]"
                appScope().launch {
                    RequestManager.sendCommand(
                        device.deviceID, relayChannelKey, turning
                    )
                }
            }
        }
    }

    /**
     * Returns the module's power only for the listed relay and outlet types. WifiRelay1kDry32,
     * wall switches, lamps, non-WifiRele modules and unknown modules all return 0.
     */
    private fun relayPower(device: RealDevice): Float {
        val moduleDevice = DeviceManager.findDevice(
            device.deviceID
        ) as? WifiRele ?: return 0f
        return when {
            moduleDevice.typeKey == DeviceType.WifiRelay1k.key
                    || moduleDevice.typeKey == DeviceType.WifiRelay1k32.key
                    || moduleDevice.typeKey == DeviceType.WifiRelay2k.key
                    || moduleDevice.typeKey == DeviceType.WifiRelay2k32.key
                    || moduleDevice.typeKey == DeviceType.WifiOutlet32.key
                    || moduleDevice.typeKey == DeviceType.WifiOutlet.key
                    || moduleDevice.typeKey == DeviceType.WifiOutletV2.key ->
                moduleDevice.power
            else -> 0f
        }
    }

    /**
     * Lamps report isOn. For relay types, channel 2 is read only on a two-channel module whose
     * member has moduleName "1"; every other case reads channel 1. WallSwitch2 counts as on if
     * either channel is on. Missing modules and other types count as off.
     */
    private fun isEnabled(makeUp: RealDevice): Boolean {
        val moduleDevice = DeviceManager.findDevice(makeUp.deviceID) ?: return false
        when (moduleDevice.typeKey) {
            DeviceType.WifiLamp.key, DeviceType.WifiLightBand.key -> {
                moduleDevice as WifiLamp
                return moduleDevice.isOn
            }
            DeviceType.WifiRelay1k.key, DeviceType.WifiRelay1k32.key,
            DeviceType.WifiRelay1kDry32.key,
            DeviceType.WifiRelay2k.key, DeviceType.WifiRelay2k32.key,
            DeviceType.WifiOutlet.key, DeviceType.WifiOutletV2.key,
            DeviceType.WifiOutlet32.key, DeviceType.WallSwitch1.key
            -> {
                moduleDevice as WifiRele
                val isTwoChannelChanging = moduleDevice.typeKey != null &&
                    DeviceType.isTwoChanneledKey(moduleDevice.typeKey)
                val isSecondChannelDevice = "1" == makeUp.moduleName
                val useSecondChannel = isTwoChannelChanging && isSecondChannelDevice
                return !useSecondChannel && moduleDevice.isChannel1On() ||
                        useSecondChannel && moduleDevice.isChannel2On()
            }
            DeviceType.WallSwitch2.key -> {
                if (moduleDevice is WifiRele)
                    return moduleDevice.isChannel1On() || moduleDevice.isChannel2On()
            }
        }
        return false
    }

    /**
     * A module that DeviceManager cannot find counts as offline, and an offline first member never
     * marks the group active.
     */
    private fun addFirstDevice(device: RealDevice) {
        val isOnline = DeviceManager.findDevice(device.deviceID)?.isOnline() ?: false
        state = if (isOnline) STATE_AV else STATE_UNAV
        isActive2 = if (isOnline) isEnabled(device) else false
        devices.add(device)
    }

    /**
     * isActive2 is set as soon as the commands are launched, without waiting for replies, and
     * members on offline modules are skipped. The availability state is not changed.
     */
    fun setEnabled(value: Boolean) {
        // устройства одного модуля переключаются вместе
        for (device in devices.groupBy { it.deviceID }) {
            enableDeviceGroup(value, device.key, device.value)
        }
        isActive2 = value
    }

    fun addDevice(device: RealDevice) {
        // Power is added before the empty check, so the first member's power is counted too.
        power += relayPower(device)
        if (devices.isEmpty()) {
            addFirstDevice(device)
            return
        }
        val isDeviceOnline = DeviceManager.findDevice(device.deviceID)?.isOnline() ?: false
        // UNAV plus an online member, or AV plus an offline member, both become AV_PART. Example:
        // an offline first member gives UNAV, then an online second member gives AV_PART. AV_PART
        // and DIFF are left unchanged here.
        if (state == STATE_UNAV && isDeviceOnline)
            state = STATE_AV_PART
        if (state == STATE_AV && !isDeviceOnline)
            state = STATE_AV_PART
        // The group is active once any online member reports on, and the flag is never cleared by
        // adding members.
        isActive2 = isActive2 || (isDeviceOnline && isEnabled(device))
        devices.add(device)
    }

    /**
     * Moves only between AV and DIFF. AV_PART and UNAV are never changed by this call.
     */
    fun toggleDiffState(isDiffState: Boolean) {
        if (state == STATE_AV && isDiffState)
            state = STATE_DIFF
        else if (state == STATE_DIFF && !isDiffState)
            state = STATE_AV
    }

    companion object {
        /**
         *  Все устройства в группе доступны
         */
        const val STATE_AV = 1

        /**
         *  У части устройств пропала связь
         */
        const val STATE_AV_PART = 2

        /**
         *  Все устройства в группе недоступны
         */
        const val STATE_UNAV = 3

        /**
         *  Имеется неоднородность в группе, состояния некоторых
         *  устройств различаются
         */
        const val STATE_DIFF = 4

    }

}
