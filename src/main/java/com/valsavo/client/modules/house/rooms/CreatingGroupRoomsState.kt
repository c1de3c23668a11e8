/*
 * Group creation progress: Loading toggles a progress indicator, then Created or Error ends it.
 */
package com.valsavo.client.modules.house.rooms

sealed interface CreatingGroupRoomsState {
    data class Loading(val show: Boolean) : CreatingGroupRoomsState
    data object Created : CreatingGroupRoomsState
    data object Error : CreatingGroupRoomsState
}
