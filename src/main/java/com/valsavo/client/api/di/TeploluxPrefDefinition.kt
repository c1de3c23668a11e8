/*
 * Supplies TeploluxPref with the Android context, so Koin must be started with androidContext
 * before this singleton is first built.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

internal val TeploluxPrefDefinition: Definition<TeploluxPref> = { parametersHolder: ParametersHolder ->
    TeploluxPref(
        context = androidContext(),
    )
}
