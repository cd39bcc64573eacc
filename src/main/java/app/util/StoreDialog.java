/*
 * Builds a title-less dialog pinned to the bottom of the screen, filled with the given title and
 * description and offering cancel and update buttons. createDialog only configures and returns the
 * dialog; the caller shows it. Both buttons share one listener that forwards to handleButtonClick,
 * which tells them apart by identity. Cancel dismisses the dialog. Update opens a non-blank link
 * with a VIEW intent, aiming non-web links at the store package chosen by appSource, and then
 * dismisses.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.prirevo.froosha.R;

/**
 * Builds the bottom update dialog whose update button opens a store link.
 */
public abstract class StoreDialog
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
         * Builds (but does not show) the update dialog.
         *
         * @param appSource "bazaar", "myket" or "google"; picks the store package for links that are not http(s)
         * @param desc      description text
         * @param link      the link the update button opens
         */
        public final Dialog createDialog(Context context, String appSource, String title,
                String desc, String link) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appSource, "appSource");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "desc");
            Intrinsics.checkNotNullParameter(link, "link");
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_dialog);
            // Tapping outside the dialog also dismisses it, without reaching handleButtonClick.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.getAttributes().gravity = Gravity.BOTTOM;
            // A transparent background (color 0) replaces the default window frame, so only the
            // layout's own views are drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(StyleRes.styleDialogText);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the
            // screen width and is as tall as its content.
            window.setLayout(-1, -2);
            View updateView = dialog.findViewById(R.id.updateButton);
            Intrinsics.checkNotNullExpressionValue(updateView, "findViewById(...)");
            TextView updateButton = (TextView) updateView;
            View cancelView = dialog.findViewById(R.id.cancelButton);
            Intrinsics.checkNotNullExpressionValue(cancelView, "findViewById(...)");
            TextView cancelButton = (TextView) cancelView;
            View titleView = dialog.findViewById(R.id.titleText);
            Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
            TextView titleText = (TextView) titleView;
            View descriptionView = dialog.findViewById(R.id.descriptionText);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
            TextView descriptionText = (TextView) descriptionView;
            titleText.setText(title);
            descriptionText.setText(desc);
            updateButton.setText("بروزرسانی");
            // One lambda captures the buttons, dialog, link, appSource and context and is
            // registered on both buttons, so the handler needs no fields.
            View.OnClickListener clickListener = (View v) -> handleButtonClick(cancelButton, dialog, updateButton, link, appSource, context, v);
            cancelButton.setOnClickListener(clickListener);
            updateButton.setOnClickListener(clickListener);
            return dialog;
        }

        private static final void handleButtonClick(TextView cancelButton, Dialog dialog, TextView updateButton, String link, String appSource, Context context, View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            // Compares by reference to the captured views; a click on any other view does nothing.
            if (Intrinsics.areEqual(view, cancelButton)) {
                dialog.dismiss();
            }
            if (Intrinsics.areEqual(view, updateButton)) {
                // Trim the link to check whether it is empty
                int end = link.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isWhitespace = Intrinsics.compare(link.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        end--;
                    }
                }
                if (!Intrinsics.areEqual(link.subSequence(start, end + 1).toString(), "")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The intent carries the original, untrimmed link; trimming only decides
                    // whether to open it.
                    intent.setData(Uri.parse(link));
                    // Only links not starting with "https:" or "http:" get a target package.
                    // appSource is matched by hash and then by equals, and any other value leaves
                    // the package unset so the system picks a handler.
                    if (!link.startsWith("https:") && !link.startsWith("http:")) {
                        int hashCode = appSource.hashCode();
                        if (hashCode != -1395998121) {
                            if (hashCode != -1240244679) {
                                if (hashCode == 104374574 && appSource.equals("myket")) {
                                    intent.setPackage("ir.mservices.market");
                                }
                            } else if (appSource.equals("google")) {
                                intent.setPackage("com.android.vending");
                            }
                        } else if (appSource.equals("bazaar")) {
                            intent.setPackage("com.farsitel.bazaar");
                        }
                    }
                    context.startActivity(intent);
                    dialog.dismiss();
                    return;
                }
                // A blank link just closes the dialog without starting anything.
                dialog.dismiss();
            }
        }
    }

    /**
     * Shared instance that callers use to build the dialog.
     */
    public static final Companion companion = new Companion(null);
}
