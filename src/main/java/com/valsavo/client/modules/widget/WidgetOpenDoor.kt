/*
 * Adds no members to AbstractWidgetOpenDoor, so all behaviour is inherited.
 */
package com.valsavo.client.modules.widget

import com.valsavo.client.modules.widget.base.AbstractWidgetOpenDoor

class WidgetOpenDoor : AbstractWidgetOpenDoor()
