/*
 * Selects which info sheet newInstance builds; each constant maps to exactly one subclass.
 */
package com.valsavo.client.modules.settings.device

enum class InfoType {
  WiFiSignalGeneral, RfSignalGeneral, AboutStickType, StateRestoreHint, InvertSwitchHint, InvertDriveHint, ClickLockHint,
  ReverseRollerDirection, RfFirmwareUpdateHint
}
