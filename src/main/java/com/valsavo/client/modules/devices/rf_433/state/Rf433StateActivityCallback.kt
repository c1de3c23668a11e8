/*
 * Listens to RFService while a MainActivity is started and turns each RF device warning into a
 * state update sent through RfHardwareStateManager. The lifecycle callbacks keep the current
 * MainActivity and its lifecycleScope in shared fields, and onWarning uses that scope to launch
 * processDeviceState. That method finds the device in the active house and maps the reported value
 * to Update entries by device type. For some types it also starts DeactivateRfService with the
 * house and device ids. Callbacks for any other activity are ignored.
 */
package com.valsavo.client.modules.devices.rf_433.state

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.update.StateUpdate
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.modules.devices.RfHardwareStateManager
import com.valsavo.client.modules.devices.rf_433.service.DeactivateRfService
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * RFService delivers events here only between onActivityStarted and onActivityStopped of
 * MainActivity, because that is when the listener is added and removed.
 */
class Rf433StateActivityCallback : EmptyActivityLifecycleCallback(), RFService.IRFListener {

    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    private fun getHouseManager() = houseManagerLazy.value

    private val hardwareStateManagerLazy: Lazy<RfHardwareStateManager> = Di.inject()
    private fun getHardwareStateManager() = hardwareStateManagerLazy.value

    /**
     * Set on create and on start, and cleared only when the same instance is destroyed; stopping
     * leaves both set.
     */
    private var activity: Activity? = null
    private var scope: CoroutineScope? = null

    /**
     * valOrType is matched against Rf433DevState values, and the LowBattery and Tamper checks come
     * before any device type check.
     */
    private suspend fun processDeviceState(
        id: Int,
        valOrType: Int,
    ) {
        // With no active house, or no stored entity for this natural id, the method ends without
        // sending anything.
        val activeHouse = getHouseManager().getActiveHouse() ?: return
        val entity = RfEntityRepository.getDeviceByNaturalId(id.toString(), activeHouse.id, "0")
            ?: return
        val parameterList = mutableListOf<Update>()

        // The mapping needs the activity as the Intent context; with a null activity the method
        // returns without sending.
        activity?.let {
            val serviceIntent =
                Intent(
                    it,
                    DeactivateRfService::class.java,
                )
            // These extras identify the device for DeactivateRfService in every branch that starts
            // it.
            serviceIntent.putExtra("HOUSE_ID", activeHouse.id)
            serviceIntent.putExtra("ID", id)
            when {
                valOrType == Rf433DevState.LowBattery.state -> {
                    // A low battery report only updates the battery, and no service is started.
                    parameterList.add(Update.PrimaryBattery(15, true))
                }

                valOrType == Rf433DevState.Tamper.state -> {
                    parameterList.add(Update.Tamper(true))
                    // Tamper starts DeactivateRfService without a TIME extra.
                    it.startService(serviceIntent)
                }

                else -> {
                    // The type comes from the stored entity's type string, not from the RF
                    // message.
                    val type = DeviceType.fromString(entity.type)
                    when {
                        DeviceType.isTypeOf(type, DeviceType.BinarySensor) -> {
                            // Attention is true only for SensorOpen, and any other value clears
                            // it. For example, SensorOpen gives Attention(true), while any other
                            // code gives Attention(false).
                            parameterList.add(Update.Attention(valOrType == Rf433DevState.SensorOpen.state))
                        }

                        DeviceType.isTypeOf(type, DeviceType.PirSensor) -> {
                            parameterList.add(Update.Attention(valOrType == Rf433DevState.SensorPir.state))
                            // The PIR branch passes TIME 5000 and the switch branches pass 1000;
                            // the other branches that start the service set no TIME.
                            serviceIntent.putExtra("TIME", 5000)
                            it.startService(serviceIntent)
                        }

                        DeviceType.isTypeOf(type, DeviceType.SmokeSensor) -> {
                            parameterList.add(
                                Update.Attention(
                                    valOrType == Rf433DevState.SensorSmoke.state ||
                                        valOrType == Rf433DevState.SensorSmoke2.state,
                                ),
                            )
                            it.startService(serviceIntent)
                        }

                        // Both flood sensor types use the same FloodPlus check.
                        DeviceType.isTypeOf(type, DeviceType.FloodSensorPlus) ||
                            DeviceType.isTypeOf(type, DeviceType.FloodSensor) -> {
                            parameterList.add(Update.Attention(valOrType == Rf433DevState.FloodPlus.state))
                        }

                        DeviceType.isTypeOf(type, DeviceType.GasSensor) -> {
                            parameterList.add(
                                Update.Attention(
                                    valOrType == Rf433DevState.SensorGas.state ||
                                        valOrType == Rf433DevState.SensorGas2.state,
                                ),
                            )
                            it.startService(serviceIntent)
                        }

                        DeviceType.isTypeOf(type, Types.TYPE_RF_SENSOR_GLASS) -> {
                            parameterList.add(Update.Attention(valOrType == Rf433DevState.SensorGlass.state))
                            it.startService(serviceIntent)
                        }

                        // A one-button switch accepts either first-button code, so DoubleBtnFirst
                        // also counts as a press.
                        DeviceType.isTypeOf(type, Types.TYPE_ONE_BUTTON_SWITCH) -> {
                            parameterList.add(
                                Update.Buttons(valOrType == Rf433DevState.DoubleBtnFirst.state || valOrType == Rf433DevState.SingleBtnFirst.state),
                            )
                            serviceIntent.putExtra("TIME", 1000)
                            it.startService(serviceIntent)
                        }

                        // Each flag is set only by its own code. For example, DoubleBtnSecond
                        // gives Buttons(false, true).
                        DeviceType.isTypeOf(type, Types.TYPE_TWO_BUTTON_SWITCH) -> {
                            parameterList.add(
                                Update.Buttons(
                                    valOrType == Rf433DevState.DoubleBtnFirst.state,
                                    valOrType == Rf433DevState.DoubleBtnSecond.state,
                                ),
                            )
                            serviceIntent.putExtra("TIME", 1000)
                            it.startService(serviceIntent)
                        }
                    }
                }
            }
        } ?: return

        // A device type that matches no branch leaves the list empty, so no update is sent.
        if (parameterList.isEmpty()) return
        // The update carries the same natural id string that was used for the lookup.
        getHardwareStateManager().sendState(StateUpdate.StateUpdate433(id.toString(), parameterList))
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        if (activity !is MainActivity) return
        this.scope = (activity as LifecycleOwner).lifecycleScope
        this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of an older MainActivity from clearing fields
        // that a newer instance has already set.
        if (activity !is MainActivity || activity !== this.activity) return
        this.scope = null
        this.activity = null
    }

    /**
     * Start refreshes the fields as well, so the listener always works with the activity that was
     * started most recently.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity !is MainActivity) return
        this.scope = (activity as LifecycleOwner).lifecycleScope
        this.activity = activity
        RFService.addListener(this)
    }

    override fun onActivityStopped(activity: Activity) {
        // Only the listener is removed; activity and scope stay set until destroy.
        if (activity !is MainActivity || activity !== this.activity) return
        RFService.removeListener(this)
    }

    /**
     * Search, add and found events need no handling here.
     */
    override fun onStartSearch() {}

    override fun onWarning(rfDevice: RfDevice) {
        // A warning that arrives while scope is null is dropped. Otherwise it runs on the
        // activity's lifecycleScope, which ties it to that activity's lifecycle.
        scope?.launch {
            processDeviceState(
                rfDevice.naturalId,
                rfDevice.valueType,
            )
        }
    }

    override fun onAdd(rfDevice: RfDevice) {}

    override fun onFound(rfDevice: RfDevice) {}
}
