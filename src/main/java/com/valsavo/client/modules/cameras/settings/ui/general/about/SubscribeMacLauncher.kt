/*
 * Keeps MAC collection tied to the fragment's lifecycle: a fresh collectSubscribeMac starts each
 * time minActiveState is reached and is cancelled when the lifecycle drops below.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun subscribeMacLauncher(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    aboutCameraFragment: AboutCameraFragment,
) {
    // Suspends the caller until the lifecycle is destroyed, so it should be launched in its own
    // coroutine.
    fragment.repeatOnLifecycle(minActiveState) {
        collectSubscribeMac(flow, aboutCameraFragment)
    }
}
