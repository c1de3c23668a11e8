/*
 * Koin definition lambda building a new FavoritesRepository whenever it is invoked.
 */
package com.valsavo.client

import com.valsavo.client.modules.favorite_editor.FavoritesRepository

import org.koin.core.definition.Definition

val favoritesRepositoryDefinition: Definition<FavoritesRepository> = {
    FavoritesRepository()
}
