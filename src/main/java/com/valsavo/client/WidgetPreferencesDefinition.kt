/*
 * Builds IntercomWidgetPreferencesInteractor from the Android context held by Koin, so Koin must
 * have been started with androidContext.
 */
package com.valsavo.client

import com.valsavo.client.modules.widget.base.IntercomWidgetPreferencesInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val widgetPreferencesDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    IntercomWidgetPreferencesInteractor(scope.androidContext())
}
