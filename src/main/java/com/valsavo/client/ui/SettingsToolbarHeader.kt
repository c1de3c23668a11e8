/*
 * A toolbar header for settings screens. It inflates settings_header into itself and exposes a
 * title setter and a back button. The back button's icon and click handler are set together.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valsavo.client.R
import com.valsavo.client.databinding.SettingsHeaderBinding

class SettingsToolbarHeader(context: Context) : FrameLayout(context) {
    /**
     * Inflates with attachToRoot set to true, so the toolbar views become children of this
     * FrameLayout.
     */
    val binding = SettingsHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.settings_header, this, true))


    fun setBackButton(callback: View.OnClickListener?) {
        binding.toolbar.setNavigationOnClickListener(callback)

        // Passing null clears the click handler and removes the icon, so no back control remains
        // visible.
        if (callback == null) {
            binding.toolbar.navigationIcon = null
        } else {
            // navigation icon drawable resource
            binding.toolbar.setNavigationIcon(2131232795)
        }

    }

    fun setTitle(text: String) {
        binding.toolbar.title = text
    }
}
