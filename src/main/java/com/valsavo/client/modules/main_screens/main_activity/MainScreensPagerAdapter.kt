/*
 * Builds the main screen fragments by page position and remembers each one through a weak
 * reference. A repeated request for a position returns the same instance while something else
 * still holds it. createGetFragment checks the cache first and creates and stores a fragment only
 * on a miss. isCachedFragment lets callers test whether a fragment came from that cache. isTablet
 * is passed to every screen factory that takes it.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.fragment.app.Fragment
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.screens.CamerasScreen
import com.valsavo.client.modules.devices_screen.main_screens.screens.FavoritesScreen
import com.valsavo.client.modules.devices_screen.main_screens.screens.MainDeviceScreen
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.client.modules.main_screens.statistics.StatisticsFragment
import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosMainFragment
import java.lang.ref.WeakReference
import timber.log.Timber

class MainScreensPagerAdapter(
    val isTablet: Boolean
) {

    /**
     * Keyed by page position. Entries are never removed, and a cleared reference is overwritten
     * the next time that position is requested.
     */
    private val fragmentCache = mutableMapOf<Int, WeakReference<Fragment>>()

    fun getItemCount(): Int {
        return NUM_PAGES
    }

    /**
     * В зависимости от position возвращает нужный фрагмент
     */
    fun createGetFragment(position: Int): Fragment {
        // get() gives null once the fragment has been garbage-collected, so the code falls through
        // to build a new one.
        val cachedFragment = fragmentCache[position]?.get()
        if (cachedFragment != null) return cachedFragment

        val fragment = when (position) {
            0 -> FavoritesScreen.newInstance(isTablet = isTablet)
            1 -> ScenariosMainFragment.newInstance(isTablet = isTablet)
            2 -> MainDeviceScreen.newInstance(isTablet = isTablet)
            3 -> NotificationsFragment.newInstance()
            4 -> CamerasScreen.newInstance(isTablet = isTablet)
            5 -> StatisticsFragment.newInstance(-1, null)
            6 -> DoorsMainFragment.newInstance(viewPagerMode = false)
            else -> throw IllegalArgumentException("фрагмент для position $position не предусмотрен - расширьте пул фрагментов")
        }
        Timber.d("main fragments: created $position")
        // The weak reference does not keep the fragment alive by itself, so the cache stays valid
        // only while another holder keeps the fragment.
        fragmentCache[position] = WeakReference(fragment)
        return fragment
    }

    fun isCachedFragment(fragment: Fragment): Boolean {
        // Scans every cached reference, including cleared ones, which yield null and never match a
        // non-null fragment.
        return fragmentCache.values.any { weakRef ->
            weakRef.get() == fragment
        }
    }

    companion object {

        const val NUM_PAGES = 5
    }
}
