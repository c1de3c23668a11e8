/*
 * Touch listener that always returns false, so no event is consumed; the companion holds one
 * shared instance to reuse.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.MotionEvent
import android.view.View

internal class NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
    companion object { val noOpTouchListener = NoOpTouchListener() }
}
