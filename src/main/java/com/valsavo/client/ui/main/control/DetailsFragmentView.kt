/*
 * Defines a view that can show details for a given position.
 */
package com.valsavo.client.ui.main.control

interface DetailsFragmentView {
    fun showDetails(position: Int)
}
