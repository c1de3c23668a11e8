/*
 * Reports a timeout by turning the error message on.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

internal fun BaseYooseeActivity.showTimeOutError() {
    showErrorMessage(true)
}
