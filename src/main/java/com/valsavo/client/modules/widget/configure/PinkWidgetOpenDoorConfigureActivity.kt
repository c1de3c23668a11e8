/*
 * Registers the pink variant of the open-door widget configuration screen by passing its lock
 * drawable to the shared base activity.
 */
package com.valsavo.client.modules.widget.configure

import com.valsavo.client.R
import com.valsavo.client.modules.widget.base.AbstractWidgetOpenDoorConfigureActivity

class PinkWidgetOpenDoorConfigureActivity : AbstractWidgetOpenDoorConfigureActivity(R.drawable.ic_widget_lock_pink)
