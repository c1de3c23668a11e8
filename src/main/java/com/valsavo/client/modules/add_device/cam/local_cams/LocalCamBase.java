/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package com.valsavo.client.modules.add_device.cam.local_cams;

public abstract class LocalCamBase {
}
