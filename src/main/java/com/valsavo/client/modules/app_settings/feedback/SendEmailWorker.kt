/*
 * Sends user feedback as an email to a fixed support mailbox from a background job. doWork reads
 * the name, subject, message and an optional sender address from the input data, and fails when a
 * required value is missing. It then appends a pretty-printed JSON list of the active house's
 * active WiFi devices to the message. sendEmail builds and sends the SMTP message on the IO
 * dispatcher, and anything it throws becomes a failed result.
 */
package com.valsavo.client.modules.app_settings.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.sun.mail.smtp.SMTPMessage
import com.sun.mail.smtp.SMTPTransport
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class SendEmailWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Injected lazily; used only to find the active house.
     */
    private val houseManager: HouseManager by Di.inject()

    override suspend fun doWork(): Result {
        // An empty address counts as absent, so sendEmail falls back to DEFAULT_EMAIL.
        val email = inputData.getString(EMAIL)?.takeIf { it.isNotEmpty() }
        // Name is not filtered for emptiness, so an empty name still passes the check below.
        val name = inputData.getString(NAME)
        val message = inputData.getString(MESSAGE)?.takeIf { it.isNotEmpty() }
        val subject = inputData.getString(SUBJECT)?.takeIf { it.isNotEmpty() }

        if (name == null || subject == null || message == null) {
            Timber.e("Error sending email")
            Timber.e("Name: $name")
            Timber.e("Subject: $subject")
            Timber.e("Message: $message")
            return Result.failure()
        }

        // добавляем wifi устройства в сообщение
        val msg = StringBuilder(message)
        // Without an active house, the message is sent unchanged.
        houseManager.getActiveHouse()?.let { activeHouse ->
            if (WiFiEntityRepository.hasWifiDevices(activeHouse.id)) {
                val devices = JsonArray()
                val gson = GsonBuilder().setPrettyPrinting().create()

                // Devices that DeviceManager does not know, or that are inactive, are skipped. For
                // example, three entities with one inactive give a two-element array. If none are
                // active, an empty array is still appended.
                WiFiEntityRepository.getWifiDevices(activeHouse.id).forEach { entity ->
                    DeviceManager.getDevice(entity.wifiDeviceId)?.takeIf { it.isActive() }?.let {
                        devices.add(gson.toJsonTree(it.getInfo()))
                    }
                }

                msg.apply {
                    append("\nWiFi devices: ")
                    append(gson.toJson(devices))
                }
            }
        }

        // Any throwable from sendEmail maps to failure, and the returned transport is ignored.
        return runCatching {
            sendEmail(name, email, subject, msg.toString())
        }.map {
            Result.success()
        }.getOrDefault(Result.failure())
    }

    private suspend fun sendEmail(
        name: String,
        email: String?,
        subject: String,
        message: String,
    ) = withContext(Dispatchers.IO) {
        val from = email ?: DEFAULT_EMAIL
        // The name and the body are joined by a carriage return, giving "Mail from:
        // <name>\r<message>".
        val text = String.format("Mail from: %s\r%s", name, message)

        val props = System.getProperties()
        props["mail.smtps.host"] = "vendor.example"
        props["mail.smtps.auth"] = "false"
        val session = Session.getInstance(props)

        val msg = SMTPMessage(session)
        msg.setFrom(InternetAddress(from))
        // The envelope sender is always the fixed address, even when the From header carries the
        // user's address.
        msg.setEnvelopeFrom(DEFAULT_EMAIL)
        msg.setRecipients(
            Message.RecipientType.TO,
            InternetAddress.parse(SUPPORT_EMAIL, false)
        )
        msg.subject = subject
        msg.setText(text)
        // Replies go to the sender address, with the user's name as the display name.
        msg.replyTo = arrayOf(InternetAddress(from, name))

        val st = session.getTransport("smtp") as SMTPTransport
        st.connect("mx.yandex.ru", 25, null, null)
        try {
            st.sendMessage(msg, msg.allRecipients)
        } finally {
            // The transport is closed on failure as well, and the exception still reaches
            // runCatching in doWork.
            st.close()
        }

        st
    }

    companion object {
        const val EMAIL = "email"
        const val NAME = "name"
        const val MESSAGE = "message"
        const val SUBJECT = "subject"

        private const val DEFAULT_EMAIL = "noemail@vendor.example"
        private const val SUPPORT_EMAIL = "support@vendor.example"
    }
}
