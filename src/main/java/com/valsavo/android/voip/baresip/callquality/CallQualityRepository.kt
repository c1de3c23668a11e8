package com.valsavo.android.voip.baresip.callquality

import android.util.Log
import com.valsavo.android.voip.baresip.Call
import com.valsavo.android.voip.baresip.SipService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.min

object CallQualityRepository {

    /**
     * Real quality measurement based on packet loss, round trip time and jitter.
     */

    private const val TAG = "CallQuality"
    /**
     * Interval in milliseconds between emissions, in every branch of the loop.
     */
    private const val DELAY = 2000L

    /**
     * This flow never completes. It measures only the first call in SipService.calls and emits one
     * value every DELAY while collected.
     */
    fun getCurrentCallQuality(): Flow<CallQuality> = flow {
        while (true) {
            val call = SipService.calls.firstOrNull()
            if (call == null || call.callp == null || !call.isEstablished()) {
                emit(CallQuality.Unknown)
                // Waiting before continue keeps the loop from spinning while no call is up.
                delay(DELAY)
                continue
            }

            val streamType = "audio"
            val stat = call.stats(streamType)

            // fields, comma separated:
            // first  is current kbits
            // second is average kbits
            // third  is total package
            // fourth is lost package
            // fifth  is jitter

            if (stat.isNotBlank()) {
                // runCatching makes a stats string with fewer than five fields skip the log line
                // instead of ending the flow.
                runCatching {
                    val tokens = stat.split(",")
                    val currentRate = tokens[0]
                    val averageRate = tokens[1]
                    val pckTotal = tokens[2]
                    val pckLost = tokens[3]
                    val jitter = tokens[4]
                    Log.d(
                        TAG,
                        "Current Rate: $currentRate (Kbits/s)\n" +
                                "Average Rate: $averageRate (Kbits/s)\n" +
                                "Jitter: $jitter (ms)\n" +
                                "Packets: $pckTotal\n" +
                                "Lost: $pckLost\n"
                    )
                }
            }
            // Classification uses these native counters; the parsed stats string above is only
            // logged.
            val pckTotal = call.nativeCurrentPackets(streamType)
            val pckLost = call.nativeCurrentLossPackets(streamType)

            val intJitter = call.nativeCurrentJitter(streamType)
            // 200ms and more of jitter makes quality poor,
            // 100ms and more makes it at most moderate.

            val pckLostRate = pckLost * 1.0 / pckTotal
            // rate of lost packages
            // from 0 to 1.0
            // 5% and more makes quality poor,
            // 3% and more at most moderate,
            // 1% and more at most good.

            val rtt = call.nativeCurrentRtt(streamType)
            // more 400ms is really bad.
            // more 300ms is bad.
            // more 200ms is nearly bad.
            // else  normal :)
            // nativeCurrentRtt returns Double (ms.ms)

            if (rtt <= 0 && intJitter <= 0 && pckTotal <= 0) {
                // если тут нуль, то связь преравана и звонка нет.
                emit(CallQuality.Unknown)
                delay(DELAY)
                continue
            }

            Log.d(TAG, "Jitter: $intJitter")
            Log.d(TAG, "RTT: $rtt")

            Log.d(TAG, "Packets: $pckTotal")
            Log.d(TAG, "Lost: $pckLost")
            Log.d(TAG, "Packets rate: $pckLostRate")

            // Loss sets the starting level from 1 to 4, and the RTT and jitter steps can only
            // lower it. For example, 2% loss gives 3, RTT 320 ms caps it at 2, and jitter 50 ms
            // leaves 2, which is Moderate.
            var quality: Int = if (pckLostRate >= 0.05) {
                1
            } else {
                if (pckLostRate >= 0.03) {
                    // Evaluates to 2.
                    min(min(4, 2), 4)
                } else {
                    if (pckLostRate >= 0.01) {
                        min(min(4, 3), 4)
                    } else {
                        4
                    }
                }
            }


            // RTT of 400 ms or more forces Poor whatever the loss was; lower bands only cap the
            // level.
            quality = if (rtt >= 400) {
                1
            } else {
                if (rtt >= 300) {
                    min(quality, 2)
                } else {
                    if (rtt >= 200) {
                        min(quality, 3)
                    } else {
                        quality
                    }
                }
            }

            // Jitter of 200 ms or more forces Poor; 100 ms or more caps the level at Moderate.
            quality = if (intJitter >= 200) {
                1
            } else {
                if (intJitter >= 100) {
                    min(quality, 2)
                } else {
                    quality
                }
            }

            // quality is always 1 to 4 here, so the else branch is never taken.
            val callQuality = when (quality) {
                1 -> CallQuality.Poor
                2 -> CallQuality.Moderate
                3 -> CallQuality.Good
                4 -> CallQuality.Excellent
                else -> CallQuality.Unknown
            }
            emit(callQuality)
            delay(DELAY)
        }
    }
}
