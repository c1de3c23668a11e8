/*
 * Resets an RF 433 device's attention, button and tamper state after a delay, and each new intent
 * for the same device restarts that delay. onHandleIntent reads ids and delay from the extras,
 * cancels that device's pending callback and posts a new one to the main looper. When the callback
 * fires, launchDeactivation looks up the device and sends the cleared state through the hardware
 * state manager.
 */
package com.valsavo.client.modules.devices.rf_433.service

import android.app.IntentService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.prop.interfaces.IButtonsProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.devices.update.StateUpdate
import com.valsavo.client.modules.devices.RfHardwareStateManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class DeactivateRfService : IntentService("DeactivateRfService") {

    companion object {
        const val HOUSE_ID = "HOUSE_ID"
        const val NATURAL_ID = "ID"
        const val TIME = "TIME"

        // Kept across instances: the service stops after its intents and is created anew for the
        // next one. Posting to the main looper lets delayed callbacks fire after the worker thread
        // handling intents has finished.
        private val callbacks = HashMap<Long, Runnable>()
        private val handler by lazy { Handler(Looper.getMainLooper()) }
    }

    private val hardwareStateLazy by Di.inject<RfHardwareStateManager>()

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            val houseId = getIntExtra(HOUSE_ID, -1)
            val naturalId = getIntExtra(NATURAL_ID, -1)
            // Delay in milliseconds, one minute when the extra is missing.
            val time = getIntExtra(TIME, 60_000)

            // One pending callback per device: house and device ids combined into a single key
            val key = houseId + naturalId * 1000L

            // Removing the earlier callback means only the latest intent's timer fires.
            if (callbacks.containsKey(key)) {
                handler.removeCallbacks(callbacks[key]!!)
            }

            val callback = Runnable { launchDeactivation(naturalId, houseId, this@DeactivateRfService) }
            handler.postDelayed(callback, time.toLong())
            callbacks[key] = callback
        }
    }

    private fun launchDeactivation(naturalId: Int, houseId: Int, service: DeactivateRfService) {
        applicationScope.launch {
            // If no device matches, nothing is sent.
            RfEntityRepository.getDeviceByNaturalId(naturalId.toString(), houseId, "0")?.also {
                val updates = mutableListOf<Update>()
                // Attention is always cleared; buttons and tamper are cleared only when the device
                // type has those properties.
                updates.add(Update.Attention(false))
                if (it is IButtonsProperty<*>) {
                    updates.add(Update.Buttons(false, false, false))
                }
                if (it is ITamperProperty<*>) {
                    updates.add(Update.Tamper(false))
                }
                // The `it.naturalId` from the looked-up device is used here, not the intent's id.
                service.hardwareStateManager.sendState(StateUpdate.StateUpdate433(it.naturalId, updates))

                Timber.d("Обновлено устройство $naturalId")
            }
        }
    }

    val hardwareStateManager
        get() = hardwareStateLazy

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Asks the system to recreate the service if it is killed.
        return START_STICKY
    }
}
