/*
 * Two seek bar modes, each carrying a fixed integer code.
 */
package com.valsavo.client.ui.custom

enum class SEEK_BAR_MODE(val mode_val: Int) {
  SINGLE(1001),
  MULTI(1002)
}
