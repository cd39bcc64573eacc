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
            val sourceInput = FileInputStream(sourceFile)
            val destOutput = FileOutputStream(destFile)
            val buffer = ByteArray(1024)
            var bytesRead = sourceInput.read(buffer)
            while (bytesRead > 0) {
                destOutput.write(buffer, 0, bytesRead)
                bytesRead = sourceInput.read(buffer)
            }
            sourceInput.close()
            destOutput.close()
        }
        fun customEmail(context:Context,filePathArray:ArrayList<String> = arrayListOf<String>(), emailTo:String = "support@mailbox.example",
                     emailCC:String = "",subject:String = "",emailText:String = "") {

            // compose an email
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailText)

            // Attachments are only added when at least one path is given. Otherwise the chooser
            // opens with just subject and text.
            if (filePathArray.size > 0){
                val compressFileTargetArray:ArrayList<String> = arrayListOf()

                // Storage permission is requested first. File URIs are attached only inside
                // onGranted, which runs asynchronously.
                Permissions.check(context,arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),null,null,object :PermissionHandler(){
                    override fun onGranted() {
                        for (item in filePathArray) {
                            compressFileTargetArray.add(File(item).toString())
                        }

                        for (item in compressFileTargetArray) {
                            val file: File = File(item)
                            val uri: Uri = Uri.fromFile(file)
                            // Each loop pass writes the same EXTRA_STREAM key, so the intent keeps
                            // only the last path's URI.
                            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        }

                    }
                })

            }


            // The chooser starts right after the permission request is made and does not wait for
            // onGranted.
            context.startActivity(Intent.createChooser(emailIntent, "Sending Mail Using :"))
        }

    }

}
