/*
 * Mirrors a camera's video settings between the camera and a settings view. Callbacks for cameraId
 * arrive on an io thread: some statuses carry a JSON value that is pushed into one of three
 * BehaviorRelays, and others prompt a fresh read through a getter property. attachView loads the
 * camera entity, then subscribes the view to the relays, which replay their latest value. Setters
 * send CmdUtil commands on a channel that is looked up again on every call.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class VideoSettingsPresenter(val cameraId: String) : BasePresenter<VideoSettingsView>() {
    private var camEntity: INewCamEntity? = null
    /**
     * Each relay keeps its latest value and replays it to a new subscriber, so a reply that
     * arrives while no view is attached is still shown after subscribeRelays runs.
     */
    private val rotationRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val videoModeRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    private val volumeRelay: BehaviorRelay<Int> = BehaviorRelay.create()

    private val channel: Int
        get() = INewCamConnectionRepository.getChannel(cameraId)

    /**
     * Reading this property sends CMD_Get_ImageTone for the current channel; used as a bare
     * statement, as in init and attachView, it only issues the request and drops the Boolean.
     */
    private val imageTone: Boolean
        get() = CmdUtil.CMD_Get_ImageTone(channel)

    private val imageInversion: Boolean
        get() = CmdUtil.CMD_Get_ImageInversion(channel)

    private val volume: Boolean
        get() = CmdUtil.CMD_Get_Volume(channel)

    init {
        subscribeCallbacks()

        imageInversion
        imageTone
    }

    private fun subscribeCallbacks() {
        INewCamConnectionRepository
            .observeCallbacks(cameraId)
            .subscribeOn(Schedulers.io())
            .subscribe { callbackData: CallbackData ->
                // Replies carry the current value as JSON; the other codes trigger a fresh request
                when (callbackData.status) {
                    // Example: a 518 callback whose JSON holds videomode 2 puts 2 into
                    // videoModeRelay, which the view shows as R.string.color_colourful; a null
                    // json, or one without the key, is ignored.
                    518 ->
                        callbackData.json
                            ?.let {
                                if (it.has(VIDEOMODE)) {
                                    videoModeRelay.accept(it.getInt(VIDEOMODE))
                                }
                            }

                    // Statuses that carry no value here just issue a new read, and any status not
                    // listed is ignored.
                    202 -> volume
                    200 ->
                        callbackData.json
                            ?.let {
                                if (it.has(VOLUME)) {
                                    volumeRelay.accept(it.getInt(VOLUME))
                                }
                            }

                    516 -> imageInversion
                    514 ->
                        callbackData.json
                            ?.let {
                                if (it.has(ROTATION)) {
                                    rotationRelay.accept(it.getString(ROTATION) == ON)
                                }
                            }

                    520 -> imageTone
                }
            }
            .addTo(disposables)
    }

    /**
     * These subscriptions go to viewDisposables rather than to disposables, where the callback
     * subscription lives, and switch to the main thread before touching the view; errors are only
     * logged.
     */
    private fun subscribeRelays() {
        volumeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { integer -> view?.showVolume(integer) },
                { throwable -> AndroidUtils.log(throwable) }
            )
            .addTo(viewDisposables)
        videoModeRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { integer -> view?.showColorMode(getColorStringRes(integer)) },
                { throwable -> AndroidUtils.log(throwable) }
            )
            .addTo(viewDisposables)
        rotationRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aBoolean -> view?.showRotation(aBoolean) },
                { throwable -> AndroidUtils.log(throwable) }
            )
            .addTo(viewDisposables)
    }

    override fun attachView(view: VideoSettingsView) {
        super.attachView(view)
        // The relays are subscribed before the three reads are sent, so the replies reach the
        // view. If the repository returns null, the !! throws and none of the later steps run.
        scope.launch {
            camEntity = INewCamRepository.getCameraInCurrentHouse(cameraId)!!
            subscribeRelays()
            imageInversion
            volume
            imageTone
        }
    }

    fun notifySettingsSaved(): Unit? {
        return view?.onSettingsSaved()
    }

    fun setImageInversion(onOrOff: Boolean): Boolean {
        return CmdUtil.CMD_Set_ImageInversionEnable(channel, onOrOff)
    }

    /**
     * Sends the mode and shows it straight away, without waiting for a camera reply. Example:
     * R.string.color_soft becomes VIDEO_MODE_SOFT (0), which getColorStringRes turns back into
     * R.string.color_soft; any other resource sends VIDEO_MODE_STANDART (1).
     */
    fun setImageTone(tone: Int) {
        val colorCode: Int =
            when (tone) {
                R.string.color_colourful ->
                    VIDEO_MODE_COLOURFUL

                R.string.color_soft ->
                    VIDEO_MODE_SOFT

                else ->
                    VIDEO_MODE_STANDART
            }
        CmdUtil.CMD_Set_ImageTone(channel, colorCode)
        view?.showColorMode(getColorStringRes(colorCode))
    }

    fun setVolume(value: Int): Boolean {
        return CmdUtil.CMD_Set_Volume(channel, value)
    }

    /**
     * Codes 0 and 2 get their own strings; 1 and any unexpected value from the camera fall back to
     * the standard string.
     */
    private fun getColorStringRes(tone: Int): Int {
        return when (tone) {
            VIDEO_MODE_SOFT ->
                R.string.color_soft

            VIDEO_MODE_COLOURFUL ->
                R.string.color_colourful

            else ->
                R.string.color_standart
        }
    }

    companion object {
        private const val VIDEOMODE = "videomode"
        private const val VOLUME = "outputvol"
        const val ROTATION = "flip"
        const val ON = ""
        const val VIDEO_MODE_SOFT = 0
        const val VIDEO_MODE_STANDART = 1
        const val VIDEO_MODE_COLOURFUL = 2
        const val MAX_VOLUME = 30
    }
}
