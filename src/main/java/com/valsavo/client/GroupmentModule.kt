package com.valsavo.client

import org.koin.core.module.Module

internal val groupmentModule = GroupmentModule.instance

/**
 * Модуль по работе с группой устройств
 */
internal class GroupmentModule : (Module) -> Unit {

    /**
     * The three interactors are singles, built once per container. The settings view model is a
     * factory so each request carries its own String.
     */
    override fun invoke(module: Module) {

        // Получение информации о группировке
        module.single(definition = GroupmentInfoInteractorDefinition.instance)

        // Работа с группой Wi-Fi устройств
        module.single(definition = WifiGroupmentInteractorDefinition.instance)

        // Питание устройств группировки
        module.single(definition = GroupmentRelayPowerInteractorDefinition.instance)

        module.factory(definition = GroupmentSettingsViewModelDefinition.instance)
    }

    companion object {
        val instance: GroupmentModule = GroupmentModule()
    }
}
