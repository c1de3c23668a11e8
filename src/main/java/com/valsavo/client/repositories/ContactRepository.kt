/*
 * Looks up a phone number in the device contacts and returns the first matching contact's photo
 * and display name. getContactPhotoAndName queries the phone lookup table for that contact's id
 * and name. It then passes the id to openPhoto, which reads the contact's photo blob and wraps it
 * in a stream for BitmapFactory to decode. Both queries go through the content resolver of the
 * context held by ValsavoApplication.
 */
package com.valsavo.client.repositories

import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import com.valsavo.client.ValsavoApplication
import java.io.ByteArrayInputStream
import java.io.InputStream

object ContactRepository {
    /**
     * Returns Pair(null, null) when the resolver gives no cursor or no contact matches. When a
     * contact matches, its name is returned even if it has no photo, in which case the bitmap is
     * null.
     */
    fun getContactPhotoAndName(phoneNumber: String): Pair<Bitmap?, String?> {
        val context = ValsavoApplication.mContext
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID)
        // Uri.encode escapes the number so characters such as '+' or '#' stay inside one path
        // segment of the filter URI.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return Pair(null, null)

        // Only the first row is read, so when several contacts share the number, just one of them
        // is returned.
        if (cursor.moveToFirst()) {
            val contactID = cursor.getLong(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID))
            val contactPhoneName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
            cursor.close()

            val inputStream: InputStream? = openPhoto(contactID)
            val photo = BitmapFactory.decodeStream(inputStream)
            return Pair(photo, contactPhoneName)
        }

        cursor.close()
        return Pair(null, null)
    }

    /**
     * Returns null when the query gives no cursor, when there is no photo row, or when the blob is
     * null. use closes the cursor on every path, and index 0 is the PHOTO column because it is the
     * only projected column.
     */
    private fun openPhoto(contactId: Long): ByteArrayInputStream? {
        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        val photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)

        val context = ValsavoApplication.mContext
        val cursor: Cursor? = context.contentResolver.query(
            photoUri,
            arrayOf(ContactsContract.Contacts.Photo.PHOTO),
            null,
            null,
            null
        )

        return cursor?.use {
            if (it.moveToFirst()) {
                val data = it.getBlob(0)
                if (data != null) {
                    ByteArrayInputStream(data)
                } else null
            } else null
        }
    }
}
