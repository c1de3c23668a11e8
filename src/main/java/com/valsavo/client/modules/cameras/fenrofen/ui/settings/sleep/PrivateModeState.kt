/*
 * Defines the fixed set of private-mode states and lets a state dim and disable a layout while it
 * is Loading, restoring full opacity and enabled controls for every other state.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep

import android.view.View
import android.view.ViewGroup

sealed class PrivateModeState {
    object OpenLens : PrivateModeState()
    object CloseLens : PrivateModeState()
    object Schedule : PrivateModeState()
    object Loading : PrivateModeState()
    object Init : PrivateModeState()

    fun setupShowLayoutByState(layout: ViewGroup) {
        if (this == Loading) {
            layout.isEnabled = false
            layout.alpha = 0.5f
        } else {
            layout.isEnabled = true
            layout.alpha = 1F
        }

        /**
         * Only direct children follow the layout's enabled flag, so views nested deeper keep their
         * own state.
         */
        for (i in 0 until layout.childCount) {
            val child: View = layout.getChildAt(i)
            child.isEnabled = layout.isEnabled
        }
    }
}
