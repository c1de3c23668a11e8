/*
 * Collects the badge-count flow while the activity is at least in the given lifecycle state, and
 * cancels collection whenever it drops below that state.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.collectNotificationsBadge(state: Lifecycle.State, flow: Flow<Int>) {
    repeatOnLifecycle(state) {
        flow.collect(NotificationsBadgeCollector(this, this@collectNotificationsBadge))
    }
}
