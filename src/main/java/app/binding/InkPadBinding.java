/*
 * Wraps an inflated ink_pad layout and exposes its rows, images, buttons, texts and InkView as
 * typed final fields. inflate builds the view tree and hands it to bind, which looks up each child
 * by id once and stores whatever it finds. bind never rejects a missing child, so any field other
 * than the root may be null and must be checked before use.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.simplify.ink.InkView;


public final class InkPadBinding {

    public final ConstraintLayout row;
    public final ImageView image1;
    public final InkView inkView;
    public final Button button1;
    public final Button button2;
    public final ImageView image2;
    public final TextView text;
    public final ImageView image3;
    public final ImageView image4;
    public final ConstraintLayout row2;
    public final Button button3;
    public final TextView text2;

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Private, so bind is the only way to build one. Arguments are stored exactly as given, with
     * no null checks, so a field is null whenever its lookup found nothing.
     */
    private InkPadBinding(
            ConstraintLayout rootView,
            ConstraintLayout row, ImageView image1,
            InkView inkView, Button button1,
            Button button2, ImageView image2,
            TextView text,
            ImageView image3, ImageView image4,
            ConstraintLayout row2, Button button3, TextView text2
    ) {
        this.root = rootView;
        this.row = row;
        this.image1 = image1;
        this.inkView = inkView;
        this.button1 = button1;
        this.button2 = button2;
        this.image2 = image2;
        this.text = text;
        this.image3 = image3;
        this.image4 = image4;
        this.row2 = row2;
        this.button3 = button3;
        this.text2 = text2;
    }

    private final ConstraintLayout root;

    public static InkPadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InkPadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. A non-null parent still lets the
        // inflater derive layout params for the root from it.
        View view = inflater.inflate(R.layout.ink_pad, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static InkPadBinding bind(View view) {
        ConstraintLayout row;
        ImageView image1;
        InkView inkView;
        Button button1;
        Button button2;
        ImageView image2;
        TextView text;
        ImageView image3;
        ImageView image4;
        ConstraintLayout row2;
        Button button3;
        TextView text2;

        // Each lookup searches the views under the given root, not the root itself, and yields
        // null when no view has the id. A view with the right id but the wrong class throws
        // ClassCastException at its cast.
        row = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.inkRow);
        image1 = (ImageView) ViewBindings.findChildViewById(view, R.id.inkImage1);
        // The cast is to the library's InkView, so a view declared with this id must be that class
        // or a subclass for the lookup to succeed.
        inkView = (InkView) ViewBindings.findChildViewById(view, R.id.inkView);
        button1 = (Button) ViewBindings.findChildViewById(view, R.id.inkButton1);
        button2 = (Button) ViewBindings.findChildViewById(view, R.id.inkButton2);
        image2 = (ImageView) ViewBindings.findChildViewById(view, R.id.inkImage2);
        text = (TextView) ViewBindings.findChildViewById(view, R.id.inkText);
        image3 = (ImageView) ViewBindings.findChildViewById(view, R.id.inkImage3);
        image4 = (ImageView) ViewBindings.findChildViewById(view, R.id.inkImage4);
        row2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.inkRow2);
        button3 = (Button) ViewBindings.findChildViewById(view, R.id.inkButton3);
        text2 = (TextView) ViewBindings.findChildViewById(view, R.id.inkText2);

        // The root cast assumes the layout's top view is a ConstraintLayout. Any other view passed
        // to bind throws ClassCastException here, even when every child was found.
        return new InkPadBinding((ConstraintLayout) view, row, image1, inkView, button1, button2, image2, text, image3, image4, row2, button3, text2);
    }
}
