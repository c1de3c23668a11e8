/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.valsavo.client.ui.custom;

public abstract class CustomComponentBase {
}
