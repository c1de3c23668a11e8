/*
 * Fades the call screen's preview view in or out as a Boolean flow changes. Collection is tied to
 * the lifecycle staying at or above minActiveState.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.utils.animFadeVisibility
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

internal suspend fun AppCompatActivity.subscribePreviewShowLaunch(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    callActivity: DoorbellCallActivity,
) = repeatOnLifecycle(minActiveState) {
    flow.collect { showPreview ->
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity viewModel.showPreview.collect showPreview $showPreview")
        // False maps to GONE rather than INVISIBLE, so the hidden preview also gives up its layout
        // space.
        callActivity.playerBinding.preview.animFadeVisibility(if (showPreview) FrameLayout.VISIBLE else FrameLayout.GONE)
    }
}
