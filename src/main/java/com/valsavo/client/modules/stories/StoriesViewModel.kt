/*
 * Exposes the repository's story groups to a viewer and keeps the current group and page as
 * mutable indices that the mark-as-viewed call reads when it launches.
 */
package com.valsavo.client.modules.stories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.android.iot.api.personal.stories.Stories
import kotlinx.coroutines.launch

class StoriesViewModel(private val repository: StoriesRepository) : ViewModel() {

    /**
     * Gives the last index, not the size: three groups give 2, and a null list also gives 0.
     */
    val countStories get() = repository.storiesList?.lastIndex ?: 0

    val stories get() = repository.storiesList?.let { it[currentStories]?.second }

    fun storiesMarkAllAsViewed(homeId: String) {
        viewModelScope.launch {
            repository.storiesMarkAllAsViewed(homeId = homeId)
        }
    }

    var currentStories = 0
    var currentPage: Int = 0

    fun storyMarkAsViewed() {
        viewModelScope.launch {
            val groupId = repository.storiesList?.get(currentStories)?.first ?: ""
            val storyId = repository.storiesList?.get(currentStories)?.second?.id ?: ""
            repository.storyMarkAsViewed(groupId, storyId, currentPage)
        }
    }
}
