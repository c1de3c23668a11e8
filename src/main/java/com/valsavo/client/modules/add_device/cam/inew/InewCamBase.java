/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package com.valsavo.client.modules.add_device.cam.inew;

public abstract class InewCamBase {
}
