package com.valsavo.client

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.base.devices.CamPreviewTickUpdateActivityCallback
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.IntentAction
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeCameraRequestReceiver
import com.valsavo.client.modules.devices.RfHardwareStateActivityLifecycleCallback
import com.valsavo.client.modules.devices.rf_868.changes.Rf868ChangeManagerActivityCallback
import com.valsavo.client.modules.devices.rf_868.network.CheckRf868NetworkActivityCallback
import com.valsavo.client.modules.devices.rf_433.notifications.Rf433NotificationActivityCallback
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.rf_433.state.Rf433StateActivityCallback
import com.valsavo.client.modules.devices.rf_868.service.Rf868ServiceActivityCallback
import com.valsavo.client.modules.iot.calls.SipCallsActivityCallback
import com.valsavo.client.modules.iot.faces.CacheFacesCallback
import com.valsavo.client.modules.main_screens.main_activity.MainActivityTabletHandleCallback
import com.valsavo.client.modules.notification.push.interactors.PlugunYooseePushReceiver
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeHandleCallback
import com.valsavo.client.modules.statistics.TariffSyncActivityCallback
import com.valsavo.client.modules.stories.StoriesActivityCallback
import com.valsavo.client.modules.tips.TipsActivityCallback
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.lifecycle.LifecycleHandler
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Start of the process: the application context, logging, RxJava's error handler, the activity
 * counters and the dependency graph, then what needs the graph.
 */
abstract class BaseValsavoApplication : Application() {

    // The chosen language applies to the whole process; it also gives LocaleRepository its prefs.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleRepository.setLocale(base))
    }

    override fun onCreate() {
        super.onCreate()
        // Koin definitions and WhiteLabelConfig read the context, so it is set before anything else.
        ValsavoApplication.context = applicationContext
        Timber.plant(Timber.DebugTree())
        RxJavaPlugins.setErrorHandler { UndeliverableErrorHandler(it) }
        registerActivityLifecycleCallbacks(LifecycleHandler())
        // Asks for the PIN code, where one is set, each time the main screen comes back.
        registerActivityLifecycleCallbacks(PinCodeHandleCallback)
        // The main screen's tips tour, then its stories (they wait until the tour has ended).
        registerActivityLifecycleCallbacks(TipsActivityCallback())
        registerActivityLifecycleCallbacks(StoriesActivityCallback())
        // The main screen registers this device's SIP account and picks up a call the server still has open.
        registerActivityLifecycleCallbacks(SipCallsActivityCallback())
        // The main screen's tablet toolbar and left panel.
        registerActivityLifecycleCallbacks(MainActivityTabletHandleCallback)
        // The main screen listens for the RF868 states that the Wi-Fi masters report and stores them in the devices.
        registerActivityLifecycleCallbacks(Rf868ServiceActivityCallback())
        registerActivityLifecycleCallbacks(RfHardwareStateActivityLifecycleCallback())
        // The main screen keeps the sensors' ids and the network's channel and keys on every RF868 master.
        registerActivityLifecycleCallbacks(Rf868ChangeManagerActivityCallback())
        registerActivityLifecycleCallbacks(CheckRf868NetworkActivityCallback())
        // The main screen reloads the house's electricity tariffs on each house change.
        registerActivityLifecycleCallbacks(TariffSyncActivityCallback())
        // The main screen pages the faces into the local table on each resume.
        registerActivityLifecycleCallbacks(CacheFacesCallback())
        // The main screen listens for the RF433 sensors that the Wi-Fi masters report, keeps their slots and scenarios
        // on the masters, and shows their states on the tiles and their alarms as notifications.
        registerActivityLifecycleCallbacks(RFService)
        registerActivityLifecycleCallbacks(Rf433StateActivityCallback())
        registerActivityLifecycleCallbacks(Rf433NotificationActivityCallback())
        // Device and house pushes post to this channel; Android 8 and later drop them without it.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(WhiteLabelConfig.notificationChannelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(WhiteLabelConfig.notificationChannelName).build()
        )
        // The main screen refreshes the previews of the IoT cameras and intercoms every 30 seconds.
        registerActivityLifecycleCallbacks(CamPreviewTickUpdateActivityCallback)
        // Yoosee alarms (and their pictures) from the P2P listener become notifications.
        LocalBroadcastManager.getInstance(this).registerReceiver(PlugunYooseePushReceiver(), IntentFilter().apply {
            addAction("com.valsavo.client.MONITOR_NEWDEVICEALARMING")
            addAction("com.valsavo.client.RET_GET_ALLARMIMAGE")
        })
        // The camera About screen's requests are asked of the Yoosee camera and answered with what it reports.
        LocalBroadcastManager.getInstance(this).registerReceiver(YooseeCameraRequestReceiver(), IntentFilter().apply {
            addAction(IntentAction.CAMERA)
            addAction(YooseeCameraRequestReceiver.RET_GET_WIFI)
            addAction(YooseeCameraRequestReceiver.RET_GET_NET_TYPE)
            addAction(YooseeCameraRequestReceiver.RET_GET_DEVICE_IP_INFO)
            addAction(YooseeCameraRequestReceiver.RET_GET_TIME_ZONE)
        })
        Di.init(this) { onKoinStarted() }
    }

    private fun onKoinStarted() {
        IOTApi.init(this)
        ValsavoApplication.initIotApiConfig()
        ValsavoApplication.reconfigBareSip()
        applicationScope.launch { initNotificationsAfterDelay() }
    }
}
