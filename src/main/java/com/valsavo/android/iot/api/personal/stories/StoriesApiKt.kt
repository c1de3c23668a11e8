/*
 * Extension functions on IOTApi that get the StoriesApi from getStories and forward each call to
 * it. All of them are suspend functions and return the Retrofit Response unchanged.
 */
@file:JvmName("StoriesApiKt")

package com.valsavo.android.iot.api.personal.stories

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getStories
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.getStoriesHouse(homeId: String): Response<List<Stories>> {
   return getStories().storiesHouse(homeId)
}

suspend fun IOTApi.storiesMarkAllAsViewed(homeId: String): Response<ResponseBody>{
   return getStories().storiesMarkAllAsViewed(homeId)
}

/**
 * The plain pagePosition is wrapped in PageStory, so a caller passing 3 sends the body
 * {"page_position": 3}.
 */
suspend fun IOTApi.storyMarkAsViewed(homeId: String, storyId: String, pagePosition: Int): Response<ResponseBody>{
   return getStories().storyMarkAsViewed(homeId, storyId, PageStory(pagePosition))
}
