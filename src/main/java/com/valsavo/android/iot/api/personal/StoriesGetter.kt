package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.stories.StoriesApi

/**
 * Function form of the stories service.
 */
fun getStories(): StoriesApi = stories
