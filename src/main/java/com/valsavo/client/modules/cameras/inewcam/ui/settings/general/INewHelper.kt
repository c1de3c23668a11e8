/*
 * Parses the last four characters of a version string as an integer.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.general

class INewHelper {

	companion object {
		/**
		 * For "V2.1.0123" this gives 123; a non-numeric tail throws NumberFormatException.
		 */
		fun trimToShortVersion(fullVer: String) = fullVer.takeLast(4).trim().toInt()
	}

}
