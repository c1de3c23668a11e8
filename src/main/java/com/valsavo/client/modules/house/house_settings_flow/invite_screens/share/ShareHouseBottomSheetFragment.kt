/*
 * A bottom sheet for one invite, which arrives in the arguments under INVITE_KEY_TYPE. It shows
 * the invite's name, how often it can be used, its expiry and a QR image loaded with Coil. The
 * link button copies the invite link to the clipboard. The share button loads the same QR image,
 * saves it to MediaStore and opens a chooser with the link text and the image. The delete button
 * opens a three-button dialog that calls HouseShareManager.deleteInvite, then informs the listener
 * and dismisses the sheet. The listener exists only as a constructor argument, so onCreate closes
 * a sheet the system has re-created without it.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.base.utils.timeParser
import com.valsavo.client.databinding.ShareHouseBottomFragmentBinding
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.InvitesFragment
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.data.model.UIInvite
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.house.sync.HouseShareManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.withCenteredButtons
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import java.util.Locale

class ShareHouseBottomSheetFragment(
	val callback: DeleteInviteListener? = null
) : BaseBottomSheetFragment(com.valsavo.client.R.layout.share_house_bottom_fragment) {
		// Binds to the first child of the container when the base layout wraps the content
		private val binding by lazy {
			// The binding is built by reflection through the generated static bind(View), and it
			// calls requireView, so its first read must come at or after onViewCreated.
			val bindMethod = ShareHouseBottomFragmentBinding::class.java.getMethod("bind", View::class.java)
			if (layout != null) {
				bindMethod.invoke(
					null,
					requireView().findViewById<ViewGroup>(com.valsavo.client.R.id.container).getChildAt(0)
				) as ShareHouseBottomFragmentBinding
			} else {
				bindMethod.invoke(null, requireView()) as ShareHouseBottomFragmentBinding
			}
		}
		private val houseShareManager by lazy { HouseShareManager() }
		private val inviteArgument by lazy {
			// This throws IllegalStateException when the arguments are missing or hold no UIInvite
			// under the key, so create the sheet through newInstance.
			arguments?.get(INVITE_KEY_TYPE) as? UIInvite ?: error("Value invite null")
		}
		
		companion object {
			const val INVITE_KEY_TYPE = "INVITE_KEY_TYPE"
			
			fun newInstance(invite: UIInvite, callback: DeleteInviteListener) =
				ShareHouseBottomSheetFragment(callback).apply {
					arguments = bundleOf(INVITE_KEY_TYPE to invite)
				}
		}
		
		private fun buildQrUrl(link: String): String {
			val invitePattern = """https?://.*?/invites/(.*)""".toRegex()
			val baseUrl = HouseApiHelper.baseUrl()
			val qrReplacement = String.format(Locale.US, "%s/v5/invites/$1/qr", baseUrl)
			return link.replace(invitePattern, qrReplacement)
		}
		
		private fun shareInvite(invite: UIInvite, qrLink: String) {
			val intent = Intent().apply {
				type = "image/*"
				action = Intent.ACTION_SEND
				val textTitle = getString(R.string.home_share_mail)
				putExtra(Intent.EXTRA_TEXT, "$textTitle\n\n${invite.link}")
			}
			// The hashCode suffix keeps the saved image names apart for invites that share an id.
			val fileName = "invite_${invite.id}_${invite.hashCode()}"
			
			val imageLoader = coil.Coil.imageLoader(ValsavoApplication.context)
			val request =
				ImageRequest.Builder(ValsavoApplication.context).data(qrLink).target { image ->
					try {
						// Any drawable other than a BitmapDrawable yields a null bitmap here.
						val bitmap = (image as? BitmapDrawable)?.bitmap
						// insertImage returns the content URI of the stored image as a string, and
						// that URI becomes the shared stream.
						val bitmapPath =
							MediaStore.Images.Media.insertImage(
								ValsavoApplication.context.contentResolver,
								bitmap,
								fileName,
								null
							)
						intent.run {
							putExtra(Intent.EXTRA_STREAM, Uri.parse(bitmapPath))
							// This grants the chosen app read access to the content URI.
							addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
						}
						startActivity(
							Intent.createChooser(
								intent,
								ValsavoApplication.getAppName(requireContext())
							)
						)
					} catch (e: Exception) {
						// A failure is only logged, so the chooser simply does not appear.
						Timber.e(e)
					}
				}.build()
			
			// The load is asynchronous, so the chooser opens only once the image has arrived.
			imageLoader.enqueue(request)
		}
		
		private fun removeInvite(
			invite: UIInvite,
			withGuests: Boolean
		): Job {
			return lifecycleScope.launch {
				try {
					houseShareManager
						.deleteInvite(invite.houseIdV5 ?: "", invite.id ?: "", withGuests)
						.also {
							// Success hands the invite to the listener and a false result shows an
							// error toast; in both cases the sheet is then dismissed.
							if (it) {
								callback?.deletedInvite(invite)
							} else {
								Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
							}
						}
					dismiss()
				} catch (e: Exception) {
					Timber.e(e)
					// Cancellation of lifecycleScope as the fragment is destroyed raises no toast,
					// and context may already be null after detach.
					if (e !is CancellationException) context?.let { Toast.makeText(it, R.string.error, Toast.LENGTH_SHORT).show() }
				}
			}
		}
		
		private fun showQrCode(link: String) {
			binding.qrImage.run {
				val imageLoader = Coil.imageLoader(context)
				val request = ImageRequest.Builder(context).data(link).target(this)
					.scale(Scale.FILL).build()
				// The spinner is hidden only when the load completes without an exception, so
				// after a failure or a cancellation it stays visible.
				imageLoader.enqueue(request).job.invokeOnCompletion {
					if (it == null) {
						binding.progress.visibility = View.GONE
					}
				}
			}
		}
		
		private fun showDeleteDialog(invite: UIInvite) {
			val message =
				"${getString(R.string.home_share_link_dell_alert_subtitle)} ${getString(R.string.home_share_link_dell_alert_subtitle_note)}"
			
			val alertDialog = MaterialAlertDialogBuilder(
				requireContext(),
				com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_ThreeCenteredButtons_Invites
			)
				.setTitle(invite.name)
				.setMessage(message)
				.setPositiveButton(R.string.delete_link) { dialogInterface, _ ->
					removeInvite(invite, false)
					// The dialog closes at once, while the deletion keeps running in the
					// fragment's lifecycleScope.
					dialogInterface.dismiss()
				}
				.setNeutralButton(com.valsavo.client.theme.R.string.abandon) { dialogInterface, _ ->
					dialogInterface.dismiss()
				}
				.setNegativeButton(R.string.delete_reject_guest_link) { dialogInterface, _ ->
					removeInvite(invite, true)
					dialogInterface.dismiss()
				}
				.create()
			
			alertDialog.show()
			
			// The message view exists only after show(), so it is looked up here.
			val messageTextView: TextView? = alertDialog.findViewById(android.R.id.message)
			// This adds 1 px and multiplies the line spacing by 0.9 / 0.8 = 1.125.
			messageTextView?.setLineSpacing(1f, 0.9f / 0.8f)
			
			alertDialog.withCenteredButtons()
		}
		
		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			// Re-created by the system, the sheet has lost the listener that reloads the list, so it closes.
			if (savedInstanceState != null && callback == null) dismiss()
		}
		
		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
			super.onViewCreated(view, savedInstanceState)
			lifecycleScope.launch {
				binding.mainDescription.setText(inviteArgument.name)
				// A null or unparsable expiry becomes 0, and any value ≤ 0 reads as valid
				// indefinitely.
				val timeExpires = inviteArgument.expiresAt?.let { timeParser.parse(it)?.time } ?: 0L
				val expiresAt = if (timeExpires <= 0) {
					"${getString(R.string.link_valid)} ${getString(R.string.indefinitely)}"
				} else {
					val date = Date().apply { time = timeExpires }
					"${getString(R.string.link_valid_until)} ${InvitesFragment.dateFormat.format(date)}"
				}
				val usage = if (inviteArgument.isManyUse) {
					getString(R.string.reusable)
				} else {
					getString(R.string.home_share_link_one_time_use)
				}
				val extended = if (inviteArgument.extended) {
					"\n${getString(R.string.home_share_extended_title)}"
				} else {
					""
				}
				// For example: the reusable label, a newline, the valid-until text with its date,
				// and, when the invite is extended, a further line with the extended title.
				binding.inviteDetails.text =
					"$usage\n$expiresAt$extended"
				showQrCode(buildQrUrl(inviteArgument.link ?: ""))
			}

			binding.link.clickWithDebounce {
				val clipboard =
					requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				// The invite name serves as the clip label.
				val clip = ClipData.newPlainText(inviteArgument.name, inviteArgument.link)
				clipboard.setPrimaryClip(clip)
				Toast.makeText(requireContext(), R.string.link_clipboard, Toast.LENGTH_SHORT).show()
			}
			
			binding.share.clickWithDebounce {
				shareInvite(inviteArgument, buildQrUrl(inviteArgument.link ?: ""))
			}
			
			binding.delete.clickWithDebounce {
				showDeleteDialog(inviteArgument)
			}
		}
		
		/**
		 * The host that creates the sheet implements this listener to learn that an invite was
		 * deleted.
		 */
		interface DeleteInviteListener {
			fun deletedInvite(invite: UIInvite)
		}
	}
