/*
 * A single predicate deciding whether a given Notification passes a filter.
 */
package com.valsavo.client.ui.main_screens.notifications

import com.valsavo.client.notifications.Notification

interface IFilter {

    fun accept(notification: Notification): Boolean

}
