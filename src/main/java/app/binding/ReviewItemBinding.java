/*
 * Binds a layout with a ConstraintLayout root and 34 required child views. The children are text
 * views, one EditText, many ImageViews, three plain Views, several nested ConstraintLayouts, a
 * Button and a SimpleRatingBar from the simpleratingbar library. inflate and inflateWithParent
 * inflate the layout and hand its root to bind, which can also be called on a view inflated
 * elsewhere. bind checks the children one at a time in a fixed order and builds an instance only
 * if none is missing. As a result, every field of an instance is non-null and never changes
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Holds references to the child views of an inflated layout.
 */
public final class ReviewItemBinding {

    /**
     * Root view passed to bind. It is private, so callers reach it only through getRoot, and it is
     * typed ConstraintLayout because bind casts to that type before constructing.
     */
    private final ConstraintLayout rootView;

    /**
     * container is a separate child looked up by its own ID in bind, not the root. getRoot and
     * container therefore return different views.
     */
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView footerText;
    /**
     * The only EditText among the fields. A view under its ID that is a TextView but not an
     * EditText fails the cast in bind rather than being accepted.
     */
    public final EditText inputField;
    public final ImageView avatarImage;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    /**
     * Typed with the library's SimpleRatingBar class, so the view under this ID must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    public final SimpleRatingBar ratingBar;
    public final TextView scoreText;
    public final ConstraintLayout detailContainer;
    public final ImageView detailImage;
    public final TextView detailText;
    public final Button actionButton;
    /**
     * The three divider fields are plain Views, and bind applies no cast to them, so any view type
     * under their IDs is accepted. Only absence can stop bind at those steps.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView iconEight;
    /**
     * Declared as a ConstraintLayout to match the cast bind applies to this ID, so code using the
     * field gets ConstraintLayout methods.
     */
    public final ConstraintLayout dateButton;
    public final ConstraintLayout sectionTwo;
    public final ConstraintLayout sectionThree;
    public final ConstraintLayout sectionFour;
    /**
     * imageNine and imageTen are the last two lookups in bind. A missing one is reported only when
     * every earlier view is present.
     */
    public final ImageView imageNine;
    public final ImageView imageTen;

    /**
     * Private and called only from bind, with 35 references in a fixed order. Many parameters
     * share a type (sixteen ImageViews, six TextViews, seven ConstraintLayouts counting the root,
     * three Views), so a reordered argument would still compile but store views in the wrong
     * fields. No checks are made here; non-null values are guaranteed only by bind.
     */
    private ReviewItemBinding(ConstraintLayout rootView, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView captionText, TextView footerText, EditText inputField, ImageView avatarImage, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, SimpleRatingBar ratingBar, TextView scoreText, ConstraintLayout detailContainer, ImageView detailImage, TextView detailText, Button actionButton, View dividerOne, View dividerTwo, View dividerThree, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ConstraintLayout dateButton, ConstraintLayout sectionTwo, ConstraintLayout sectionThree, ConstraintLayout sectionFour, ImageView imageNine, ImageView imageTen) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.inputField = inputField;
        this.avatarImage = avatarImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.ratingBar = ratingBar;
        this.scoreText = scoreText;
        this.detailContainer = detailContainer;
        this.detailImage = detailImage;
        this.detailText = detailText;
        this.actionButton = actionButton;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.dateButton = dateButton;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
    }

    /**
     * Returns the view bind received, which is the root and not the container field.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment. The inflated root gets no LayoutParams from a
     * container and is not added anywhere; the caller is responsible for placing getRoot().
     */
    public static ReviewItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ReviewItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the layout root that bind requires.
        // With true, inflate would return parent instead, and bind would be handed the wrong view.
        View inflatedLayout = inflater.inflate(2131558463, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly. Adding
        // happens before binding, so if bind throws, the inflated view has already been added to
        // parent.
        if (attachToParent) {
            parent.addView(inflatedLayout);
        }
        return ReviewItemBinding.bind(inflatedLayout);
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static ReviewItemBinding bind(View view) {
        // id always holds the ID of the most recent lookup. Each later assignment sits inside the
        // success branch of the previous check, so a null result leaves id unchanged and control
        // drops straight through the closing braces to the throw.
        int id = 2131362474;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362474);
        if (container != null) {
            id = 2131362475;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362475);
            if (titleText != null) {
                id = 2131362476;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362476);
                if (subtitleText != null) {
                    id = 2131362477;
                    TextView captionText = (TextView) ViewBindings.findChildViewById(view, 2131362477);
                    if (captionText != null) {
                        id = 2131362478;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131362478);
                        if (footerText != null) {
                            id = 2131362479;
                            // Sixth lookup. A view under this ID that is not an EditText throws
                            // ClassCastException here rather than producing the missing-view
                            // exception.
                            EditText inputField = (EditText) ViewBindings.findChildViewById(view, 2131362479);
                            if (inputField != null) {
                                id = 2131362480;
                                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, 2131362480);
                                if (avatarImage != null) {
                                    id = 2131362481;
                                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131362481);
                                    if (firstImage != null) {
                                        id = 2131362482;
                                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131362482);
                                        if (secondImage != null) {
                                            id = 2131362483;
                                            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131362483);
                                            if (thirdImage != null) {
                                                id = 2131362484;
                                                ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, 2131362484);
                                                if (fourthImage != null) {
                                                    id = 2131362485;
                                                    // Twelfth lookup. If the first eleven succeed and
                                                    // this one returns null, id is 2131362485 when
                                                    // control reaches the throw, and that resource's
                                                    // name is reported.
                                                    SimpleRatingBar ratingBar = (SimpleRatingBar) ViewBindings.findChildViewById(view, 2131362485);
                                                    if (ratingBar != null) {
                                                        id = 2131362486;
                                                        TextView scoreText = (TextView) ViewBindings.findChildViewById(view, 2131362486);
                                                        if (scoreText != null) {
                                                            id = 2131362487;
                                                            // detailContainer, and the detailImage and
                                                            // detailText after it, are all searched for from
                                                            // view, the root, not from detailContainer. Each
                                                            // lookup works independently of where the view sits
                                                            // under the root.
                                                            ConstraintLayout detailContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362487);
                                                            if (detailContainer != null) {
                                                                id = 2131362488;
                                                                ImageView detailImage = (ImageView) ViewBindings.findChildViewById(view, 2131362488);
                                                                if (detailImage != null) {
                                                                    id = 2131362489;
                                                                    TextView detailText = (TextView) ViewBindings.findChildViewById(view, 2131362489);
                                                                    if (detailText != null) {
                                                                        id = 2131362490;
                                                                        Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131362490);
                                                                        if (actionButton != null) {
                                                                            id = 2131362491;
                                                                            // No cast is applied to the divider lookups, so a
                                                                            // type mismatch can never occur for these three IDs.
                                                                            View dividerOne = ViewBindings.findChildViewById(view, 2131362491);
                                                                            if (dividerOne != null) {
                                                                                id = 2131362492;
                                                                                View dividerTwo = ViewBindings.findChildViewById(view, 2131362492);
                                                                                if (dividerTwo != null) {
                                                                                    id = 2131362493;
                                                                                    View dividerThree = ViewBindings.findChildViewById(view, 2131362493);
                                                                                    if (dividerThree != null) {
                                                                                        id = 2131362494;
                                                                                        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, 2131362494);
                                                                                        if (iconOne != null) {
                                                                                            id = 2131362495;
                                                                                            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, 2131362495);
                                                                                            if (iconTwo != null) {
                                                                                                id = 2131362496;
                                                                                                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, 2131362496);
                                                                                                if (iconThree != null) {
                                                                                                    id = 2131362497;
                                                                                                    ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, 2131362497);
                                                                                                    if (iconFour != null) {
                                                                                                        id = 2131362498;
                                                                                                        ImageView iconFive = (ImageView) ViewBindings.findChildViewById(view, 2131362498);
                                                                                                        if (iconFive != null) {
                                                                                                            id = 2131362499;
                                                                                                            ImageView iconSix = (ImageView) ViewBindings.findChildViewById(view, 2131362499);
                                                                                                            if (iconSix != null) {
                                                                                                                id = 2131362500;
                                                                                                                ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(view, 2131362500);
                                                                                                                if (iconSeven != null) {
                                                                                                                    id = 2131362501;
                                                                                                                    ImageView iconEight = (ImageView) ViewBindings.findChildViewById(view, 2131362501);
                                                                                                                    if (iconEight != null) {
                                                                                                                        id = 2131362502;
                                                                                                                        // If this returns null, id was set to 2131362502 on
                                                                                                                        // the previous line, so the exception names that
                                                                                                                        // resource even when later views are missing too.
                                                                                                                        ConstraintLayout dateButton = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362502);
                                                                                                                        if (dateButton != null) {
                                                                                                                            id = 2131362503;
                                                                                                                            ConstraintLayout sectionTwo = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362503);
                                                                                                                            if (sectionTwo != null) {
                                                                                                                                id = 2131362504;
                                                                                                                                ConstraintLayout sectionThree = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362504);
                                                                                                                                if (sectionThree != null) {
                                                                                                                                    id = 2131362505;
                                                                                                                                    ConstraintLayout sectionFour = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362505);
                                                                                                                                    if (sectionFour != null) {
                                                                                                                                        id = 2131362506;
                                                                                                                                        ImageView imageNine = (ImageView) ViewBindings.findChildViewById(view, 2131362506);
                                                                                                                                        if (imageNine != null) {
                                                                                                                                            id = 2131362507;
                                                                                                                                            // Last of the 34 lookups. bind constructs an
                                                                                                                                            // instance only if this one also returns non-null.
                                                                                                                                            ImageView imageTen = (ImageView) ViewBindings.findChildViewById(view, 2131362507);
                                                                                                                                            if (imageTen != null) {
                                                                                                                                                // The root is cast here, after all children have
                                                                                                                                                // been found. A root that is not a ConstraintLayout
                                                                                                                                                // therefore fails with ClassCastException at this
                                                                                                                                                // point rather than with the missing-view message.
                                                                                                                                                return new ReviewItemBinding((ConstraintLayout) view, container, titleText, subtitleText, captionText, footerText, inputField, avatarImage, firstImage, secondImage, thirdImage, fourthImage, ratingBar, scoreText, detailContainer, detailImage, detailText, actionButton, dividerOne, dividerTwo, dividerThree, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, dateButton, sectionTwo, sectionThree, sectionFour, imageNine, imageTen);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed null check, because every success path returns earlier.
        // getResourceName may throw Resources.NotFoundException if view's resources do not contain
        // the ID.
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the name in the package:type/entry form that
        // getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
