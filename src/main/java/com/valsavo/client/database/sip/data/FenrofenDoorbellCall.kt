package com.valsavo.client.database.sip.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Subtypes are data objects, so an unparcelled copy still equals its own case, which
 * FenrofenCall.equals relies on when comparing type.
 */
@Parcelize
sealed class FenrofenDoorbellCall(
    val type: String
) : Parcelable {

    @Parcelize
    data object Start : FenrofenDoorbellCall(
        "fenrofen_doorbell_call_start",
    )

    @Parcelize
    data object Accepted : FenrofenDoorbellCall(
        "fenrofen_doorbell_call_accepted",
    )

    @Parcelize
    data object Canceled : FenrofenDoorbellCall(
        "fenrofen_doorbell_call_canceled",
    )

    @Parcelize
    data object Missed : FenrofenDoorbellCall(
        "fenrofen_doorbell_call_missed",
    )
}
