/*
 * Shows each count from the flow in the spectators label with an animation, collecting only while
 * the activity is at least in the given lifecycle state.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

suspend fun collectSpectatorsCountOnLifecycle(
    activity: AppCompatActivity,
    baseActivity: BaseYooseeActivity,
    state: Lifecycle.State,
    flow: Flow<Int>,
) {
    // Suspends until the lifecycle is destroyed; collection stops below the state and restarts
    // when it is reached again.
    activity.repeatOnLifecycle(state) {
        flow.collect { spectatorsCount ->
            Timber.tag("[Yoosee]")
                .d("BaseYooseeActivity spectatorsCount $spectatorsCount")
            val anim = AnimationUtils.loadAnimation(baseActivity, R.anim.specators_change)
            baseActivity.binding.tvSpectators.text = spectatorsCount.toString()
            baseActivity.binding.tvSpectators.startAnimation(anim)
        }
    }
}
