/*
 * Links the proximity sensor to the screen and the speaker setting of a CallAudioManager. Between
 * startListening and stopListening, a near reading acquires a proximity screen-off wake lock for
 * at most MAX_WAKELOCK_TIMEOUT and calls setSpeakerOn(true). A far reading releases the lock and
 * calls setSpeakerOn(false). On a device without a proximity sensor, no listener is registered and
 * no wake lock is created. startListening has to run first because it supplies the activity and
 * creates the wake lock.
 */
package com.valsavo.client.modules.iot.calls.call

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.PowerManager

import androidx.appcompat.app.AppCompatActivity

class ProximitySensorManager(context: Context, private val callAudioManager: CallAudioManager) : SensorEventListener {
  companion object {
    private const val WAKELOCK_TAG = "com.example.client::WakeLock"

    /**
     * 120,000 ms is two minutes. After that the system releases the lock even if the sensor still
     * reads near.
     */
    const val MAX_WAKELOCK_TIMEOUT = 120_000L
  }

  private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
  private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
  private val proximitySensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

  private var activity: AppCompatActivity? = null

  private var wakeLock: PowerManager.WakeLock? = null

  /**
   * Each call registers the listener again and creates a new wake lock, replacing the stored one.
   */
  fun startListening(activity: AppCompatActivity) {
    this.activity = activity
    proximitySensor?.also { sensor ->
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
      @Suppress("DEPRECATION")
      wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKELOCK_TAG)
    }
  }

  /**
   * Releases the lock and restores turn-screen-on before unregistering, so the screen is not left
   * off when listening ends.
   */
  fun stopListening() {
    releaseWakeLock()
    updateScreenState(false)
    proximitySensor?.also { sensorManager.unregisterListener(this) }
    wakeLock = null
    activity = null
  }

  override fun onSensorChanged(event: SensorEvent?) {
    if (event == null) return
    when (event.sensor?.type) {
      Sensor.TYPE_PROXIMITY -> {
        // For a proximity sensor, values[0] is the distance in centimetres.
        if (isNear(event.values[0])) {
          updateScreenState(true)
          callAudioManager.setSpeakerOn(true)
        } else {
          updateScreenState(false)
          callAudioManager.setSpeakerOn(false)
        }
      }
    }
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  }

  /**
   * For example, 0.0 counts as near and 5.0 counts as far.
   */
  private fun isNear(distance: Float): Boolean {
    return distance < 5.0f
  }

  private fun updateScreenState(near: Boolean) {
    if (near) {
      if (VERSION.SDK_INT >= VERSION_CODES.O_MR1) {
        activity?.setTurnScreenOn(false)
      }
      // Every near reading acquires again with a fresh two-minute timeout.
      wakeLock?.acquire(MAX_WAKELOCK_TIMEOUT)
    } else {
      if (VERSION.SDK_INT >= VERSION_CODES.O_MR1) {
        activity?.setTurnScreenOn(true)
      }
      releaseWakeLock()
    }
  }

  private fun releaseWakeLock() {
    // Releases only a held lock, because releasing an unheld wake lock throws.
    if (wakeLock?.isHeld == true) {
      wakeLock?.release()
    }
  }
}
