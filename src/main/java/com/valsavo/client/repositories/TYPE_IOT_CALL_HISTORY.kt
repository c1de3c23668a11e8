/*
 * Sealed pair of call-history outcomes, each carrying its subType string, "missed" or "answered".
 */
package com.valsavo.client.repositories

sealed class TYPE_IOT_CALL_HISTORY(val subType:String){
    data object VALUE_IOT_CALL_MISSED : TYPE_IOT_CALL_HISTORY("missed")

    data object VALUE_IOT_CALL_ANSWERED : TYPE_IOT_CALL_HISTORY("answered")
}
