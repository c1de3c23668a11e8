/*
 * Gathers stories for every house, ranks them and preloads their page images before reporting
 * whether they are ready. loadStories fills houseStories with one fetch per house, then
 * hasUnviewedStories flattens and sorts that into stories, which storiesList exposes. Each page
 * image is then enqueued through Coil, and the caller's callback fires once the overall load
 * outcome is settled. The mark-as-viewed calls are separate network requests that return false on
 * an unsuccessful response or a thrown error.
 */
package com.valsavo.client.modules.stories

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.stories.Stories
import com.valsavo.android.iot.api.personal.stories.getStoriesHouse
import com.valsavo.android.iot.api.personal.stories.storiesMarkAllAsViewed as apiStoriesMarkAllAsViewed
import com.valsavo.android.iot.api.personal.stories.storyMarkAsViewed as apiStoryMarkAsViewed
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HousesDownloader
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber

class StoriesRepository(
    private val houseManager: HouseManager,
    private val housesDownloader: HousesDownloader,
) {
    private var stories: List<Pair<String, Stories>>? = null // Pair<house_id, Stories>
    private val houseStories: MutableList<Pair<String, List<Stories>>> =
        mutableListOf() // Pair<house_id, List<Stories>>
    /**
     * Dates are parsed into LocalDate with this pattern, and any value that fails to parse becomes
     * a null sort key.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    val storiesList: List<Pair<String, Stories>>?
        get() = this.stories

    /**
     * Uses the URL as the memory cache key and reports true only on success, false on error or
     * cancel.
     */
    private fun loadCachedImage(
        context: Context,
        url: String,
        callback: (url: String, result: Boolean) -> Unit,
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(url)
            .listener(
                onCancel = { _ ->
                    callback(url, false)
                },
                onError = { request, result ->
                    callback(url, false)
                },
                onStart = { request: ImageRequest -> },
                onSuccess = { request: ImageRequest, result: SuccessResult ->
                    callback(url, true)
                }
            )
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    /**
     * Returns null when the request throws or the response has no body, so loadStories skips that
     * house.
     */
    private suspend fun fetchHouseStories(houseId: String): List<Stories>? {
        try {
            val response = IOTApi.getStoriesHouse(houseId)
            return response.body()
        } catch (t: Throwable) {
            Timber.w(t)
        }
        return null
    }

    private fun hasUnviewedStories(): Boolean {
        // Keeps only houses with at least one non-silent unviewed story, but keeps all of their
        // stories. The first entry per story id wins. Null dates sort first and then land last
        // after reversal, and the stable priority sort makes priority the main key with newest
        // date second, so priority 1 comes before priority 2 and a null priority (Int.MAX_VALUE)
        // goes last.
        houseStories
            .filter { v -> v.second.firstOrNull { st -> !st.silent && st.viewedAt == null } != null }
            .flatMap { (id, stories) -> stories.map { Pair(id, it) } }
            .distinctBy { p -> p.second.id }
            .sortedBy { p -> runCatching { LocalDate.parse(p.second.createdAt, dateFormatter) }.getOrNull() }
            .reversed()
            .sortedBy { p -> p.second.priority ?: Int.MAX_VALUE }
            .also { stories = it }

        return this.stories?.isNotEmpty() ?: false
    }

    suspend fun loadStories(context: Context, callback: (Boolean) -> Unit) {
        // getAll houses id's
        houseStories.clear()
        (housesDownloader.getHouseGlobalId()
            ?: houseManager.getHouses().map { it.houseIdV5 }) // use housesDownloader list or houseManager list if null
            .forEach { houseId ->
                fetchHouseStories(houseId)?.let { houseStories.add(Pair(houseId, it)) }
            }
        // When no house has unviewed stories, callback is not invoked.
        if (hasUnviewedStories()) {
            val cachedImages = mutableMapOf<String, Boolean?>()
            // Every URL is marked pending (null) before any request starts, so an early finished
            // load cannot see a partial map and report true.
            synchronized(cachedImages) {
                stories?.forEach {
                    it.second.pages.forEach { page ->
                        cachedImages.put(page.imageUrl, null) // cached mark
                    }
                }
            }
            stories?.forEach {
                it.second.pages.forEach { page ->
                    loadCachedImage(context, page.imageUrl) { imageUrl, loaded ->
                        val result = synchronized(cachedImages) {
                            cachedImages.put(imageUrl, loaded) // cached mark
                            // Any failure yields false, so every later completion reports false
                            // again. True comes only once every URL has loaded, and null means
                            // loads are still pending, so nothing is reported. With three URLs, a
                            // first failure calls back false immediately.
                            if (cachedImages.values.contains(false)) {
                                false
                            } else if (cachedImages.values.all { it == true }) {
                                true
                            } else {
                                null
                            }
                        }
                        result?.let { callback(it) }
                    }
                }
            }
        }
    }

   /**
    * Returns response.isSuccessful, or false after logging a thrown error.
    */
   suspend fun storiesMarkAllAsViewed(homeId: String): Boolean {
        try {
            val response = IOTApi.apiStoriesMarkAllAsViewed(homeId)
            return response.isSuccessful
        } catch (t: Throwable) {
            Timber.w(t)
        }
        return false
    }

    suspend fun storyMarkAsViewed(
        homeId: String,
        storiesId: String,
        pagePosition: Int,
    ): Boolean {
        try {
            val response = IOTApi.apiStoryMarkAsViewed(homeId, storiesId, pagePosition)
            return response.isSuccessful
        } catch (t: Throwable) {
            Timber.w(t)
        }
        return false
    }
}
