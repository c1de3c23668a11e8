/*
 * Koin start-up callback that binds the Android Application as the container's context, then loads
 * the app, repository and API modules together as one combined list.
 */
package com.valsavo.client

import android.app.Application
import com.valsavo.client.api.di.apiModules
import com.valsavo.client.repositories.di.repositoryModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class DiInitConfig(private val application: Application) :
    (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication
            .androidContext(application)
        koinApplication
            .modules(Di.modules + repositoryModules + apiModules)
    }
}
