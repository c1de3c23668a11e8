/*
 * Collects mute states into this activity only while the given activity is at least in the given
 * state, restarting collection each time it re-enters that state.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.MuteState
import kotlinx.coroutines.flow.Flow

suspend inline fun BaseYooseeActivity.collectMuteInActivity(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<MuteState>,

) {
    activity.repeatOnLifecycle(state) {
        // The receiver here is the repeatOnLifecycle coroutine scope, which becomes the
        // collector's scope.
        flow.collect(MuteStateCollector(this, this@collectMuteInActivity))
    }
}
