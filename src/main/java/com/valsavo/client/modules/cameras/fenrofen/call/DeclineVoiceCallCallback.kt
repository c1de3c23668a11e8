/*
 * Function object that, when invoked, simply runs the supplied finish callback.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

class DeclineVoiceCallCallback(
    private val callbackFinish: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callbackFinish.invoke()
    }
}
