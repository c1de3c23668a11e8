/*
 * An Animator end callback that sets a SettingBlockCell's height back to wrap-content, then tells
 * its owner that animating has changed.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.animation.Animator
import android.view.ViewGroup
import com.valsavo.client.ui.SettingBlockCell

internal class ContainerHeightReset(
    private val viewContainer: SettingBlockCell,
    private val onChangeIsAnimating: () -> Unit,
) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        with(viewContainer) {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning layoutParams back makes the view apply the changed height and request a
            // new layout.
            layoutParams = params
        }
        onChangeIsAnimating()
    }
}
