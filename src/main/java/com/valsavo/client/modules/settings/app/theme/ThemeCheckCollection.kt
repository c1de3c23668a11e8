/*
 * Ties collection of the theme mode flow to the activity lifecycle. Each value is passed to a new
 * ChooseThemeCheckCollector, which updates the mode checks.
 */
package com.valsavo.client.modules.settings.app.theme

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectThemeChecks(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Int?>,
    chooseThemeActivity: ChooseThemeActivity
) {
    // Collection restarts whenever the lifecycle reaches state and is cancelled when it falls
    // below it. This call suspends until the lifecycle is destroyed.
    activity.repeatOnLifecycle(state) {
        flow.collect(ChooseThemeCheckCollector(this, chooseThemeActivity))
    }
}
