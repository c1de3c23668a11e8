/*
 * Shows a bottom sheet asking the user to rate the app. A star rating of 4–5 or the review button
 * leads to an in-app review, with Play Store fallbacks. A rating of 0–3 or the problem button
 * opens the feedback screen. Each choice records when the dialog may reappear through
 * UserDialogInteractor. Closing the sheet without a choice counts as a cancel and postpones it via
 * rateAppLater. The cancelOnDestroy flag separates these two exits.
 */
package com.valsavo.client.modules.apprating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.RatingDialogLayoutBinding
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.ui.view.ratingbar.BaseRatingBar
import com.valsavo.client.utils.GoogleInAppReview
import org.koin.core.component.inject

class RatingDialogBottomSheet : BaseBottomSheetFragment(R.layout.rating_dialog_layout) {

    private val googleInAppReview by Di.inject<GoogleInAppReview>()

    // With a wrapping layout the content is the first child of the container
    private val binding by lazy {
        // The binding is built by reflectively calling the generated static bind method. It is
        // lazy because requireView only works once the view exists, so first access must come in
        // or after onViewCreated.
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        RatingDialogLayoutBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, root) as RatingDialogLayoutBinding
    }

    /**
     * This stays true until the user picks an action; dismissSilently clears it so onDestroyView
     * does not log a cancel.
     */
    private var cancelOnDestroy = true

    private fun dismissSilently() {
        cancelOnDestroy = false
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A configuration change such as rotation also destroys the view, so it is excluded from
        // the cancel count.
        if (cancelOnDestroy && activity?.isChangingConfigurations != true) {
            FirebaseAnalytics.logAppRate("cancelled")
            UserDialogInteractor.rateAppLater()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            btnLeaveReview.setOnClickListener { requestAppReview() }
            btnTellAboutProblem.setOnClickListener { openFeedbackActivity() }
            ratingRatingBar.setOnRatingChangeListener(object: BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                    // Fractions are truncated: 3.5 becomes 3 and opens feedback, while 4.9 becomes
                    // 4 and requests a review.
                    val rate = rating.toInt()
                    FirebaseAnalytics.logAppRate("$rate")
                    handleRating(rate)
                }
            })
        }
    }

    private fun handleRating(rate: Int) {
        when(rate) {
            // Values outside 0–5 fall through and do nothing.
            0, 1, 2, 3 -> openFeedbackActivity()
            4, 5 -> requestAppReview()
        }
    }

    private fun openFeedbackActivity() {
        UserDialogInteractor.rateAppLow()
        val feedbackIntent = Intent(requireContext(), FeedbackActivity::class.java)
            .putExtra("fromRate", true)
        startActivity(feedbackIntent)
        dismissSilently()
    }

    private fun requestAppReview() {
        UserDialogInteractor.rateAppHigh()
        // Fallbacks run in order: an exception from the in-app review opens the market: URI, and
        // if no app handles that, the web store URL opens.
        try {
            activity?.also { googleInAppReview.reviewApp(it) }
        }
        catch (e: Exception) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity?.packageName)))
            } catch (ex: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity?.packageName)
                    )
                )
            }
        }
        // Every path that does not throw ends by closing the sheet without counting a cancel.
        dismissSilently()
    }
}
