/*
 * Holds one Boolean flag per call lifecycle stage, each false by default, so a new instance marks
 * no stage reached.
 */
package com.valsavo.android.voip.callmanager

data class CallState(
    val isAdded: Boolean = false,
    val isActive: Boolean = false,
    val isStarted: Boolean = false,
    val isAccepted: Boolean = false,
    val isDeclined: Boolean = false,
    val isMissed: Boolean = false,
    val isStopped: Boolean = false,
    val isEnded: Boolean = false,
    val isRemoved: Boolean = false,
)
