/*
 * Inflates each view-binding class named in a list by reflection, under the app theme. It fails
 * with the binding's name on the first one whose inflate throws or whose root is null. Names are
 * held relative to the "app." package so one loop covers the binding and binding2 packages, which
 * expose different inflate overloads. Each inflate does its binding's view lookups, so a layout
 * that lost a view or changed a view's type shows up as the cause of the failure.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirevo.froosha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;

/**
 * Every binding in the build inflates its layout and finds each view it looks up: a layout missing
 * a view, or holding one of another type, makes inflate throw.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Names are relative to "app."; both packages hold a RecyclerListBinding, told apart only by
     * the prefix, which also picks the inflate overload below.
     */
    private static final String[] BINDINGS = {
            "binding.CardDetailBinding", "binding.ChatComposerBinding", "binding.CodeScanBinding",
            "binding.DetailFormBinding", "binding.DetailRowsBinding", "binding.DownloadPageBinding",
            "binding.DrawerScreenBinding", "binding.EditFieldsBinding", "binding.EditFormBinding",
            "binding.ExpandableRowBinding", "binding.FormBinding", "binding.FormRowsBinding",
            "binding.FormScreenBinding", "binding.ImageBannerBinding", "binding.ImageCaptionBinding",
            "binding.ImageCropBinding", "binding.ImageTextItemBinding", "binding.ImageTextRowBinding",
            "binding.InkPadBinding", "binding.InputFormBinding", "binding.ItemCardBinding",
            "binding.ItemCardBinding2", "binding.ItemDetailBinding", "binding.ItemHeaderBinding",
            "binding.ItemIconTextBinding", "binding.LinearRootBinding", "binding.ListBinding",
            "binding.ListEditorBinding", "binding.ListScreenBinding", "binding.ProfileDetailBinding",
            "binding.ProfileFormBinding", "binding.ProgressRowBinding", "binding.ProgressRowBinding2",
            "binding.RecyclerListBinding", "binding.RecyclerSectionBinding", "binding.ReviewItemBinding",
            "binding.SectionListBinding", "binding.SettingsBinding", "binding.StatusItemBinding",
            "binding.SwipeCheckItemBinding", "binding.SwipeItemBinding", "binding.SwipeItemBinding2",
            "binding.SwipeMessageBinding", "binding.SwitchRowsBinding", "binding.SwitchSettingsBinding",
            "binding.TabPagerBinding", "binding.TimePickerBinding", "binding.WebViewBinding",
            "binding2.BarrierRowBinding", "binding2.ButtonDetailBinding", "binding2.ButtonRowBinding",
            "binding2.ExpandableCardBinding", "binding2.FormExpandableBinding",
            "binding2.RecyclerListBinding", "binding2.TwoTextBinding"
    };

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The context is wrapped in AppTheme so layouts that refer to theme attributes can resolve
        // them while inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : BINDINGS) {
            // A name with no matching class throws ClassNotFoundException out of the test rather
            // than failing an assertion.
            Class<?> binding = Class.forName("app." + name);
            Object bound;
            // For binding2, a null parent with attach false inflates the layout on its own without
            // adding it anywhere.
            try {
                // binding2 has only inflate(inflater, parent, attach); binding has inflate(inflater).
                bound = name.startsWith("binding2.")
                        ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, null, false)
                        : binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate threw; unwrapping it puts the binding's name
                // and the real cause in the failure message.
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
            // getRoot is also found by reflection on each class; the cast to View fails if the
            // root is of some other type.
            assertNotNull(name, (View) binding.getMethod("getRoot").invoke(bound));
        }
    }
}
