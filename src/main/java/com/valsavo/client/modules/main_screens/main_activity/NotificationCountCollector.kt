/*
 * Forwards each count it receives to the presenter's notificationsCount, one emit per value, in
 * arrival order.
 */
package com.valsavo.client.modules.main_screens.main_activity

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationCountCollector(
        private val presenter: MainPresenter
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        presenter.notificationsCount.emit(value)
    }
}
