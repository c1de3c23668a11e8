/*
 * Handles Huawei Mobile Services push callbacks. Incoming messages are logged field by field and
 * then passed to the PushInteractor obtained from Di. New tokens are forwarded to
 * HMSMessagingUtils to be sent to the server. Both onNewToken overloads behave the same way, so a
 * token arriving through either one follows the same route.
 */
package com.valsavo.client.modules.push

import android.os.Bundle
import android.text.TextUtils
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.valsavo.client.Di
import com.valsavo.client.modules.notification.push.interactors.PushInteractor
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Arrays

/**
 * Subclasses HmsMessageService so that the HMS SDK calls the overrides below for incoming messages
 * and token changes.
 */
class HMSMessagingService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        // A null message stops handling early, so the interactor is never called with null.
        if (message == null) {
            Timber.tag("HMSMessagingService").d("Received message entity is null")
            return
        } else {
            // Logs every header field of the message in one multi-line info entry, including the
            // push token.
            Timber.tag("HMSMessagingService").i(
                """getCollapseKey: ${message.collapseKey}
            getData: ${message.data}
            getFrom: ${message.from}
            getTo: ${message.to}
            getMessageId: ${message.messageId}
            getMessageType: ${message.messageType}
            getSendTime: ${message.sentTime}
            getTtl: ${message.ttl}
            getSendMode: ${message.sendMode}
            getReceiptMode: ${message.receiptMode}
            getOriginalUrgency: ${message.originalUrgency}
            getUrgency: ${message.urgency}
            getToken: ${message.token}""".trimIndent()
            )
        }
        // The notification part may be absent, so its fields are logged only when it is present.
        val notification = message.notification
        if (notification != null) {
            // Array-valued fields go through Arrays.toString so the log shows their contents
            // rather than an object reference.
            Timber.tag("HMSMessagingService").i(
                """
                getTitle: ${notification.getTitle()}
                getTitleLocalizationKey: ${notification.getTitleLocalizationKey()}
                getTitleLocalizationArgs: ${Arrays.toString(notification.getTitleLocalizationArgs())}
                getBody: ${notification.getBody()}
                getBodyLocalizationKey: ${notification.getBodyLocalizationKey()}
                getBodyLocalizationArgs: ${Arrays.toString(notification.getBodyLocalizationArgs())}
                getIcon: ${notification.getIcon()}                
                getImageUrl: ${notification.getImageUrl()}
                getSound: ${notification.getSound()}
                getTag: ${notification.getTag()}
                getColor: ${notification.getColor()}
                getClickAction: ${notification.getClickAction()}
                getIntentUri: ${notification.getIntentUri()}
                getChannelId: ${notification.getChannelId()}
                getLink: ${notification.getLink()}
                getNotifyId: ${notification.getNotifyId()}
                isDefaultLight: ${notification.isDefaultLight()}
                isDefaultSound: ${notification.isDefaultSound()}
                isDefaultVibrate: ${notification.isDefaultVibrate()}
                getWhen: ${notification.getWhen()}
                getLightSettings: ${Arrays.toString(notification.getLightSettings())}
                isLocalOnly: ${notification.isLocalOnly()}
                getBadgeNumber: ${notification.getBadgeNumber()}
                isAutoCancel: ${notification.isAutoCancel()}
                getImportance: ${notification.getImportance()}
                getTicker: ${notification.getTicker()}
                getVibrateConfig: ${notification.getVibrateConfig()}
                getVisibility: ${notification.getVisibility()}
                """.trimIndent()
            )
        }
        // Runs after logging whether or not a notification part exists. The value of the lazy
        // Di.inject delegate is read on each message.
        Di.inject<PushInteractor>().value.receivedHMSMessage(message)
    }

    /**
     * Only non-null, non-empty tokens are forwarded. A null token is dropped silently, while an
     * empty string is logged but not sent.
     */
    override fun onNewToken(token: String?) {
        if (token != null) {
            Timber.tag("HMSMessagingService").i("Refreshed InstanceId token: $token")
            if (!TextUtils.isEmpty(token)) {
                HMSMessagingUtils.refreshedTokenToServer(token)
            }
        }
    }

    /**
     * The extra Bundle is ignored, and token handling matches the single-argument overload.
     */
    override fun onNewToken(token: String?, bundle: Bundle) {
        if (token != null) {
            Timber.tag("HMSMessagingService").i("Refreshed InstanceId token: $token")
            if (!TextUtils.isEmpty(token)) {
                HMSMessagingUtils.refreshedTokenToServer(token)
            }
        }
    }

}
