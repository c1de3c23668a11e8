/*
 * Shows a long toast with the choose_voice_mail string; requireContext throws if the fragment is
 * not attached.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.widget.Toast
import com.valsavo.client.strings.R

private fun VoiceMailSettingsFragment.showChooseVoiceMailToast() {
    Toast.makeText(requireContext(), getString(R.string.choose_voice_mail), Toast.LENGTH_LONG).show()
}
