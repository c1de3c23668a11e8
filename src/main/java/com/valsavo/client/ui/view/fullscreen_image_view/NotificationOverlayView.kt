/*
 * Shows a notification's text and time over a full-screen image, with a toolbar for back, save and
 * share whose clicks are passed to the interactions callback. The toolbar and description heights
 * are captured on pre-draw, and the hide and show animations use them to fade both bars while
 * sliding them half their height toward the top and bottom edges. update must run before any save
 * or share click, because those clicks read the notification it stores. It also animates the text
 * change and measures the description again. Status bar and navigation bar insets become padding
 * on the toolbar and the description.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.transition.MaterialElevationScale
import com.valsavo.client.R
import com.valsavo.client.base.utils.syncTime2
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.databinding.NotificationOverlayViewBinding
import com.transitionseverywhere.ChangeText
import java.text.DateFormat
import java.util.Date
import kotlin.properties.Delegates

class NotificationOverlayView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OverlayVisibilityListener {

    private val binding = NotificationOverlayViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until set, and clicks made before then do nothing.
     */
    private var interactionsCallback: NotificationOverlayViewInteractionsCallback? = null
    private lateinit var notification: Notification
    /**
     * Read by the animators; Delegates.notNull throws if an animation is built before the first
     * pre-draw has stored the height.
     */
    private var toolbarHeight: Int by Delegates.notNull()
    private var descriptionHeight: Int by Delegates.notNull()

    private val dateFormat =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    init {
        setBackgroundColor(Color.TRANSPARENT)

        binding.toolbar.doOnPreDraw { toolbarHeight = it.height }

        binding.description.doOnPreDraw { descriptionHeight = it.height }

        binding.toolbar.setNavigationOnClickListener{interactionsCallback?.backNavigationClick()}
        binding.toolbar.setOnMenuItemClickListener {
                // Unknown item ids are ignored, but the click is still reported as handled by
                // returning true.
                when (it.itemId) {
                    R.id.menu_item_save -> {
                        interactionsCallback?.saveImage(notification)
                    }

                    R.id.menu_item_share -> {
                        interactionsCallback?.shareImage(notification)
                    }
                }
                true
            }

        // The status bar's top inset becomes the toolbar's top padding, and a zero inset returns
        // early so the current padding is kept. The insets are returned unconsumed either way.
        binding.toolbar.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(
                top = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars()).top.takeIf { it != 0 }
                    ?: return@setOnApplyWindowInsetsListener insets
            )
            return@setOnApplyWindowInsetsListener insets
        }

        // The navigation bar's bottom inset becomes the description's bottom padding, following
        // the same rule of skipping zero and passing the insets on.
        binding.description.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(
                bottom = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.takeIf { it != 0 }
                    ?: return@setOnApplyWindowInsetsListener insets
            )
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun getHideOverlayAnimator(): AnimatorSet {
        val toolbarAlphaAnimator =
            ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, 1f, 0f)

        // The toolbar moves up by half its height, so a 56 px toolbar ends 28 px above its place
        // while it fades out.
        val toolbarTranslationAnimator =
            ObjectAnimator.ofFloat(
                binding.toolbar,
                View.TRANSLATION_Y,
                0f,
                -toolbarHeight / 2f
            )

        val descriptionAlphaAnimator =
            ObjectAnimator.ofFloat(binding.description, View.ALPHA, 1f, 0f)

        val descriptionTranslationAnimator =
            ObjectAnimator.ofFloat(
                binding.description,
                View.TRANSLATION_Y,
                0f,
                descriptionHeight / 2f
            )

        val animatorSet =
            AnimatorSet().apply {
                playTogether(
                    toolbarAlphaAnimator,
                    toolbarTranslationAnimator,
                    descriptionAlphaAnimator,
                    descriptionTranslationAnimator
                )
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The view is set to GONE only when the fade finishes, so it stays
                            // visible while the animation runs.
                            visibility = View.GONE
                        }
                    }
                )
                // Half the double-tap timeout, so a 300 ms timeout gives 150 ms.
                duration = ViewConfiguration.getDoubleTapTimeout() / 2.toLong()
            }

        return animatorSet
    }

    private fun getShowOverlayAnimator(): AnimatorSet {
        val toolbarAlphaAnimator =
            ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, 0f, 1f)

        val toolbarTranslationAnimator =
            ObjectAnimator.ofFloat(
                binding.toolbar,
                View.TRANSLATION_Y,
                -toolbarHeight / 2f,
                0f
            )

        val descriptionAlphaAnimator =
            ObjectAnimator.ofFloat(binding.description, View.ALPHA, 0f, 1f)

        val descriptionTranslationAnimator =
            ObjectAnimator.ofFloat(
                binding.description,
                View.TRANSLATION_Y,
                descriptionHeight / 2f,
                0f
            )

        val animatorSet =
            AnimatorSet().apply {
                playTogether(
                    toolbarAlphaAnimator,
                    toolbarTranslationAnimator,
                    descriptionAlphaAnimator,
                    descriptionTranslationAnimator
                )
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // The view becomes VISIBLE as the animation starts, so the bars are
                            // seen sliding in from their offset, transparent positions.
                            visibility = View.VISIBLE
                        }
                    }
                )
                duration = ViewConfiguration.getDoubleTapTimeout() / 2.toLong()
            }

        return animatorSet
    }

    override fun hideOverlay() {
        getHideOverlayAnimator().start()
    }

    override fun showOverlay() {
        getShowOverlayAnimator().start()
    }

    fun update(notification: Notification) {

        this.notification = notification

        val date = Date()

        // The result of syncTime2 is treated as seconds and multiplied by 1000 to get the
        // milliseconds Date expects, so 90 becomes 90000. A zero or negative result falls back to
        // the current time.
        val time = if (this.notification.createdAt.syncTime2() > 0)
            Date(this.notification.createdAt.syncTime2() * 1000)
        else date

        fun createAnimatorTransition() = TransitionSet().apply {
            addTransition(
                ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
            )
            addTransition(MaterialElevationScale(true))
            duration = 150.toLong()
        }

        // This must come before the text is set so the transition records the old text: the old
        // text fades out, the new text fades in, and the elevation scale runs over 150 ms.
        TransitionManager.beginDelayedTransition(this@NotificationOverlayView, createAnimatorTransition())

        // Registered again so the height of the new text, which may wrap onto more lines, is used
        // by the next hide or show.
        binding.description.doOnPreDraw { descriptionHeight = it.height }

        // The notification text, then a newline, then the formatted time.
        binding.description.text = "${notification.text}\n${dateFormat.format(time)}"
    }

    fun setNotificationOverlayViewInteractionsCallback(callback: NotificationOverlayViewInteractionsCallback) {
        this.interactionsCallback = callback
    }
}
