package com.valsavo.client.utils

/**
 * A simple interface for an item within a list, providing a name identifier.
 */
interface ISimpleListItem {
    /**
     * The name of the item.
     */
    val itemName: String
}
