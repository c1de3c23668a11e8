/*
 * Carries an event name, its parameter list and timestamp together.
 */
package com.valsavo.android.voip.baresip

class ServiceEvent(_event: String, _params: ArrayList<Any>, _timeStamp: Long) {

    val event = _event
    val params = _params
    val timeStamp = _timeStamp

}
