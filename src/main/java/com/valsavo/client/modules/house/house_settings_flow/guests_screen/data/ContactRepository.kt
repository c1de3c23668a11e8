/*
 * Looks up a device contact by phone number through the contacts provider and returns its photo
 * and display name. getContactPhotoAndName finds the matching contact row, closes that cursor,
 * then passes the contact id to openPhotoStream, which reads the photo blob into memory. Both
 * methods query through the application-wide context.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen.data

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import com.valsavo.client.ValsavoApplication
import java.io.ByteArrayInputStream

object ContactRepository {

    /**
     * Returns null when the query gives no cursor, no row or a null blob; the blob's bytes are
     * read before use closes the cursor.
     */
    private fun openPhotoStream(Id: Long): ByteArrayInputStream? {
        val contactUri: Uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Id)
        val photoUri: Uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
        val cursor = ValsavoApplication.context.contentResolver.query(
            photoUri,
            arrayOf(ContactsContract.Contacts.Photo.PHOTO), null, null, null
        ) ?: return null
        cursor.use {
            if (!it.moveToFirst()) return null
            val data = it.getBlob(0) ?: return null
            return ByteArrayInputStream(data)
        }
    }

    /**
     * Silences the lint warning that getColumnIndex may return -1; both columns are requested in
     * the projection.
     */
    @SuppressLint("Range")
    fun getContactPhotoAndName(phoneNumber: String): Pair<Bitmap?, String?> {
        val context = ValsavoApplication.context
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID)
        val contactUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)
        )

        val cursor: Cursor? = context.contentResolver.query(
            contactUri,
            projection,
            null,
            null,
            null
        )
        // A missing cursor and a lookup with no match both give a pair of two nulls.
        if (cursor == null) {
            return Pair<Bitmap?, String?>(null, null)
        }
        // Only the first matching contact is used. When there is no photo, decodeStream receives
        // null and the bitmap in the pair is null.
        if (cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
            cursor.close()
            val bitmap = BitmapFactory.decodeStream(openPhotoStream(id))
            return Pair(bitmap, name)
        }
        cursor.close()
        return Pair<Bitmap?, String?>(null, null)
    }
}
