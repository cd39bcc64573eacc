package com.prirevo.x_utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirevo.froosha.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The viewer shows a picture with its title and shares it through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewerTest {

    @Test
    public void showsAnImageAndSharesIt() throws Exception {
        // A real activity is needed as the context: start launches the viewer from it, and its
        // shadow records the intent that was started.
        Context context = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        File picture = new File(context.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real PNG is encoded so the viewer has a decodable file. Without it, the image
            // view's drawable would stay null.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        X_DocumentViewerAct.start(context, X_DocumentViewerAct.DocumentType.IMAGE.getValue(), picture.getAbsolutePath(), "لوگو", "Froosha", false);
        // Robolectric does not launch the viewer by itself. The recorded intent is taken here and
        // used to build the viewer, so whatever start put in it is what the viewer reads.
        Intent started = shadowOf((android.app.Activity) context).getNextStartedActivity();
        X_DocumentViewerAct viewer = Robolectric.buildActivity(X_DocumentViewerAct.class, started).setup().get();

        assertEquals("لوگو", ((TextView) viewer.findViewById(R.id.act_document_viewer_title)).getText().toString());
        ImageView image = viewer.findViewById(R.id.act_document_viewer_image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.act_document_viewer_pdf_view).getVisibility());
        assertNotNull(image.getDrawable());

        // The share click starts a chooser rather than the send intent itself, so the next started
        // activity is the chooser.
        viewer.findViewById(R.id.act_document_viewer_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT, and its MIME type is checked
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }
}
