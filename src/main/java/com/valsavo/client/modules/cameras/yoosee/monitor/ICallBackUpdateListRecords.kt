/*
 * An empty marker interface: it declares no members, so implementers need nothing.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

interface ICallBackUpdateListRecords
