/*
 * Sends every touch on the view to the fragment's handleMicButtonAction and returns its result as
 * whether the event was consumed.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.MotionEvent
import android.view.View

internal class MicTouchListener(private val settings: VoiceMailSettingsFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = settings.handleMicButtonAction(event, v)
}
