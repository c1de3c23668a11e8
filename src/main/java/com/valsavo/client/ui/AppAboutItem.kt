/*
 * Settings row that inflates cell_setting_about_selector into this ConstraintLayout and exposes
 * the main and second texts as properties. The second line hides whenever it is set empty, and
 * leftIcon switches the launcher icon and its container on and off. The third and fourth texts and
 * the icon start hidden. The row also gets padding, a minimum height and a ripple background.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingAboutSelectorBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/** item with the app icon, the app name and its version line */
class AppAboutItem(context: Context) : ConstraintLayout(context) {
    companion object {
        /**
         * One object is shared by every caller, so changing a field on it changes it for all items
         * that use it.
         */
        val params = ConstraintLayout.LayoutParams( // params for this item
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Inflating with attachToRoot true adds the layout's views under this item; bind then finds
     * them inside it.
     */
    val binding = CellSettingAboutSelectorBinding.bind(
        LayoutInflater.from(context).inflate(
            com.valsavo.client.R.layout.cell_setting_about_selector,
            this,
            true
        )
    )

    var mainText: String
        get() = binding.mainText.text.toString()
        set(value) {
            binding.mainText.text = value
        }

    var secondText: String
        get() = binding.secondText.text.toString()
        set(value) {
            binding.secondText.text = value
            // GONE rather than INVISIBLE, so an empty second line takes no space; setting ""
            // collapses the row to its main text.
            binding.secondText.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    /** shows the app icon at the start of the item */
    var leftIcon: Boolean = false
        set(value) {
            field = value
            // The image is only set when turning on; turning off hides the views and leaves the
            // last image in place.
            if (value) binding.icon.setImageResource(com.valsavo.client.R.mipmap.ic_launcher)
            binding.iconLay.visibility = if (value) View.VISIBLE else View.GONE
            binding.icon.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Following the argument order BlockHeaderItem uses, this gives the start side spacing_xxl
        // and the top, end and bottom spacing_md.
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
        setMinimumHeight(AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_6xl))
        binding.thirdText.visibility = View.GONE
        binding.fourthText.visibility = View.GONE
        binding.iconLay.visibility = View.GONE
        binding.icon.visibility = View.GONE

        AndroidUtils.setRippleBackground(this)
    }
}
