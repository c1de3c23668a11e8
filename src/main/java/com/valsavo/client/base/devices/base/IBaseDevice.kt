/*
 * Empty marker interface that every other device interface shown extends, directly or indirectly.
 */
package com.valsavo.client.base.devices.base

interface IBaseDevice
