/*
 * Declares abstract hooks for parsing scanned QR data, stopping the search and handling a failed
 * QR scan.
 */
package com.valsavo.client.modules.add_device.sensor

import com.valsavo.client.modules.add_device.BaseAddPresenter

abstract class AddSensorPresenter(deviceTypeKey: String) : BaseAddPresenter(deviceTypeKey = deviceTypeKey) {
    abstract fun parseQR(data: String)

    abstract fun stopSearch()

    abstract fun scanQRFailed()
}
