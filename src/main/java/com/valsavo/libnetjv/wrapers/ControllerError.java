/*
 * Two error kinds, internal and updateRequired, with lower camel-case constant names.
 */
package com.valsavo.libnetjv.wrapers;

public enum ControllerError {
    internal,updateRequired
}
