/*
 * Shows a rating dialog with five star images and two text options; each one reports a number to
 * resultListener and dismisses the dialog. Stars one to three send LOW_RATING (2), and stars four
 * and five send HIGH_RATING (3). noThanks sends NOT_SHOW_DIALOG_AGAIN (0) and rateLater sends
 * SHOW_DIALOG_LATER (1), so the listener tells all four outcomes apart by value. A star tap first
 * fills that star and those before it. The text options dismiss before invoking the listener,
 * while the star handlers invoke it first.
 */
package com.valsavo.client.ui.view.dialogs

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

class RateAppDialog : BaseDialogFragment() {

    companion object {

        private const val ONE_STAR = 1
        private const val TWO_STARS = 2
        private const val THREE_STARS = 3
        private const val FOUR_STARS = 4
        private const val FIVE_STARS = 5

        /**
         * Listener codes for the text options; they share the Int space with LOW_RATING and
         * HIGH_RATING, so the values must stay distinct.
         */
        private const val NOT_SHOW_DIALOG_AGAIN = 0
        private const val SHOW_DIALOG_LATER = 1

        private const val LOW_RATING = 2
        private const val HIGH_RATING = 3

        fun newInstance(): RateAppDialog {
            val fragment = RateAppDialog()
            return fragment
        }

        private const val REQUEST_CODE = 1000
    }

    private val layout = R.layout.dialog_rate_app

    override fun getLayout(): Int {
        return layout
    }

    override fun initUi() {
        dialog?.setCanceledOnTouchOutside(false)

        requireView().findViewById<TextView>(R.id.noThanks).setOnClickListener {
            dismiss()
            resultListener?.invoke(NOT_SHOW_DIALOG_AGAIN)
        }

        requireView().findViewById<TextView>(R.id.rateLater).setOnClickListener {
            dismiss()
            resultListener?.invoke(SHOW_DIALOG_LATER)
        }

        requireView().findViewById<ImageView>(R.id.firstStar).setOnClickListener {
            fillStars(ONE_STAR)
            invokeListenerWithLowRating()
        }

        requireView().findViewById<ImageView>(R.id.secondStar).setOnClickListener {
            fillStars(TWO_STARS)
            invokeListenerWithLowRating()
        }

        requireView().findViewById<ImageView>(R.id.thirdStar).setOnClickListener {
            fillStars(THREE_STARS)
            invokeListenerWithLowRating()
        }

        requireView().findViewById<ImageView>(R.id.fourthStar).setOnClickListener {
            fillStars(FOUR_STARS)
            invokeListenerWithHighRating()
        }

        requireView().findViewById<ImageView>(R.id.fifthStar).setOnClickListener {
            fillStars(FIVE_STARS)
            invokeListenerWithHighRating()
        }
    }

    /**
     * Swaps in the pressed-star drawable for stars one through amount. For example, 4 fills the
     * first four stars and leaves the fifth, and a value outside 1 to 5 changes nothing. No star
     * is ever reset to its unpressed image.
     */
    private fun fillStars(amount: Int) {
        when(amount) {
            1 -> {
                fillStar(requireView().findViewById(R.id.firstStar))
            }
            2 -> {
                fillStar(requireView().findViewById(R.id.firstStar))
                fillStar(requireView().findViewById(R.id.secondStar))
            }
            3 -> {
                fillStar(requireView().findViewById(R.id.firstStar))
                fillStar(requireView().findViewById(R.id.secondStar))
                fillStar(requireView().findViewById(R.id.thirdStar))
            }
            4 -> {
                fillStar(requireView().findViewById(R.id.firstStar))
                fillStar(requireView().findViewById(R.id.secondStar))
                fillStar(requireView().findViewById(R.id.thirdStar))
                fillStar(requireView().findViewById(R.id.fourthStar))
            }
            5 -> {
                fillStar(requireView().findViewById(R.id.firstStar))
                fillStar(requireView().findViewById(R.id.secondStar))
                fillStar(requireView().findViewById(R.id.thirdStar))
                fillStar(requireView().findViewById(R.id.fourthStar))
                fillStar(requireView().findViewById(R.id.fifthStar))
            }
        }
    }

    private fun invokeListenerWithLowRating() {
        resultListener?.invoke(LOW_RATING)
        dismiss()
    }

    private fun invokeListenerWithHighRating() {
        resultListener?.invoke(HIGH_RATING)
        dismiss()
    }

    private fun fillStar(star: ImageView) {
        // The drawable is resolved against ValsavoApplication.mContext, not the dialog's own
        // context.
        star.setImageDrawable(ContextCompat.getDrawable(ValsavoApplication.mContext, R.drawable.rate_app_dialog_pressed_star))
    }

    /**
     * With the default CENTER gravity, the base onStart only sets gravity. Since onResume follows
     * onStart, this then shrinks the window to its content in both directions.
     */
    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        super.onResume()
    }

    /**
     * Returned to the base class for resolveToFragment, which this dialog never calls.
     */
    override fun getRequestCode() = REQUEST_CODE
}
