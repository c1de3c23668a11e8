/*
 * Exception used to end a recording download once its collector has gone.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

class DisposeException: Exception()
