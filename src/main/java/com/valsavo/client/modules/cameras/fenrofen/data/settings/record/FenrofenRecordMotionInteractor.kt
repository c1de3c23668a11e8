/*
 * Bridges the generic motion-recording settings to the playback interactor. Reads map its
 * currentTimeFlow and recordFlow, and writes call setTypeRecord and setRecordingTime. naturalId
 * and houseId only feed the analytics event.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordMotionInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenRecordModeMove
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FenrofenRecordMotionInteractor(
    private val playBackInteractor: FenrofenPlayBackInteractor
) : IRecordMotionInteractor {
    /**
     * Each emitted value is narrowed with toInt, and unlike the enabled flow, no dispatcher is set
     * here.
     */
    override suspend fun getRecordTimeMotion(naturalId: String, houseId: Int) =
        playBackInteractor.currentTimeFlow
            .map { it.toInt() }

    override suspend fun isRecordMotionEnabled(naturalId: String, houseId: Int) =
        playBackInteractor.recordFlow
            .map {
                // Enabled alone is not enough: a record with enabled true but type 1 reads as
                // false.
                it.enabled && it.type == 0
            }
            .flowOn(dispatcherIO)

    override suspend fun setRecordMotionEnabled(naturalId: String, houseId: Int, enabled: Boolean) {
        // Disabling is a no-op; enabling switches the camera to record type 0 (motion)
        if (!enabled) return
        playBackInteractor.setTypeRecord(0)
        // This is logged only after setTypeRecord returns without throwing.
        FirebaseAnalytics.logFenrofenRecordModeMove(naturalId, houseId)
    }

    override suspend fun setRecordTimeMotion(naturalId: String, houseId: Int, seconds: Int) {
        // Seconds are forwarded unchanged, with no range check.
        playBackInteractor.setRecordingTime(seconds)
    }
}
