/*
 * Declares the yellow open-door widget, which takes all of its behaviour from the shared base.
 */
package com.valsavo.client.modules.widget.provider

import com.valsavo.client.modules.widget.base.AbstractWidgetOpenDoor

class YellowWidgetOpenDoor : AbstractWidgetOpenDoor()
