/*
 * A marker type that lets headers, security and scenario rows share one list.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

interface UIScenariosRootListItem
