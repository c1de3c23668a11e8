/*
 * Empty abstract class with no members; it cannot be instantiated and adds no behavior.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video;

public abstract class VideoViewBase {
}
