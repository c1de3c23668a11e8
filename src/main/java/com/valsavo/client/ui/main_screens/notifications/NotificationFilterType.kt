/*
 * Five notification categories, each with the int id the filter dialog stores.
 */
package com.valsavo.client.ui.main_screens.notifications

/** Список фильтров (IdFilter) */
enum class NotificationFilterType (val id: Int) {
    GUARD(1),
    COMMON(2),
    ALARM(3),
    BROKEN(4),
    ACCESS(5)
}
