/*
 * Bundles a house with its devices and groupments so they travel together as one value.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.House

data class HouseSyncEntity(
    val house: House,
    val devices: List<BaseDeviceEntity>,
    val groupments: List<GroupmentEntity>
)
