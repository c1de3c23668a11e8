/*
 * An empty FileProvider subclass that inherits all of its behaviour unchanged.
 */
package com.valsavo.client;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
