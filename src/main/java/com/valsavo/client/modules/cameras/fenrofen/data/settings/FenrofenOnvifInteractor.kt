/*
 * Exposes a camera's ONVIF settings as three polling flows and two setters. Each flow fetches
 * device params through the connection manager, emits the first value, then re-fetches after each
 * REFRESH_DELAY pause and runs on Dispatchers.IO. Both setters read the current params to fill the
 * other argument, because FenrofenManager.setOnvif takes the enabled flag and the password
 * together.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.lsemtmf.genersdk.tools.network.Network
import com.fenrofen.sdk.bean.DeviceParams
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FenrofenOnvifInteractor(
    private val connectionManager: FenrofenConnectionManager
) {

    private fun removeOnvifPath(url: String): String {
        return url
            .replace("http://", "")
            .replace("/onvif/device_service", "")
    }

    private suspend fun getDeviceParamsWhenConnected(): DeviceParams {
        return connectionManager.whenConnected {
            FenrofenManager.getDeviceParams()
        }
    }

    // Polls the device params and emits only when the value changes.
    fun getIp(): Flow<String> = flow {
        var lastUrl = getDeviceParamsWhenConnected().onvifUrl
        emit(removeOnvifPath(lastUrl))
        var params = getDeviceParamsWhenConnected()
        while (true) {
            val newUrl = params.onvifUrl
            // Comparison uses the raw URL, while the emitted value is the stripped one.
            if (newUrl != lastUrl) {
                emit(removeOnvifPath(newUrl))
                lastUrl = newUrl
            }
            Network.delay(REFRESH_DELAY)
            params = getDeviceParamsWhenConnected()
        }
    }.flowOn(Dispatchers.IO)

    fun getOnvifEnabled(): Flow<Boolean> = flow {
        // Only an onvifEnable value of 1 counts as enabled; any other number maps to false.
        var enabled = getDeviceParamsWhenConnected().onvifEnable == 1
        emit(enabled)
        var params = getDeviceParamsWhenConnected()
        while (true) {
            val newEnabled = params.onvifEnable == 1
            if (enabled != newEnabled) {
                emit(newEnabled)
                enabled = newEnabled
            }
            Network.delay(REFRESH_DELAY)
            params = getDeviceParamsWhenConnected()
        }
    }.flowOn(Dispatchers.IO)

    fun getPassword(): Flow<String> = flow {
        var password = getDeviceParamsWhenConnected().onvifPwd
        emit(password)
        var params = getDeviceParamsWhenConnected()
        while (true) {
            val newPassword = params.onvifPwd
            if (newPassword != password) {
                emit(newPassword)
                password = newPassword
            }
            Network.delay(REFRESH_DELAY)
            params = getDeviceParamsWhenConnected()
        }
    }.flowOn(Dispatchers.IO)

    suspend fun setEnabled(enabled: Boolean) {
        // Re-reads the stored password so that toggling ONVIF leaves the password unchanged.
        val password = getDeviceParamsWhenConnected().onvifPwd
        FenrofenManager.setOnvif(enabled, password)
    }

    suspend fun setPassword(password: String) {
        // Re-reads the current flag so that a password change leaves ONVIF on or off as it was.
        val enabled = getDeviceParamsWhenConnected().onvifEnable == 1
        FenrofenManager.setOnvif(enabled, password)
    }

    companion object {
        /**
         * Pause passed to Network.delay between polls in all three getter flows.
         */
        private const val REFRESH_DELAY: Long = 1000
    }

}
