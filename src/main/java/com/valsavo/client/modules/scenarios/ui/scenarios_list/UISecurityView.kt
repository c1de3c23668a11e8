/*
 * A list row that carries only the on/off state of security.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

data class UISecurityView(
        val isSecurityOn: Boolean
) : UIScenariosRootListItem
