/*
 * Binds ITokenLogout as a single definition, so every injection from this Koin container shares
 * one TokenLogoutImpl.
 */
package com.valsavo.client

import com.valsavo.client.api.di.interfaces.ITokenLogout
import org.koin.core.module.Module

object TokenLogoutModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ITokenLogout> { TokenLogoutFactory(this, it) }
    }
}
