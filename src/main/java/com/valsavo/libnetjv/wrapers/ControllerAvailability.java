/*
 * The three states NONE, LOCAL and REMOTE that KnownControllerInfo stores as its accessibility.
 */
package com.valsavo.libnetjv.wrapers;

public enum ControllerAvailability {
    NONE,LOCAL,REMOTE
}
