/*
 * Models list entries as a closed set: a face, or an add entry carrying limit state.
 */
package com.valsavo.client.modules.iot.faces.ui.all

sealed class UiFaceItem {
    /**
     * A null error means no error is flagged for this face.
     */
    data class Face(
        val id: Int,
        val photoUrl: String,
        val title: String,
        val error: UiFaceError? = null
    ) : UiFaceItem()

    data class AddFaceItem(val isLimited: Boolean, val limits: Int) : UiFaceItem()
}
