package com.valsavo.client.modules.settings.app.firmware_update;

/**
 * Abstract with no members, so it serves only as a common supertype.
 */
public abstract class FirmwareUpdateEvent {}
