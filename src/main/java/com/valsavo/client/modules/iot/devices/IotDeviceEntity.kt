/*
 * Turns a device record from the API into a row for the local Room database. The row is keyed by
 * both device id and house id, so one device id can be stored once for each house. The secondary
 * constructor replaces every missing API field with a default. State and parameters are stored as
 * embedded columns in the same table.
 */
package com.valsavo.client.modules.iot.devices

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.valsavo.android.iot.api.intercoms.entity.devices.IotDevice
import com.valsavo.android.iot.api.intercoms.entity.devices.State
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView

@Keep
@Entity(primaryKeys = ["id", "houseId"])
data class IotDeviceEntity(
    var id: String,
    var houseId: String,
    var naturalId: String?,
    var type: String,
    var createdAt: String,
    var updatedAt: String,
    @Embedded var state: State,
    @Embedded var parameters: ParametersEntity
) {
    /**
     * Room ignores this constructor and builds rows with the primary one; a missing updatedAt
     * falls back to createdAt, then to an empty string.
     */
    @Ignore
    constructor(
        meter: IotDevice,
        homeId: String
    ) : this(
        id = meter.id,
        houseId = homeId,
        naturalId = meter.naturalId,
        type = meter.type ?: "",
        createdAt = meter.createdAt ?: "",
        updatedAt = meter.updatedAt ?: (meter.createdAt ?: ""),
        state = meter.state ?: State(null, null, null, null, null, null, null, null),
        parameters = ParametersEntity(
            isHidden = meter.parameters?.isHidden ?: false,
            isFavorite = meter.parameters?.isFavorite ?: false,
            name = meter.parameters?.name ?: "",
            room = meter.parameters?.room ?: Room.makeRoom("default_room_name").trueName,
            icon = meter.parameters?.icon ?: if (meter.type == DeviceType.MeterElectro.key) {
                DeviceView.ELECTRO_METER.strPresent
            } else if (meter.type == DeviceType.MeterHeat.key) {
                DeviceView.HEAT_METER.strPresent
            } else if (meter.type == DeviceType.MeterWater.key) {
                DeviceView.WATER_METER.strPresent
            } else DeviceView.WATER_METER.strPresent,
            roomOrder = (meter.parameters?.deviceOrder?.roomOrder ?: 0),
            favoriteOrder = (meter.parameters?.deviceOrder?.favoriteOrder
                ?: 0),
            kind = meter.parameters?.kind,
            pipe = meter.parameters?.pipe
        )
    )
}
