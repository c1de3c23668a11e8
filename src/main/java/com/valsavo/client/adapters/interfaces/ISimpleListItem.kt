package com.valsavo.client.adapters.interfaces

/**
 * List items implement this so a list can show them by name alone.
 */
interface ISimpleListItem {
    /**
     * Имя для вывода в списке
     *
     * @return имя для вывода в списке
     */
    fun getItemName(): String
}
