/*
 * Passes each emitted call state to a ViewStateCollector for the call activity, suspending until
 * collection ends.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import com.valsavo.android.voip.callmanager.CallState
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CoroutineScope.collectViewState(
    flow: Flow<CallState>,
    activity: DoorbellCallActivity
) =
    flow.collect(ViewStateCollector(this, activity))
