/*
 * Reads and writes a camera's motion-recording settings, finding the camera through
 * YooseeRepository by natural id and house id. The two read methods return callback flows that
 * register a local broadcast receiver, ask YooseeManager for the camera's other settings, and emit
 * values as result broadcasts arrive. The two write methods send P2P commands and return without
 * waiting. Their outcome shows up only in a read flow already being collected, whose receiver
 * requests the settings again after a zero result so the new value is emitted. If no camera
 * matches, the flows close at once and the setters do nothing.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordMotionInteractor
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class YooseeRecordMotionInteractor(private val localBroadcastManager: LocalBroadcastManager) : IRecordMotionInteractor {

  /**
   * Emits the device's record time plus one, so a broadcast carrying 2 yields 3. A broadcast
   * without the time extra reads as UNKNOWN and is dropped.
   */
  override suspend fun getRecordTimeMotion(naturalId: String, houseId: Int) = callbackFlow<Int> {
    YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { cam ->
      val recordAlwaysReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
          intent ?: return
          when (intent.action) {
            "com.valsavo.client.RET_GET_RECORD_TIME" -> {
              val result = intent.getIntExtra(RECORD_TIME_KEY, UNKNOWN)
              Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_RECORD_TIME $result")
              if (result != UNKNOWN) {
                trySend(result + 1)
              }
            }
            "com.valsavo.client.RET_SET_RECORD_TIME" -> {
              val result = intent.getIntExtra(RESULT_KEY, UNKNOWN)
              Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_RECORD_TIME $result")
              // A set result of 0 triggers a fresh settings request, so the changed time comes
              // back through the RET_GET_RECORD_TIME branch of this same receiver.
              if (result == 0) {
                YooseeManager.getOtherSettings(cam)
              }
            }
          }
        }
      }
      val intentFilter = IntentFilter().apply {
        addAction("com.valsavo.client.RET_GET_RECORD_TIME")
        addAction("com.valsavo.client.RET_SET_RECORD_TIME")
      }
      // The receiver is registered before the settings request so that the reply broadcast cannot
      // arrive while nothing is listening.
      localBroadcastManager.registerReceiver(recordAlwaysReceiver, intentFilter)
      YooseeManager.getOtherSettings(cam)
      // Keeps the flow open until the collector cancels, then unregisters the receiver so it does
      // not outlive the flow.
      awaitClose {
        localBroadcastManager.unregisterReceiver(recordAlwaysReceiver)
      }
    } ?: close()
  }

  /**
   * Record types other than 0, 1 or 2 are ignored and emit nothing, and so is a broadcast with no
   * type extra.
   */
  override suspend fun isRecordMotionEnabled(naturalId: String, houseId: Int) = callbackFlow<Boolean> {
    YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { cam ->
      val recordAlwaysReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
          intent ?: return
          when (intent.action) {
            "com.valsavo.client.RET_GET_RECORD_TYPE" -> {
              val result = intent.getIntExtra(RECORD_TYPE_KEY, UNKNOWN)
              Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_GET_RECORD_TYPE type $result")
              // Only record type 1 (record on alarm) counts as motion recording
              when (result) {
                0 -> trySend(false)
                1 -> trySend(true)
                2 -> trySend(false)
              }
            }
            "com.valsavo.client.RET_SET_RECORD_TYPE" -> {
              // The comparison is made against 0, so a missing result extra (UNKNOWN) follows the
              // error branch.
              if (intent.getIntExtra(RESULT_KEY, UNKNOWN) == 0) {
                Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_RECORD_TYPE SETTING_SUCCESS")
                YooseeManager.getOtherSettings(cam)
              } else {
                Timber.tag("[Yoosee]").i("onReceive Constants.P2P.RET_SET_RECORD_TYPE !!!SETTING_ERROR")
              }
            }
          }
        }
      }
      val intentFilter = IntentFilter().apply {
        addAction("com.valsavo.client.RET_SET_RECORD_TYPE")
        addAction("com.valsavo.client.RET_GET_RECORD_TYPE")
      }
      localBroadcastManager.registerReceiver(recordAlwaysReceiver, intentFilter)
      YooseeManager.getOtherSettings(cam)
      awaitClose {
        localBroadcastManager.unregisterReceiver(recordAlwaysReceiver)
      }
    } ?: close()
  }

  /**
   * The password goes through EntryPassword before it is sent. Confirmation comes only as a
   * RET_SET_RECORD_TYPE broadcast handled by an active isRecordMotionEnabled flow.
   */
  override suspend fun setRecordMotionEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
    YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
      Timber.tag("[Yoosee]")
        .w("P2PHandler.getInstance().setRecordType " + it.naturalId + " Constants.P2P_SET.RECORD_TYPE_SET.RECORD_TYPE_ALARM")
      // Record type 1: record on alarm
      P2PHandler.getInstance().setRecordType(
        it.naturalId, P2PHandler.getInstance().EntryPassword(it.password), 1, 0
      )
    }
  }

  override suspend fun setRecordTimeMotion(naturalId: String, houseId: Int, value: Int) {
    YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let {
      Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setRecordTime " + it.naturalId + " " + value)
      // The value is sent as given, while getRecordTimeMotion reports the device's figure plus
      // one.
      P2PHandler.getInstance().setRecordTime(it.naturalId, P2PHandler.getInstance().EntryPassword(it.password), value, 0)
    }
  }

  companion object {
    /**
     * Default for getIntExtra, so -1 marks a broadcast that lacks the expected extra.
     */
    private const val UNKNOWN = -1
    const val RECORD_TIME_KEY = "time"
    private const val RECORD_TYPE_KEY = "type"
    private const val RESULT_KEY = "result"
  }
}
