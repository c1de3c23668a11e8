/*
 * Abstract class with no members, so only subclasses can be instantiated.
 */
package com.valsavo.client.modules.iot.calls;

public abstract class IotCallRequest {
}
