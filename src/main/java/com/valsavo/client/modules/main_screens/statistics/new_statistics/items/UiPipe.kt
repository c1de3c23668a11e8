/*
 * Statistics list item that carries only a pipe string.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics.items

data class UiPipe(val pipe: String) : UIListStatisticItem
