package util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.util.DigitConverter
import com.prirevo.froosha.R

/**
 * Tells that a newer version is out; its button opens the update link the server sent.
 */
class UpdateDialog {
    companion object {
        /**
         * source is the store the update check answered for; the link already points into it.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(context: Context, source: String, version: String, message: String, link: String): Dialog =
            AlertDialog.Builder(context)
                .setTitle(String.format(context.getString(R.string.update_dialog_title), DigitConverter.latinToPersianDigits(version)))
                .setMessage(message)
                .setPositiveButton(R.string.update_dialog_update) { _, _ ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
                .setNegativeButton(R.string.update_dialog_later, null)
                .create()
    }
}
