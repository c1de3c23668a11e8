/*
 * Adapts a stored Device record into an RF device entity. Construction tags the record as an RF
 * module, and identity comes from that record. The raw-value setters convert radio readings into
 * whichever property interfaces a subclass implements; each setter checks for its interface at
 * runtime and otherwise does nothing. The Rf868Update array overload feeds into the list overload
 * that subclasses override.
 */
package com.valsavo.client.base.devices.rf

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseRfDevice
import com.valsavo.client.base.devices.base.devices.helper.isSensorsHumidTemperature
import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.rf.update.Converter
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_433.Rf433DevTypes
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenarios.domain.DeviceConfigScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device

/**
 * Base entity for RF devices: the stored device is marked as an RF module
 * and all [IDevice] members are delegated to [deviceDelegate].
 */
open class RfDeviceEntity(val p: Device, private val deviceDelegate: IDevice = IDeviceRealiz(p)):
    IBaseRfDevice,
    DeviceConfigScenarioCondition,
    IDevice by deviceDelegate {
    /**
     * Runs on construction, so the caller's Device object is changed in place, and later readers
     * of moduleName see the RF module type.
     */
    init {
        p.moduleName = DeviceModule.MODULE_TYPE_RF.type
    }

    companion object {
        const val LUX = "lux"
        const val PERCENT = "percent"

        /**
         * setRawBatteryRf reports this as the secondary charge whenever the raw reading is below
         * 51.
         */
        const val LOW_BATTERY_CHARGE = 15
        const val BATTERY_RF_SIGNAL = 1
    }

    /**
     * Two entities are equal when they wrap equal Device records; for anything that is not an
     * IBaseDevice, p is compared with null, which is false because p is non-null.
     */
    override fun equals(other: Any?) = p == (other as? IBaseDevice)?.getDevice()

    /**
     * Hashes the same record that equals compares, so the two stay consistent in sets and maps.
     */
    override fun hashCode() = p.hashCode()

    /**
     * True when any alarm-like property (smoke, glass, gas, open, leakage or a pressed button) is set.
     * Setting it applies the value to every such property the device supports, except buttons.
     */
    var attention: Boolean
        get() {
            val smoke = (this as? ISmokeProperty<*>)?.smoke ?: false
            val glass = (this as? IGlassProperty<*>)?.glass ?: false
            val gas = (this as? IGasProperty<*>)?.gas ?: false
            val open = (this as? IOpenProperty<*>)?.open ?: false
            val leakage = (this as? ILeakageProperty<*>)?.leakage ?: false
            // A button counts only when its value is exactly true, so a device without the buttons
            // interface contributes false here.
            val buttonPressed = (this as? IButtonsProperty<*>)?.btn1 == true ||
                (this as? IButtonsProperty<*>)?.btn2 == true ||
                (this as? IButtonsProperty<*>)?.btn3 == true
            return leakage || gas || glass || open || smoke || buttonPressed
        }
        set(value) {
            (this as? ISmokeProperty<*>)?.smoke = value
            (this as? IGlassProperty<*>)?.glass = value
            (this as? IGasProperty<*>)?.gas = value
            (this as? IOpenProperty<*>)?.open = value
            (this as? ILeakageProperty<*>)?.leakage = value
        }

    /**
     * RF entities report an unknown condition state by default; subclasses can override this to
     * supply a real one.
     */
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        return UnknownConditionState
    }

    fun isRf868Device() = deviceType.is868Rf()

    fun isTempHum(): Boolean = deviceType.isSensorsHumidTemperature()

    fun setHumidityRf(value: Float) {
        if (this is IHumidityProperty<*>) this.humidity = value
    }

    fun setRawBattery(value: Int) {
        if (this is IPrimaryBatteryProperty<*>) {
            // Divides by 2.55 and truncates, turning a byte-scale reading into a percentage: 255
            // gives 100, and 128 gives 50.
            this.primaryBatteryCharge = (value / 2.55f).toInt()
            this.primaryBatteryIsLow = this.is433Low
        }
    }

    fun setRawBatteryRf(value: Int) {
        if (this is ISecondaryBatteryProperty<*>) {
            // Only a threshold is kept: raw 50 yields 15 (LOW_BATTERY_CHARGE), while raw 51 or
            // more yields -1 instead of a real charge.
            val bat = if (value < 51) LOW_BATTERY_CHARGE else -1
            secondaryBatteryCharge = bat

            this.secondaryBatteryIsLow = this.is433SecondaryLow
        }
    }

    fun setRawHumidity(value: Int) {
        if (this is IHumidityProperty<*>) {
            // Raw units are half percent, so 90 gives 45.0; the cap on the next line turns 220
            // (110.0) into 100.
            this.humidity = (value / 2f)
            if (this.humidity > 100) this.humidity = 100f
        }
    }

    fun setRawTemperature(value: Int) {
        if (this is ITemperatureProperty<*>) {
            // Readings are in half degrees: raw 50 gives 25.0, and raw 200 is shifted by 255 to
            // give -27.5.
            val raw = value.toFloat()
            // Raw values above 127 encode negative temperatures
            this.temp = if (value > 127) (raw - 255f) / 2f else raw / 2f
        }
    }

    fun setTemperatureRf(value: Float) {
        if (this is ITemperatureProperty<*>) this.temp = value
    }


    /**
     * Temperature, humidity and battery meters derived from the natural id.
     */
    fun getMeters(): List<RfDevice> = naturalId.toInt()
        .let {
            // The natural id is shifted left four bits to form the base id, so id 5 becomes 80.
            val device = RfDevice(it shl 4)
            // The base is typed as a temperature-humidity device before the three value-specific
            // ids are derived from it.
            device.setType(Rf433DevTypes.TemHumType.type, true)

            return@let listOf(
                RfDevice(device.forValueType(Rf433DevState.Temperature.state, true)),
                RfDevice(device.forValueType(Rf433DevState.Humidity.state, true)),
                RfDevice(device.forValueType(Rf433DevState.BatteryPlus.state, true))
            )
        }


    /**
     * Does nothing here; subclasses override it to apply decoded updates to their properties.
     */
    open fun updateProperties(properties: List<Update>) {
    }

    open fun updateProperties(properties: Array<Rf868Update>) {
        // Converts the raw 868 status entries into Update objects, so both overloads end in the
        // same handler.
        updateProperties(Converter.convertStatus(properties))
    }

    /**
     * Returns the delegate given to the constructor, which by default is an IDeviceRealiz built
     * from p.
     */
    fun getIdevice(): IDevice {
        return deviceDelegate
    }
}
