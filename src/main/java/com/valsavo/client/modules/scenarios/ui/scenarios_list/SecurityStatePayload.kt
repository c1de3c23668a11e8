/*
 * Carries one flag, isAlarmed, as a value compared by content.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

data class SecurityStatePayload(
    val isAlarmed: Boolean
)
