/*
 * Fragment lifecycle callback that, once the view of an EntitiesSortingRootFragment is destroyed,
 * resets the activity's toolbar in a coroutine and then removes itself from the activity's
 * supportFragmentManager.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingRootFragment
import kotlinx.coroutines.launch

/**
 * Listens for pop in [EntitiesSortingRootFragment]
 * and rolls back toolbar.
 */
internal class ElementsOrderEditLifecycleCallback(private val activity: MainActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentViewDestroyed(fm, f)
        // Views of any other fragment are ignored, and the callback stays registered until this
        // case occurs.
        if (f is EntitiesSortingRootFragment) {
            activity.lifecycleScope.launch {
                // resetToolbar is an extension declared inside MainActivityTabletHandleCallback,
                // so with() is needed to bring it into scope.
                with(MainActivityTabletHandleCallback) { activity.resetToolbar() }
            }
            with(activity.supportFragmentManager) {
                // The this@ label points at this callback, not at the fragment manager that with()
                // made the receiver.
                unregisterFragmentLifecycleCallbacks(this@ElementsOrderEditLifecycleCallback)
            }
        }
    }
}
