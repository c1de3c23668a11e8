package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.ICloudStoreInteractor

/**
 * Управление облаком камеры (Yoosee)
 */
class YooseeCloudStoreInteractor : ICloudStoreInteractor
