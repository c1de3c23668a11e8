/*
 * Adds a bottom navigation bar whose tabs and colors are set up in every constructor. All three
 * constructors call initView, which reads two colors from theme attributes and two from color
 * resources. initView then calls initTabs, which adds one item per entry of
 * MainContentController's title and icon arrays. updateNotificationCount is meant to be called
 * from outside to refresh the badge on the item at index 2.
 */
package com.valsavo.client.ui.main

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.valsavo.client.R
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.ui.main.control.MainContentController

class MainBottomNavigationView : AHBottomNavigation {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Clamps the count from the notification manager to 0..99 before showing it: 150 shows "99",
     * while 0 or -3 gives an empty badge text.
     */
    fun updateNotificationCount() {
        val manager = NotificationManager.getInstance()
        val count = Math.max(0, Math.min(manager.newNotifications, 99))
        if (count == 0) {
            // Index 2 is the notifications item, matching MainContentController.TAB_NOTIFICATIONS.
            setNotification("", 2)
        } else {
            setNotification(count.toString(), 2)
        }
    }

    private fun initView(context: Context) {
        // The same TypedValue is reused, so each resolveAttribute must be read right away before
        // the next one overwrites it.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.mainColorTabBar, typedValue, true)
        defaultBackgroundColor = typedValue.data
        setNotificationBackgroundColor(ContextCompat.getColor(context, R.color.valsavo_red))
        accentColor = ContextCompat.getColor(context, R.color.colorPrimary)
        context.theme.resolveAttribute(R.attr.mainColorTabBarInactiveIcon, typedValue, true)
        inactiveColor = typedValue.data
        setUseElevation(false)
        initTabs(context)
    }
    private fun initTabs(context: Context) {
        // Loops over the titles and indexes the icons with the same i, so both arrays must be the
        // same length.
        for (i in 0 until MainContentController.tabTitles.size) {
            addItem(AHBottomNavigationItem(context.getString(MainContentController.tabTitles[i]), MainContentController.tabIcons[i]))
        }
    }
}
