/*
 * Timer task that calls SipService.updateNetwork on the timer's thread when it fires.
 */
package com.valsavo.android.voip.baresip

import java.util.TimerTask

internal class NetworkUpdateTask(private val service: SipService) : TimerTask() {
    override fun run() {
        service.updateNetwork()
    }
}
