/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch;

public abstract class CameraWatchState {}
