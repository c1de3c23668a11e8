/*
 * Closed set of call quality ratings, from Excellent down to Poor, plus Unknown when no rating
 * applies.
 */
package com.valsavo.android.voip.baresip.callquality

sealed class CallQuality {
    data object Excellent : CallQuality()
    data object Good : CallQuality()
    data object Moderate : CallQuality()
    data object Poor : CallQuality()
    data object Unknown : CallQuality()
}
