/*
 * Presents a camera's video settings: setters send commands over the camera connection, and
 * replies from that connection flow through three behavior relays to the view. The connection
 * subscription starts at construction, while bind loads the camera entity, attaches the relay
 * subscriptions and requests current rotation, volume and image tone. Set acknowledgements trigger
 * a fresh get, so the view shows what the camera reports; video mode is also shown as soon as it
 * is sent.
 */
package com.valsavo.client.inewcam.ui.settings.video

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class VideoSettingsPresenter(
        val id: String
) : BasePresenter<VideoSettingsView>() {

    /**
     * Assigned only in bind; calling setQuality before bind fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var camera: INewCamEntity

    /**
     * Behavior relays keep the last reported value, so a newly bound view is shown it at once.
     */
    private val rotationRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val volumeRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    private val videoModeRelay: BehaviorRelay<Int> = BehaviorRelay.create()

    override fun bind(view: VideoSettingsView) {
        super.bind(view)
        // A missing camera aborts binding with NullPointerException before any view subscription
        // is made.
        camera = INewCamRepository.getCamera(id) ?: throw NullPointerException()
        subscribeSettings()

        getRotation()
        getVolume()
        getImageTone()
    }

    // Replies carrying a value are pushed to the relays; set acknowledgements trigger a re-read
    private fun subscribeConnection() = INewCamConnectionRepository.subscribeCallback(id)
            .subscribeOn(Schedulers.io())
            .subscribe {  data ->
                when (data.cmd) {
                    // Only a reply containing the volume key updates the relay; a reply without it
                    // is ignored.
                    200 -> data.json?.let { json ->
                        if (json.has(VOLUME)) volumeRelay.accept(json.getInt(VOLUME))
                    }
                    202 -> getVolume()
                    516 -> getRotation()
                    // The flip value maps to true only when it equals "on"; any other string gives
                    // false.
                    514 -> data.json?.let { json ->
                        if (json.has("flip")) rotationRelay.accept(json.getString("flip") == ON)
                    }
                    518 -> data.json?.let { json ->
                        if (json.has(VIDEOMODE)) videoModeRelay.accept(json.getInt(VIDEOMODE))
                    }
                    520 -> getImageTone()
                }
            }.addTo(dataCompositeDisposable)

    private fun subscribeSettings() {
        // Relays can be fed on a background thread, so each stream switches to the main thread
        // before touching the view.
        volumeRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ volume -> view?.showVolume(volume) }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)

        videoModeRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videomode -> view?.showVideoMode(getVideoModeRes(videomode)) }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)

        rotationRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rotation -> view?.showRotation(rotation) }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    init {
        // Started at construction, so replies are stored in the relays even before a view is
        // bound.
        subscribeConnection()
        getRotation()
        getImageTone()
    }

    fun onVideoModeClick() = view?.showVideoModeDialog()

    fun setVolume(volume: Int) = CmdUtil.CMD_Set_Volume(getConnection(), volume)

    fun setRotation(rotation: Boolean) = CmdUtil.CMD_Set_ImageInversionEnable(getConnection(), rotation)

    fun setQuality(res: Int) {
        // Maps a string resource id to a quality token: high_quality_1080p gives "hd",
        // low_quality_160p gives "low", and any other id gives "sd".
        val quality: String = when (res) {
            R.string.high_quality_1080p -> "hd"
            R.string.low_quality_160p -> "low"
            else -> "sd"
        }

        INewCamRepository.changeQuality(camera, quality)
    }

    fun setVideoMode(res: Int) {
        val videoMode = when (res) {
            R.string.color_colourful -> VIDEO_MODE_COLOURFUL
            R.string.color_soft -> VIDEO_MODE_SOFT
            else -> VIDEO_MODE_STANDART
        }
        CmdUtil.CMD_Set_ImageTone(getConnection(), videoMode)
        // Shown right away rather than waiting for the camera's reply to come back through the
        // relay.
        view?.showVideoMode(getVideoModeRes(videoMode))

    }

    private fun getRotation() = CmdUtil.CMD_Get_ImageInversion(getConnection())

    private fun getVolume() = CmdUtil.CMD_Get_Volume(getConnection())

    private fun getImageTone() =  CmdUtil.CMD_Get_ImageTone(getConnection())

    private fun getConnection() = INewCamConnectionRepository.getConnection(id)

    /**
     * Reverses the mapping in setVideoMode; any value other than 0 or 2 falls back to the standard
     * label.
     */
    private fun getVideoModeRes(videoMode: Int): Int = when (videoMode) {
        VIDEO_MODE_COLOURFUL -> R.string.color_colourful
        VIDEO_MODE_SOFT -> R.string.color_soft
        else -> R.string.color_standart
    }

    companion object {

        private const val VOLUME = "outputvol"
        const val ROTATION = "flip"
        private const val VIDEOMODE = "videomode"
        const val MAX_VOLUME = 30

        const val VIDEO_MODE_SOFT = 0
        const val VIDEO_MODE_STANDART = 1
        const val VIDEO_MODE_COLOURFUL = 2

        const val ON = "on"
    }
}
