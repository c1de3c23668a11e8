/*
 * Steps a pin flow can report; Fail and WaitSelect carry a string resource id for the message to
 * show.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.state

import androidx.annotation.StringRes

sealed class PinCodeState {

    object Loading : PinCodeState()

    object Completed : PinCodeState()

    object Drop : PinCodeState()

    data class Fail(@param:StringRes val message: Int) : PinCodeState()

    data class WaitSelect(@param:StringRes val message: Int) : PinCodeState()
}
