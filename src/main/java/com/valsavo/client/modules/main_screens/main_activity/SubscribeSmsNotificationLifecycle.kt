package com.valsavo.client.modules.main_screens.main_activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [smsNotificationBlock] each time the lifecycle reaches at least [minActiveState].
 */
internal suspend fun AppCompatActivity.subscribeSmsNotificationLifecycle(
    minActiveState: Lifecycle.State,
    mainActivity: MainActivity
) {
    // Suspends until the lifecycle is destroyed; the block is cancelled on dropping below
    // minActiveState and restarted on reaching it again.
    lifecycle.repeatOnLifecycle(minActiveState) { smsNotificationBlock(mainActivity) }
}
