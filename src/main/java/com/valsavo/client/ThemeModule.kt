/*
 * Registers ChooseThemeViewModel as a factory in the given Koin module, so each request gets a
 * fresh instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.theme.ChooseThemeViewModel
import org.koin.core.module.Module

object ThemeModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            ChooseThemeViewModel()
        }
    }

}
