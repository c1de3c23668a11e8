/*
 * Maps camera model names to a firmware type and a minimum version, and fetches the firmware link
 * for that type. It also compares versions: the camera's version string is reduced to an integer
 * by INewHelper, and getVerFromUrl takes the server version from a URL path.
 */
package com.valsavo.client.inewcam.ui.settings.general.firmwareupdate

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.inewcam.ui.settings.general.INewHelper

import io.reactivex.Single

class INewCamFirmwareInteractor {

    /**
     * Each type holds its old model name, its new name or names separated by a space, the server
     * type string, and the lowest short version that isSupportFotaUpdate accepts.
     */
    enum class CameraType(val oldModel: String, val newModel: String, val type: String, val minVer: Int) {
        RV3409("G7", "RV-3409", "RV3409(G7)", 60),
        RV3406_08("Q3S", "RV-3406 RV-3408", "RV3406_08(GX3S)", 40),
        RV3411_13("Q5", "RV-3411 RV-3413", "RV3411_13(Q5)", 50)
        ;
        companion object {
            /**
             * valueOf on the constant's own name returns that same constant, so these only read
             * its field.
             */
            fun typeOf(value: CameraType) = CameraType.valueOf(value.name).type
            fun minVerOf(value: CameraType) = CameraType.valueOf(value.name).minVer
        }
    }

    fun getWireframeLink(cameraModel: String): Single<INewCamWireframeResponse> {
        return RetrofitService.getCamera()
                .getINewWireframe(getTypeFromModel(cameraModel))
    }

    fun isSupportFotaUpdate(fullVer: String, model: String): Boolean {
        return INewHelper.trimToShortVersion(fullVer) >= getMinVerFromModel(model)
    }

    fun isNeedUpdate(currVer: String, serverVer: Int): Boolean {
        return INewHelper.trimToShortVersion(currVer) < serverVer
    }

    fun getHumanVersion(fullVer: String): String {
         return INewHelper.trimToShortVersion(fullVer).toString()
    }

    // И старое, и новое название модели сводятся к типу камеры
    private fun getTypeFromModel(cameraModel: String): String {
        return when (cameraModel) {
            CameraType.RV3409.newModel, CameraType.RV3409.oldModel -> CameraType.typeOf(CameraType.RV3409)
            // The in-split branch also matches a single name such as "RV-3408", and any unknown
            // model falls through to RV3409.
            CameraType.RV3406_08.newModel, CameraType.RV3406_08.oldModel, in CameraType.RV3406_08.newModel.split(" ") -> CameraType.typeOf(CameraType.RV3406_08)
            CameraType.RV3411_13.newModel, CameraType.RV3411_13.oldModel, in CameraType.RV3411_13.newModel.split(" ") -> CameraType.typeOf(CameraType.RV3411_13)
            else -> CameraType.typeOf(CameraType.RV3409) // По дефолту ставим RV3409
        }
    }

    private fun getMinVerFromModel(cameraModel: String): Int {
        return when (cameraModel) {
            CameraType.RV3409.newModel, CameraType.RV3409.oldModel -> CameraType.minVerOf(CameraType.RV3409)
            CameraType.RV3406_08.newModel, CameraType.RV3406_08.oldModel, in CameraType.RV3406_08.newModel.split(" ") -> CameraType.minVerOf(CameraType.RV3406_08)
            CameraType.RV3411_13.newModel, CameraType.RV3411_13.oldModel, in CameraType.RV3411_13.newModel.split(" ") -> CameraType.minVerOf(CameraType.RV3411_13)
            else -> CameraType.minVerOf(CameraType.values().firstOrNull { it.name == cameraModel } ?: CameraType.RV3409)
        }
    }

    fun getVerFromUrl(ftpUrl: String): Int {
        val regex = """/v\d+/""".toRegex()
        val matchResult = regex.find(ftpUrl)
        // Takes the first /v<digits>/ segment and keeps only its digits, so "/fw/v61/img.bin"
        // gives 61, and a path without such a segment gives 0.
        return matchResult?.value?.replace("""\D+""".toRegex(), "")?.toInt() ?: 0
    }
}
