/*
 * Parcelable tags for the four pin operations (add, change, remove and authorize), so one can be
 * put in a Bundle.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PinCodeOperation : Parcelable {

    @Parcelize
    object Add : PinCodeOperation()

    @Parcelize
    object Change : PinCodeOperation()

    @Parcelize
    object Remove : PinCodeOperation()

    @Parcelize
    object Auth : PinCodeOperation()
}
