/*
 * Asks the Play In-App Review API for review info and, once it arrives, launches the review flow
 * on the given activity. A failed request is only logged. The analytics store-open event is logged
 * right after the launch call, not after the user finishes.
 */
package com.valsavo.client.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import timber.log.Timber

class GoogleInAppReview {

    fun reviewApp(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result!!
                launchReview(activity, manager, reviewInfo)
                FirebaseAnalytics.logAppRateOpenStore()
            } else {
                Timber.w("Ошибка InAppReview")
            }
        }
    }

    private fun launchReview(activity: Activity, manager: ReviewManager, reviewInfo: ReviewInfo) {
        // Launch the review flow
        val flow = manager.launchReviewFlow(activity, reviewInfo)
        // Success only means the flow ran; the API does not say whether the user left a review.
        flow.addOnSuccessListener { Timber.d("InAppReview успешно запущен") }
    }
}
