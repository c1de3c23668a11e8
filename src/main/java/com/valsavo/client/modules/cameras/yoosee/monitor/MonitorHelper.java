/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor;

public abstract class MonitorHelper {
}
