package com.valsavo.client.modules.cameras.fenrofen.connection

import android.view.View
import timber.log.Timber

/**
 * Debug targets that [ConnectionManagerChannel] reports restarts to: a log and the view that shows
 * snackbars. No debug screen sets the view in this build.
 */
internal object shitService {
    fun addLogEntry(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}

internal lateinit var activityCompatMessages: View

/** Callback for the answer to CMD_CAMERA_PARAM_GET; the answer is read by GetParametrsDeviceRepository. */
internal val mCameraWsCallBack: Any? = null

/** Event tags of the connection loop. */
internal object NWCallbacks {
    const val E_POTOK = "potok"
}
