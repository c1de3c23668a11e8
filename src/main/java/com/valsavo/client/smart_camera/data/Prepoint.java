package com.valsavo.client.smart_camera.data;

/**
 * A camera preset point. ChannelAreaSetRecyAdapter only declares a field of this type, so the
 * class has no members yet.
 */
public class Prepoint {
}
