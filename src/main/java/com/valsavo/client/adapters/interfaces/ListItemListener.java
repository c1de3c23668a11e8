/*
 * Generic callback that receives a clicked list entity and its adapter position.
 */
package com.valsavo.client.adapters.interfaces;

public interface ListItemListener<T> {
    void onListItemClick(T entity, int position);
}
