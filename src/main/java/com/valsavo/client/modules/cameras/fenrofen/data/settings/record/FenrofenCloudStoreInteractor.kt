/*
 * Implements ICloudStoreInteractor with an empty body that declares no members of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.ICloudStoreInteractor

class FenrofenCloudStoreInteractor : ICloudStoreInteractor {

}
