/*
 * Ties three flows to the call activity's collectors through repeatOnLifecycle. Collection runs
 * only while the lifecycle is at least the given state, restarts on each re-entry and is cancelled
 * on leaving.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Inside the block, this is the coroutine scope, and the activity is passed as the second
 * argument.
 */
private suspend fun DoorbellCallActivity.collectSleepMode(state: Lifecycle.State, flow: Flow<Int>) =
    repeatOnLifecycle(state) { flow.collect(SleepModeCollector(this, this@collectSleepMode)) }

private suspend fun DoorbellCallActivity.collectStatus(state: Lifecycle.State, flow: Flow<Int>) =
    repeatOnLifecycle(state) { flow.collect(StatusCollector(this, this@collectStatus)) }

private suspend fun DoorbellCallActivity.collectSupportVoiceMessage(state: Lifecycle.State, flow: Flow<Boolean>) =
    repeatOnLifecycle(state) { flow.collect(SupportVoiceMessageCollector(this, this@collectSupportVoiceMessage)) }
