package com.valsavo.client.ui.animations.reveal.circular

/**
 * Views implementing this hold the manager used for their circular reveal.
 */
interface CircularRevealViewGroup {
    var viewRevealManager: CircularRevealManager
}
