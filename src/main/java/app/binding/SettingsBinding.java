/*
 * Wraps an inflated settings layout so code can reach its 19 row containers, 7 switches, 14 text
 * views, one image and one ScrollView through typed final fields. Both inflate overloads end in
 * bind, the only way to get an instance. bind looks up each required child by id in a fixed order
 * and builds the wrapper only after every lookup succeeds. While searching, it records the id it
 * is seeking, so the first absent view is named in the NullPointerException it throws. No field is
 * null on any returned instance.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;


public final class SettingsBinding {

    /**
     * The public fields are final, so each keeps the view object found at bind time for the life
     * of the binding. If the layout later replaces a child, the field still points at the old one.
     */
    public final ConstraintLayout row1;
    /**
     * Switch fields are typed as SwitchMaterial, so each matching id in the layout must belong to
     * that Material class or a subclass. A plain framework Switch under the same id would fail the
     * cast in bind.
     */
    public final SwitchMaterial switch1;
    /**
     * This is the only ImageView in this binding. Like every other view here it is required, so a
     * layout without it cannot be bound.
     */
    public final ImageView image1;
    public final ConstraintLayout row2;
    public final SwitchMaterial switch2;
    public final ConstraintLayout row3;
    public final SwitchMaterial switch3;
    public final TextView text1;
    public final ConstraintLayout row4;
    public final TextView text2;
    public final ConstraintLayout row5;
    public final ConstraintLayout row6;
    public final ConstraintLayout row7;
    public final TextView text3;
    public final ConstraintLayout row8;
    public final TextView text4;
    public final TextView text5;
    public final ConstraintLayout row9;
    public final ConstraintLayout row10;
    public final TextView text6;
    public final ConstraintLayout row11;
    public final ConstraintLayout row12;
    public final SwitchMaterial switch4;
    public final ConstraintLayout row13;
    public final TextView text7;
    public final TextView text8;
    public final ConstraintLayout row14;
    public final TextView text9;
    /**
     * This is the only ScrollView field. Lookups in bind reach nested views, so a view placed
     * inside this ScrollView is found as readily as a direct child of the root, and the root
     * itself stays the ConstraintLayout.
     */
    public final ScrollView scrollView;
    public final ConstraintLayout row15;
    public final SwitchMaterial switch5;
    public final TextView text10;
    public final ConstraintLayout row16;
    public final SwitchMaterial switch6;
    public final ConstraintLayout row17;
    public final SwitchMaterial switch7;
    public final ConstraintLayout row18;
    public final TextView text11;
    public final ConstraintLayout row19;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;

    /**
     * Returns the ConstraintLayout that bind was given. When inflate ran without attaching, this
     * is the view the caller must add to a container itself; the binding does not do it.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Private, so every instance comes from bind after its null checks. The 42 view parameters are
     * positional and many share a type, so a swapped argument in the call from bind would still
     * compile and silently put one view in another's field. The parameter order here, the field
     * order and that call must stay in step.
     */
    private SettingsBinding(
            ConstraintLayout rootView,
            ConstraintLayout row1, SwitchMaterial switch1,
            ImageView image1, ConstraintLayout row2,
            SwitchMaterial switch2, ConstraintLayout row3,
            SwitchMaterial switch3, TextView text1, ConstraintLayout row4, TextView text2,
            ConstraintLayout row5, ConstraintLayout row6, ConstraintLayout row7, TextView text3, ConstraintLayout row8,
            TextView text4, TextView text5, ConstraintLayout row9, ConstraintLayout row10, TextView text6, ConstraintLayout row11, ConstraintLayout row12, SwitchMaterial switch4,
            ConstraintLayout row13, TextView text7, TextView text8, ConstraintLayout row14, TextView text9, ScrollView scrollView,
            ConstraintLayout row15, SwitchMaterial switch5, TextView text10, ConstraintLayout row16, SwitchMaterial switch6,
            ConstraintLayout row17, SwitchMaterial switch7, ConstraintLayout row18, TextView text11, ConstraintLayout row19,
            TextView text12, TextView text13, TextView text14) {
        // root is kept private and exposed only through getRoot. It holds the same object that
        // bind cast, not a copy.
        this.root = rootView;
        this.row1 = row1;
        this.switch1 = switch1;
        this.image1 = image1;
        this.row2 = row2;
        this.switch2 = switch2;
        this.row3 = row3;
        this.switch3 = switch3;
        this.text1 = text1;
        this.row4 = row4;
        this.text2 = text2;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.text3 = text3;
        this.row8 = row8;
        this.text4 = text4;
        this.text5 = text5;
        this.row9 = row9;
        this.row10 = row10;
        this.text6 = text6;
        this.row11 = row11;
        this.row12 = row12;
        this.switch4 = switch4;
        this.row13 = row13;
        this.text7 = text7;
        this.text8 = text8;
        this.row14 = row14;
        this.text9 = text9;
        this.scrollView = scrollView;
        this.row15 = row15;
        this.switch5 = switch5;
        this.text10 = text10;
        this.row16 = row16;
        this.switch6 = switch6;
        this.row17 = row17;
        this.switch7 = switch7;
        this.row18 = row18;
        this.text11 = text11;
        this.row19 = row19;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
    }

    /**
     * Declared after the constructor but assigned in it like the other finals. Because it is
     * private, it is the one bound view not reachable as a public field.
     */
    private final ConstraintLayout root;

    /**
     * No parent is given, so the root gets no layout params from a container and is never
     * attached. The caller must place getRoot() itself later.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, since addView is then
     * called on it directly and a null would throw.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the next line. With a non-null parent, the inflater
        // still derives layout params for the root from it, which a null parent would not supply.
        View view = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) parent.addView(view);
        // bind runs after any addView. So if a required view is missing, the root is already
        // attached to parent by the time the NullPointerException propagates.
        return bind(view);
    }

    /**
     * Works on any view, not only one made by inflate, so an already inflated settings tree can be
     * wrapped. The view passed must be the layout's ConstraintLayout root. Child lookups run under
     * it and exclude the root itself.
     */
    public static SettingsBinding bind(View view) {
        // id always holds the resource id of the lookup about to run, or of the one that just came
        // back null. Starting it at row1 makes the message correct when the very first lookup
        // fails.
        int id = R.id.row1;
        // findChildViewById returns null when no view under the root has this id. A null here
        // skips every nested block below and falls straight through to the throw at the end.
        ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row1);
        if (row1 != null) {
            // Each lookup is preceded by its own id assignment. A lookup added without one would,
            // on failure, be reported under the previous view's id, pointing a maintainer at the
            // wrong element.
            id = R.id.switch1;
            SwitchMaterial switch1 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch1);
            if (switch1 != null) {
                // Worked case: row1 and switch1 are found, so this line sets id to R.id.image1. If
                // the layout lacks image1, the test below is false and none of the later lookups
                // run. The thrown message then ends with the resource name of image1, not of any
                // view that would have been checked after it.
                id = R.id.image1;
                ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, R.id.image1);
                if (image1 != null) {
                    id = R.id.row2;
                    ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row2);
                    if (row2 != null) {
                        id = R.id.switch2;
                        SwitchMaterial switch2 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch2);
                        if (switch2 != null) {
                            id = R.id.row3;
                            // Nesting makes the order significant, because a view is only sought
                            // once all earlier ones exist. If both row3 and text1 were missing,
                            // only row3 would be reported. Fixing it and binding again would then
                            // report text1.
                            ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row3);
                            if (row3 != null) {
                                id = R.id.switch3;
                                SwitchMaterial switch3 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch3);
                                if (switch3 != null) {
                                    id = R.id.text1;
                                    // The cast is applied before the null test. A view that has
                                    // this id but is not a TextView throws ClassCastException on
                                    // this line, rather than the NullPointerException reached for
                                    // a missing view.
                                    TextView text1 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
                                    if (text1 != null) {
                                        id = R.id.row4;
                                        ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row4);
                                        if (row4 != null) {
                                            id = R.id.text2;
                                            TextView text2 = (TextView) ViewBindings.findChildViewById(view, R.id.text2);
                                            if (text2 != null) {
                                                id = R.id.row5;
                                                ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row5);
                                                if (row5 != null) {
                                                    id = R.id.row6;
                                                    // row5, row6 and row7 are checked back to back with
                                                    // nothing between them. Each still gets its own id
                                                    // update, so a gap in any one of them is named
                                                    // exactly.
                                                    ConstraintLayout row6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row6);
                                                    if (row6 != null) {
                                                        id = R.id.row7;
                                                        ConstraintLayout row7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row7);
                                                        if (row7 != null) {
                                                            id = R.id.text3;
                                                            TextView text3 = (TextView) ViewBindings.findChildViewById(view, R.id.text3);
                                                            if (text3 != null) {
                                                                id = R.id.row8;
                                                                ConstraintLayout row8 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row8);
                                                                if (row8 != null) {
                                                                    id = R.id.text4;
                                                                    TextView text4 = (TextView) ViewBindings.findChildViewById(view, R.id.text4);
                                                                    if (text4 != null) {
                                                                        id = R.id.text5;
                                                                        TextView text5 = (TextView) ViewBindings.findChildViewById(view, R.id.text5);
                                                                        if (text5 != null) {
                                                                            id = R.id.row9;
                                                                            // To add a required view, put its id assignment,
                                                                            // lookup and null test at the matching depth in this
                                                                            // chain. Then add a field and a constructor
                                                                            // parameter in the same position, and pass the
                                                                            // variable in the constructor call. Skipping the id
                                                                            // assignment only mislabels a failure, but a
                                                                            // misplaced argument can bind the wrong view.
                                                                            ConstraintLayout row9 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row9);
                                                                            if (row9 != null) {
                                                                                id = R.id.row10;
                                                                                ConstraintLayout row10 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row10);
                                                                                if (row10 != null) {
                                                                                    id = R.id.text6;
                                                                                    TextView text6 = (TextView) ViewBindings.findChildViewById(view, R.id.text6);
                                                                                    if (text6 != null) {
                                                                                        id = R.id.row11;
                                                                                        ConstraintLayout row11 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row11);
                                                                                        if (row11 != null) {
                                                                                            id = R.id.row12;
                                                                                            // row12 and switch4 are found independently. bind
                                                                                            // checks only that each exists somewhere under the
                                                                                            // root, never that a switch sits inside a particular
                                                                                            // row, so moving a switch to another container in
                                                                                            // the layout still binds.
                                                                                            ConstraintLayout row12 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row12);
                                                                                            if (row12 != null) {
                                                                                                id = R.id.switch4;
                                                                                                SwitchMaterial switch4 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch4);
                                                                                                if (switch4 != null) {
                                                                                                    id = R.id.row13;
                                                                                                    ConstraintLayout row13 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row13);
                                                                                                    if (row13 != null) {
                                                                                                        id = R.id.text7;
                                                                                                        TextView text7 = (TextView) ViewBindings.findChildViewById(view, R.id.text7);
                                                                                                        if (text7 != null) {
                                                                                                            id = R.id.text8;
                                                                                                            // If two views under the root shared an id, the
                                                                                                            // lookup would return the first one reached while
                                                                                                            // walking the root's children in order. The other
                                                                                                            // would not be reachable through this binding.
                                                                                                            TextView text8 = (TextView) ViewBindings.findChildViewById(view, R.id.text8);
                                                                                                            if (text8 != null) {
                                                                                                                id = R.id.row14;
                                                                                                                ConstraintLayout row14 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row14);
                                                                                                                if (row14 != null) {
                                                                                                                    id = R.id.text9;
                                                                                                                    TextView text9 = (TextView) ViewBindings.findChildViewById(view, R.id.text9);
                                                                                                                    if (text9 != null) {
                                                                                                                        id = R.id.scrollView;
                                                                                                                        // The ScrollView is checked midway through the
                                                                                                                        // chain, not first. If it is absent, the views after
                                                                                                                        // it are never looked up, and the error names the
                                                                                                                        // ScrollView even if some of those later views are
                                                                                                                        // missing too.
                                                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                                                                        if (scrollView != null) {
                                                                                                                            id = R.id.row15;
                                                                                                                            ConstraintLayout row15 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row15);
                                                                                                                            if (row15 != null) {
                                                                                                                                id = R.id.switch5;
                                                                                                                                SwitchMaterial switch5 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch5);
                                                                                                                                if (switch5 != null) {
                                                                                                                                    id = R.id.text10;
                                                                                                                                    TextView text10 = (TextView) ViewBindings.findChildViewById(view, R.id.text10);
                                                                                                                                    if (text10 != null) {
                                                                                                                                        id = R.id.row16;
                                                                                                                                        ConstraintLayout row16 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row16);
                                                                                                                                        if (row16 != null) {
                                                                                                                                            id = R.id.switch6;
                                                                                                                                            SwitchMaterial switch6 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch6);
                                                                                                                                            if (switch6 != null) {
                                                                                                                                                id = R.id.row17;
                                                                                                                                                ConstraintLayout row17 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row17);
                                                                                                                                                if (row17 != null) {
                                                                                                                                                    id = R.id.switch7;
                                                                                                                                                    // This is the last of the seven switch lookups; only
                                                                                                                                                    // rows and text views remain after it.
                                                                                                                                                    SwitchMaterial switch7 = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch7);
                                                                                                                                                    if (switch7 != null) {
                                                                                                                                                        id = R.id.row18;
                                                                                                                                                        ConstraintLayout row18 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row18);
                                                                                                                                                        if (row18 != null) {
                                                                                                                                                            id = R.id.text11;
                                                                                                                                                            // Text views, like all the others, are only located.
                                                                                                                                                            // bind never reads or changes a view's text,
                                                                                                                                                            // visibility or listeners, so binding leaves the
                                                                                                                                                            // view tree as it found it.
                                                                                                                                                            TextView text11 = (TextView) ViewBindings.findChildViewById(view, R.id.text11);
                                                                                                                                                            if (text11 != null) {
                                                                                                                                                                id = R.id.row19;
                                                                                                                                                                ConstraintLayout row19 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row19);
                                                                                                                                                                if (row19 != null) {
                                                                                                                                                                    id = R.id.text12;
                                                                                                                                                                    TextView text12 = (TextView) ViewBindings.findChildViewById(view, R.id.text12);
                                                                                                                                                                    if (text12 != null) {
                                                                                                                                                                        id = R.id.text13;
                                                                                                                                                                        TextView text13 = (TextView) ViewBindings.findChildViewById(view, R.id.text13);
                                                                                                                                                                        if (text13 != null) {
                                                                                                                                                                            id = R.id.text14;
                                                                                                                                                                            // This is the final lookup in the chain. Reaching
                                                                                                                                                                            // the branch below means all 42 child views were
                                                                                                                                                                            // found and none of the constructor arguments is
                                                                                                                                                                            // null.
                                                                                                                                                                            TextView text14 = (TextView) ViewBindings.findChildViewById(view, R.id.text14);
                                                                                                                                                                            if (text14 != null) {
                                                                                                                                                                                // The root is cast only here, after every child has
                                                                                                                                                                                // passed. A root that is not a ConstraintLayout
                                                                                                                                                                                // therefore throws ClassCastException only when all
                                                                                                                                                                                // children exist; if a child is missing, the
                                                                                                                                                                                // NullPointerException is thrown first.
                                                                                                                                                                                return new SettingsBinding((ConstraintLayout) view, row1, switch1, image1, row2, switch2, row3, switch3, text1, row4, text2, row5, row6, row7, text3, row8, text4, text5, row9, row10, text6, row11, row12, switch4, row13, text7, text8, row14, text9, scrollView, row15, switch5, text10, row16, switch6, row17, switch7, row18, text11, row19, text12, text13, text14);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns above.
        // getResourceName turns the stored int id into its full package:type/entry name using the
        // passed view's resources. So a missing switch3 gives a message ending in its entry name
        // rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
