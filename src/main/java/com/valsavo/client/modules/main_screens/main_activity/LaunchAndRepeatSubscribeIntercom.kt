package com.valsavo.client.modules.main_screens.main_activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until destroyed; subscribeIntercomFlows launches into lifecycleScope, so each return to
 * minActiveState starts another collection.
 */
internal suspend fun AppCompatActivity.launchAndRepeatSubscribeIntercom(minActiveState: Lifecycle.State, mainActivity: MainActivity) {
    lifecycle.repeatOnLifecycle(minActiveState) {
        mainActivity.subscribeIntercomFlows()
    }
}
