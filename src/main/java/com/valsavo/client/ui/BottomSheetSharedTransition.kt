package com.valsavo.client.ui

import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

/**
 * Shared element transition of the pages swapped inside a bottom sheet: the shared sheet moves and
 * resizes to the incoming page.
 */
class BottomSheetSharedTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
    }
}
