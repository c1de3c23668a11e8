/*
 * Answers whether a Yoosee camera supports a wireless chime by deferring to the default
 * implementation in IWirelessChimeInteractor.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IWirelessChimeInteractor

class YooseeWirelessChimeInteractor : IWirelessChimeInteractor {
    override suspend fun wirelessChimeAvailable(naturalId: String, houseId: Int): Boolean {
        return super.wirelessChimeAvailable(naturalId, houseId)
    }
}
