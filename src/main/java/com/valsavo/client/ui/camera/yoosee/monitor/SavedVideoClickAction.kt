/*
 * Handles a tap on a saved video. It reuses the fragment tagged "player" when that fragment
 * matches the file type: SD goes to PlayRecordFragment, TSU to PlayFragment and PHONE to
 * PlayLocalRecordFragment. In every other case it drops that fragment and lets the activity start
 * playback.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.PlayFragment
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHack
import com.valsavo.client.modules.cameras.yoosee.fragment.PlayLocalRecordFragment
import com.valsavo.client.smart_camera.records.remote.PlayRecordFragment
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class SavedVideoClickAction(
    private val needSubscribePlayer: Ref.BooleanRef,
    private val activity: BaseYooseeActivity,
    private val file: VideoFile,
    private val pos: Int
) : () -> Unit {

    override fun invoke() {
        // The flag is a shared reference read at click time, so its current value decides whether
        // the player is unsubscribed first.
        if (needSubscribePlayer.element) {
            activity.unsubscribePlayer()
        }
        val fragment = activity.supportFragmentManager.findFragmentByTag("player")
        if (fragment is PlayRecordFragment && file.type == VideoFile.Type.SD) {
            fragment.playFile(file)
        } else if (fragment is PlayFragment && file.type == VideoFile.Type.TSU) {
            fragment.playRecord(ChinaCameraCloudHack.findCamera(activity.camera.getId()), file.path)
        } else if (fragment is PlayLocalRecordFragment && file.type == VideoFile.Type.PHONE) {
            fragment.playLocal(file.path)
        } else {
            // For example, a PHONE file tapped while a PlayRecordFragment is shown removes that
            // fragment, finishes the P2P session for sessionId and then calls playSavedRecord with
            // the file and pos.
            if (fragment != null) {
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                if (fragment is PlayRecordFragment) {
                    Timber.d("fragment is PlayRecordFragment P2PHandler.getInstance().finish(${BaseYooseeActivity.sessionId})")
                    P2PHandler.getInstance().finish(BaseYooseeActivity.sessionId)
                }
            }
            activity.playSavedRecord(file, pos)
        }
    }

}
