/*
 * Binds device-list rows whose display depends only on a device's current status, choosing a
 * binding path in initUi by device type. Wall switches and strips read the relay channels of the
 * holder's device as a WifiRele, controllers read their active flag, and button switches get a
 * fixed state; each path ends by calling updateState from the base holder. For multichannel relays
 * the row click sends one power command to every channel, except for Strip3, whose click is passed
 * to the base holder's clickItem instead.
 */
package com.valsavo.client.adapters.devices

import android.view.View
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.ZwaveController
import com.valsavo.client.interactors.wifi.WifiMultikStateInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.wifiDevices.localModels.devices.IRelay3
import com.valsavo.client.wifiDevices.localModels.devices.IRelay4
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele

/**
 * Holder для "тупых" устройств. Те которые не требуют получения/отсылки данных на устройство в конкретном враппер-классе
 * и вся суть состоит просто в определении статуса устройства и отображении его.
 */
class StupidDeviceVH(itemView: View) : BaseDeviceViewHolder(itemView) {

    /**
     * Types not listed in the when are left untouched, so no state or click handling is set up for
     * them here.
     */
    override fun initUi(realDevice: RealDevice) {
        when (realDevice.deviceType) {
            DeviceType.WallSwitch2, DeviceType.Strip3 -> bindMultikView(itemView, realDevice)
            DeviceType.ZwaveController -> bindController(realDevice)
            DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch -> bindBtnSwitch()
            else -> {}
        }
    }

    private fun bindController(realDevice: RealDevice) {
        // Precondition: a device whose type is ZwaveController must also be a ZwaveController
        // instance, otherwise this cast throws ClassCastException.
        if (!(realDevice as ZwaveController).isActive) {
            updateState(-1)
            return
        }

        updateState(3)
    }

    private fun bindBtnSwitch() {
        val state = 3
        // Button switches are never queried, so the same state and flags are passed on every bind.
        updateState(state, true, false, false, false)
    }

    private fun bindMultikView(itemView: View, realDevice: RealDevice) {
        // Reads the holder's own device rather than the realDevice argument; if that is not a
        // WifiRele, the row gets -1 and no click listener is set.
        val rele: WifiRele = this.device as? WifiRele
                ?: run {
                    updateState(-1)
                    return
                }

        if (!rele.isOnline) {
            updateState(-1)
            return
        }

        //2 канала реле есть всегда
        var buttonsCount = 2

        // IRelay4 is checked after IRelay3, so a relay implementing both counts 4 buttons; a relay
        // implementing neither stays at 2.
        val isRele3 = rele is IRelay3
        if (isRele3) {
            buttonsCount = 3
        }

        val isRele4 = rele is IRelay4
        if (isRele4) {
            buttonsCount = 4
        }

        val relay1IsTurnedOn = rele.isPowerRelay
        val relay2IsTurnedOn = rele.isPowerRelay2

        // The short-circuit keeps each cast behind its type check, so a two-channel relay reports
        // false for channels 3 and 4 without casting.
        val relay3IsTurnedOn = isRele3 && (rele as IRelay3).isPowerRelay3
        val relay4IsTurnedOn = isRele4 && (rele as IRelay4).isPowerRelay4

        val relayIsTurnedOn = relay1IsTurnedOn || relay2IsTurnedOn || relay3IsTurnedOn || relay4IsTurnedOn

        // нажатие переключает питание всех каналов
        itemView.setOnClickListener {
            // relayIsTurnedOn and buttonsCount are captured when bind runs, so a click sends the
            // opposite of the state shown at that time; for example, any channel on at bind means
            // every channel is switched off.
            val wifiMultikStateInteractor = WifiMultikStateInteractor(rele.deviceId, null, buttonsCount)
            wifiMultikStateInteractor.changePower(!relayIsTurnedOn)
        }

        updateState(
            if (relayIsTurnedOn) 3 else 1,
            false,
            false,
            false,
            true
        )

        // Setting a second listener replaces the power toggle, so a Strip3 row goes to the base
        // click handling instead of switching power.
        if (rele.getDeviceType() == DeviceType.Strip3.getKey()) {
            itemView.setOnClickListener { v: View? -> super.clickItem(realDevice, itemView) }
        }

    }

}
