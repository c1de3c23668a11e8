/*
 * Extends the empty marker interface with one no-argument hook, updateListRecords.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

interface CallBackUpdateListRecords : ICallBackUpdateListRecords {
    fun updateListRecords()
}
