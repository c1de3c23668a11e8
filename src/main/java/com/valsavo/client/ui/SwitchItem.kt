/*
 * Builds a settings row with a switch, main text, optional second text, an optional left icon and
 * an optional info icon, all reached through binding. The checked property and listener setters
 * pass straight through to the switch. After setMainText, each layout change of the main text runs
 * reflowLines, which posts a rewrite of wrapped text with explicit line breaks. The next layout
 * yields the same lines, so no further rewrite is posted. Companion sizes are computed once from
 * the application context.
 */
package com.valsavo.client.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingSwitchSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class SwitchItem @JvmOverloads constructor(context: Context) : ConstraintLayout(context) {

    val binding: CellSettingSwitchSelectorBinding =
        CellSettingSwitchSelectorBinding.bind(
            LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_switch_selector, this, true))

    init {
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            0,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            0
        )

        AndroidUtils.setRippleBackground(this)
    }

    /**
     * Reads and writes go straight to the switch, so setting a different value fires any listener
     * given to setCheckedListener.
     */
    var checked: Boolean
        set(value) {
            binding.switchView.isChecked = value
        }
        get() = binding.switchView.isChecked

    fun setCheckedListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        binding.switchView.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun setInfoIconClickListener(clickListener: (View) -> Unit) {
        binding.ivInfoIconClick.setOnClickListener { view: View ->
            this.onInfoIconClick(clickListener, view)
        }
    }

    private fun onInfoIconClick(clickListener: (View) -> Unit, view: View) {
        clickListener.invoke(view)
    }

    /**
     * The drawn icon and its separate click target are shown or hidden together, so a hidden icon
     * also takes no clicks.
     */
    fun setInfoIconVisibility(isVisible: Boolean){
        binding.ivInfoIcon.visibility = if(isVisible) View.VISIBLE else View.GONE
        binding.ivInfoIconClick.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The default of -1, or any id not above zero, hides the icon and skips loading; the lint
     * suppression covers that non-resource default. A valid id is resolved with application
     * resources and this view's theme, then handed to Coil, which sets it on the icon
     * asynchronously.
     */
    @SuppressLint("ResourceType")
    fun setLeftImage(@DrawableRes resId: Int = -1) {
        val drawable = resId > 0
        binding.icon.visibility = if (drawable) VISIBLE else GONE
        if (drawable) {
            val icon: AppCompatImageView = binding.icon
            val image: Drawable? = ResourcesCompat.getDrawable(
                ValsavoApplication.context.resources, resId, context.theme)
            Coil.imageLoader(icon.context)
                .enqueue(ImageRequest.Builder(icon.context).data(image).target(icon).build())
        }
    }

    private val reflowListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        reflowLines(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    fun setMainText(text: String) {
        binding.mainText.text = text

        // Removing before adding keeps a single registration when setMainText is called more than
        // once.
        binding.mainText.removeOnLayoutChangeListener(reflowListener)
        binding.mainText.addOnLayoutChangeListener(reflowListener)
    }

    fun setSecondText(text: String) {
        // An empty string hides the second text but leaves its previous content in place.
        if (text.isEmpty()) {
            binding.secondText.visibility = View.GONE
        } else {
            binding.secondText.text = text
            binding.secondText.visibility = View.VISIBLE
        }
    }

    fun setSwitchEnabled(isEnabled: Boolean) {
        binding.switchView.isEnabled = isEnabled
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        reinitDividers(this)
    }

    private fun applyReflowedText(target: TextView, text: String) {
        target.text = text
    }

    // Rewrites wrapped text with explicit line breaks at the layout's visible line ends.
    private fun reflowLines(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val textView = v as? TextView ?: return
        val layout = textView.layout ?: return
        val lineCount = layout.lineCount
        // Single-line text is left as is. Example: text wrapping as "Enable notifications" and
        // "for all" gives line visible ends that drop the trailing space, so new becomes "Enable
        // notifications", a line break, then "for all".
        if (lineCount > 1) {
            var new = ""
            (0 until lineCount).forEach {
                new += layout.text.subSequence(
                        layout.getLineStart(it),
                        layout.getLineVisibleEnd(it)
                ).toString() + "\n"
            }
            new = new.removeSuffix("\n")

            if (textView.text != new) {
                // Posting defers the text change until after the current layout pass; the
                // inequality check stops the loop once the text already holds these breaks.
                textView.post {
                    applyReflowedText(textView, new)
                }
            }
        }
    }
    companion object {

        /**
         * These pixel values need ValsavoApplication.context to be set before the companion loads;
         * layoutParams is one instance shared by every caller.
         */
        val paramsHeight = AndroidUtils.px(ValsavoApplication.context, R.dimen.dp80)
        val paramsSingleHeight = AndroidUtils.px(ValsavoApplication.context, R.dimen.space_50)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }
}
