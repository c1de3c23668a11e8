/*
 * Retrofit interface with the endpoints for listing a home's stories and marking them as viewed.
 */
package com.valsavo.android.iot.api.personal.stories

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface StoriesApi {
   /**
    * The homes_id placeholder is filled from homesId. The call returns the raw Response, so
    * callers must check its status themselves.
    */
   @GET("api/personal/v1/homes/{homes_id}/stories")
   suspend fun storiesHouse(@Path("homes_id") homesId: String): Response<List<Stories>>

   /**
    * The request has no body, and the response body is returned unparsed as ResponseBody.
    */
   @PUT("api/personal/v1/homes/{home_id}/stories/mark_all_as_viewed")
   suspend fun storiesMarkAllAsViewed(@Path("home_id") homeId: String): Response<ResponseBody>

   /**
    * The PageStory body is serialized as JSON, for example {"page_position": 2} for position 2.
    */
   @PUT("api/personal/v1/homes/{home_id}/stories/{story_id}/mark_as_viewed")
   suspend fun storyMarkAsViewed(
      @Path("home_id") homeId: String,
      @Path("story_id") storyId: String,
      @Body pageStory: PageStory
   ): Response<ResponseBody>
}
