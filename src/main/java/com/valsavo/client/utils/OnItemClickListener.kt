/*
 * A callback that receives the adapter position of a clicked item.
 */
package com.valsavo.client.utils

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
