/*
 * Callback contract that receives the index of a newly selected page.
 */
package com.valsavo.client.modules.cameras.new_control

interface OnPageChangeCallback {
	fun onPageSelected(position: Int)
}
