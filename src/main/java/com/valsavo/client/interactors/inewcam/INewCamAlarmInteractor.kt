/*
 * Drives a camera's motion-detect alarm options by sending CmdUtil commands over its connection
 * and pushing the matching flags to the server through INewCamRepository and HouseUploader. Camera
 * and connection are looked up by id on each use, while the house is resolved once at
 * construction. register subscribes to the connection's callback stream, then asks the camera for
 * its switch state, and replies are parsed into four BehaviorRelays for observers. unregister
 * drops that subscription, and register may be called again afterwards.
 */
package com.valsavo.client.interactors.inewcam

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class INewCamAlarmInteractor(val id: String) {

    /**
     * Built from the camera getter at construction, so the camera must already be in
     * INewCamRepository or the !! throws here.
     */
    private val house = HouseManager.getInstance().getHouseById(camera.houseId.toLong())

    private var readyToSendCommands = false

    private val camera: INewCamEntity get() = INewCamRepository.getCamera(id)!!

    /**
     * Each relay starts false and replays its latest value to new subscribers; only register's
     * reply handler updates them.
     */
    val pushState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val snapshotState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val pushSnapshotState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val recordVideoState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    private val alarmDisposable: CompositeDisposable = CompositeDisposable()

    private val connection get() = INewCamConnectionRepository.getConnection(id)

    fun setVideoRecordCommand(enabled: Boolean, updateServer: Boolean = true) {
        // Motion detection stays on while either the alarm or recording needs it, and sound plays
        // only when alarm and siren are both set; for example, alarm=false with enabled=true gives
        // nc=true and pic=false.
        val nc = (camera.alarm || enabled)
        val pic = (camera.alarm && camera.siren)
        CmdUtil.CMD_Set_MotionDetect_Enabled(connection, nc)
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(connection, true, nc, pic)
        if (updateServer) {
            updateServerStateRecord(enabled)
        }
    }

    fun sendBuzzedEnabledCommand(enabled: Boolean) {
        val nc = (camera.alarm || camera.record)
        // Mirrors setVideoRecordCommand using the stored record flag and the new siren value; for
        // example, alarm=true with enabled=false keeps detection on but silences it.
        val pic = (camera.alarm && enabled)
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(connection, true, nc, pic)
        updateServerStateSiren(enabled)
    }

    fun updateServerStateDefence(defence: Boolean, save: Boolean = true) {
        INewCamConnectionRepository.changeDefenceState(camera, defence, save)
    }

    fun updateServerStateNotifications(enabled: Boolean) {
        INewCamRepository.setNotifyEnable(enabled, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
    }

    fun updateServerStateSiren(siren: Boolean) {
        INewCamRepository.setSirenEnable(siren, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
    }

    fun updateServerStateRecord(record: Boolean) {
        INewCamRepository.setRecordEnable(record, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
    }

    fun register() {
        // Clearing first stops a repeated register from stacking callback subscriptions, and the
        // subscription is set up before the query command so its reply is not missed.
        alarmDisposable.clear()
        INewCamConnectionRepository.subscribeCallback(id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // 854: motion detect alarm switch state reply
                    if (it.cmd == 854) {
                        // An error reply stops processing, leaving the relays at their last
                        // values.
                        if (it.json?.has(ERROR_KEY) == true) {
                            readyToSendCommands = false
                            return@subscribe
                        } else if (!readyToSendCommands)
                            readyToSendCommands = true
                        // A switch counts as enabled only when its string equals ENABLED, and keys
                        // absent from the reply leave that relay unchanged.
                        if (it.json?.has(PUSH_KEY) == true) pushState.accept(it.json!!.getString(PUSH_KEY) == ENABLED)
                        if (it.json?.has(SNAPSHOT_KEY) == true) snapshotState.accept(it.json!!.getString(SNAPSHOT_KEY) == ENABLED)
                        if (it.json?.has(PUSH_SNAPSHOT_KEY) == true) pushSnapshotState.accept(it.json!!.getString(PUSH_SNAPSHOT_KEY) == ENABLED)
                        // Recording state comes from the stored camera entity, not from the reply.
                        recordVideoState.accept(camera.record)
                    }
                }, AndroidUtils::log)
                .addTo(alarmDisposable)
        CmdUtil.CMD_Get_MotionDetectAlarmSwitch(INewCamConnectionRepository.getConnection(id))
    }

    fun unregister() {
        // Clearing keeps the CompositeDisposable usable, so a later register on this
        // instance keeps its subscription.
        alarmDisposable.clear()
    }

    companion object {
        private const val STATUS_KEY = "status"
        private const val ERROR_KEY = "error"
        private const val PUSH_KEY = "md_email_switch"
        private const val SNAPSHOT_KEY = "md_snap_switch"
        private const val PUSH_SNAPSHOT_KEY = "md_emailsnap_switch"
        private const val RECORD_VIDEO_KEY = "md_record_switch"
        private const val SIREN_KEY = "md_playaudio_switch"
        private const val ENABLED = "on"
    }
}
