/*
 * Contract the local-devices presenter drives: it pushes device lists and asks for PIN entry or a
 * wrong-PIN message.
 */
package com.valsavo.client.modules.add_device.add_new_device.local

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.devices.LocalDevice

interface LocalDeviceView : MvpView, IConnector.PasswordRequestListener  {
    fun setDevices(devices: List<LocalDevice>)
    fun showPin()
    fun showIncorrectPin()
}
