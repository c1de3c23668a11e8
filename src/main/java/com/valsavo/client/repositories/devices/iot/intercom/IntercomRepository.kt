/*
 * Turns intercom failures into localized user messages and keeps the intercom of the current call
 * in shared state. The exception types carry no data, so getHumanException chooses a string
 * resource by the error's class alone and fetches the Context from Koin on each call.
 */
package com.valsavo.client.repositories.devices.iot.intercom

import android.content.Context
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.strings.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.UnknownHostException

object IntercomRepository {

    class UnknownIntercomException : Exception()
    class IntercomOfflineException : Exception()
    class IntercomNotFoundException : Exception()
    class IntercomOpenPermissionDenied : Exception()
    class IntercomPaymentRequiredException : Exception()

    /** Intercom of the current call; the call screen clears it when it closes without a connection. */
    var intercomModel: SipCall? = null

    /**
     * Intercom-specific types are matched first, then UnknownHostException as no network; any
     * other error, UnknownIntercomException and IntercomPaymentRequiredException included, gets
     * the generic unknown text.
     */
    fun getHumanException(exception: Throwable): String {
        return when (exception) {
            is IntercomOfflineException -> getKoinInstance<Context>().getString(R.string.intercom_open_offline)
            is IntercomNotFoundException -> getKoinInstance<Context>().getString(R.string.intercom_open_not_found)
            is IntercomOpenPermissionDenied -> getKoinInstance<Context>().getString(R.string.intercom_open_access_denied)
            else -> {
                when (exception) {
                    is UnknownHostException -> getKoinInstance<Context>().getString(R.string.intercom_open_network_unavailable)
                    else -> getKoinInstance<Context>().getString(R.string.intercom_open_unknown)
                }
            }
        }
    }

    // Resolves an instance from Koin through a throwaway KoinComponent
    private inline fun <reified T : Any> getKoinInstance(): T {
        // inject is lazy, so the lookup happens only when value is read right after construction.
        return object : KoinComponent {
            val value: T by inject()
        }.value
    }
}
