/*
 * Reacts to a mute flag: false closes the call activity, true starts the talk sequence on the IO
 * dispatcher.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class MuteChangeHandler(
    private val activity: DoorbellCallActivity
) {
    suspend operator fun invoke(isMuted: Boolean) {
        if (!isMuted)
            return activity.finishAndRemoveTask()

        // Because it runs in lifecycleScope, the talk start is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch(context = dispatcherIO) {
            TalkStartAction(activity).start()
        }
    }
}
