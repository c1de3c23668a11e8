/*
 * Converts camera records from several camera sources into CameraUiDevice entries for the device
 * list, tagging each with one of the type strings below. Every converter builds the device with a
 * null preview and then, inside also, replaces it with a bitmap from loadPreview. The type tag
 * decides which repository serves that bitmap, so each call suspends until the preview load
 * returns. The house's v5 id always comes from the House argument, and the remaining values come
 * from the source record.
 */
package com.valsavo.client.modules.devices_screen.models.utlis

import android.graphics.Bitmap

import com.valsavo.client.modules.cameras.CamsPreviewRepository
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.nvt.video.BaseCamera
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel
import com.valsavo.client.modules.iot.cameras.repositories.IOTCamerasPreviewRepository

object CameraUIConverter {

    /**
     * loadPreview branches on these tags, so changing a value here changes which repository the
     * preview is fetched from.
     */
    const val gaozhiType = "gaozhi"
    const val yooseeType = "yoosee"
    const val iotType = "iotcamera"
    const val ccType = "cc"
    const val miariType = "miari"

    // cc cameras are looked up by the house's v5 id, the rest by the numeric house id
    private suspend fun loadPreview(device: CameraUiDevice): Bitmap? {
        // iot cameras are looked up by device id alone. A gaozhi, yoosee or miari device falls to
        // the else branch and uses its numeric houseId together with its id.
        return when (device.type) {
            iotType -> IOTCamerasPreviewRepository.loadPreview(device.id)
            ccType -> CamsPreviewRepository.loadCcPreview(device.houseIdV5, device.id)
            else -> CamsPreviewRepository.loadPreview(device.houseId, device.id)
        }
    }

    /**
     * Builds a gaozhi-tagged device that keeps the entity's own favorite, hidden, idInHouse,
     * houseId and room values.
     */
    suspend fun newCamToUiDevice(entity: INewCamEntity, house: House): CameraUiDevice {
        return CameraUiDevice(
            entity.name,
            entity.id,
            true,
            false,
            entity.favorite,
            entity.hidden,
            entity.idInHouse,
            entity.houseId,
            house.idV5,
            entity.room,
            gaozhiType,
            preview = null,
            isAddNew = false
        ).also { it.preview = loadPreview(it) }
    }

    /**
     * Same shape as newCamToUiDevice but tagged miari. Its preview therefore still goes through
     * the numeric house id.
     */
    suspend fun fenrofenToUiDevice(entity: FenrofenCamEntity, house: House): CameraUiDevice {
        return CameraUiDevice(
            entity.name,
            entity.id,
            true,
            false,
            entity.favorite,
            entity.hidden,
            entity.idInHouse,
            entity.houseId,
            house.idV5,
            entity.room,
            miariType,
            preview = null,
            isAddNew = false
        ).also { it.preview = loadPreview(it) }
    }



    /**
     * Where the other converters pass record values, this passes constant false flags, an empty
     * string and -1. Being cc-typed, its preview is fetched with house.idV5 and not with the -1.
     */
    suspend fun baseCameraToUiDevice(camera: BaseCamera, house: House): CameraUiDevice {
        return CameraUiDevice(
            camera.deviceName,
            camera.deviceID,
            false,
            false,
            false,
            false,
            "",
            -1,
            house.idV5,
            camera.room.trueName,
            ccType,
            preview = null,
            isAddNew = false
        ).also { it.preview = loadPreview(it) }
    }

    /**
     * Passes entity.model positionally before the preview, in a slot the other converters leave to
     * its default. The preview still starts as null and is then filled in by loadPreview.
     */
    suspend fun yooseeToUiDevice(entity: YooseeCamEntity, house: House): CameraUiDevice {
        return CameraUiDevice(
            entity.name,
            entity.id,
            true,
            false,
            entity.favorite,
            entity.hidden,
            entity.idInHouse,
            entity.houseId,
            house.idV5,
            entity.room,
            yooseeType,
            entity.model,
            null,
            false
        ).also { it.preview = loadPreview(it) }
    }

    /**
     * Reads its values from model.parameters and passes -1 as the house id. For iotType,
     * loadPreview uses only model.id, so that value does not affect the preview lookup.
     */
    suspend fun iotModelToUiDevice(model: IOTCamerasModel, house: House): CameraUiDevice {
        return CameraUiDevice(
            model.parameters.name,
            model.id,
            true,
            false,
            model.parameters.isFavorite,
            model.parameters.isHidden,
            "",
            -1,
            house.idV5,
            model.parameters.room,
            iotType,
            preview = null,
            isAddNew = false
        ).also { it.preview = loadPreview(it) }
    }

}
