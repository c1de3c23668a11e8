/*
 * Declares an empty ViewModel subclass with no state or methods of its own.
 */
package com.valsavo.client

import androidx.lifecycle.ViewModel

class PlaygroundViewModel : ViewModel() {
}
