/*
 * Refreshes the local face cache each time MainActivity resumes and ignores every other activity.
 * The work runs in that activity's lifecycleScope, so it is cancelled along with it.
 */
package com.valsavo.client.modules.iot.faces

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class CacheFacesCallback : EmptyActivityLifecycleCallback() {
    private val interactor: CacheFacesInteractor by Di.inject()

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        if (activity !is MainActivity) {
            return
        }

        activity.lifecycleScope.launch {
            // Failures are logged as warnings and not rethrown, so a failed refresh does not crash
            // the resumed activity.
            runCatching {
                interactor.cacheFaces()
            }.onFailure {
                Timber.w(it)
            }
        }
    }
}
