/*
 * Supplies a layout inflater from the parent's context, so inflated rows use the parent's theme.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.LayoutInflater
import android.view.ViewGroup

object VoiceMailDelegateInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
