/*
 * Callback that receives the typed digits as an Int once the PIN is complete.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view

interface PinCodeListener {

    fun onComplete(pin: Int)

}
