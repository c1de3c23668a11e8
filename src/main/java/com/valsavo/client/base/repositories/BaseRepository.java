/*
 * Empty abstract type with no members, state or behavior to inherit.
 */
package com.valsavo.client.base.repositories;

public abstract class BaseRepository {
}
