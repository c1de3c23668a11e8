/*
 * Opens stories after MainActivity is created, once story images are cached and the tutorial has
 * been shown. A background coroutine in the activity's lifecycle scope starts the load, polls both
 * conditions, then calls showStories, which starts StoriesActivity only for a non-empty story
 * list.
 */
package com.valsavo.client.modules.stories

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class StoriesActivityCallback : EmptyActivityLifecycleCallback() {

    private val repository: StoriesRepository by Di.inject()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (activity !is MainActivity) return
        activity.lifecycleScope.launch(dispatcherIO) {
            // A null flag counts as off, so stories are neither loaded nor shown.
            if (activity.showStories != true) return@launch
            // Stays null until the load callback reports; false means image caching failed.
            var dataImage: Boolean? = null
            repository.loadStories(activity) {
                dataImage = it
            }
            // Wait until the tutorial has been shown and the story images have been cached
            while (!activity.alreadyShowTutorial || dataImage == null) {
                // Delay is cancellable, so polling stops when the lifecycle scope is cancelled
                // with the activity.
                delay(DELAY_ACTION)
            }
            when (dataImage) {
                false -> {
                    Timber.w("Error cachedImage stories")
                }

                else -> {
                    showStories(activity)
                }
            }
        }
    }

    internal fun showStories(activity: MainActivity) {
        val storyList = repository.storiesList
        if (storyList == null || storyList.isEmpty()) return
        // Leaves the IO coroutine, because lifecycleScope's default dispatcher runs the start on
        // the main thread.
        activity.lifecycleScope.launch {

            activity.startActivity(
                StoriesActivity.newInstance(activity.context)
            )
        }
    }

    private companion object {
        private const val DELAY_ACTION = 200L
    }
}
