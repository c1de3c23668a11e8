/*
 * An Animator end callback that sets a ComplexItem's height back to wrap-content. Unlike
 * ContainerHeightReset, it notifies no one.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.animation.Animator
import android.view.ViewGroup
import com.valsavo.client.ui.ComplexItem

internal class ItemHeightReset(private val item: ComplexItem) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        with(item) {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the params back is what makes the view re-lay itself out.
            layoutParams = params
        }
    }
}
