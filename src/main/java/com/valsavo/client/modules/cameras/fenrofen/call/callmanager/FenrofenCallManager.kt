package com.valsavo.client.modules.cameras.fenrofen.call.callmanager

import android.app.Activity
import android.content.Intent
import com.valsavo.android.voip.callmanager.BaseCallManager
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.CallTimeoutFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.DisableRedundantCallProcessFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.FenrofenCallSessionCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.LoggerFenrofenCallback
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback.NotificationFenrofenCallback
import org.koin.core.component.inject

/**
 * Call manager of the Fenrofen doorbell calls, built like the SIP CallManager: the callbacks of
 * the callManagerFenrofen module follow every call.
 */
class FenrofenCallManager :
    BaseCallManager<FenrofenCall>() {

    private val callTimeoutCallback: CallTimeoutFenrofenCallback by Di.inject()
    private val disableRedundantCallProcessCallback: DisableRedundantCallProcessFenrofenCallback by Di.inject()
    private val callSessionCallback: FenrofenCallSessionCallback by Di.inject()
    private val loggerCallback: LoggerFenrofenCallback by Di.inject()
    private val notificationCallback: NotificationFenrofenCallback by Di.inject()

    init {
        addLifecycleCallback(callSessionCallback)
        addLifecycleCallback(notificationCallback)
        addLifecycleCallback(loggerCallback)
        addLifecycleCallback(callTimeoutCallback)
        addLifecycleCallback(disableRedundantCallProcessCallback)
    }

    /**
     * With a doorbell call going on, opens its screen the way the call notification does and
     * finishes the given activity; returns true then.
     */
    fun checkFenrofenActiveCall(activity: Activity): Boolean {
        val call = activeCall ?: return false
        activity.startActivity(Intent(activity, DoorbellCallProxyFenrofenActivity::class.java).apply {
            putExtra("naturalId", call.natural_id)
            putExtra("house", call.house_id_v5)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        activity.finish()
        return true
    }

    companion object {

        private var instanceRef: FenrofenCallManager? = null

        @Synchronized
        fun instance(): FenrofenCallManager {
            if (instanceRef == null) instanceRef = FenrofenCallManager()
            return instanceRef!!
        }

    }

}
