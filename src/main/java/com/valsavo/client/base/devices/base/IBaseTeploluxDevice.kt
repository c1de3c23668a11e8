/*
 * Device taking a list of Teplolux states; the default suspend update does nothing.
 */
package com.valsavo.client.base.devices.base

import com.valsavo.client.database.dao.submodel.TeploluxState

interface IBaseTeploluxDevice : IBaseDevice {

    suspend fun updateStates(states: List<TeploluxState>) {}
}
