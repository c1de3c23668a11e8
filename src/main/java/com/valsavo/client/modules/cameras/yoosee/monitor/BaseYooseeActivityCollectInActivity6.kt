/*
 * Runs the block that collectFlowBlock6 builds from the flow and this activity while the given
 * activity is at least in state, suspending until it is destroyed.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun BaseYooseeActivity.collectInActivity6(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<*>

) {

    activity.repeatOnLifecycle(state, collectFlowBlock6(flow, this))

}
