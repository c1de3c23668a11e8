/*
 * Three access modes for a property: read, write, or both.
 */
package com.valsavo.client.onModuleCommand.deviceNative;

public enum PropertyAccess {
    paRead,
    paWrite,
    paReadWrite
}
