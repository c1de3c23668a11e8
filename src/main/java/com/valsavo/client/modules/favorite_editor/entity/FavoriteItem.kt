/*
 * Base for favorite editor entries: id, houseIdV5 and name decide equality, while selected is
 * mutable state left out.
 */
package com.valsavo.client.modules.favorite_editor.entity

abstract class FavoriteItem(
        val id: String,
        val houseIdV5: String,
        val name: String,
        var selected: Boolean
){
    override fun equals(other: Any?): Boolean {
        // Any subclass instance with matching fields is equal here, whatever its concrete type.
        if (other !is FavoriteItem) return false
        return (this.id == other.id) && (this.houseIdV5 == other.houseIdV5) && (this.name == other.name)
    }
}
