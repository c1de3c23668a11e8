/*
 * The server connection has exactly two states: Disconnected or Connected.
 */
package com.valsavo.libnetjv.wrapers;

public enum ServerConnectionStatus {
    Disconnected, Connected
}
