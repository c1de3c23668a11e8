/*
 * Lists registration and call states as singletons of a sealed class, so a when over BaresipState
 * can be exhaustive without an else branch.
 */
package com.valsavo.android.voip.baresip

sealed class BaresipState {

    /**
     * As data objects, each state prints its own name from toString.
     */
    data object ServiceClosed : BaresipState()

    data object Registering : BaresipState()
    data object Registered : BaresipState()
    data object RegisteringFailed : BaresipState()
    data object Unregistering : BaresipState()
    data object CallIncoming : BaresipState()
    data object CallAnswered : BaresipState()
    data object CallRinging : BaresipState()
    data object CallEstablished : BaresipState()

    data object CallClosed : BaresipState()
    data object CallVerify : BaresipState()
    data object Redirect : BaresipState()
    data object CallVerified : BaresipState()

    data object Unknown : BaresipState()
}
