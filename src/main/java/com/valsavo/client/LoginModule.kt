/*
 * Registers AuthViewModel as a factory, so every request gets a new instance.
 */
package com.valsavo.client

import com.valsavo.client.modules.authorization.auth.AuthViewModel

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val login = module {

    factoryOf(::AuthViewModel)
}
