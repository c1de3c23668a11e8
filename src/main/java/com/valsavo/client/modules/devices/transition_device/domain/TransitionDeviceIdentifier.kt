/*
 * Memberless marker type that serves as the device key throughout the transition flow.
 */
package com.valsavo.client.modules.devices.transition_device.domain

interface TransitionDeviceIdentifier
