/*
 * Abstract root that the section classes in DashboardViews extend; it adds nothing to
 * IDashboardView.
 */
package com.valsavo.client.modules.devices_screen.models

abstract class BaseDashboardView : IDashboardView
