/*
 * Koin module exposing an IO dispatcher, two CoroutineScope instances and an IScopesProviders.
 * Both scopes share the CoroutineScope type, so they are told apart only by their named
 * qualifiers.
 */
package com.valsavo.client

import com.valsavo.client.base.providers.ScopesProvider
import com.valsavo.client.di.interfaces.IScopesProviders
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coroutineScopes = module {
    // Callers must request it with the same qualifier string; an unqualified lookup does not match
    // this definition.
    single<CoroutineDispatcher>(named("dispatcherIO")) { dispatcherIO }
    single<CoroutineScope>(named(name = "ApplicationScope")) { applicationScope }
    single<IScopesProviders> { ScopesProvider() }
    // No new scope is created here, so Koin hands out the scope object that RequestManager already
    // holds.
    single<CoroutineScope>(named("RequestManagerScope")) { RequestManager.requestManagerScope }
}
