/*
 * Lets a view group expose its RectangularRevealManager for reading and replacement.
 */
package com.valsavo.client.ui.animations.reveal.rectangular

interface RectangularRevealViewGroup {
    var rectangularRevealManager: RectangularRevealManager
}
