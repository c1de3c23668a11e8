package com.valsavo.client.modules.cameras

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.databinding.DialogChooseIconSenserBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.cameras.yoosee.adapter.HorizontalPagerAdapter
import com.valsavo.client.strings.R

object AdditionalSensorsPopups {
    /**
     * Item ids added to the menu and matched in the click listener; they must stay distinct.
     */
    private const val POPUP_DELETE = 0
    private const val POPUP_RENAME = 1
    private const val POPUP_CHANGE_ICON = 2

    /**
     * Создаёт всплывающее меню для сенсора и обрабатывает действия пользователя.
     *
     * @param parent Вью, к которому привязывается всплывающее меню.
     * @param name Текущее имя сенсора.
     * @param callback Интерфейс обратного вызова для обработки действий с сенсором.
     * @return Всегда возвращает true.
     */
    fun showPopupDialog(parent: View, name: String, callback: SenserPopUpActionInterface): Boolean {
        // Создаем обертку контекста с кастомной темой
        val contextThemeWrapper = ContextThemeWrapper(parent.context, com.valsavo.client.theme.R.style.AppTheme_PopupMenu)

        // Создаем всплывающее меню
        val popup = PopupMenu(contextThemeWrapper, parent)

        // Добавляем элементы в меню
        popup.menu.add(0, POPUP_DELETE, 0, R.string.remove)
        popup.menu.add(0, POPUP_RENAME, 0, R.string.smartcamera_senser_rename)
        popup.menu.add(0, POPUP_CHANGE_ICON, 0, R.string.change_icon)

        // Обработчик нажатий на элементы меню
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                POPUP_DELETE -> showDeleteDialog(parent.context) { callback.onRemoveSenser() }
                POPUP_RENAME -> showRenameDialog(parent.context, name) { newName -> callback.onChangeName(newName) }
                POPUP_CHANGE_ICON -> showChangeIconDialog(parent.context) { newIcon -> callback.onChangeIcon(newIcon) }
            }
            // Returns false, so the click is reported as not consumed; the matching dialog has
            // already been opened above.
            false
        }
        popup.show()
        // Always true, so it can be returned directly wherever a consumed-event flag is expected.
        return true
    }

    /**
     * Отображает диалоговое окно удаления датчика
     *
     * @param context контекст, в котором отображается диалог
     * @param onDeleteListener действия, выполняемые при подтверждении удаления
     */
    private fun showDeleteDialog(context: Context, onDeleteListener: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(context, R.style.AppTheme_MaterialDialogTheme).apply {
            setMessage(R.string.remove_device_notification_message)
            setPositiveButton(R.string.all_yes) { _, _ -> onDeleteListener.invoke() }
            setNegativeButton(R.string.all_no, null)
        }
        builder.create().show()
    }

    /**
     * Отображает диалоговое окно для переименования датчика.
     *
     * @param context контекст, в котором отображается диалог.
     * @param currentName текущее имя датчика.
     * @param onRenameListener обработчик события переименования.
     */
    private fun showRenameDialog(
        context: Context,
        currentName: String,
        onRenameListener: (String) -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(context).apply {
            setTitle(context.getString(R.string.manage_device_name))
            val binding =
                DialogWithTextEditLayoutBinding.bind(View.inflate(context, com.valsavo.client.R.layout.dialog_with_text_edit_layout, null))
            val dialogEditText = binding.dialogEditText
            dialogEditText.requestFocus()
            val dialogText = binding.dialogText
            dialogText.visibility = View.GONE
            setView(binding.root)
            dialogEditText.setText(currentName)
            // Puts the cursor after the current name; a null text gives position 0.
            dialogEditText.setSelection(dialogEditText.text?.length ?: 0)
            setPositiveButton(R.string.common_ok) { dialog, _ ->
                val newName = runCatching { dialogEditText.text.toString().trim { it <= ' ' } }.getOrDefault("")
                // Every branch dismisses the dialog; an empty name shows a toast and skips the
                // checks below.
                if (newName.isEmpty()) {
                    Toast.makeText(context, R.string.settings_project_name_device_no_empty, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    return@setPositiveButton
                } else if (currentName != newName) {
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
                // The checks below use the raw, untrimmed text: its length counts spaces, and the
                // listener receives the text exactly as typed.
                if (dialogEditText.text.toString() == "") {
                    Toast.makeText(context, R.string.rename_senser_not_empty, Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                } else if ((dialogEditText.text?.length ?: 0) > 35) {
                    Toast.makeText(context, R.string.rename_senser_too_long, Toast.LENGTH_SHORT).show()
                } else {
                    onRenameListener.invoke(dialogEditText.text.toString())
                }
            }
            setNegativeButton(R.string.common_cancel, null)
        }
        builder.create().show()
    }

    /**
     * Отображает диалоговое окно для смены иконки датчика.
     *
     * @param context контекст, в котором отображается диалог.
     * @param onChangeIconListener обработчик события смены иконки.
     */
    private fun showChangeIconDialog(
        context: Context,
        onChangeIconListener: (DeviceView) -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(context).apply {
            setMessage(context.getString(R.string.change_icon))
            val binding =
                DialogChooseIconSenserBinding.bind(View.inflate(context, com.valsavo.client.R.layout.dialog_choose_icon_senser, null))
            setView(binding.root)
            val viewPagerAdapter = HorizontalPagerAdapter(context, false)
            binding.iconsView.apply {
                adapter = viewPagerAdapter
                setScrollDuration(1500)
                setCenterPageScaleOffset(5f)
                overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
            setPositiveButton(context.getString(R.string.save)) { _, _ ->
                onChangeIconListener.invoke(viewPagerAdapter.getItem(binding.iconsView.realItem))
            }
            setNegativeButton(context.getString(R.string.common_cancel), null)
        }
        builder.create().show()
    }

    /**
     * Интерфейс для взаимодействия с всплывающим меню сенсора.
     *
     * Интерфейс предоставляет методы для удаления датчиков, смены названия и иконки.
     */
    interface SenserPopUpActionInterface {
        /**
         * Обрабатывает удаление сенсора.
         */
        fun onRemoveSenser()

        /**
         * Обрабатывает смену названия сенсора.
         *
         * @param newName Новое название.
         */
        fun onChangeName(newName: String)

        /**
         * Обрабатывает смену иконки.
         *
         * @param newIcon Новая иконка.
         */
        fun onChangeIcon(newIcon: DeviceView)
    }

    /**
     * Загружает и настраивает внешний вид элемента сенсора
     *
     * @param view представление, в которое будет загружено изображение
     * @param res ресурс изображения
     */
    fun setupSenserItem(view: View, res: DeviceView) {
        // The view must contain an ImageView with id img_item, or findViewById fails here.
        val imgItem: ImageView = view.findViewById(com.valsavo.client.R.id.img_item)
        val imageLoader = Coil.imageLoader(imgItem.context)
        val resActive = res.resActive
        val request = ImageRequest.Builder(imgItem.context)
            .data(resActive)
            .target(imgItem)
            .build()
        // Coil loads the image asynchronously, so it appears in imgItem after this method returns.
        imageLoader.enqueue(request)
    }
}
