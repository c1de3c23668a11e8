/*
 * Inflates its layout into itself. Button visibility depends on three inputs: the type from
 * changeType, the buttonAllowed flag and the click action. Each setter of these calls
 * updateButton, which recomputes visibility from all three, so they can be set in any order. The
 * initial button text comes from the button_text XML attribute and is replaced when changeType
 * picks a known type.
 */
package com.valsavo.client.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.databinding.ViewDevicesPlaceholderBinding
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.clickWithDebounce

/**
 * Empty-state placeholder with a title, a subtitle, an image and an action button.
 * changeType picks the texts for the devices (1) or favorites (2) screen; a negative type shows no
 * button. The button appears once a click action is set, unless isVisibleButton(false) hides it.
 */
class NoDevicesPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewDevicesPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
    private var type = TYPE_NONE
    private var buttonAllowed = true

    var title: CharSequence?
        get() = binding.titlePlaceholder.text
        set(value) {
            binding.titlePlaceholder.text = value
        }

    /**
     * Setting null hides the button.
     */
    var clickWithDebounce: (() -> Unit)? = null
        set(value) {
            field = value
            updateButton()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NoDevicesPlaceholder).apply {
            binding.buttonPlaceholder.text = getText(R.styleable.NoDevicesPlaceholder_button_text)
            recycle()
        }
        // The listener is attached once and reads the property at tap time, so an action set or
        // replaced later takes effect without re-binding.
        binding.buttonPlaceholder.clickWithDebounce { clickWithDebounce?.invoke() }
        updateButton()
    }

    /**
     * The JVM name keeps this from clashing with the property setter, which has the same JVM
     * signature.
     */
    @JvmName("setClickWithDebounceAction")
    fun setClickWithDebounce(action: () -> Unit) {
        clickWithDebounce = action
    }

    fun setSubTitle(text: CharSequence?) {
        binding.textPlaceholder.text = text
    }

    fun isVisibleButton(isVisiblity: Boolean) {
        buttonAllowed = isVisiblity
        updateButton()
    }

    fun changeType(type: Int) {
        this.type = type
        // Types other than 1 and 2 keep the current texts. A type of 0 still lets the button show;
        // a negative type hides it.
        when (type) {
            TYPE_DEVICES -> {
                binding.titlePlaceholder.setText(StringsR.string.Empty_Controller_Label_Shop_Title)
                binding.buttonPlaceholder.setText(StringsR.string.Empty_Controller_Button_Title)
            }
            TYPE_FAVORITES -> {
                binding.titlePlaceholder.setText(StringsR.string.Empty_Controller_Label_Empty_Favorite_Title)
                binding.buttonPlaceholder.setText(StringsR.string.Empty_Controller_Button_Title)
            }
        }
        updateButton()
    }

    private fun updateButton() {
        // Example: after changeType(-1) the button stays hidden even with an action set and
        // buttonAllowed true.
        binding.buttonPlaceholder.isVisible = buttonAllowed && clickWithDebounce != null && type >= TYPE_NONE
    }

    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_DEVICES = 1
        private const val TYPE_FAVORITES = 2
    }
}
