/*
 * Finds the camera and house id for the active call: it refreshes the interactor's device list,
 * then picks the first camera whose deviceID equals the call's natural_id. The camera is null when
 * no device matches.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import org.koin.core.component.inject
import timber.log.Timber

suspend fun viewModelPair(): Pair<CameraInfo?, String?> {
    // A null active call is not caught here; the call!! in the log line below throws
    // NullPointerException.
    val call = FenrofenCallManager.instance().activeCall
    val fenrofenDevicesInteractor: FenrofenCamerasInteractor by Di.inject()
    // This refresh must finish before camerasInfos is read, because the lookup below scans that
    // list.
    fenrofenDevicesInteractor.getFenrofenDevicesPush()

    Timber.tag("[FenrofenCall]").d("NotificationFenrofenCallback msgID - ${call!!.msgID}: fenrofenDevicesInteractor.getFenrofenDevicesPush - cameras ${fenrofenDevicesInteractor.camerasInfos.size}")
    val camera = fenrofenDevicesInteractor.camerasInfos.firstOrNull { cameraInfo ->
        cameraInfo.deviceID == call.natural_id
    }
    return Pair(camera, call.house_id_v5)
}
