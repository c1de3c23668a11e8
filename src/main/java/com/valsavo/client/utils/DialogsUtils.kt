package com.valsavo.client.utils

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

fun AlertDialog.withCenteredButtons() {

    val positive = getButton(DialogInterface.BUTTON_POSITIVE)
    val negative = getButton(DialogInterface.BUTTON_NEGATIVE)
    val neutral = getButton(DialogInterface.BUTTON_NEUTRAL)

    // All three buttons share this one params object.
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    layoutParams.weight = 1f
    layoutParams.gravity = Gravity.CENTER

    positive.layoutParams = layoutParams
    negative.layoutParams = layoutParams
    neutral.layoutParams = layoutParams

    // If the parent isn't a LinearLayout, only the layout params change.
    val parent: LinearLayout? = positive.parent as? LinearLayout
    parent?.gravity = Gravity.CENTER_HORIZONTAL
    parent?.orientation = LinearLayout.VERTICAL

    // The bar holds neutral, spacer, negative, positive. The views at indices 0–2 are re-added in
    // reverse after the positive one, so the stack runs positive, negative, neutral from top to
    // bottom: a Cancel given as neutral ends up last.
    val positiveButton: View? = parent?.getChildAt(0)
    val neutralButton = parent?.getChildAt(1)
    val negativeButton = parent?.getChildAt(2)

    parent?.removeView(positiveButton)
    parent?.removeView(neutralButton)
    parent?.removeView(negativeButton)

    parent?.addView(negativeButton)
    parent?.addView(neutralButton)
    parent?.addView(positiveButton)

    parent?.requestLayout()
}
