/*
 * Calls a presenter makes on the notifications screen: state placeholders, grouped list updates,
 * expansion, refresh stop and opening filters.
 */
package com.valsavo.client.ui.main_screens.notifications

import com.valsavo.client.base.IView

interface NotificationView : IView {
    fun showLoading()
    fun showPlaceholder()
    fun showEmpty()
    fun showData()
    fun showFilterPlaceholder()
    fun updateNotifications(notificationGroups: List<NotificationGroup>)
    fun notifyChanged()
    fun update()
    fun expandFirst()
    fun expandAll()
    fun stopRefresh()
    /**
     * Takes the same search word and id list that NotificationFilterFragment.newInstance accepts.
     */
    fun openFilters(searchWord: String?, filtersIds: List<Int>)
}
