/*
 * Extension helpers that change a view's visibility, alpha, text or image, and let AndroidX
 * transitions or view animations animate the change. Most of them follow one order: build a
 * transition, call beginDelayedTransition on an ancestor used as the scene root, then change the
 * property so the framework can record the before and after states. The scene root is the parent,
 * or for two helpers the great-grandparent, and each cast requires that ancestor to be a
 * ViewGroup. An onComplete callback is run only from the transition's onTransitionEnd.
 */
package com.valsavo.client.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialElevationScale
import com.valsavo.client.R
import com.valsavo.client.ui.animations.CubicBezierInterpolator
import com.transitionseverywhere.ChangeText
import com.transitionseverywhere.extra.Scale
import java.lang.ref.WeakReference

/**
 * Default duration in milliseconds, used by animText and both fadeScaleVisibility overloads.
 */
const val DEFAULT_ANIMATION_DURATION = 200L

fun View.toggleVisibility() {
    // There is no animation. Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    visibility = if(visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

fun View.setVisibilityWithScale(visible: Int) {
    // The delayed transition must begin before the visibility change so the elevation scale can
    // record the starting state.
    TransitionManager.beginDelayedTransition(parent as ViewGroup, MaterialElevationScale(true))
    this.visibility = visible
}

fun TextView.animText(text: String) {
    // OUT_IN fades the old text out fully before the new text fades in.
    TransitionManager.beginDelayedTransition(
        this.parent as ViewGroup,
        ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN).setDuration(DEFAULT_ANIMATION_DURATION)
    )
    this.text = text
}

fun View.animFadeVisibility(visibility: Int) {
    val transition = TransitionSet().addTransition(Fade()).setDuration(100L)
    // The root is three levels up, so layout shifts anywhere in that ancestor also fade or move.
    // The cast fails if that ancestor is not a ViewGroup.
    TransitionManager.beginDelayedTransition(this.parent.parent.parent as ViewGroup, transition)
    this.visibility = visibility
}

fun View.animVisibility() {
    val sceneRoot = this.parent.parent.parent as ViewGroup

    // Determine if it should show or hide before animation
    val show = this.visibility != View.VISIBLE

    // WeakReference to 'this'
    val viewReference = WeakReference(this)

    // The MaterialElevationScale transition
    val elevation = MaterialElevationScale(show)
    elevation.setPathMotion(MaterialArcMotion())
    // This still reads the visibility from before the change, so a hide uses LinearOutSlowIn and a
    // show uses FastOutLinearIn.
    elevation.interpolator = if (viewReference.get()?.visibility == View.VISIBLE) {
        LinearOutSlowInInterpolator()
    } else {
        FastOutLinearInInterpolator()
    }

    // The elevation scale animates this view while AutoTransition animates the siblings' bounds
    // changes. Both run together for 200 ms.
    val transitionSet = TransitionSet()
        .addTransition(elevation)
        .addTransition(AutoTransition())
        .setOrdering(TransitionSet.ORDERING_TOGETHER)
        .setDuration(200L)

    // Apply the transition manager magic on the sceneRoot
    TransitionManager.beginDelayedTransition(sceneRoot, transitionSet)

    // This will either show or hide the view based on the state determined earlier
    if (show) {
        this.visibility = View.VISIBLE
    } else {
        // GONE rather than INVISIBLE frees the space, which lets AutoTransition move the siblings.
        this.visibility = View.GONE
    }
}


/**
 * The delay argument is used as the transition's duration, 300 ms by default, and not as a start
 * delay.
 */
fun View.animAlphaVisibility(toAlpha: Float, delay: Long = 300L) {
    val transition = AutoTransition().apply {
        this.duration = delay
    }
    TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
    this.alpha = toAlpha
}

/**
 * Toggles between VISIBLE and GONE with a fade and a slight scale. Because of addTarget, only this
 * view is animated, and siblings jump to their new positions.
 */
fun View.fadeScaleVisibility(
    duration: Long = DEFAULT_ANIMATION_DURATION,
    onComplete: () -> Unit = {}
) {
    val transitionSet = TransitionSet().apply {
        interpolator = CubicBezierInterpolator.EASE_OUT_QUINT
        addTransition(Fade())
        // The view scales between 99% and full size, so the scale effect is subtle.
        addTransition(Scale(0.99f))
        setDuration(duration)
        ordering = TransitionSet.ORDERING_TOGETHER
        addTarget(this@fadeScaleVisibility)
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onComplete()
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        })
    }
    TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transitionSet)

    // Modify the view visibility
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * This overload sets an explicit state. When the view is already in that state it returns early,
 * so no transition runs and onComplete is never called.
 */
fun View.fadeScaleVisibility(
    isVisible: Boolean,
    duration: Long = DEFAULT_ANIMATION_DURATION,
    onComplete: () -> Unit = {}
) {
    // Return if no change is needed
    if (isVisible == (visibility == View.VISIBLE)) return

    val transitionSet = TransitionSet().apply {
        interpolator = CubicBezierInterpolator.EASE_OUT_QUINT
        addTransition(Fade())
        addTransition(Scale(0.99f))
        setDuration(duration)
        ordering = TransitionSet.ORDERING_TOGETHER
        addTarget(this@fadeScaleVisibility)
        addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                onComplete()
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        })
    }
    TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transitionSet)

    // Modify the view visibility
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Fade-only toggle with a 400 ms default, targeted at this view alone, started through
 * TransitionManager.go on a Scene of the parent.
 */
fun View.fadeVisibility(
    duration: Long = 400L,
    onComplete: () -> Unit = {}
) {
    val sceneRoot = this.parent as ViewGroup
    val fade = Fade().apply {
        interpolator = CubicBezierInterpolator.DEFAULT
    }
    val transition = fade.setDuration(duration).addTarget(this)
    transition.addListener(object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            onComplete()
        }

        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
        override fun onTransitionStart(transition: Transition) {}
    })

    TransitionManager.go(Scene(sceneRoot), transition)

    // Modify the view visibility
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * With attachToRoot false, the parent only supplies layout params, and the caller must add the
 * returned view itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Only alpha changes; the view keeps its visibility and stays in the layout. Clearing the listener
 * stops a listener left on the shared animator from firing.
 */
private fun fadeOutView(loadingView: View, duration: Long) {
    loadingView.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(null)
}

fun crossfade(contentView: View, loadingView: View) {
    // Returns early when content is already showing and loading is hidden, so repeated calls do
    // nothing.
    if (contentView.alpha > 0f && loadingView.alpha == 0f) {
        return
    }

    contentView.alpha = 0f
    contentView.visibility = View.VISIBLE

    // The content fades in over the animator's default duration. Only after it reaches full
    // opacity does the loading view fade out over 300 ms.
    contentView.animate()
        .alpha(1f)
        .setListener(null)
        .withEndAction { fadeOutView(loadingView, 300L) }
}

/**
 * Fades the image out, enqueues a Coil request for imageData into this view in the fade-out's end
 * callback, then starts the fade-in straight away.
 */
fun ImageView.animateTo(imageData: Int) {
    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fast_fadeout)
    val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fast_fadein)
    fadeOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            // Load the new image while the view is faded out
            Coil.imageLoader(this@animateTo.context).enqueue(
                ImageRequest.Builder(this@animateTo.context)
                    .data(imageData)
                    .target(this@animateTo)
                    .build()
            )
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
            })
            this@animateTo.startAnimation(fadeIn)
        }
    })
    this.startAnimation(fadeOut)
}

fun ImageView.setImageRes(imageRes: Int) = setImageResource(imageRes)

fun TextView.setTextValue(value: CharSequence) {
    text = value
}
