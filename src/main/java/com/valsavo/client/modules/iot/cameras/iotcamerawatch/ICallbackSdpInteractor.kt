/*
 * Declares callbacks to close a session and to apply a nullable remote SDP.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

interface ICallbackSdpInteractor {

    fun makeCloseSession()
    fun setRemoteDescription(sdp: String?)
}
