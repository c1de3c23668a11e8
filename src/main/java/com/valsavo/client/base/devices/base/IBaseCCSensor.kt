/*
 * Combines the RF device type with updates from property controller lists.
 */
package com.valsavo.client.base.devices.base

interface IBaseCCSensor : IBaseRfDevice, IBaseCC
