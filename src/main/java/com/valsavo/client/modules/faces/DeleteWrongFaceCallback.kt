/*
 * For each created activity, only when it is a MainActivity, starts face deletion through the
 * lazily injected interactor, running in that activity's lifecycle scope.
 */
package com.valsavo.client.modules.faces

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import org.koin.core.component.inject

class DeleteWrongFaceCallback : EmptyActivityLifecycleCallback() {

    private val interactor: DeleteWrongFacesInteractor by Di.inject()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is MainActivity) {
            return
        }

        // The coroutine waits until the activity reaches at least the created state and is
        // cancelled when it is destroyed, so deletion can stop partway.
        activity.lifecycleScope.launchWhenCreated {
            interactor.deleteWrongFaces()
        }
    }
}
