/*
 * Picks the layout from the application context's orientation: landscape applies the landscape
 * layout, and every other value, undefined included, applies portrait.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.res.Configuration
import com.valsavo.client.ValsavoApplication

fun IntercomWatchActivity.handleOrientation() = when (ValsavoApplication.context.resources.configuration.orientation) {
    Configuration.ORIENTATION_LANDSCAPE -> applyLandscapeLayout()
    else -> applyPortraitLayout()
}
