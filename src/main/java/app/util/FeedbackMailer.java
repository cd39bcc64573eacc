/*
 * Builds an ACTION_SEND e-mail intent for user feedback and starts it from the given context. The
 * body combines localized resource strings and the user number from AppPreferences shown in
 * Persian digits. It also adds version data from AppInfo and the device's maker, model, SDK level
 * and a screen-size label from getScreenSizeCategory. When a database file name is given, copyFile
 * copies that database into the external cache directory, and the copy is shared through a
 * FileProvider URI. Any exception, checked ones included, is rethrown unchanged through
 * sneakyThrow.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.prirevo.froosha.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composes the feedback e-mail with device details and an optional database attachment.
 */
public abstract class FeedbackMailer
{

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * Needs AppPreferences.init to have run, because reading TX_USER_NUMBER goes through its
         * shared-preferences getter, which throws otherwise.
         */
        public final void sendFeedbackEmail(Context context, String appName, String fileName) {
            try {
                String screenSize;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(appName, "appName");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                // getPackageInfo can throw a checked name-not-found exception; the outer catch
                // rethrows it as it is.
                String versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                String subject = context.getResources().getString(R.string.feedback_subject) + " " + appName;
                String userNumberLabel = context.getResources().getString(R.string.user_number_label);
                String userNumber = AppPreferences.companion.getPreference("TX_USER_NUMBER");
                String latinToPersianDigits = DigitConverter.companion.latinToPersianDigits(userNumber);
                String bodyText = context.getResources().getString(R.string.feedback_body);
                AppInfo.Companion appInfo = AppInfo.companion;
                String appVersion = appInfo.getAppVersion();
                String appSource = appInfo.getAppSource();
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                int sdkInt = Build.VERSION.SDK_INT;
                // Turns the category into a label: 1 gives "Normal", 2 "Large", 3 "XLarge", and
                // any other value, including 4, also gives "Normal".
                int screenSizeCategory = getScreenSizeCategory(context);
                if (screenSizeCategory != 1) {
                    if (screenSizeCategory != 2) {
                        if (screenSizeCategory != 3) {
                            screenSize = "Normal";
                        } else {
                            screenSize = "XLarge";
                        }
                    } else {
                        screenSize = "Large";
                    }
                } else {
                    screenSize = "Normal";
                }
                String body = "\"" + userNumberLabel + " " + latinToPersianDigits + "\n                    " + bodyText + "\n                    appVersion: " + appVersion + "(" + versionCode + ")\n                    store: " + appSource + "\n                    deviceOS: Android\n                    deviceModel: " + manufacturer + " " + model + "\n                    androidVersion: " + sdkInt + "\n                    screenSize: " + screenSize;
                Intent intent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type asks for apps that handle e-mail messages.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", body);
                // An empty fileName skips the attachment, and the intent is started with text
                // only.
                if (fileName.length() > 0) {
                    File databasePath = context.getDatabasePath(fileName);
                    File cacheCopy = null;
                    try {
                        // The copy keeps the database's file name, so a later send overwrites the
                        // earlier copy. The shared URI is built from this cache copy, not from the
                        // database path.
                        cacheCopy = new File(context.getExternalCacheDir(), databasePath.getName());
                        copyFile(databasePath, cacheCopy);
                    } catch (Exception e) {
                        throw sneakyThrow(e);
                    }
                    Intrinsics.checkNotNull(cacheCopy);
                    // The authority is the package name plus ".provider". It must match a declared
                    // FileProvider whose paths cover the external cache directory.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cacheCopy);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Flags 1 and 2 grant the receiving app read and write permission on the
                    // attached URI.
                    intent.addFlags(1);
                    intent.addFlags(2);
                    context.startActivity(intent);
                    return;
                }
                context.startActivity(intent);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reads the screenLayout size bits and maps normal (2) to 1, large (3) to 2 and xlarge (4)
         * to 3; small or undefined map to 4.
         */
        public final int getScreenSizeCategory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int sizeClass = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (sizeClass != 2) {
                if (sizeClass != 3) {
                    if (sizeClass != 4) {
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }

        /**
         * Copies in 1024-byte chunks until read returns -1 or 0. An empty source gives an empty
         * destination, truncating any existing file. The nested finally blocks close the output
         * and then the input, and the input still closes if opening the output fails.
         */
        public final void copyFile(File source, File destination) throws IOException {
            InputStream fileInputStream = new FileInputStream(source);
            try {
                OutputStream fileOutputStream = new FileOutputStream(destination);
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            return;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                fileInputStream.close();
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Type erasure makes the cast unchecked, so the original throwable propagates with its
            // real type. The RuntimeException return type only lets callers write "throw
            // sneakyThrow(e)"; the method never returns.
            throw (T) thrown;
        }
    }

    public static final Companion companion = new Companion(null);

    /** Static entry point for callers that call it on the class. */
    public static void sendFeedbackEmail(Context context, String appName, String fileName) {
        // Forwards to the shared companion instance.
        companion.sendFeedbackEmail(context, appName, fileName);
    }
}
