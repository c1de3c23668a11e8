/*
 * Downloads a device's HomeKit image for a given house and device, and decodes it into a Bitmap.
 * The network call and the decoding both run on the IO dispatcher.
 */
package com.valsavo.client.modules.settings.device.wifi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valsavo.client.Di
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class HomeKitInteractor {

    /**
     * The API is resolved lazily through Koin on first use.
     */
    private val deviceApi by Di.inject<DeviceApi>()

    suspend fun downloadHomeKitImage(houseIdV5: String, deviceIdV5: String): Bitmap {
        return withContext(dispatcherIO) {
            val response = deviceApi.getHomekitSingle(houseIdV5, deviceIdV5)
            BitmapFactory.decodeStream(response.body()?.byteStream())
        }
    }

}
