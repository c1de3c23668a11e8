/*
 * Fetch Koin dependencies from plain code by creating a throwaway KoinComponent and reading its
 * property.
 */
package com.valsavo.client.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

inline fun <reified T : Any> getKoinInstance() : T = object : KoinComponent {
    val value: T by inject()
}.value

inline fun <reified T: Any> getKoinInstance(name : String) : T = object: KoinComponent {
    // The anonymous object is not a KoinScopeComponent, so the root scope is used, with the name
    // as the qualifier.
    val value: T = (if(this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(named(name))
}.value
