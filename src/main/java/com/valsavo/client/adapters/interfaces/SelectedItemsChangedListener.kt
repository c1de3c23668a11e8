package com.valsavo.client.adapters.interfaces

/**
 * слушатель изменения выбранных элементов списка
 *
 * @param T класс элемента списка
 */
interface SelectedItemsChangedListener<T> {
    /**
     * получить выделенный список
     *
     * @param selectedItems выделенные элементы
     */
    fun getSelectedItems(selectedItems: List<T>)
}
