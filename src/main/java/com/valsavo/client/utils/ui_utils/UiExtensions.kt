/*
 * Adds View helpers for inflating a layout into a parent, swapping an ImageView's picture with a
 * fade-out then fade-in, and changing a TextView's text through an animated transition on its
 * parent.
 */
package com.valsavo.client.utils.ui_utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.valsavo.client.R
import com.transitionseverywhere.ChangeText
import androidx.transition.TransitionManager

/**
 * This group is passed as parent so the inflated root gets layout params from it; by default the
 * root is not attached.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun ImageView.animateTo(@DrawableRes imgRes: Int) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fast_fadeout)
    val animIn = AnimationUtils.loadAnimation(context, R.anim.fast_fadein)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) { }
        // The new image is set only after the fade-out ends, so the old picture disappears before
        // the new one fades in.
        override fun onAnimationEnd(animation: Animation) {
            setImageResource(imgRes)
            animIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })
            this@animateTo.startAnimation(animIn)
        }
        override fun onAnimationStart(animation: Animation) { }
    })
    this@animateTo.startAnimation(animation) }

fun TextView.animText(text: String) {
    val parent = parent as ViewGroup
    // The transition must begin before the text changes so ChangeText can capture both values;
    // OUT_IN fades the old text out, then the new in, over 200 ms.
    TransitionManager.beginDelayedTransition(parent, ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN).setDuration(200))
    this.text = text
}
