/*
 * Registers all the timer interactor and timer view model factories in one Koin module as factory
 * definitions, so each injection builds a new object.
 */
package com.valsavo.client

import org.koin.core.module.Module

object TimersModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Inside each definition, this is the requesting Scope and it is the ParametersHolder, and
        // both are handed straight to the delegating factory.
        module.factory { WifiTimersFactory(this, it) }
        module.factory { GroupTimersFactory(this, it) }
        module.factory { BallValveTimersFactory(this, it) }
        module.factory { TimersViewModelFactory(this, it) }
        module.factory { TimerConfigureViewModelFactory(this, it) }
        module.factory { BallValveTimerConfigureViewModelFactory(this, it) }
        module.factory { ChanneledTimerConfigureViewModelFactory(this, it) }
    }
}
