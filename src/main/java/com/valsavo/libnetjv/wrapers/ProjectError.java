/*
 * Three project error kinds: NOONSERVER, NOONCONTROLLER and NOREQUIREDRESOLUTION.
 */
package com.valsavo.libnetjv.wrapers;

public enum ProjectError {
    NOONSERVER, NOONCONTROLLER, NOREQUIREDRESOLUTION
}
