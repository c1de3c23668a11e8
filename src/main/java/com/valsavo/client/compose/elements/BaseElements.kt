/*
 * Shared Compose building blocks for screens in the app theme: a screen frame, rounded setting
 * blocks with title rows and indented dividers, a full-width button and two dialogs.
 * BlankValsavoActivity puts ValsavoToolbar in the Scaffold's top bar and places the caller's
 * content under a thin line. SettingsBlock, ComplexItemTitle and DividerCell nest inside one
 * another, and their shared 16 dp horizontal inset lines each divider up with the row text. The
 * dialogs only report clicks through their callbacks, so the caller keeps the flag that shows or
 * hides them.
 */
package com.valsavo.client.compose.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsavo.client.compose.AppTheme
import com.valsavo.client.strings.R

/**
 * A screen in the app theme: the toolbar on top, a 1 dp outline line and the content below it.
 */
@Composable
fun BlankValsavoActivity(
    title: String,
    previewMode: Boolean = false,
    backAvailable: Boolean = true,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit
) {
    AppTheme(previewMode = previewMode) {
        Scaffold(
            topBar = { ValsavoToolbar(title, backAvailable, onBackClick) }
        ) {
            // Only the top and bottom of the Scaffold's inner padding are applied, so content sits
            // below the toolbar and above any bottom bar, while the start and end insets are
            // ignored.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding())
            ) {
                // A full-width Surface 1 dp high, in the outline colour with a 1 dp shadow and no
                // children, draws the line between the toolbar and the content.
                Surface(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = MaterialTheme.colorScheme.outline,
                    shadowElevation = 1.dp
                ) {}

                // content goes into the Column after the line, so several top-level children in it
                // stack vertically below it.
                content()
            }
        }
    }
}

/**
 * A rounded block of setting rows, like SettingBlockCell.
 */
@Composable
fun SettingsBlock(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column { content() }
    }
}

/**
 * A row with a title and a second line under it; onClick runs only when clickable.
 */
@Composable
fun ComplexItemTitle(
    title: String,
    subTitle: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    clickable: Boolean = false,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the touch area and ripple cover the padding too; with
    // clickable false the row ignores taps and onClick is never called.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        // An empty subTitle drops the second line entirely instead of leaving a gap; maxLines and
        // overflow limit only this line, never the title.
        if (subTitle.isNotEmpty()) {
            Text(
                text = subTitle,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = maxLines,
                overflow = overflow
            )
        }
    }
}

@Composable
fun DividerCell() {
    // The 16 dp start inset matches the horizontal padding of ComplexItemTitle, so the divider
    // begins where the row text begins.
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = text)
    }
}

/**
 * An alert dialog: title and text above, the dismiss and confirm buttons in a row at the end.
 */
@Composable
fun MyAlertDialog(
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        text = text,
        confirmButton = confirmButton,
        dismissButton = dismissButton
    )
}

/**
 * A dialog with one text field, prefilled with text; confirm passes the edited text.
 */
@Composable
fun DialogWithEditText(
    text: String,
    placeholder: String,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: (String) -> Unit
) {
    // remember has no key, so once the dialog is shown, a later change to text does not reset the
    // field; the typed value lives only while this dialog stays in the composition.
    val textInput = remember { mutableStateOf(text) }
    // Tapping outside or pressing back calls onDialogDismiss, just like Cancel; confirming does
    // not close the dialog by itself, so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        text = {
            Column {
                Spacer(Modifier.size(8.dp))
                OutlinedTextField(
                    value = textInput.value,
                    onValueChange = { textInput.value = it },
                    placeholder = { Text(text = placeholder) },
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onDialogConfirm(textInput.value) }) {
                Text(text = stringResource(R.string.common_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDialogDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    )
}
