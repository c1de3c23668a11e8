/*
 * Hides the info container over the player, with a log entry, and turns the error message off.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.view.View
import timber.log.Timber

internal fun BaseYooseeActivity.hideContainerInfo() {
    Timber.tag("[Yoosee]").d("BaseYooseeActivity binding.containerInfo.visibility = View.GONE")
    binding.containerInfo.visibility = View.GONE

    showErrorMessage(false)
}
