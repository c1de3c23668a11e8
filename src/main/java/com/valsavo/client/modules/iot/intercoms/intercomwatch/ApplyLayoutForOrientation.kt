/*
 * Uses the landscape layout only when the application-wide configuration reports landscape; every
 * other orientation gets the portrait layout.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.res.Configuration
import com.valsavo.client.ValsavoApplication

internal fun IntercomWatchActivity.applyLayoutForOrientation() {
	if (ValsavoApplication.context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
		applyPortraitLayout()
		return
	}
	applyLandscapeLayout()
}
