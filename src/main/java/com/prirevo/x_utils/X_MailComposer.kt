/*
 * Copies files and opens a mail app chooser pre-filled with recipient, subject, body and optional
 * attachments. customEmail builds a mailto intent; with no paths it starts the chooser at once.
 * Otherwise it asks for external storage read and write permission and, only once that is granted,
 * turns each path into a file URI and attaches it.
 */
package com.prirevo.x_utils

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class X_MailComposer {

    companion object{
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destFile: File){
            // use closes both streams even when a read or write throws, and the IOException then
            // reaches the caller.
            FileInputStream(sourceFile).use { sourceInput ->
                FileOutputStream(destFile).use { destOutput ->
                    val buffer = ByteArray(1024)
                    var bytesRead = sourceInput.read(buffer)
                    // read returns -1 at end of file, which ends the loop; each pass writes only
                    // the bytes actually read, so a 2500-byte file is copied as 1024, 1024 and
                    // 452.
                    while (bytesRead > 0) {
                        destOutput.write(buffer, 0, bytesRead)
                        bytesRead = sourceInput.read(buffer)
                    }
                }
            }
        }
        fun customEmail(context:Context,filePathArray:ArrayList<String> = arrayListOf<String>(), emailTo:String = "support@mailbox.example",
                     emailCC:String = "",subject:String = "",emailText:String = "") {

            // compose an email
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)

            // filePathArray defaults to empty, so callers passing no paths skip the permission
            // request.
            if (filePathArray.size > 0){
                val compressFileTargetArray:ArrayList<String> = arrayListOf()

                Permissions.check(context,arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),null,null,object :PermissionHandler(){
                    override fun onGranted() {
                        for (item in filePathArray) {
                            // File(item).toString() gives back the path in File's normalized form,
                            // so this list holds the same paths as filePathArray.
                            compressFileTargetArray.add(File(item).toString())
                        }

                        val uriList: ArrayList<Uri> = arrayListOf()
                        for (item in compressFileTargetArray) {
                            val file: File = File(item)
                            val uri: Uri = Uri.fromFile(file)
                            // Every path's URI is collected and attached under EXTRA_STREAM.
                            uriList.add(uri)
                        }
                        // A single attachment stays on the SENDTO intent together with its mailto
                        // recipient.
                        if (uriList.size == 1) {
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uriList[0])
                        } else {
                            // several attachments need SEND_MULTIPLE; a mailto intent has no list form
                            emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                            // Setting a type clears the intent's mailto data, so the recipient is
                            // passed again through EXTRA_EMAIL below.
                            emailIntent.type = "message/rfc822"
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
                            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                        }
                        context.startActivity(Intent.createChooser(emailIntent, "Sending Mail Using :"))

                    }
                })

            } else {
                // Without attachments the chooser starts right away; otherwise it starts in onGranted.
                context.startActivity(Intent.createChooser(emailIntent, "Sending Mail Using :"))
            }
        }

    }

}
