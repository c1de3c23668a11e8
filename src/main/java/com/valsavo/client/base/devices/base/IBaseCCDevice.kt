/*
 * Combines the base device and property-update interfaces, adding no members of its own.
 */
package com.valsavo.client.base.devices.base

interface IBaseCCDevice : IBaseDevice, IBaseCC
