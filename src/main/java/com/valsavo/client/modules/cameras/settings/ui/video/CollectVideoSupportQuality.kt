/*
 * Ties collection of a flow into a VideoSettingsFragment to the fragment's lifecycle.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Собирает поток каждый раз, когда фрагмент достигает состояния minActiveState.
 */
suspend fun Fragment.collectVideoSupportQuality(minActiveState: Lifecycle.State,
                                                flow: Flow<Any?>,
                                                videoSettings: VideoSettingsFragment) {
    // Starts the block each time the lifecycle reaches minActiveState and cancels it when the
    // lifecycle drops below that state. The call suspends until the lifecycle is destroyed.
    repeatOnLifecycle(minActiveState) {
        collectSupportVideoQuality(flow, videoSettings)
    }
}
