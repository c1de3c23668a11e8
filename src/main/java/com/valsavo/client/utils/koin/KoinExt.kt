/*
 * Lets code outside Koin components fetch definitions from the global Koin context, by type alone
 * or by type plus a string qualifier, through a throwaway anonymous KoinComponent.
 */
package com.valsavo.client.utils.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

inline fun <reified T : Any> getKoinInstance(): T {
    return object : KoinComponent {
        /**
         * The lazy delegate is read straight away, so resolution still happens during the call.
         */
        val value by inject<T>()
    }.value
}

inline fun <reified T : Any> getKoinInstance(name: String): T {
    return object : KoinComponent {
        val value: T = get(named(name))
    }.value
}
