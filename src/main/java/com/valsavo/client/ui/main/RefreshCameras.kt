/*
 * Extension on MainActivity that hands a new camera list to the activity's cameras controller for
 * updating.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import com.fenrofen.sdk.bean.CameraInfo

internal fun MainActivity.refreshCameras(cameras: List<CameraInfo>){
    MainActivity.getCamerasController(this).updateCameras(cameras)
}
