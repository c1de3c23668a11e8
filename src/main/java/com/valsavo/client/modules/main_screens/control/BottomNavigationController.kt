/*
 * Keeps a five-tab bottom navigation bar in step with a tab position saved in shared preferences,
 * and passes tab events to registered listeners. onAttachBottomNavigation restores the saved tab,
 * then puts click, long-click and reselect handlers on the bar. Selection paths save the position
 * (unless told not to), set the bar's selectedItemId and notify listeners with both id and
 * position. A camera page index is cached in memory and kept in the same preferences file, and
 * toolbar menu callbacks form a third listener list fed by emitCompleteInflate.
 */
package com.valsavo.client.modules.main_screens.control

import android.content.Context
import android.content.SharedPreferences
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.utils.alsoWhenTrue
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

object BottomNavigationController {

    /**
     * position is 0..4 from the fixed mapping; onSelect can get -1 for an unmapped id, and
     * onLongItemClick can get id -1 for an item beyond index 4.
     */
    interface BottomNavigationListener {
        fun onSelect(itemId: Int, position: Int)
        fun onReselect(itemId: Int, position: Int)
        fun onLongItemClick(itemId: Int, position: Int)
    }

    /**
     * Lets a subclass override only the events it needs.
     */
    abstract class EmptyBottomNavigationListener : BottomNavigationListener {
        override fun onSelect(itemId: Int, position: Int) = Unit
        override fun onReselect(itemId: Int, position: Int) = Unit
        override fun onLongItemClick(itemId: Int, position: Int) = Unit
    }

    interface CameraPageNavigationListener {
        fun onSelect()
    }

    abstract class EmptyCameraPageNavigationListener : CameraPageNavigationListener {
        override fun onSelect() = Unit
    }

    interface ToolbarMenuCallback {
        fun completeInflate(menuResource: Int)
    }

    private val bottomNavigationListeners = mutableListOf<BottomNavigationListener>()
    /**
     * Typed as the abstract class, so only its subclasses can register for camera page changes.
     */
    private val cameraPageListeners = mutableListOf<EmptyCameraPageNavigationListener>()
    private val toolbarMenuCallbacks = mutableListOf<ToolbarMenuCallback>()

    /**
     * Held from onAttachBottomNavigation until onDetachBottomNavigation. While it is null, the
     * null-safe calls below still save and notify but move no bar.
     */
    private var navigationView: BottomNavigationView? = null

    private const val BOTTOM_NAVIGATION_POSITION = "bottom_navigation_position"
    private const val BOTTOM_NAVIGATION_SETTINGS = "bottom_navigation_settings"
    private const val BOTTOM_NAVIGATION_CAMERA_PAGE = "bottom_navigation_camera_page"
    /**
     * -1 means both "no position" and "no item id", and it also marks the camera page cache as not
     * yet loaded.
     */
    private const val NO_POSITION = -1

    /**
     * Read from preferences only while it is -1, so a stored value of -1 means preferences are
     * read again on every call.
     */
    internal var cameraPagePosition = NO_POSITION

    private fun notifyCameraPageSelected() {
        synchronized(cameraPageListeners) {
            cameraPageListeners.forEach { it.onSelect() }
        }
    }

    private fun notifyItemSelected(itemId: Int) {
        synchronized(bottomNavigationListeners) {
            bottomNavigationListeners.forEach { it.onSelect(itemId, positionForItemId(itemId)) }
        }
    }

    private fun preferences(): SharedPreferences {
        return ValsavoApplication.context.getSharedPreferences(BOTTOM_NAVIGATION_SETTINGS, Context.MODE_PRIVATE)
    }

    /**
     * Must stay the inverse of positionForItemId; positions are child indexes of the bar's menu
     * view, e.g. 2 maps to navigation_main and back.
     */
    private fun itemIdForPosition(position: Int): Int {
        return when(position) {
            0 -> R.id.navigation_favorites
            1 -> R.id.navigation_scenarios
            2 -> R.id.navigation_main
            3 -> R.id.navigation_notifications
            4 -> R.id.navigation_cameras
            else -> NO_POSITION
        }
    }

    private fun positionForItemId(itemId: Int): Int {
        return when(itemId) {
            R.id.navigation_cameras -> 4
            R.id.navigation_favorites -> 0
            R.id.navigation_main -> 2
            R.id.navigation_notifications -> 3
            R.id.navigation_scenarios -> 1
            else -> NO_POSITION
        }
    }

    private fun loadCameraPagePosition(): Int {
        if (cameraPagePosition == NO_POSITION) {
            cameraPagePosition = preferences().getInt(BOTTOM_NAVIGATION_CAMERA_PAGE, NO_POSITION)
        }

        return cameraPagePosition
    }

    private fun loadPosition(): Int {
        // Falls back to 2 (navigation_main) when nothing has been saved, including after
        // resetSavedPosition.
        return preferences().getInt(BOTTOM_NAVIGATION_POSITION, 2)
    }

    /**
     * The menu view is taken as the bar's first child; if that is not a ViewGroup, no handlers are
     * set. Each handler keeps its own loop index as position.
     */
    private fun attachLongClickListeners(bottomNavigationView: BottomNavigationView) {
        ((bottomNavigationView.getChildAt(0) as? ViewGroup) ?: return).run {
            for (position in 0 until childCount) {
                val itemView = getChildAt(position)

                itemView.setOnLongClickListener {
                    it.isHapticFeedbackEnabled = true
                    // Haptic feedback is switched on for the item view before the ControlFragment
                    // feedback call uses it.
                    with(ControlFragment) { it.settingPerformHapticLongFeedback() }

                    val itemId = itemIdForPosition(position)
                    synchronized(bottomNavigationListeners) {
                        bottomNavigationListeners.forEach { listener ->
                            listener.onLongItemClick(itemId, position)
                        }
                    }
                    attachLongClickListeners(bottomNavigationView)

                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }
    }

    private fun attachReselectListener(bottomNavigationView: BottomNavigationView) {
        bottomNavigationView.setOnNavigationItemReselectedListener { onItemReselected(it) }
    }

    private fun onItemReselected(item: MenuItem) {
        val reselectedItemd = item.itemId
        val reselectedPosition = positionForItemId(reselectedItemd)
        // Ids outside the five mapped tabs are dropped without notifying.
        if (reselectedItemd != NO_POSITION && reselectedPosition != NO_POSITION) {
            synchronized(bottomNavigationListeners) {
                bottomNavigationListeners.forEach {
                    it.onReselect(reselectedItemd, reselectedPosition)
                }
            }
        }
    }

    private fun attachClickListeners(bottomNavigationView: BottomNavigationView) {
        ((bottomNavigationView.getChildAt(0) as? ViewGroup) ?: return).run {
            for (position in 0 until childCount) {
                var itemView = getChildAt(position)
                val itemId = itemIdForPosition(position)

                // This replaces any click listener already on the item view, so taps go through
                // onItemClicked.
                itemView.setOnClickListener { onItemClicked(position, itemId, itemView, bottomNavigationView, it) }
                attachLongClickListeners(bottomNavigationView)
            }
        }
    }

    // The notifications tab is handled again even when it is already the saved one
    private fun onItemClicked(position: Int, itemId: Int, itemView: View,
                              bottomNavigationView: BottomNavigationView, it: View) {
        // Example: with 2 saved, tapping position 2 does nothing. Tapping 3 saves 3, selects it
        // and notifies, and a second tap on 3 runs all of this again.
        if (loadPosition() != position || itemId == R.id.navigation_notifications) {
            savePosition(position)
            // A view without an id (View.NO_ID is -1) still saves the position and moves the bar,
            // but sends no notification.
            if (itemView.id != NO_POSITION && position != NO_POSITION) {
                applySelection(position)
                notifyItemSelected(itemId)
            }

            bottomNavigationView.selectedItemId = itemId
            attachLongClickListeners(bottomNavigationView)
        }
    }

    /**
     * Runs before navigationView is assigned in onAttachBottomNavigation, so the given bar is
     * updated directly here, while applySelection acts on the previous bar, or on none.
     */
    private fun restoreSelection(bottomNavigationView: BottomNavigationView) {
        val selectedPosition = loadPosition()
        val selectedItemId = itemIdForPosition(selectedPosition)
        if (bottomNavigationView.selectedItemId != selectedItemId) {
            bottomNavigationView.selectedItemId = selectedItemId
        }

        val position = positionForItemId(selectedItemId)
        // A saved position outside 0..4 maps to id -1, so nothing is applied or notified.
        if (selectedItemId != NO_POSITION && position != NO_POSITION) {
            applySelection(position)
            notifyItemSelected(selectedItemId)
        }
    }

    private fun applySelection(position: Int) {
        savePosition(position)
        navigationView?.selectedItemId = itemIdForPosition(position)
    }

    /**
     * The cache is updated before listeners run, so a listener reading getCameraPagePosition sees
     * the new value.
     */
    private fun saveCameraPagePosition(value: Int) {
        cameraPagePosition = value
        notifyCameraPageSelected()
        preferences().edit().putInt(BOTTOM_NAVIGATION_CAMERA_PAGE, value).apply()
    }

    internal fun savePosition(value: Int) {
        // apply() writes to disk in the background, while later reads from the same preferences
        // see the value at once.
        preferences().edit().putInt(BOTTOM_NAVIGATION_POSITION, value).apply()
    }

    fun addCameraPageListener(listener: EmptyCameraPageNavigationListener) {
        synchronized(cameraPageListeners) {
            if (!cameraPageListeners.contains(listener)) {
                cameraPageListeners.add(listener)
            }
        }
    }

    @Synchronized
    fun addCompleteInflateListener(listener: ToolbarMenuCallback) {
        synchronized(toolbarMenuCallbacks) {
            if (!toolbarMenuCallbacks.contains(listener)) {
                toolbarMenuCallbacks += listener
            }
        }
    }

    fun addListener(listener: BottomNavigationListener) {
        synchronized(bottomNavigationListeners) {
            if (!bottomNavigationListeners.contains(listener)) {
                bottomNavigationListeners.add(listener)
            }
        }
    }

    @Synchronized
    fun emitCompleteInflate(menuResource: Int) {
        synchronized(toolbarMenuCallbacks) {
            // Iterating over a copy lets a callback add or remove callbacks on the same thread
            // without disturbing the loop, because the lock is reentrant.
            val queue = ConcurrentLinkedQueue(toolbarMenuCallbacks)
            queue.forEach { it.completeInflate(menuResource) }
        }
    }

    fun getCameraPagePosition() = loadCameraPagePosition()

    fun getPosition() = loadPosition()

    /**
     * The saved tab is restored before handlers are attached and before the bar is stored.
     */
    fun onAttachBottomNavigation(bottomNavigationView: BottomNavigationView) {
        restoreSelection(bottomNavigationView)
        attachClickListeners(bottomNavigationView)
        attachReselectListener(bottomNavigationView)
        navigationView = bottomNavigationView
    }

    fun removeCameraPageListener(listener: EmptyCameraPageNavigationListener) {
        synchronized(cameraPageListeners) {
            cameraPageListeners.remove(listener)
        }
    }

    @Synchronized
    fun removeCompleteInflateListener(listener: ToolbarMenuCallback) {
        synchronized(toolbarMenuCallbacks) {
            toolbarMenuCallbacks -= listener
        }
    }

    fun removeListener(listener: BottomNavigationListener) {
        synchronized(bottomNavigationListeners) {
            bottomNavigationListeners.remove(listener)
        }
    }

    fun resetSavedPosition() {
        // Clears both the saved tab and the camera page. The in-memory cameraPagePosition stays as
        // it was, so getCameraPagePosition keeps returning it.
        preferences().edit().clear().apply()
    }

    fun selectCameraPageTab(position: Int) {
        // Choosing the current page again neither saves nor notifies.
        if (loadCameraPagePosition() != position) {
            saveCameraPagePosition(position)
        }
    }

    /**
     * With savePosition false, the bar moves and listeners hear about it, but the next attach
     * restores the previously saved tab.
     */
    fun selectTabByMenuItemId(itemId: Int, savePosition: Boolean = true) {
        val position = positionForItemId(itemId)
        savePosition.alsoWhenTrue { savePosition(position) }
        navigationView?.selectedItemId = itemId
        notifyItemSelected(itemId)
    }

    /**
     * A position outside 0..4 is saved as given, the id becomes -1, and listeners get onSelect(-1,
     * -1).
     */
    fun selectTabByPosition(position: Int) {
        val itemId = itemIdForPosition(position)
        savePosition(position)
        navigationView?.selectedItemId = itemId
        notifyItemSelected(itemId)
    }

    fun updateNotificationBadge(count: Int) {
        // The badge is hidden when count is zero or less, and its number is set only for a
        // positive count, so a hidden badge keeps its last number. Digits are formatted in the US
        // locale.
        navigationView?.getOrCreateBadge(R.id.navigation_notifications)?.let {
            it.setBadgeNumberLocale(Locale.US)
            if (count > 0) {
                it.number = count
            }
            it.isVisible = count > 0
        }
    }

    fun onDetachBottomNavigation() {
        // Only the reference is dropped; listeners and the handlers on the old item views remain.
        navigationView = null
    }
}
