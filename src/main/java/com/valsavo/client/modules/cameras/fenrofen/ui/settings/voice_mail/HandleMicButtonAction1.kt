/*
 * Callback object whose invocation does nothing.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

private object HandleMicButtonAction1 : () -> Unit {
    override fun invoke() {
    }
}
