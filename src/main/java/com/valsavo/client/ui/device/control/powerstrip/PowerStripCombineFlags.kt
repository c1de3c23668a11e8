package com.valsavo.client.ui.device.control.powerstrip

// Combines four flags into one: true when any of them is set.
internal class PowerStripCombineFlags :
    suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean {
  /**
   * Gives false only when all four are false; nothing here suspends.
   */
  override suspend fun invoke(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): Boolean =
    first || second || third || fourth
}
