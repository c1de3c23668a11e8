/*
 * Reacts to P2P broadcasts for the camera shown in a BaseYooseeActivity, moving the live view
 * through its connection stages. A ready broadcast starts the view's broadcast. An accept applies
 * the stored video quality, marks the camera connected and starts audio. A window-ready broadcast
 * hands off to the activity, and a reject ends the channel and calls playLive again. Each stage
 * acts only when the intent's channel equals the activity's mChannelID, and all state it changes
 * lives in the activity: its jobs, the accepted flag and reconnectRequested.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.CamState
import com.valsavo.client.modules.cameras.YooseeConnectionRepository
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import timber.log.Timber

class ActivityMessageReceiver(
    private val activity: BaseYooseeActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // INITIALIZED is the lowest lifecycle state above DESTROYED, so this check only skips
        // broadcasts that arrive after the activity is destroyed.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            // Without a camera entity no action is handled, not even the logging below.
            val cam = activity.camEntity.value ?: return
            Timber.tag("[Yoosee]").d("BaseYooseeActivity onReceive action ${intent.action}")
            when (intent.action) {
                "com.valsavo.client.P2P_READY" -> {
                    // A missing extra yields -1, which fails the channel check unless mChannelID
                    // is itself -1.
                    val channel = intent.getIntExtra("channel", -1)
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity P2P_READY $channel")
                    if (channel != activity.mChannelID) {
                        return
                    }
                    activity.binding.p2pview.sendStartBrod(activity.mChannelID)
                }

                "com.valsavo.client.P2P_ACCEPT" -> {
                    // This is cancelled before the channel check, so an accept for any channel
                    // stops the wait job.
                    activity.acceptWaitJob?.cancel()
                    val channel = intent.getIntExtra("channel", -1)
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity P2P_ACCEPT $channel")
                    if (channel != activity.mChannelID) {
                        return
                    }
                    activity.binding.p2pview.changeWindow(activity.mChannelID)
                    // The double-bang throws if no quality is stored for this camera's naturalId,
                    // so the camera is never marked connected in that case.
                    val quality =
                        SharedPreferencesManager.getInstance().getQuality(cam.naturalId, activity)!!
                    YooseeManager.setVideoQuality(cam, quality, activity.mChannelID)
                    activity.setAccepted(true)
                    YooseeConnectionRepository.updateState(
                        cam,
                        CamState.STATE_CONNECTED
                    )

                    // Audio is opened only after the camera is marked connected. Audio focus is
                    // then requested and the view model's last volume level is applied again.
                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().openAudioAndStartPlaying ${activity.mChannelID}")
                    P2PHandler.getInstance().openAudioAndStartPlaying(activity.mChannelID, 1)
                    activity.audioFocusController?.requestFocus()
                    activity.viewModel.setVolume(activity.viewModel.mLastVolumeLevel.value.toFloat())
                }

                "com.p2p.core.P2P_WINDOW_READY_TO_START" -> {
                    // This action reads the extra named channelId, not channel as the other
                    // actions do.
                    val channelId = intent.getIntExtra("channelId", -1)
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity P2P_WINDOW_READY_TO_START $channelId")
                    if (channelId != activity.mChannelID) {
                        return
                    }
                    activity.onWindowReadyToStart()
                }

                "com.valsavo.client.P2P_REJECT" -> {
                    val code = intent.getIntExtra("code", 0)
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity mReceiver P2P_REJECT code=$code")
                    // Like acceptWaitJob above, startLiveJob is cancelled even when the rejection
                    // is for another channel.
                    activity.startLiveJob?.cancel()
                    val channel = intent.getIntExtra("channel", -1)
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity P2P_REJECT $channel")
                    if (channel != activity.mChannelID) {
                        return
                    }
                    // A rejection with code 9 is ignored unless a reconnect was requested
                    if (code == 9 && !activity.reconnectRequested) {
                        return
                    }
                    // Code 6 shows the error message but does not end the handling, so the
                    // teardown and playLive below still run.
                    if (code == 6) {
                        Timber.tag("[Yoosee]").w(activity.getString(R.string.THE_ACCOUNT_NOT_EXIST) + " offline")
                        activity.showErrorMessage(true)
                    }
                    // For every code except 10, other settings are requested and the channel is
                    // finished, and code 10 goes straight to playLive. runCatching swallows any
                    // exception from finish so that playLive is still reached.
                    if (code != 10) {
                        Timber.tag("[Yoosee]").w("BaseYooseeActivity mReceiver P2P_REJECT code != 10")
                        YooseeManager.getOtherSettings(cam)
                        runCatching {
                            Timber.tag("[Yoosee]").w("P2PHandler.getInstance().finish ${activity.mChannelID}")
                            P2PHandler.getInstance().finish(activity.mChannelID)
                        }
                    }
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity mReceiver P2P_REJECT playLive")
                    activity.playLive()
                    // This is cleared after each rejection that gets this far, so a later code 9
                    // is ignored again until a new reconnect is requested.
                    activity.reconnectRequested = false
                }
                else -> {
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity mReceiver ${intent.action}")
                }
            }
        }
    }
}
