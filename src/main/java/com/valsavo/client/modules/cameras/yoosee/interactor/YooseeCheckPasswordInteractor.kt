/*
 * Checks a camera password and reports the outcome as a Flow that emits true once on success or
 * fails with one of the nested exceptions. A receiver for the check-password acknowledgement
 * action is registered on the local broadcast manager before YooseeManager issues the check, so an
 * early reply is still caught. Each result code either closes the flow or, for unrecognised codes,
 * issues the check again up to RETRY_COUNT times. However the flow closes, awaitClose unregisters
 * the receiver.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class YooseeCheckPasswordInteractor(
    private val localBroadcastManager: LocalBroadcastManager,
) {

    /**
     * Separate types let collectors tell a wrong password apart from an unreachable device and
     * from repeated unrecognised replies.
     */
    class IncorrectPasswordError : Exception()
    class ConnectionError : Exception()
    class UnknownException : Exception()

    fun checkPassword(
        camEntity: YooseeCamEntity,
        password: String,
    ): Flow<Boolean> {
        return callbackFlow {
            var retries = 0
            val passwordReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    if (intent == null) return
                    // A missing "result" extra reads as -1 and falls into the retry branch.
                    when (intent.getIntExtra("result", -1)) {
                        // device offline / insufficient permissions
                        9995, 9996 -> {
                            Timber.tag("[Yoosee]")
                                .w("Constants.P2P_SET.ACK_RESULT.ACK_DEVICE_OFFLINE Constants.P2P_SET.ACK_RESULT.ACK_INSUFFICIENT_PERMISSIONS")
                            close(cause = ConnectionError())
                        }

                        // success
                        9997 -> {
                            Timber.tag("[Yoosee]")
                                .w("Constants.P2P_SET.ACK_RESULT.ACK_SUCCESS")
                            // The value is sent before close so that true reaches the collector
                            // ahead of normal completion.
                            trySend(true)
                            close()
                        }

                        // wrong password
                        9999 -> {
                            Timber.tag("[Yoosee]")
                                .w("Constants.P2P_SET.ACK_RESULT.ACK_PWD_ERROR")
                            close(cause = IncorrectPasswordError())
                        }

                        else -> {
                            // With RETRY_COUNT 3, there is the first check plus three retries. The
                            // first three unrecognised replies raise retries from 0 to 3, and the
                            // fourth one closes the flow with UnknownException.
                            if (retries >= RETRY_COUNT) {
                                close(cause = UnknownException())
                            } else {
                                YooseeManager.checkPassword(camEntity, password)
                                retries++
                            }
                        }
                    }
                }
            }

            val filter = IntentFilter()
            filter.addAction("com.valsavo.client.ACK_RET_CHECK_PASSWORD")
            localBroadcastManager.registerReceiver(passwordReceiver, filter)
            YooseeManager.checkPassword(camEntity, password)
            awaitClose {
                localBroadcastManager.unregisterReceiver(passwordReceiver)
            }
        }
    }

    companion object {
        const val RETRY_COUNT = 3
    }
}
