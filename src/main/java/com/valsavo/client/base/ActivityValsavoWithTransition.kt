/*
 * Base activity that turns on window content transitions and sets a shared-element enter
 * transition.
 */
package com.valsavo.client.base

import android.os.Build
import android.os.Bundle
import android.view.Window
import com.valsavo.client.R
import com.valsavo.client.ui.animations.TransitionHelper

abstract class ActivityValsavoWithTransition : ActivityValsavo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            setUpTransition()
        }
        // The feature request and the transition setup run before super.onCreate. Android requires
        // window features to be requested before any content is added.
        super.onCreate(savedInstanceState)
    }

    open fun setUpTransition() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            TransitionHelper.setSharedElementEnterTransition(this, R.transition.transition)
        }
    }
}
