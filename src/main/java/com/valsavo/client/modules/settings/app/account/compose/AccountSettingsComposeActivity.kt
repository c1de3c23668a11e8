/*
 * Shows the account profile screen in Compose: a round avatar with a picker button, read-only
 * phone and email rows, editable name and surname rows, an optional birth date row and a sign-out
 * button. The activity collects flows from AccountSettingsViewModel into Compose State, so each
 * new value recomposes the screen. Row and button clicks call the view model, which sets dialog
 * flags, and those flags decide whether the edit and logout dialogs are composed. A picked avatar
 * comes back from ChooseAvatarStorageFragment through the "imageUri" fragment result set up in
 * onCreate. Confirming logout runs the view model's confirm step and then restarts at
 * IntroActivity in a cleared task.
 */
package com.valsavo.client.modules.settings.app.account.compose

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.compose.rememberAsyncImagePainter
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.compose.elements.BlankValsavoActivity
import com.valsavo.client.compose.elements.ComplexItemTitle
import com.valsavo.client.compose.elements.DialogWithEditText
import com.valsavo.client.compose.elements.DividerCell
import com.valsavo.client.compose.elements.MyAlertDialog
import com.valsavo.client.compose.elements.PrimaryButton
import com.valsavo.client.compose.elements.SettingsBlock
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.settings.app.account.ChooseAvatarStorageFragment
import com.valsavo.client.strings.R
import kotlinx.coroutines.launch

class AccountSettingsComposeActivity : BaseActivity() {
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes. The
     * dialogs below read this field directly instead of the model parameter passed to the screen.
     */
    private val viewModel: AccountSettingsViewModel by viewModels()

    @Composable
    private fun AppSettingsScreen(model: InterfaceAccountSettingsViewModel, previewMode: Boolean) {
        // Each property is collected without an initial value, which collectAsState allows only
        // for a StateFlow, so the current value is shown on the first composition.
        val userAvatarState = model.userAvatar.collectAsState()
        val nameSate = model.name.collectAsState()
        val surNameSate = model.surname.collectAsState()
        val numberState = model.number.collectAsState()
        val emailState = model.email.collectAsState()
        val dataOfBirthSate = model.dataOfBirth.collectAsState()
        val showLogoutDialogState = model.showLogoutDialog.collectAsState()
        val showEditNameDialogState = model.showEditNameDialog.collectAsState()
        val showEditSurNameDialogState = model.showEditSurNameDialog.collectAsState()

        BlankValsavoActivity(
            title = stringResource(id = R.string.edit_user_profile_title),
            previewMode = previewMode,
            onBackClick = { finish() }
        ) {
            // The Box stacks its children: the profile column starts at the top, the sign-out
            // column is aligned to the bottom, and the dialogs are composed last so they draw
            // above both.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))


                        // The box wraps the 100dp avatar, and its BoxScope provides align, so the
                        // 32dp picker button lands on the avatar's bottom-right corner.
                        BoxWithConstraints {
                            // Coil loads whatever userAvatarState holds; the default avatar
                            // drawable is shown both while loading and when loading fails.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    userAvatarState.value,
                                    placeholder = painterResource(com.valsavo.client.R.drawable.ic_user_avatar),
                                    error = painterResource(com.valsavo.client.R.drawable.ic_user_avatar)
                                ),
                                contentDescription = "avatar",
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(100.dp)
                                    .clip(CircleShape)
                            )

                            Image(
                                painter = painterResource(com.valsavo.client.R.drawable.ic_add_user_image),
                                contentDescription = "choose avatar",
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .align(Alignment.BottomEnd)
                                    // size of button
                                    .size(32.dp)
                                    .clickable {
                                        // The tag names the dialog in the fragment manager; the
                                        // chosen image comes back through the listener registered
                                        // in onCreate, not through this click handler.
                                        ChooseAvatarStorageFragment
                                            .newInstance().show(
                                                supportFragmentManager,
                                                "ChooseAvatarStorageFragment"
                                            )
                                    }
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    SettingsBlock {
                        // Phone and email rows appear only when their value is non-empty and are
                        // not clickable; each brings its own divider, so no divider is left behind
                        // when a row is hidden.
                        if (getNumberValue(numberState).isNotEmpty()) {
                            ComplexItemTitle(
                                title = stringResource(id = R.string.sms_number_phone),
                                subTitle = getNumberValue(numberState),
                                clickable = false,
                                onClick = {}
                            )
                            DividerCell()
                        }

                        if (getEmailValue(emailState).isNotEmpty()) {
                            ComplexItemTitle(
                                title = stringResource(id = R.string.email),
                                subTitle = getEmailValue(emailState),
                                clickable = false,
                                onClick = {}
                            )
                            DividerCell()
                        }
                        // The name row is always shown; an empty name shows a prompt string
                        // instead. The click only asks the model to open the dialog, which appears
                        // once showEditNameDialog turns true.
                        ComplexItemTitle(
                            title = stringResource(id = R.string.name),
                            subTitle = getNameValue(nameSate).ifEmpty {
                                stringResource(id = R.string.account_name)
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            clickable = true,
                            onClick = { model.onOpenChangeNameDialogClicked() }
                        )
                        DividerCell()
                        // Works the same as the name row, using the surname value and its own
                        // dialog flag.
                        ComplexItemTitle(
                            title = stringResource(id = R.string.surname),
                            subTitle = getSurnameValue(surNameSate).ifEmpty {
                                stringResource(id = R.string.how_you_surname)
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            clickable = true,
                            onClick = { model.onOpenChangeSurNameDialogClicked() }
                        )
                        // The divider sits before the birth date row and inside the check, so when
                        // there is no date the block ends cleanly after the surname row.
                        if (getDataOfBirthValue(dataOfBirthSate).isNotEmpty()) {
                            DividerCell()
                            ComplexItemTitle(
                                title = stringResource(id = R.string.date_of_birth),
                                subTitle = getDataOfBirthValue(dataOfBirthSate),
                                clickable = true,
                                onClick = {  }
                            )
                        }
                    }
                }

                // Anchored to the bottom of the Box with side and bottom padding, apart from the
                // top column's layout.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Opens the confirmation dialog first; the actual logout happens only from
                    // that dialog's Sign out button.
                    PrimaryButton(text = stringResource(id = R.string.sign_out),
                        onClick = {
                            model.onOpenLogoutDialogClicked()
                        })
                }
                // Each dialog takes a plain Boolean read from its State during this composition,
                // so a change in the flag recomposes the screen and adds or removes the dialog.
                LogoutDialog(isLogoutDialogShown(showLogoutDialogState))
                EditNameDialog(isEditNameDialogShown(showEditNameDialogState))
                EditSurNameDialog(isEditSurNameDialogShown(showEditSurNameDialogState))
            }
        }
    }

    /**
     * These helpers just return State.value. Because they are called during composition, the read
     * still subscribes the caller to later changes.
     */
    private fun getNameValue(nameSate: State<String>) = nameSate.value
    private fun getSurnameValue(surnameSate: State<String>) = surnameSate.value
    private fun getNumberValue(numberState: State<String>) = numberState.value
    private fun getEmailValue(emailState: State<String>) = emailState.value
    private fun getDataOfBirthValue(dataOfBirthSate: State<String>) = dataOfBirthSate.value
    private fun isLogoutDialogShown(showLogoutDialogState: State<Boolean>) =
        showLogoutDialogState.value

    private fun isEditNameDialogShown(showEditNameDialogState: State<Boolean>) =
        showEditNameDialogState.value

    private fun isEditSurNameDialogShown(showEditSurNameDialogState: State<Boolean>) =
        showEditSurNameDialogState.value

    @Composable
    private fun AppSettingsScreenPreview(model: InterfaceAccountSettingsViewModel) {
        // Ignores its model argument and renders the screen with a new
        // AccountSettingsPreviewViewModel and previewMode set to true.
        AppSettingsScreen(AccountSettingsPreviewViewModel(), previewMode = true)
    }

    @Composable
    private fun EditNameDialog(show: Boolean) {
        if (show) {
            // Seeds the text field with the current name. Confirm passes the edited text to the
            // view model, and dismiss lets it close the dialog.
            DialogWithEditText(
                text = getEditNameText(viewModel.name.collectAsState()),
                placeholder = stringResource(R.string.enter_your_name),
                onDialogDismiss = { viewModel.onDialogChangeNameDismiss() },
                onDialogConfirm = { viewModel.onDialogChangeNameConfirm(it) }
            )
        }
    }

    private fun getEditNameText(nameSate: State<String>) = nameSate.value

    @Composable
    private fun EditSurNameDialog(show: Boolean) {
        if (show) {
            // Same flow as the name dialog, using the surname flow and its own dismiss and confirm
            // handlers.
            DialogWithEditText(
                text = getEditSurNameText(viewModel.surname.collectAsState()),
                placeholder = stringResource(R.string.enter_surname),
                onDialogDismiss = { viewModel.onDialogChangeSurNameDismiss() },
                onDialogConfirm = { viewModel.onDialogChangeSurNameConfirm(it) }
            )
        }
    }

    private fun getEditSurNameText(surnameSate: State<String>) = surnameSate.value


    @Composable
    private fun LogoutDialog(show: Boolean) {
        if (show) {
            // The confirmButton slot holds the Cancel action and the dismissButton slot holds Sign
            // out. Cancel and an outside tap both call onDialogLogoutDismiss.
            MyAlertDialog(
                title = { Text(text = stringResource(R.string.sure_to_logout)) },
                text = {},
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.onDialogLogoutDismiss()
                        })
                    { Text(text = stringResource(R.string.cancel)) }

                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            lifecycleScope.launch {
                                // Runs inside lifecycleScope, so the intent is built and started
                                // only after onDialogLogoutConfirm returns. If the activity's
                                // lifecycle ends first, the coroutine is cancelled.
                                viewModel.onDialogLogoutConfirm()
                                val intent = Intent(
                                    this@AccountSettingsComposeActivity,
                                    IntroActivity::class.java
                                )
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // task, this one included, so Back cannot return to the signed-out
                                // settings screen.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        }
                    ) { Text(text = stringResource(R.string.sign_out)) }
                },
                onDismissRequest = {
                    viewModel.onDialogLogoutDismiss()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on each onCreate with the activity as lifecycle owner, so a result set while
        // the activity is being recreated is still delivered once it is started.
        supportFragmentManager.setFragmentResultListener(
            "imageUri",
            this
        ) { _, result ->
            val uri = result.getString("uri")
            // image was selected
            if (uri != null)
                // A null uri means nothing was chosen and is ignored. tryEmit pushes the string
                // into userAvatar, and the avatar image recomposes to load it.
                viewModel.userAvatar.tryEmit(uri)
        }
        // The real view model is passed with previewMode false, unlike the preview path.
        setContent {
            AppSettingsScreen(viewModel, false)
        }
    }

    /**
     * Overrides the BaseActivity hook to answer true for this screen.
     */
    override fun hasModalWindowMode(): Boolean {
        return true
    }
}
