/*
 * Chooses the properties presenter from the device type number held in AddDeviceRepository: types
 * 3 to 8 each map to a sensor or camera presenter, and every other value falls back to
 * WifiPropertiesPresenter. PropertiesActivity calls it when no stored presenter is found, and each
 * call builds a new instance.
 */
package com.valsavo.client.modules.add_device.properties

import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.cam.inew.INewCamPropertiesPresenter
import com.valsavo.client.modules.add_device.cam.miari.MiariCamPropertiesPresenter
import com.valsavo.client.modules.add_device.cam.yoosee.YooseePropertiesPresenter
import com.valsavo.client.modules.add_device.sensor.Sensor868WifiPropertiesPresenter
import com.valsavo.client.modules.add_device.sensor.SensorCcPropertiesPresenter
import com.valsavo.client.modules.add_device.sensor.SensorWifiPropertiesPresenter
import com.valsavo.client.modules.add_device.wifi.WifiPropertiesPresenter

object PropertiesPresenterFactory {
    fun createPresenter(): BasePropertiesPresenter = when (AddDeviceRepository.getDeviceType()) {
        3 -> SensorCcPropertiesPresenter()
        4 -> SensorWifiPropertiesPresenter()
        5 -> YooseePropertiesPresenter()
        6 -> INewCamPropertiesPresenter()
        7 -> Sensor868WifiPropertiesPresenter()
        8 -> MiariCamPropertiesPresenter()
        else -> WifiPropertiesPresenter()
    }
}
