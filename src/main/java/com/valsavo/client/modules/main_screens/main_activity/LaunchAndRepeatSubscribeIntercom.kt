package com.valsavo.client.modules.main_screens.main_activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until destroyed; subscribeIntercomFlows launches into lifecycleScope, so it is started
 * only on the first arrival at minActiveState and its collection lasts until destroy.
 */
internal suspend fun AppCompatActivity.launchAndRepeatSubscribeIntercom(minActiveState: Lifecycle.State, mainActivity: MainActivity) {
    var subscribed = false
    lifecycle.repeatOnLifecycle(minActiveState) {
        if (!subscribed) {
            subscribed = true
            mainActivity.subscribeIntercomFlows()
        }
    }
}
