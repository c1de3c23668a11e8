/*
 * Fills the main screen's split layout for the selected bottom tab, with a headlines fragment and
 * a details fragment. Each fragment goes into its SplitView container under a fixed tag, so later
 * calls can find the current one again. tabSelected updates selectedTab. It then either resets or,
 * when the current tab is tapped again, sends a reselect broadcast. houseChanged also resets,
 * except on the cameras tab. There it rebuilds the headlines and passes the new position to the
 * current details fragment. The getStartHeadlinePosition value depends on selectedTab and on
 * whether the screen is split.
 */
package com.valsavo.client.ui.main.control

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.adapters.devices.DeviceViewMode
import com.valsavo.client.base.split.DetailsFragment
import com.valsavo.client.base.split.HeadlinesFragment
import com.valsavo.client.base.split.IDetailsFragmentHouseChangedListener
import com.valsavo.client.base.split.SplitContentController
import com.valsavo.client.base.split.SplitView
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.fragments.mainControl.ScenarioFragment
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.repositories.DeviceStatisticRepository
import com.valsavo.client.ui.legacy.LegacyDeviceListFragment
import com.valsavo.client.ui.main.control.headline.date.HeadlineDatesFragment
import com.valsavo.client.ui.main.control.headline.period.HeadlinePeriodsFragment
import com.valsavo.client.ui.main.control.headline.room.HeadlineRoomsFragment
import com.valsavo.client.ui.main.control.headline.scenario.HeadlineScenarioFragment
import com.valsavo.client.ui.main_screens.cameras.CamerasFragment
import com.valsavo.client.ui.main_screens.devices_screen.DeviceListFragment
import com.valsavo.client.ui.main_screens.notifications.NotificationFragment
import com.valsavo.client.ui.statistics.StatisticsFragment

class MainContentController(tabToOpen: Int) : SplitContentController () {

    companion object {
        /**
         * These tab numbers are also indexes into tabTitles and tabIcons, and into the bottom bar
         * items, so all three must keep the same order.
         */
        const val TAB_DEVICES_LIST = 0
        const val TAB_SCENARIOS = 1
        const val TAB_NOTIFICATIONS = 2
        const val TAB_STATISTICS = 3
        const val TAB_CAMERAS = 4

        private const val TAG_HEADLINES_FRAGMENT = "headlinesFragment"
        private const val TAG_MAIN_FRAGMENT = "mainFragment"

        val tabTitles = intArrayOf(R.string.devices_tab, R.string.scripts_tab, R.string.notifications_tab, R.string.stata,
                R.string.cameras_tab)

        val tabIcons = intArrayOf(R.drawable.navbutton_active_main, R.drawable.navbutton_active_scenarios, R.drawable.navbutton_active_notification,
                R.drawable.navbutton_active_statistics, R.drawable.navbutton_active_camera)
    }

    /**
     * Used as an index into tabTitles in reset, so it must stay within 0..4.
     */
    var selectedTab = tabToOpen
        private set
    private val analyticsInteractor: AnalyticsInteractor = AnalyticsInteractor()

    /**
     * wasSelected tells whether the tapped tab was already selected. The method returns false only
     * when a selected tab is tapped again and it is not devices or notifications. For example,
     * tapping 2 while on 2 broadcasts NOTIFICATION_RESELECT and returns true. Tapping 3 while on 3
     * returns false, and moving from 0 to 1 resets and returns true.
     */
    fun tabSelected(tab: Int, wasSelected: Boolean): Boolean {
        analyticsInteractor.logNavItemClickEvent(tab, wasSelected)
        val newSelected = tab == selectedTab
        selectedTab = tab

        // Не попалась одна и таже вкладка
        if (!newSelected || !wasSelected) {
            // This also runs when the same tab comes back with wasSelected false.
            reset()
            return true
        }
        when (tab) {
            TAB_DEVICES_LIST -> ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_DEVICE_TAB_RESELECT"))
            TAB_NOTIFICATIONS -> ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.NOTIFICATION_RESELECT"))
            else -> return false
        }
        return true
    }

    fun houseChanged() {
        if (selectedTab != TAB_CAMERAS) {
            reset()
            return
        }

        // Для камер необходимо сбрасывать не только details но и headlines
        setSelectedHeadline(startHeadlinePosition)
        showHeadlines()
        // The cast requires that a fragment tagged TAG_MAIN_FRAGMENT exists and that it implements
        // IDetailsFragmentHouseChangedListener.
        val detailsFragment = getSplitView()?.supportFragmentManager?.findFragmentByTag(TAG_MAIN_FRAGMENT)
        (detailsFragment as IDetailsFragmentHouseChangedListener).houseChanged(getSelectedHeadline())
    }

    override fun reset() {
        super.reset()
        // Sets the title again after the base reset, using the selected tab's title.
        getSplitView()?.setTitle(tabTitles[selectedTab])
    }

    override fun getStartHeadlinePosition(): Int {
        // Returns -1 when there is one pane. In split mode it returns 1 for devices and -1 for
        // notifications. Statistics gets the stored statistic type, and the other tabs get 0.
        return if (!isSplitScreen) -1
        else when (selectedTab) {
            TAB_DEVICES_LIST -> 1
            TAB_STATISTICS -> DeviceStatisticRepository.getStatisticType()
            TAB_NOTIFICATIONS -> -1
            else -> 0
        }
    }

    override fun showDetails(params: Map<String, Any>?, resetContent: Boolean) {
        // Returns quietly when the split view or its content container is not there yet.
        if (getSplitView()?.context == null || getSplitView()?.contentView == null) {
            return
        }
        val context = getSplitView()!!.context
        // Only a split screen has a selected headline; a single pane passes -1.
        val anotherPosition = if (isSplitScreen) getSelectedHeadline() else -1
        // When resetContent is false, the fragment already shown is reused and only moved to the
        // new position.
        if (!resetContent) {
            val fragment = getSplitView()?.supportFragmentManager?.findFragmentByTag(TAG_MAIN_FRAGMENT)
            (fragment as DetailsFragment).showDetails(anotherPosition)
            return
        }
        val fragment: DetailsFragment
        when (selectedTab) {
            TAB_DEVICES_LIST -> {
                // The user setting picks the legacy list fragment or the current one.
                fragment = if (UserSettingsHolder.isDesignOld) {
                    LegacyDeviceListFragment.newInstance(anotherPosition) as DetailsFragment
                } else {
                    DeviceListFragment.newInstance(anotherPosition, params, DeviceViewMode.USUAL, null, isSplitScreen) as DetailsFragment
                }
            }
            TAB_STATISTICS -> fragment = StatisticsFragment.newInstance(anotherPosition, params) as DetailsFragment
            TAB_NOTIFICATIONS -> fragment = NotificationFragment.newInstance(anotherPosition) as DetailsFragment
            TAB_SCENARIOS -> fragment = ScenarioFragment.newInstance(anotherPosition) as DetailsFragment
            TAB_CAMERAS -> fragment = CamerasFragment.newInstance(anotherPosition, params) as DetailsFragment
            else -> return
        }
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        fragmentManager.beginTransaction()
                .replace(getSplitView()!!.contentView!!.id, fragment as Fragment, TAG_MAIN_FRAGMENT)
                .commitAllowingStateLoss()
    }

    override fun showHeadlines() {
        if (getSplitView() == null || getSplitView()?.headlinesView == null) return
        // On a single pane the headlines container is hidden and nothing is added to it.
        if (!isSplitScreen) {
            getSplitView()!!.headlinesView!!.visibility = View.GONE
            return
        }
        getSplitView()!!.headlinesView!!.visibility = View.VISIBLE
        val fragment: HeadlinesFragment
        when (selectedTab) {
            // Devices and cameras both use the room list, with the boolean set to false for
            // devices and true for cameras.
            TAB_DEVICES_LIST -> fragment = HeadlineRoomsFragment.newInstance(getSelectedHeadline(), false) as HeadlinesFragment
            TAB_STATISTICS -> fragment = HeadlinePeriodsFragment.newInstance(getSelectedHeadline()) as HeadlinesFragment
            TAB_NOTIFICATIONS -> fragment = HeadlineDatesFragment.newInstance(getSelectedHeadline()) as HeadlinesFragment
            TAB_SCENARIOS -> fragment = HeadlineScenarioFragment.newInstance(getSelectedHeadline()) as HeadlinesFragment
            TAB_CAMERAS -> fragment = HeadlineRoomsFragment.newInstance(getSelectedHeadline(), true) as HeadlinesFragment
            else -> return
        }
        val supportFragmentManager = (getSplitView()!!.context as AppCompatActivity).supportFragmentManager
        supportFragmentManager.beginTransaction()
                .replace(getSplitView()!!.headlinesView!!.id, fragment as Fragment, TAG_HEADLINES_FRAGMENT)
                .commitAllowingStateLoss()
    }
}
