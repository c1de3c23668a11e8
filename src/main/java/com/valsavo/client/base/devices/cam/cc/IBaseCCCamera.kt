/*
 * Declares what a control-center camera must provide. It builds stream URLs from a quality level
 * or file URLs from a file name, with a local flag, and round-trips its properties through JSON
 * before sending them via the manager.
 */
package com.valsavo.client.base.devices.cam.cc

import com.valsavo.client.base.devices.base.IBaseCCDevice
import com.valsavo.client.base.devices.base.IBaseCamera
import com.valsavo.client.di.interfaces.IControlCenterManager
import org.json.JSONObject

interface IBaseCCCamera : IBaseCamera, IBaseCCDevice {
    fun makeURL(controlCenterManager: IControlCenterManager, local: Boolean, q: CameraIP.Quality?): String?
    fun makeFileURL(controlCenterManager: IControlCenterManager, local: Boolean, fileName: String?): String?
    fun toJSON(): JSONObject?
    fun parsePropertyJSON(json: JSONObject?)
    fun sendProperties(controlCenterManager: IControlCenterManager)
}
