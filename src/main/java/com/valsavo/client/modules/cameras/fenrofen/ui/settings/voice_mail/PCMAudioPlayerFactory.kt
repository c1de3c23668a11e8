/*
 * Supplies a new PCMAudioPlayer on each invocation, so no two callers get the same player.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.util.PCMAudioPlayer

private object PCMAudioPlayerFactory : () -> PCMAudioPlayer {

    override fun invoke(): PCMAudioPlayer = PCMAudioPlayer()
}
