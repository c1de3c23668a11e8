/*
 * Swipe callbacks, both defaulting to no-ops so implementers override only one.
 */
package com.valsavo.client.fragments.faq;

public interface TouchListener {

    default void onSwipeRight() {}

    default void onSwipeLeft() {}
}
