/*
 * Passes each emitted badge count to the activity, clamped to 0..99, so 150 shows 99 and -3 shows
 * 0.
 */
package com.valsavo.client.modules.main_screens.main_activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NotificationsBadgeCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.updateNotificationsBadge(value.coerceIn(0, 99))
    }
}
