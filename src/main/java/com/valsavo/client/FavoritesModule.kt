package com.valsavo.client

import com.valsavo.client.modules.favorite_editor.FavoritesRepository
import org.koin.core.module.Module

internal val favoritesModule = FavoritesModule.instance

/**
 * Избранное в сценариях
 */
internal class FavoritesModule : (Module) -> Unit {

    /**
     * Koin applies this to a Module. The repository is a single, shared per container; both view
     * models are factories, built anew per request.
     */
    override fun invoke(module: Module) {
        // Репозиторий с избранным
        module.single { FavoritesRepository() }

        // Viewmodel для избранного на планшете
        module.factory(definition = FavoriteMainSWViewModelDefinition.instance)

        // Viewmodel для избранного на телефоне
        module.factory(definition = FavoriteMainViewModelDefinition.instance)
    }

    companion object {
        val instance: FavoritesModule = FavoritesModule()
    }
}
