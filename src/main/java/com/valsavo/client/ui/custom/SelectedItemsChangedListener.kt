/*
 * A callback that receives the current list of selected items of type T.
 */
package com.valsavo.client.ui.custom

interface SelectedItemsChangedListener<T> {
    fun getSelectedItems(selectedItems: List<T>)
}
