/*
 * Declares an empty abstract class with no members of its own.
 */
package com.valsavo.client.utils;

public abstract class ConfigStore {
}
