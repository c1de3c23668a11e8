/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch;

public abstract class IntercomWatchEvent {}
