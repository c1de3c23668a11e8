package com.valsavo.client.modules.cameras.fenrofen.connection

import com.fenrofen.sdk.FenrofenSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withTimeout
import timber.log.Timber

object ConnectionManagerChannel {

    var inited: Boolean = false
    var disconnecting = false

    /**
     * Rendezvous channel with no buffer: a sender suspends until the loop takes its event, and the
     * loop runs one event at a time.
     */
    private val eventChannel = Channel<Pair<suspend CoroutineScope.() -> Any?, String>>()

    val channel = eventChannel

    suspend fun disconnect() {
        GetParametrsDeviceRepository.jobGetDevParams?.cancel()
        ScreenshotRepository.job?.cancel()
        ConnectionManager.globalFenrofenJob?.cancel()
        ConnectionManager.restartFenrofenJob?.cancel()
        ConnectionManager.globalFenrofenStartLivePlaybackJob?.cancel()

        // Each stop call is capped at 2000 ms and any failure is swallowed, so
        // ConnectionManager.disconnect is always reached.
        try{
            withTimeout(2000){
                stopCameraCalls()
            }
        }catch (_: Throwable){}
        try{
            withTimeout(2000){
                playbackInteractor.stopPlaybackInternal()
            }
        }catch (_: Throwable){}
        ScreenshotRepository.stopTakeScreenshot = false

        ConnectionManager.disconnect {
            FenrofenSdk.getInstance()
                .cancelAllRequest()
            ConnectionManager.connectionScope.cancel()
            inited = false
            disconnecting = false
            Timber.tag("Fenrofen").d("disconnect success")
        }
    }

    suspend fun startEventLoop() {
        eventChannel.receiveAsFlow()
            .onCompletion {
                Timber.tag("Fenrofen").d("EventChannel onCompletion")
            }
            .catch { e ->
                Timber.tag("Fenrofen").d("EventChannel catch ${e.message}")
            }
            .collect { event ->
                // every event waits for the connection job first
                if (ConnectionManager.globalFenrofenJob == null) {
                    // Connect starts only while no job is stored; later events reuse the stored
                    // one.
                    ConnectionManager.globalFenrofenJob = ConnectionManager.connectionScope.async {
                        ConnectionManager.connect()
                    }
                }
                // A failed or cancelled connect is caught here so the loop keeps collecting, and
                // the event still runs afterwards.
                runCatching {
                    coroutineScope {
                        (ConnectionManager.globalFenrofenJob as Deferred<*>).await()
                    }
                }
                runCatching {
                    // Only while no live-playback job is stored does the event become that job;
                    // otherwise it runs inline.
                    if (ConnectionManager.globalFenrofenStartLivePlaybackJob == null) {
                        ConnectionManager.globalFenrofenStartLivePlaybackJob = ConnectionManager.connectionScope.async {
                            event.first.invoke(this)
                        }
                        coroutineScope {
                            (ConnectionManager.globalFenrofenStartLivePlaybackJob as Deferred<*>).await()
                        }
                    } else {
                        coroutineScope {
                            event.first.invoke(this)
                        }
                    }
                }
            }
    }
}
