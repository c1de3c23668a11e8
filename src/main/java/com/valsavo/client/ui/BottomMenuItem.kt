package com.valsavo.client.ui

/** The menu rows of [ValsavoBottomSheetDialog] are the bottom sheet dialog's menu items. */
typealias BottomMenuItem = com.valsavo.client.widgets.bottom_sheet_dialog.BottomMenuItem
