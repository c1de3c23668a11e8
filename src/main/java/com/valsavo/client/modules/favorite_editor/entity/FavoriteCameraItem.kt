/*
 * Camera favorite entry; equality comes from FavoriteItem and ignores selected.
 */
package com.valsavo.client.modules.favorite_editor.entity

class FavoriteCameraItem(
        id: String,
        houseIdV5: String,
        name: String,
        selected: Boolean
): FavoriteItem(id, houseIdV5, name, selected)
