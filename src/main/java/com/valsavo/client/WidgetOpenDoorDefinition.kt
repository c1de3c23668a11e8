/*
 * Koin definition that creates a new WidgetOpenDoorInteractor with no dependencies; the scope and
 * parameters are unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.widget.WidgetOpenDoorInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val widgetOpenDoorDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    WidgetOpenDoorInteractor()
}
