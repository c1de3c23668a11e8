/*
 * Registers the widget preferences and open-door interactors as lazily created singletons.
 */
package com.valsavo.client

import org.koin.dsl.module

internal val widgetModule = module {
    single {
        widgetPreferencesDefinition.invoke(this, it)
    }
    single {
        widgetOpenDoorDefinition.invoke(this, it)
    }
}
