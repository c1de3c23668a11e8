/*
 * Defines the Room row for a camera and the way a server camera object becomes one. Rows are keyed
 * by id and houseId together, so the same camera id can exist under several houses. A REPLACE
 * insert overwrites only when both key fields match. State and CameraParameters are embedded, so
 * their fields become columns of this same table. The secondary constructor attaches the caller's
 * house id and fills each missing parameter with a fixed default.
 */
package com.valsavo.client.modules.iot.cameras.db

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.valsavo.android.iot.api.intercoms.entity.IOTCameraEntity
import com.valsavo.android.iot.api.intercoms.entity.iotcameras.State

/**
 * An IoT cloud camera of one house as stored locally; the server's optional parameters are kept
 * with plain defaults.
 */
@Keep
@Entity(primaryKeys = ["id", "houseId"])
data class IOTCamerasModel(
    val id: String,
    val houseId: String,
    val natural_id: Long?,
    val updated_at: String,
    val created_at: String,
    val sh_room_id: String,
    val type: String,
    @Embedded
    val state: State?,
    @Embedded
    val parameters: CameraParameters,
) {

    @Ignore
    constructor(camera: IOTCameraEntity, homeId: String) : this(
        id = camera.id,
        houseId = homeId,
        natural_id = camera.natural_id,
        updated_at = camera.updated_at,
        created_at = camera.created_at,
        sh_room_id = camera.sh_room_id ?: "",
        type = camera.type,
        state = camera.state,
        parameters = CameraParameters(
            isHidden = camera.parameters?.isHidden ?: false,
            isFavorite = camera.parameters?.isFavorite ?: false,
            name = camera.parameters?.name ?: "",
            room = camera.parameters?.room ?: "",
            icon = camera.parameters?.icon ?: "",
            roomOrder = camera.parameters?.deviceOrder?.roomOrder ?: 0,
            favoriteOrder = camera.parameters?.deviceOrder?.favoriteOrder ?: 0,
            kind = camera.parameters?.kind,
            pipe = camera.parameters?.pipe,
        ),
    )

    /**
     * This class is embedded into the camera row, so each field becomes a column. kind and pipe
     * are the only nullable fields, and they are stored as NULL when absent.
     */
    @Keep
    data class CameraParameters(
        val isHidden: Boolean,
        val isFavorite: Boolean,
        val name: String,
        val room: String,
        val icon: String,
        val roomOrder: Int,
        val favoriteOrder: Int,
        val kind: String?,
        val pipe: Int?,
    )
}
