/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.valsavo.client.modules.control_center;

public abstract class ControlCenterBase {
}
