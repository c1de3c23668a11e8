package com.valsavo.client.modules.cameras.fenrofen.connection

import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import timber.log.Timber

object ConnectionManagerChannel {

    private suspend fun processEvent(eventPair: Pair<suspend CoroutineScope.() -> Any?, String>) {

        Timber.tag("Fenrofen").d("EventChannel new post value tag - ${eventPair.second}")

        // Events run only once connected: each try starts connectBlock, waits up to 20 s, then
        // pauses 250 ms, repeating until connected.
        while (ConnectionManager.isUnConnected()) {
            Timber.tag("Fenrofen").d("Start try to connect")
            ConnectionManager.globalFenrofenJob = ConnectionManager.connectionScope.async {
                connectBlock()
            }
            runCatching {
                // runCatching swallows the timeout so the loop retries; the timeout ends
                // connectTimeoutBlock, not the connectBlock job.
                withTimeout(20_000) {
                    connectTimeoutBlock()
                }
            }
            Timber.tag("Fenrofen")
                .d("Finish try to connect. Now connected status is - ${ConnectionManager.isConnected()}")
            delay(250)
        }

        Timber.tag("Fenrofen").d("Start event ${eventPair.second}")

        runCatching {
            // Any pending restart is cancelled before a new event starts.
            ConnectionManager.restartFenrofenJob?.cancel()

            when (eventPair.second) {
                "reconnect" -> {
                    tryRestart(eventPair)
                }

                "startLive", "seekPlayback", "startPlayback" -> {
                    // Only one live or playback start runs at a time, so the previous one is
                    // cancelled.
                    ConnectionManager.globalFenrofenStartLivePlaybackJob?.cancel()
                    ConnectionManager.globalFenrofenStartLivePlaybackJob = ConnectionManager.connectionScope.async {
                        startLiveBlock(eventPair)
                    }
                    withTimeout(10_000) { startLiveTimeoutBlock() }
                }

                else -> {
                    ConnectionManager.globalFenrofenJob = ConnectionManager.connectionScope.async {
                        reconnectBlock(eventPair)
                    }
                    // A timeout here reaches onFailure and triggers tryRestart.
                    withTimeout(10_000) {
                        (ConnectionManager.globalFenrofenJob as Deferred<*>).await()
                    }
                }
            }
        }.onFailure {
            Timber.tag("Fenrofen").d("event ${eventPair.second} onFailure ${it.localizedMessage}")
            // Only timeouts and IllegalStateExceptions with these codes restart; other failures
            // are just logged.
            when (it) {
                is TimeoutCancellationException -> tryRestart(eventPair)
                is IllegalStateException -> {
                    // Keeps a failing tryRestart from escaping the failure handler.
                    runCatching {
                        val message = it.message
                        // Restart only when the error message carries one of these codes
                        if (message != null && (message.contains("-14")
                                || message.contains("-7")
                                || message.contains("-6")
                                || message.contains("-1"))
                        ) {
                            tryRestart(eventPair)
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }.onSuccess {
            Timber.tag("Fenrofen").d("Finish event ${eventPair.second}")
            // Polling starts only after an event finishes without error.
            startGetParamsWorkIfNeed()
            startGetScreenshotIfNeed()
        }
    }

    private suspend fun CoroutineScope.getParamsWorkLoop() {
        while (true) {
            if (!isActive) {
                break
            }

            // Parameters are requested every 3 s, only while connected and previewing or playing
            // back.
            if (ConnectionManager.isConnected() &&
                (ConnectionManager.isPreviewing() || ConnectionManager.isPlaybacking())
            ) {
                Timber.tag("Fenrofen").d("startGetParamsWorkIfNeed")
                GetParametrsDeviceRepository.getNewDeviceParams({ Timber.tag("Fenrofen").d("getNewDeviceParams success") })
            }

            delay(3_000)
        }
    }

    private suspend fun CoroutineScope.screenshotLoop() {
        while (isActive) {
            // The stop flag is checked once per 30 s round.
            if (ScreenshotRepository.stopTakeScreenshot) break
            lastCamInfo?.let { ScreenshotRepository.startTakeSnapshot(it) }
            delay(30_000)
        }
    }
}
