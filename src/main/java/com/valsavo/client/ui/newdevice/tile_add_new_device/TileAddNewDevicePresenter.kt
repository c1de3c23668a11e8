/*
 * Supplies the device list and toolbar title for a numeric device type, and stores a device with a
 * type-specific image as the last one added. Every call builds a new NewDevicePresenter to get the
 * lists. View calls go through getView()?, so they are skipped whenever getView() returns null.
 */
package com.valsavo.client.ui.newdevice.tile_add_new_device

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.presenter.NewDevicePresenter
import com.valsavo.client.repositories.NewDeviceRepository

class TileAddNewDevicePresenter : BasePresenter<TileAddNewDeviceView>() {

    override fun bind(view: TileAddNewDeviceView) {
        super.bind(view)
    }

    override fun unbind() {
        super.unbind()
    }

    /**
     * Types 1 to 4 pick a list and a title. Any other value, including the activity's default of
     * -1, only sets the generic title and leaves the list unchanged.
     */
    fun loadDevices(devType: Int){
        when(devType) {
            1 -> {
                getView()?.setListDevices(NewDevicePresenter().indoorCameras())
                getView()?.setToolbarTitle(R.string.add_camera)
            }
            2 -> {
                getView()?.setListDevices(NewDevicePresenter().outdoorCameras())
                getView()?.setToolbarTitle(R.string.add_camera)
            }
            3 -> {
                getView()?.setListDevices(NewDevicePresenter().floodSensers())
                getView()?.setToolbarTitle(R.string.add_device)
            }
            4 -> {
                getView()?.setListDevices(NewDevicePresenter().tempHumiditySensers())
                getView()?.setToolbarTitle(R.string.add_device)
            }
            else -> {
                getView()?.setToolbarTitle(R.string.devices_add_button)
            }
        }
    }

    fun putLastAddedDevices(device: SmartDevice) {
        if (device.family.isInFamily(DeviceTypeFamily.CAMERA)) {
            // Membership relies on the list's contains, so it depends on SmartDevice equality, and
            // any camera not in the outdoor list gets the other image.
            val image = if(NewDevicePresenter().outdoorCameras().contains(device))
                R.drawable.type_n_v_t
            else
                R.drawable.pt_zcamera
            NewDeviceRepository.putDevice(device.copy(image))
        } else {
            val image = when(device.deviceType) {
                DeviceType.FloodSensor -> R.drawable.type_water
                DeviceType.FloodSensorPlus -> R.drawable.water_1
                DeviceType.HumiditySensor -> R.drawable.type_humidity_temperature_sensor
                DeviceType.RFTempHumiditySensor -> R.drawable.temp_hum_icon
                else -> device.icon
            }
            NewDeviceRepository.putDevice(device.copy(image))
        }
    }


    fun calculateColumns(): Int {
        val displayMetrics = ValsavoApplication.getContext().resources.displayMetrics
        var density = displayMetrics.widthPixels.toFloat() / displayMetrics.density

        val carWidth = 180

        // Divides the screen width in dp by 180 dp per card and truncates. A screen 411 dp wide
        // gives 2 columns, and one narrower than 180 dp gives 0.
        return (density / carWidth).toInt()
    }
}
