/*
 * Supplies the navigation actions that lead away from the add-new-device category screen. Each one
 * is an argument-free NavDirections built from a generated action id in R. Callers pass the
 * returned object to a NavController, which looks the id up in the navigation graph. If the
 * current destination has no such action, navigation fails at that call. Every factory builds a
 * new ActionOnlyNavDirections, so calls share no state.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valsavo.client.R

class AddNewDeviceCategoryFragmentDirections {
    /**
     * A companion object lets callers use the factories through the class name without creating an
     * instance.
     */
    companion object {
        /**
         * No factory takes parameters because none of these actions carries arguments, and
         * ActionOnlyNavDirections supplies an empty Bundle.
         */
        fun actionAddNewDeviceCategoryFragmentToAccessControlCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_accessControlCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToClimateCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_climateCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToControlFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_controlFragment)

        fun actionAddNewDeviceCategoryFragmentToLightingCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_lightingCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToLocalDevicesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_localDevicesFragment)

        fun actionAddNewDeviceCategoryFragmentToPowerSupplyCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_powerSupplyCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToResourceControlCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_resourceControlCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToSearchNewDeviceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_searchNewDeviceFragment)

        fun actionAddNewDeviceCategoryFragmentToSecurityCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_securityCategoryFragment)

        fun actionAddNewDeviceCategoryFragmentToVideoCategoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addNewDeviceCategoryFragment_to_videoCategoryFragment)
    }
}
