package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Без фрагмента сразу возвращается к живому видео; с фрагментом сначала останавливает
 * воспроизведение в IO и возвращается к живому видео, только если экран открыт не из записи.
 */
suspend fun BaseYooseeActivity.stopPlayingPlayback(fragmentExist: Boolean) {
    if (!fragmentExist) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayingPlayback playLive")
        playLive()
        resetControls()
    } else {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayingPlayback fragment != null")
        // Suspends until the IO stop finishes and then returns to the caller's context, so
        // playLive never starts before playback has stopped.
        withContext(dispatcherIO) {
            stopPlaybackIo()
        }
        if (!fromVideoPlayback) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayingPlayback playLive")
            playLive()
            resetControls()
        }
    }
}
