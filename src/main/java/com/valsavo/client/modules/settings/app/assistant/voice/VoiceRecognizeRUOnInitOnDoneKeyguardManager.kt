/*
 * Gives every Koin component a way to look up the KeyguardManager registered in Koin.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.app.KeyguardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * A KoinScopeComponent resolves it from its own scope, and any other component resolves it from
 * the root scope.
 */
inline val KoinComponent.keyguardManager: KeyguardManager
        get() = ((this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope)
            .get(KeyguardManager::class, null, null)
