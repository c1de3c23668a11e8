/*
 * Base view model for choosing modes on one channel of one device. Subclasses turn the fetched
 * modes into their own state and build the list to write back. getAndHandleDeviceModes fetches the
 * modes and hands them to handleDeviceModes. saveMode writes the list from modesToSave().
 */
package com.valsavo.client.modules.settings.device.mode.ui

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.device.mode.domain.DeviceMode
import com.valsavo.client.modules.settings.device.mode.domain.GetDeviceModesUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetDeviceModeUseCase
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class AbstractDeviceModeSelectorViewModel(
    private val getDeviceModesUseCase: GetDeviceModesUseCase,
    private val setDeviceModeUseCase: SetDeviceModeUseCase,
    val deviceNaturalId: String,
    val channel: Int = 0
) : ViewModel() {
    // Shows a toast when the device reports it is offline; other errors are ignored
    val handler = CoroutineExceptionHandler { _, exception ->
        if (exception.message == "DEVICE_OFFLINE_ERROR") {
            // Toasts need the main thread, and the handler may run on another one, so the toast is
            // launched on Dispatchers.Main.
            applicationScope.launch(Dispatchers.Main) {
                Toast.makeText(
                    ValsavoApplication.context,
                    ValsavoApplication.context.getString(R.string.error_device_offline),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * There is no handler here, so fetch errors go to the caller, and handleDeviceModes runs only
     * after a successful fetch.
     */
    suspend fun getAndHandleDeviceModes() {
        val response = getDeviceModesUseCase.getModes(deviceNaturalId, channel)
        handleDeviceModes(response)
    }

    abstract fun handleDeviceModes(modes: List<DeviceMode>)

    fun saveMode() {
        // This uses applicationScope, not viewModelScope. Any exception goes to handler.
        applicationScope.launch(handler) {
            setDeviceModeUseCase.setDeviceMode(
                deviceNaturalId,
                channel,
                modesToSave()
            )
        }
    }

    /**
     * This is called inside the launched coroutine, so it is read when the coroutine runs, not
     * when saveMode is called.
     */
    abstract fun modesToSave(): List<DeviceMode>
}
