/*
 * Empty abstract class with no fields or methods, so subclasses inherit only Object's behavior.
 */
package com.valsavo.client.modules.cameras.settings.ui.record;

public abstract class RecordSettingsDialogBase {
}
