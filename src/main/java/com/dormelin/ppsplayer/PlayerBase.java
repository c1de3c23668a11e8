/*
 * Empty abstract base type with no members.
 */
package com.dormelin.ppsplayer;

abstract public class PlayerBase {
}
