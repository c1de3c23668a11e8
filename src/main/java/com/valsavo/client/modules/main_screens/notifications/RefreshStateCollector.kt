/*
 * Mirrors a Boolean flow onto the pull-to-refresh spinner. repeatOnLifecycle restarts collection
 * each time the lifecycle reaches the given state and cancels it when the lifecycle drops below
 * that state.
 */
package com.valsavo.client.modules.main_screens.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectRefreshState(
    state: Lifecycle.State,
    refreshStateFlow: Flow<Boolean>,
    fragment: NotificationsFragment
) {
    repeatOnLifecycle(state) {
        refreshStateFlow.collect { refreshing ->
            fragment.binding.pushRefreshLayout.setRefreshing(refreshing)
        }
    }
}
