package com.valsavo.client.api

import com.valsavo.client.repositories.analytics.FirebaseAnalytics

/**
 * Analytics events sent from the API layer.
 */
object FirebaseApiAnalytics {
    fun logLogoutFrom(type: String) = FirebaseAnalytics.logLogoutFrom(type)
}
