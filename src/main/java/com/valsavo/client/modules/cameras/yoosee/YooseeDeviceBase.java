/*
 * Empty abstract class with no members; it cannot be instantiated and adds no behavior.
 */
package com.valsavo.client.modules.cameras.yoosee;

public abstract class YooseeDeviceBase {
}
