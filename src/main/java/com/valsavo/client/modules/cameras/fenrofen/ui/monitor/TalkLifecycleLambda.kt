/*
 * Collects the talk flow only while the activity is at least in the given state; falling below
 * that state cancels collection, and returning to it restarts it with a new collector.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Lifecycle-scoped launcher: repeatOnLifecycle(state) → TalkCollectLambda.
 */
internal class TalkLifecycleLambda(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val tablet: FenrofenMonitorActivityTablet
) {
    /**
     * repeatOnLifecycle suspends until the activity is destroyed, so the caller must launch this
     * in its own coroutine.
     */
    suspend fun run() {
        activity.repeatOnLifecycle(state) {
            TalkCollectLambda(flow, tablet).invoke(this@repeatOnLifecycle)
        }
    }
}
