/*
 * Drives a video player's overlay from MutableStateFlow fields for loading, control visibility,
 * play-button state and playing state. bind must run first, because it renders the quality icon
 * and starts the collectors in viewScope that carry later emissions to the view. Loading changes
 * set control visibility, and each visibility change recomputes the rewind buttons and the
 * play-button state, which then reaches showPlayState. An Rx timer held in
 * playerControlsDisposable hides shown controls after three seconds. The flags pause, rewinding
 * and qualitySelectorOpen are read inside these collectors and the timer, so they shape what each
 * emission shows.
 */
package com.valsavo.client.ui.player

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.PlayerView
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class PlayerPresenter<T : PlayerView> : BasePresenter<T>() {
    //**********************************************************************************************
    //Constants
    //**********************************************************************************************
    companion object {
        /**
         * Values of playingState; only NOTHING, LIVE and RECORD are tested in this class.
         */
        const val STATE_PLAYING_NOTHING = 1
        const val STATE_PLAYING_LIVE = 2
        const val STATE_PLAYING_RECORD = 3
        const val STATE_PLAYING_LOCAL = 4

        /**
         * Codes from getCurrentQuality, mapped to icons in getQualityIconRes; any other value gets
         * the low-quality icon.
         */
        const val QUALITY_HD = 1
        const val QUALITY_SD = 2
        const val QUALITY_LOW = 3
    }

    //**********************************************************************************************
    //Data
    //**********************************************************************************************
    /**
     * Spectators state
     */
    internal val spectators: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Playing state. [STATE_PLAYING_NOTHING] by default
     */
    internal val playingState: MutableStateFlow<Int> = MutableStateFlow(STATE_PLAYING_NOTHING)

    /**
     * Player controls visibility
     */
    protected val playerControlsVisibility: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Play button state
     */
    protected val playButtonState: MutableStateFlow<PlayerView.PlayButtonState> = MutableStateFlow(PlayerView.PlayButtonState.HIDDEN)

    /**
     * Observe loading
     */
    internal val loading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Player controls visibility disposable
     */
    private val playerControlsDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Flag fullscreen
     */
    private var fullscreen: Boolean = false

    /**
     * Last value given to playButtonClicked; when the controls collector rebuilds the play button
     * for a record, it picks PAUSE if this is true and PLAY if not.
     */
    protected var pause: Boolean = false
    internal var rewinding: Boolean = false
    /**
     * While true, the controls collector ignores visibility changes and the auto-hide timer does
     * nothing; qualityClicked sets it, and qualityChanged or backgroundClicked during live play
     * clears it.
     */
    private var qualitySelectorOpen: Boolean = false
    private var seekbarInTouchingMode: Boolean = false

    //**********************************************************************************************
    //Setters/Getters
    //**********************************************************************************************
    protected fun getRewinding(): Boolean = rewinding
    protected fun setRewinding(rewinding: Boolean) {
        this.rewinding = rewinding
    }

    /**
     * Default is QUALITY_LOW, so without an override the icon is always ic_quality_160.
     */
    open suspend fun getCurrentQuality(): Int {
        return QUALITY_LOW
    }

    fun getFullscreen(): Boolean = fullscreen
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    //**********************************************************************************************
    //Presenter lifecycle
    //**********************************************************************************************
    override fun bind(view: T) {
        super.bind(view)
        // A StateFlow replays its current value on collect, so each subscription below renders
        // the present state at once.
        viewScope.launch { view.changeQualityIcon(getQualityIconRes()) }
        subscribePlayButton()
        subscribePlayerControls()
        subscribeLoading()
    }

    //**********************************************************************************************
    //Controls
    //**********************************************************************************************
    fun qualityClicked() {
        qualitySelectorOpen = true
        presenterScope.launch { view?.showQualitySelector(getCurrentQuality()) }
    }

    fun qualityChanged() {
        qualitySelectorOpen = false
        view?.hideQualitySelector()
        presenterScope.launch { view?.changeQualityIcon(getQualityIconRes()) }
    }

    //**********************************************************************************************
    //Controls
    //**********************************************************************************************
    open fun playButtonClicked(pause: Boolean) {
        // Stored before emitting so that a later rebuild in subscribePlayerControls shows the same
        // state.
        this.pause = pause
        if (pause) {
            playButtonState.tryEmit(PlayerView.PlayButtonState.PAUSE)
        } else {
            playButtonState.tryEmit(PlayerView.PlayButtonState.PLAY)
        }
    }

    /**
     * Toggles the controls, but not when nothing plays, while rewinding, or while loading, since
     * loading already forces them shown; during live play the selector flag is cleared first so
     * the toggle is not skipped by the collector.
     */
    fun backgroundClicked() {
        if (playingState.value == STATE_PLAYING_NOTHING) return
        if (playingState.value == STATE_PLAYING_LIVE) {
            qualitySelectorOpen = false
            view?.hideQualitySelector()
        }
        if (!rewinding) {
            if (!loading.value) {
                showPlayerControls(!playerControlsVisibility.value)
            }
        }
    }

    //**********************************************************************************************
    //Playing state
    //**********************************************************************************************
    open fun fullscreenStateChanged(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        // Rewind controls switch to fullscreen mode only for records; fullscreen live play, for
        // example, gets changeRewindControls(false).
        if (fullscreen && playingState.value == STATE_PLAYING_RECORD) {
            view?.changeRewindControls(true)
        } else {
            view?.changeRewindControls(false)
        }
    }

    //**********************************************************************************************
    //Subscriptions
    //**********************************************************************************************
    private fun subscribeLoading() {
        // Controls are forced shown while loading and hidden when loading ends; a StateFlow drops
        // equal values, so emitting false when the controls are already hidden triggers no
        // collector run.
        loading
                .onEach { loading ->
                    showPlayerControls(loading)
                    view?.showVideoLoading(loading)
                }
                .catch { AndroidUtils.log(it) }
                .launchIn(viewScope)
    }

    protected fun showPlayerControls(show: Boolean) {
        playerControlsVisibility.tryEmit(show)
        // Cancels any pending auto-hide so that an older timer cannot hide controls that were
        // shown again.
        playerControlsDisposable.clear()
        if (show && !loading.value) {
            // Auto-hide controls after a delay unless the quality selector is open or rewinding
            Single.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The flags are read when the timer fires, not when it starts.
                        if (!qualitySelectorOpen && !rewinding) {
                            // Emitted on an io thread; the collector runs in viewScope on the main thread.
                            playerControlsVisibility.tryEmit(false)
                        }
                    }, AndroidUtils::log)
                    .addTo(playerControlsDisposable)
        }
    }

    private fun subscribePlayerControls() {
        playerControlsVisibility
                .onEach { visible ->
                    if (qualitySelectorOpen) return@onEach

                    val isOnline = playingState.value == STATE_PLAYING_LIVE
                    val isRecord = playingState.value == STATE_PLAYING_RECORD
                    val isLoading = loading.value

                    view?.showPlayerControls(visible, isOnline, isRecord, isLoading, fullscreen)

                    if (!rewinding) {
                        // Rewind buttons show only for records; during a rewind they are left as
                        // they are.
                        view?.showBackwardRewind(visible && isRecord, true, false, "")
                        view?.showForwardRewind(visible && isRecord, true, false, "")
                    }

                    // For example, a visible record that is not loading with pause=true gives
                    // PAUSE; loading, or anything other than a record, gives HIDDEN.
                    playButtonState.tryEmit(
                            if (visible && isRecord) {
                                if (isLoading) PlayerView.PlayButtonState.HIDDEN
                                else if (pause) PlayerView.PlayButtonState.PAUSE else PlayerView.PlayButtonState.PLAY
                            } else {
                                PlayerView.PlayButtonState.HIDDEN
                            }
                    )
                }
                .catch { AndroidUtils.log(it) }
                .launchIn(viewScope)
    }

    private fun subscribePlayButton() {
        // Collected in viewScope, so showPlayState runs on the main thread.
        playButtonState
                .onEach {
                    view?.showPlayState(it)
                }
                .launchIn(viewScope)
    }

    /**
     * Calls the open getCurrentQuality, so a subclass decides which icon is shown.
     */
    private suspend fun getQualityIconRes(): Int {
        return when (getCurrentQuality()) {
            QUALITY_HD -> R.drawable.ic_quality_1080
            QUALITY_SD -> R.drawable.ic_quality_360
            else -> R.drawable.ic_quality_160
        }
    }

}
