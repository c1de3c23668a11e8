/*
 * Callback that tells a listener a house changed, passing a headline position.
 */
package com.valsavo.client.base.split

interface IDetailsFragmentHouseChangedListener {
    fun houseChanged(headlinePosition: Int)
}
