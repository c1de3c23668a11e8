/*
 * Turns proximity sensor readings into call screen and audio behaviour. After init registers this
 * listener and, only when the device has a proximity sensor, creates a proximity screen-off wake
 * lock, each reading publishes near or far to isClosedToHead. A near reading acquires the wake
 * lock and calls disableSpeakerphone(true) on the call audio manager, and a far reading reverses
 * both. The audio manager is held through a WeakReference, so its calls are skipped once it has
 * been collected. release undoes the setup.
 */
package com.valsavo.client.modules.iot.calls.audio

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.PowerManager
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.utils.WeakReferenceDelegate
import com.valsavo.client.utils.audio.AudioSpeakerUtils
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class ProximitySensorManager(
    context: Context,
    am: CallAudioManager,
) : SensorEventListener, KoinComponent {

    companion object {
        private const val WAKELOCK_TAG = "com.example.client::WakeLock"
        /**
         * Milliseconds, so two minutes; the wake lock lapses on its own after this even if the
         * phone stays near.
         */
        const val MAX_WAKELOCK_TIMEOUT = 120000L

        // Distances below this value count as the phone being held to the head
        private const val isNearThreshold = 5f
    }

    private var wakeLock: PowerManager.WakeLock? = null
    private val powerManager: PowerManager by inject()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var audioManagerRef: WeakReference<CallAudioManager>? = WeakReference(am)
    private var activity: AppCompatActivity? by WeakReferenceDelegate<AppCompatActivity>(null)

    private val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    private val closedToHeadState = MutableStateFlow(false)
    val isClosedToHead: MutableStateFlow<Boolean>
        get() = closedToHeadState

    /**
     * The comparison is strict: a reading of 0f counts as near, while 5f counts as far.
     */
    private fun isNear(distance: Float) = distance < isNearThreshold

    fun init(activity: AppCompatActivity) {
        this.activity = activity
        // Without a proximity sensor, no listener or wake lock exists, so every later wake lock
        // call is skipped through the null check.
        proximitySensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKELOCK_TAG)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor?.type == Sensor.TYPE_PROXIMITY) {
            if (isNear(event.values[0])) {
                // tryEmit on a MutableStateFlow always succeeds, and repeated equal readings do
                // not notify collectors again.
                closedToHeadState.tryEmit(true)
                phoneIsClosedToHead()
            } else {
                closedToHeadState.tryEmit(false)
                phoneIsNotClosedToHead()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }

    private fun setScreenOff(off: Boolean) {
        if (off) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity?.setTurnScreenOn(false)
            }
            wakeLock?.acquire(MAX_WAKELOCK_TIMEOUT)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity?.setTurnScreenOn(true)
            }
            releaseWakeLock()
        }
    }

    private fun releaseWakeLock() {
        // Releasing a lock that is not held throws, so the check lets both far readings and
        // release call this freely.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    fun phoneIsClosedToHead() {
        setScreenOff(true)
        audioManagerRef?.get()?.disableSpeakerphone(true)
    }

    fun phoneIsNotClosedToHead() {
        setScreenOff(false)
        audioManagerRef?.get()?.disableSpeakerphone(false)
    }

    fun release() {
        releaseWakeLock()
        // On O_MR1 and newer this needs the activity, so it must run before activity is cleared
        // below. It calls releaseWakeLock again, which the isHeld check makes harmless.
        setScreenOff(false)
        sensorManager.unregisterListener(this)
        // Runs only if the audio manager is still reachable and getAm returns a non-null value.
        audioManagerRef?.get()?.getAm()?.let { AudioSpeakerUtils.clearCommunicationDevice(it) }
        // Nulling the lock makes later near readings skip the wake lock until init is called
        // again.
        wakeLock = null
        activity = null
    }

}
