/*
 * Switches the defence mode of a house's cameras through two camera back ends at once and reports
 * one combined result. changeDefence starts both changes, listens for their local broadcasts and
 * arms a timeout. The receiver records which back end answered and collects the names of failed
 * cameras. When both have answered, or the timeout fires first, sendFailedCamerasAndFinish
 * broadcasts those names, if there are any, and resets all state for the next call. The receiver
 * and that method lock the same instance, so the timer callback and the broadcast callbacks never
 * touch the shared flags and list at the same time.
 */
package com.valsavo.client.interactors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.repositories.YooseeDefenceRepository
import com.valsavo.client.utils.appScope

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class CamerasDefenceInteractor {

    /**
     * Each flag is set by either a success or an error broadcast from its back end; when both are
     * true, the round ends early.
     */
    private var receivedResponseFromGaozhi = false
    private var receivedResponseFromYoosee = false
    private var failedCamsNames: MutableList<String> = mutableListOf()
    private var receiverSubscribed = false
    /**
     * 10 seconds: the longest a round waits before reporting whatever failures have arrived.
     */
    private val TIMEOUT_MS: Long = 10_000L

    private val compositeDisposable = CompositeDisposable()

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) = synchronized(this@CamerasDefenceInteractor) {
            when (intent.action) {
                "com.valsavo.client.action.YOOSEE_DEFENCE_ERROR" -> {
                    receivedResponseFromYoosee = true
                    // Error broadcasts must carry the names array under this key. Names from both
                    // back ends are added to one list.
                    failedCamsNames.addAll(intent.getStringArrayExtra("SET_DEFENCE_ERROR_NAMES_KEY")!!)
                }
                "com.valsavo.client.action.YOOSEE_DEFENCE_SUCCESS" -> {
                    receivedResponseFromYoosee = true
                }
                "com.valsavo.client.action.GAOZHI_DEFENCE_ERROR" -> {
                    receivedResponseFromGaozhi = true
                    failedCamsNames.addAll(intent.getStringArrayExtra("SET_DEFENCE_ERROR_NAMES_KEY")!!)
                }
                "com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS" -> {
                    receivedResponseFromGaozhi = true
                }
            }

            if (receivedResponseFromYoosee && receivedResponseFromGaozhi) {
                sendFailedCamerasAndFinish()
            }
        }
    }

    fun changeDefence(houseId: Long, defence: Boolean) {
        // Demo houses skip the change entirely: no receiver is registered and nothing is reported.
        if (HouseManager.DEMO) return

        // Registered before the changes start, so an answer that arrives early is not lost.
        subscribeReceiver()

        YooseeDefenceRepository.changeCamerasDefence(houseId, defence)
        appScope().launch { INewCamConnectionRepository.changeCamerasDefence(houseId.toInt(), defence) }

        // Cancels a timer still pending from an earlier call, so only the newest call's timeout
        // can end the round.
        compositeDisposable.clear()
        // Report the failures collected so far if not every camera type answers in time
        Completable.timer(TIMEOUT_MS, TimeUnit.MILLISECONDS).subscribe {
            sendFailedCamerasAndFinish()
        }.addTo(compositeDisposable)
    }

    @Synchronized
    private fun sendFailedCamerasAndFinish() {
        // With no failures nothing is broadcast, so success produces no message.
        if (!failedCamsNames.isEmpty()) {
            ValsavoApplication.sendBroadcastMessage(
                Intent("com.valsavo.client.action.CAMERA_DEFENCE_ERROR").apply {
                    putExtra(
                        "SET_DEFENCE_ERROR_NAMES_KEY",
                        failedCamsNames.toTypedArray()
                    )
                })
        }

        unsubscribeReceiver()
        // Drops the pending timer when both back ends answered before it fired.
        compositeDisposable.clear()
        failedCamsNames.clear()
        receivedResponseFromGaozhi = false
        receivedResponseFromYoosee = false
    }

    private fun subscribeReceiver() {
        if (receiverSubscribed) return
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction("com.valsavo.client.action.YOOSEE_DEFENCE_ERROR")
                addAction("com.valsavo.client.action.YOOSEE_DEFENCE_SUCCESS")
                addAction("com.valsavo.client.action.GAOZHI_DEFENCE_ERROR")
                addAction(("com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS"))
            }
        )
        receiverSubscribed = true
    }

    private fun unsubscribeReceiver() {
        if (!receiverSubscribed) return
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(receiver)
        receiverSubscribed = false
    }
}
