/*
 * Inflates one voice-mail list row binding from a given inflater and parent, leaving the row
 * unattached so the caller adds it.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemVoiceMailBinding

internal object VoiceMailDelegateBinder : (LayoutInflater, ViewGroup) -> ItemVoiceMailBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemVoiceMailBinding =
        ItemVoiceMailBinding.inflate(layoutInflater, parent, false)
}
