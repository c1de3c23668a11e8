/*
 * Each filter object answers two suspend checks, one for a device and one for a group, deciding
 * whether it matches.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

/**
 * Фильтр устройств для разных типов сценариев.
 */
sealed interface ScenarioDeviceFilter {

    suspend fun isDeviceMatchFilter(device: Device): Boolean

    suspend fun isGroupMatchFilter(group: Groupment): Boolean
}
