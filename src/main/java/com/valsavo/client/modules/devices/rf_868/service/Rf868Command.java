/*
 * Abstract class with no members, so only subclasses can be instantiated.
 */
package com.valsavo.client.modules.devices.rf_868.service;

public abstract class Rf868Command {
}
