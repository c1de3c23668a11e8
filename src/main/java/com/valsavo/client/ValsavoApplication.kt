/*
 * Holds the app's process-wide state and hooks: at start it saves the application context into a
 * static field and listens for doze changes, and on leaving doze it asks the cloud web socket to
 * reconnect. The companion object gives Java and Kotlin callers many static routes to that one
 * context, plus a main-thread handler, the camera P2P flag, a picture-in-picture activity slot and
 * helpers for push, IoT, SIP, restart and firmware work. Every companion helper that reads context
 * needs onCreate to have run first; before that the lateinit read throws
 * UninitializedPropertyAccessException. startFirmwareService ties one periodic firmware check to
 * three flows.
 */
package com.valsavo.client

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.huawei.hms.push.HmsMessaging
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.yoosee.P2PListener
import com.valsavo.client.modules.cameras.yoosee.SettingListener
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.core.IOTApiConfig
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.android.voip.baresip.BaresipConfig
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareWorker
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ValsavoApplication : BaseValsavoApplication(), KoinComponent {

    /**
     * Koin's inject() delegates resolve on first read, not when the application object is built,
     * so these fields cost nothing until used.
     */
    private val cameraRegistrationInteractor: CameraRegistrationInteractor by inject()

    private val networkStatusTracker: NetworkStatusTracker by inject()

    private val teploluxInteractor: TeploluxInteractor by inject()

    private val wifiDeviceManager: WifiDeviceManager by inject()

    override fun onCreate() {
        super.onCreate()

        // Assigned right after super.onCreate() and before the receiver is registered, so the
        // receiver and every companion helper can read context from here on.
        context = applicationContext

        registerDozeModeBroadcast()
    }

    // Reconnects the cloud web socket once the device leaves doze mode
    private fun registerDozeModeBroadcast() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The idle-change broadcast only says that the state changed, so the current state
                // is read from PowerManager at receipt.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isDeviceIdleMode) {
                    Timber.v("DOZE MODE -  ON")
                } else {
                    Timber.v("DOZE MODE -  OFF")
                    // runCatching covers only the launch call, which returns at once; an exception
                    // thrown inside reconnectAfterDoze goes to applicationScope, not here.
                    runCatching {
                        applicationScope.launch {
                            WebSocketCloudClient.instance.reconnectAfterDoze()
                        }
                    }
                }
            }
        }
        // Registered on the application itself, so it stays for the process's life; nothing here
        // unregisters it.
        registerReceiver(receiver, IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
    }

    // Re-enqueues the periodic firmware check whenever any of the given flows emits
    fun startFirmwareService(
        houseFlow: Flow<House>,
        firstFlagFlow: Flow<Boolean>,
        secondFlagFlow: Flow<Boolean>
    ) {
        applicationScope.launch {
            // combine emits only once each of the three flows has emitted at least once, then
            // again on every later emission from any of them; the values are dropped, because only
            // the change matters.
            combine(houseFlow, firstFlagFlow, secondFlagFlow) { _: House, _: Boolean, _: Boolean -> }
                .collectLatest {
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    // A 30-minute period is above WorkManager's 15-minute minimum. A retrying
                    // worker waits 60, then 120, then 240 minutes, up to WorkManager's backoff
                    // cap.
                    val request = PeriodicWorkRequest.Builder(FirmwareWorker::class.java, 30L, TimeUnit.MINUTES)
                        .setInitialDelay(10L, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60L, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build()
                    // CANCEL_AND_REENQUEUE replaces any scheduled work under this name, so at most
                    // one periodic check exists and each emission restarts its schedule with a
                    // first run about 10 seconds later.
                    WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                        "firebase_job_tag",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        request
                    )
                }
        }
    }

    companion object {
        // Kotlin callers read the property or call getContext(); the property's JVM getter is
        // renamed so that both exist.
        @JvmStatic
        @get:JvmName("getContextValue")
        lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context

        val mContext: Context get() = context

        /**
         * mContext, appContext, getAppContext() and getContext() all return the one context set in
         * onCreate; the JvmName keeps this getter from clashing with getAppContext().
         */
        @get:JvmName("getAppContextValue")
        val appContext: Context get() = context

        @JvmStatic
        fun getAppContext(): Context = context

        // The running Application: BaseValsavoApplication stores itself in context.
        @JvmStatic
        fun getInstance(): ValsavoApplication = context as ValsavoApplication

        /**
         * Created when the companion is first loaded and bound to the main looper, so anything
         * posted to it runs on the UI thread.
         */
        @JvmStatic
        @get:JvmName("getMainHandlerValue")
        val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getMainHandler(): Handler = mainHandler

        /**
         * Returns Picasso's shared instance, which Picasso.get() builds with default settings on
         * first use.
         */
        @JvmStatic
        fun Picasso(): com.squareup.picasso.Picasso = com.squareup.picasso.Picasso.get()

        val mMainHandler: Handler get() = mainHandler

        // Set once the camera P2P library is ready; camera screens check it before playing.
        @JvmStatic
        var p2pLoaded = false

        @JvmStatic
        var currentPIPActivity: Activity? = null

        // Huawei push topics and auto-init go through this instance (HMSMessagingUtils).
        val mHmsMessaging: HmsMessaging by lazy { HmsMessaging.getInstance(context) }

        @JvmStatic
        fun sendBroadcastMessage(intent: Intent) {
            // Delivered in-process only, to receivers registered with LocalBroadcastManager;
            // receivers declared in the manifest do not get it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        @JvmStatic
        fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

        // Work that needs a started activity task (called by the splash screen before it starts).
        @JvmStatic
        fun postInitApplication() {
            // The camera P2P library reports calls, rejects and setting answers to the app's own listeners.
            p2pLoaded = runCatching { P2PHandler.getInstance().p2pInit(context, P2PListener(), SettingListener()) }.isSuccess
        }

        // Points the IoT API client at the server chosen in the app's settings.
        @JvmStatic
        fun initIotApiConfig() {
            // The three values are read at each call, so a call made after they change passes the
            // new ones to IOTApi.
            val apiConstants: ApiConstants by Di.inject()
            IOTApi.setConfiguration(
                IOTApiConfig(apiConstants.IOT_SERVER, apiConstants.IOT_CLIENT_ID, apiConstants.IOT_CLIENT_SECRET)
            )
        }

        // Re-applies the SIP settings to baresip.
        @JvmStatic
        fun reconfigBareSip() {
            // apply copies the current BaresipSettings values into the config before Baresip.init
            // receives it, so settings changed since the last call take effect.
            Baresip.init(BaresipConfig(context).apply {
                sip_listen = BaresipSettings.sip_listen
                net_interface = BaresipSettings.net_interface
                hard_proxy = BaresipSettings.hard_proxy
                localCall = BaresipSettings.local_call
            })
        }

        // Restarts the app from its launcher activity in a new task.
        @JvmStatic
        fun triggerRebirth(activity: Activity) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // SplashActivity is used in that case.
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                ?: Intent(activity, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK clears the existing task, so the started activity becomes
            // its root with no back stack left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun triggerFirmwareUpdateWorkerLaunch() {
            // A plain one-time request with no unique name and no network constraint: every call
            // queues a separate run, independent of the periodic work.
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(FirmwareWorker::class.java))
        }
    }
}
