/*
 * Matches list items by type alone: invoke returns true exactly when the item is a
 * VoiceMailInfoChecked, whatever the list or position.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked

class VoiceMailInfoCheckedPredicate : Function3<Any?, List<Any?>, Int, Boolean> {

    override fun invoke(
        item: Any?,
        items: List<Any?>,
        position: Int,
    ): Boolean {
        return item is VoiceMailInfoChecked
    }
}
