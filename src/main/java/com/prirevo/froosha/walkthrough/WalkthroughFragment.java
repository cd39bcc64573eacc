/*
 * Runs a three-step selection inside one walkthrough page, filling a list from SentenceConfig's
 * shared JSON config through a JobConfigAdapter. Page 1 reads "predefinedJobs", page 2 pairs
 * "sentences" with "verbs", and page 3 reads "users". showPage rebuilds the list, then
 * configureNavigation rewires the host's next and back buttons for that page. Clicks return
 * through bound Kotlin function references to static dispatch methods, which edit one shared
 * SentenceConfig, resJobConfig. The next button on page 1 or 3 moves the host pager to its last
 * page and saves that config's nameEn and nameFa in AppPreferences.
 */
package com.prirevo.froosha.walkthrough;

import app.dailyjob.list.SentenceConfig;

import app.binding.RecyclerSectionBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.JobConfigAdapter;

import app.text.StringResolver;

import app.prefs.AppPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WalkthroughFragment extends Fragment {

    /**
     * The constructor sets none of these fields. The host views come from
     * WalkthroughFactory.create (or from the host, for a page the system restored, once it is
     * visible), binding from onCreateView, and the rest from showPage. Every read
     * sends null to throwUninitializedPropertyAccessException, so each field must be set before
     * the code that uses it runs.
     */
    private JobConfigAdapter walkThroughListAdapter;
    /**
     * setUserVisibleHint casts this to WalkThroughAct, so it must be that activity.
     */
    private Context actContext;
    /**
     * The selection built across pages. Page 1 sets it to the first predefined item or the clicked
     * one, a page-2 click writes user and nameFa, and a page-3 click writes nameEn. Next on page 1
     * or 3 saves nameEn and nameFa.
     */
    private SentenceConfig resJobConfig;
    /**
     * Each populate method replaces this with a new list, which is then submitted to a new
     * adapter.
     */
    private ArrayList jobItems;
    /**
     * Read only to jump to its last page.
     */
    private ViewPager parentViewPager;
    /**
     * configureNavigation replaces its click listener on every page change.
     */
    private Button accAndContinueBtn;
    /**
     * configureNavigation resets its text, color and listener on every page change.
     */
    private TextView backBtn;

    /**
     * Set in onCreateView. Every populate method writes into its views.
     */
    private RecyclerSectionBinding binding;


    // Jumps to the last page of the parent pager and stores the chosen job in the preferences.
    private static void goToLastPageAndTrack(WalkthroughFragment fragment, View view) {
        // Each read checks the field on its own. A null pager throws
        // UninitializedPropertyAccessException before any preference is written.
        ViewPager pager = fragment.parentViewPager;
        ViewPager viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentViewPager");
            viewPager = null;
        } else {
            viewPager = pager;
        }

        pager = fragment.parentViewPager;
        ViewPager viewPager1;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentViewPager");
            viewPager1 = null;
        } else {
            viewPager1 = pager;
        }

        // The target index is the adapter's page count minus one, so three pages select item 2.
        viewPager.setCurrentItem(viewPager1.getAdapter().getCount() - 1);

        // The page change above has already happened when these writes run, so a null resJobConfig
        // throws after the pager moved and before either value is stored.
        AppPreferences preferences = AppPreferences.instance;
        String key_job_user = fragment.getString(2131821807);
        Intrinsics.checkNotNullExpressionValue(key_job_user, "getString(...)");
        SentenceConfig config = fragment.resJobConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
            config = null;
        }

        // nameEn goes under the first preference key and nameFa under the second. For example,
        // nameEn "c" and nameFa "b" store "c" and "b" under those two keys.
        preferences.putString(key_job_user, config.getNameEn());
        preferences = AppPreferences.instance;
        String key_job_sentence_verb = fragment.getString(2131821812);
        Intrinsics.checkNotNullExpressionValue(key_job_sentence_verb, "getString(...)");
        config = fragment.resJobConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
            config = null;
        }

        preferences.putString(key_job_sentence_verb, config.getNameFa());
    }

    /**
     * Bound to the back button by configureNavigation for page 1.
     */
    private static void goToPageTwo(WalkthroughFragment fragment, View view) {
        fragment.showPage(2);
    }

    /**
     * Bound to the next button on page 2.
     */
    private static void goToPageThree(WalkthroughFragment fragment, View view) {
        fragment.showPage(3);
    }

    /**
     * Bound to the back button on page 2.
     */
    private static void goToPageOne(WalkthroughFragment fragment, View view) {
        fragment.showPage(1);
    }

    /**
     * Static entry for the Page2ClickRef classes, because initJobConfig is private and they cannot
     * call it directly.
     */
    public static final void dispatchPage2Click(WalkthroughFragment walkthroughFragment, String user, String sentence) {
        walkthroughFragment.initJobConfig(user, sentence);
    }

    /**
     * Static entry for the Page1ClickRef classes, which cannot reach the private setter.
     */
    public static final void dispatchPage1Click(WalkthroughFragment walkthroughFragment, SentenceConfig config) {
        walkthroughFragment.setResJobConfig(config);
    }

    /**
     * Static entry for the Page3ClickRef classes, which forward the clicked string to the private
     * setResJobUser.
     */
    public static final void dispatchPage3Click(WalkthroughFragment walkthroughFragment, String user) {
        walkthroughFragment.setResJobUser(user);
    }

    /**
     * Same steps as goToLastPageAndTrack, bound to the next button on page 3. By then resJobConfig
     * carries any page-2 and page-3 clicks.
     */
    private static void goToLastPageAndTrackAlt(WalkthroughFragment fragment, View view) {
        ViewPager pager = fragment.parentViewPager;
        ViewPager viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentViewPager");
            viewPager = null;
        } else {
            viewPager = pager;
        }

        pager = fragment.parentViewPager;
        ViewPager viewPager1;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentViewPager");
            viewPager1 = null;
        } else {
            viewPager1 = pager;
        }

        viewPager.setCurrentItem(viewPager1.getAdapter().getCount() - 1);

        AppPreferences preferences = AppPreferences.instance;
        String key_job_user = fragment.getString(2131821807);
        Intrinsics.checkNotNullExpressionValue(key_job_user, "getString(...)");
        SentenceConfig config = fragment.resJobConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
            config = null;
        }

        preferences.putString(key_job_user, config.getNameEn());
        preferences = AppPreferences.instance;
        String key_job_sentence_verb = fragment.getString(2131821812);
        Intrinsics.checkNotNullExpressionValue(key_job_sentence_verb, "getString(...)");
        config = fragment.resJobConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
            config = null;
        }
        preferences.putString(key_job_sentence_verb, config.getNameFa());

    }

    /**
     * Bound to the back button on page 3.
     */
    private static void goToPageTwoFromBack(WalkthroughFragment fragment, View view) {
        fragment.showPage(2);
    }

    /**
     * Page-1 handler. The clicked item replaces the default first item as the selection, and it is
     * the very object held in jobItems.
     */
    private final void setResJobConfig(SentenceConfig jobConfigLastItem) {
        this.resJobConfig = jobConfigLastItem;
    }

    /**
     * Page 1. Builds one SentenceConfig per key of the "predefinedJobs" object, shows the title
     * and footer, and makes the first item the default selection. It then installs a mode-1
     * adapter wired to the three Page*ClickRef references.
     */
    private final void populatePredefinedJobs() {
        this.jobItems = new ArrayList();
        RecyclerSectionBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        binding1.footer.setText(2131821966);
        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        binding1.title.setVisibility(View.VISIBLE);
        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        binding1.title.setText(2131821965);

        try {
            // A null config is not caught here, because the handler below takes only
            // JSONException.
            JSONObject config = SentenceConfig.companion.getConfig();
            Intrinsics.checkNotNull(config);

            JSONObject jobs = config.getJSONObject("predefinedJobs");
            Iterator<String> it = jobs.keys();
            Intrinsics.checkNotNullExpressionValue(it, "keys(...)");

            // A missing or non-string field throws JSONException, which ends the loop and keeps
            // the items added before it.
            while (it.hasNext()) {
                JSONObject elem = jobs.getJSONObject(String.valueOf(it.next()));
                SentenceConfig jobConfigLastItem = new SentenceConfig();
                jobConfigLastItem.setNameEn(elem.getString("user"));
                jobConfigLastItem.setUser(elem.getString("sentence"));
                jobConfigLastItem.setNameFa(elem.getString("verb"));
                jobConfigLastItem.setSentence(elem.getString("name_fa"));
                jobConfigLastItem.setVerb(elem.getString("name_en"));
                ArrayList itemList = this.jobItems;
                if (itemList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobItems");
                    itemList = null;
                }
                itemList.add(jobConfigLastItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This needs at least one item. An empty list, for example after a JSONException on the
        // first key, makes get(0) throw IndexOutOfBoundsException.
        ArrayList items = this.jobItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobItems");
            items = null;
        }

        ((SentenceConfig) items.get(0)).setReady(true);
        // The first item is flagged ready and also taken as the selection, so next on page 1 has a
        // config to save even without a click.
        items = this.jobItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobItems");
            items = null;
        }

        this.resJobConfig = (SentenceConfig) items.get(0);

        Context context = this.actContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actContext");
            context = null;
        }

        // Each call builds a new adapter with mode 1 and fresh references bound to this fragment.
        // The list is then pointed at that adapter.
        Object page1Click = new Page1ClickRef(this);
        Object page2Click = new Page2ClickRef(this);
        Object page3Click = new Page3ClickRef(this);
        JobConfigAdapter adapter = this.walkThroughListAdapter = new JobConfigAdapter(context, 1, (Function1) page1Click, (Function2) page2Click, (Function1) page3Click);
        items = this.jobItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobItems");
            items = null;
        }

        adapter.submitList(items);
        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        RecyclerView list = binding1.list;
        adapter = this.walkThroughListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walkThroughListAdapter");
            adapter = null;
        }

        list.setAdapter((RecyclerView.Adapter) adapter);
    }


    /**
     * Page-2 handler. It builds a config when none exists and stores the clicked strings in it.
     */
    private final void initJobConfig(String user, String sentence) {
        // A config left by page 1 is edited in place, so the page-1 item it came from gets these
        // values too. For example, a click of ("x", "y") sets user "x" and nameFa "y".
        if (this.resJobConfig == null) {
            this.resJobConfig = new SentenceConfig();
        }
            SentenceConfig config = this.resJobConfig;
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
                config = null;
            }

            config.setUser(user);
            config = this.resJobConfig;
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
                config = null;
            }

            config.setNameFa(sentence);
    }

    /**
     * Page 2. Pairs the i-th entries of "sentences" and "verbs" into items carrying user and
     * nameFa, with a resolved footer and a hidden title. It leaves resJobConfig unchanged and
     * installs a mode-2 adapter.
     */
    private final void populateSentenceJobs() {
        this.jobItems = new ArrayList();

        try {
            RecyclerSectionBinding binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }

            // The footer string passes through StringResolver before display, unlike page 3's
            // footer.
            TextView footer = binding1.footer;
            StringResolver resolver = StringResolver.instance;
            String description = this.requireContext().getString(2131821963);
            Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
            footer.setText(resolver.resolve(description));

            binding1 = this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1 = null;
            }

            // Pages 2 and 3 hide the title that page 1 shows.
            binding1.title.setVisibility(View.GONE);

            SentenceConfig.Companion companion = SentenceConfig.companion;
            JSONObject config = companion.getConfig();
            Intrinsics.checkNotNull(config);

            JSONArray sentences = config.getJSONArray("sentences");
            config = companion.getConfig();
            Intrinsics.checkNotNull(config);

            JSONArray verbs = config.getJSONArray("verbs");
            // The count comes from sentences alone. With 3 sentences and 2 verbs,
            // verbs.getString(2) throws JSONException, the catch runs, and the list keeps 2 items.
            int count = sentences.length();

            for (int i = 0; i < count; ++i) {
                SentenceConfig jobConfigLastItem = new SentenceConfig();
                jobConfigLastItem.setUser(sentences.getString(i));
                jobConfigLastItem.setNameFa(verbs.getString(i));
                ArrayList itemList = this.jobItems;
                if (itemList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobItems");
                    itemList = null;
                }

                itemList.add(jobConfigLastItem);
            }
        } catch (JSONException e) {
            // After any JSONException the page still gets an adapter with whatever was added,
            // which may be nothing.
            e.printStackTrace();
        }

        Context context = this.actContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actContext");
            context = null;
        }

        Object page1Click = new Page1ClickRef2(this);
        Object page2Click = new Page2ClickRef2(this);
        Object page3Click = new Page3ClickRef2(this);
        // Mode 2 tells the adapter which page layout this is, with references bound to this
        // fragment.
        JobConfigAdapter adapter = this.walkThroughListAdapter = new JobConfigAdapter(context, 2, (Function1) page1Click, (Function2) page2Click, (Function1) page3Click);

        ArrayList items = this.jobItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobItems");
            items = null;
        }

        adapter.submitList(items);

        RecyclerSectionBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }

        RecyclerView list = binding3.list;
        adapter = this.walkThroughListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walkThroughListAdapter");
            adapter = null;
        }

        list.setAdapter((RecyclerView.Adapter) adapter);
    }

    /**
     * Page-3 handler. It writes the clicked string as nameEn into the current selection and throws
     * if none exists, so page 1 or a page-2 click must have set resJobConfig first.
     */
    private final void setResJobUser(String last) {
        SentenceConfig config = this.resJobConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resJobConfig");
            config = null;
        }

        config.setNameEn(last);
    }

    /**
     * Page 3. Makes one item per string in the "users" array, each carrying only nameEn, and
     * installs a mode-3 adapter.
     */
    private final void populateUserJobs() {
        this.jobItems = new ArrayList();
        RecyclerSectionBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        TextView footer = binding1.footer;
        String description = this.requireContext().getString(2131821964);
        // Shown as read, without StringResolver.
        footer.setText(description);
        binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        binding1.title.setVisibility(View.GONE);

        // A JSONException stops the loop, keeping the items added so far. A null config escapes,
        // since only JSONException is caught.
        try {
            JSONObject config = SentenceConfig.companion.getConfig();
            Intrinsics.checkNotNull(config);

            JSONArray users = config.getJSONArray("users");
            int count = users.length();

            for (int i = 0; i < count; ++i) {
                SentenceConfig jobConfigLastItem = new SentenceConfig();
                jobConfigLastItem.setNameEn(users.getString(i));
                ArrayList itemList = this.jobItems;
                if (itemList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("jobItems");
                    itemList = null;
                }

                itemList.add(jobConfigLastItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Context context = this.actContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actContext");
            context = null;
        }

        Object page1Click = new Page1ClickRef3(this);
        Object page2Click = new Page2ClickRef3(this);
        Object page3Click = new Page3ClickRef3(this);
        // Mode 3 selects the page-3 behaviour in the adapter.
        JobConfigAdapter adapter = this.walkThroughListAdapter = new JobConfigAdapter(context, 3, (Function1) page1Click, (Function2) page2Click, (Function1) page3Click);

        ArrayList items = this.jobItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jobItems");
            items = null;
        }

        adapter.submitList(items);

        RecyclerSectionBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }

        RecyclerView list = binding2.list;
        adapter = this.walkThroughListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walkThroughListAdapter");
            adapter = null;
        }

        list.setAdapter((RecyclerView.Adapter) adapter);
    }

    /**
     * Refills the list first and then rewires the buttons. A number outside 1 to 3 changes
     * neither.
     */
    private final void showPage(int pageNumber) {
        switch (pageNumber) {
            case 1:
                populatePredefinedJobs();
                break;
            case 2:
                populateSentenceJobs();
                break;
            case 3:
                populateUserJobs();
        }

        this.configureNavigation(pageNumber);
    }

    /**
     * Sets the back button's text and color and both buttons' listeners for one page.
     * setOnClickListener replaces the old listener, so only the last page shown has live actions.
     */
    private final void configureNavigation(int page) {
        View target;
        switch (page) {
            case 1:

                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                // Only page 1 sets visibility, so pages 2 and 3 leave the back button as it
                // already was.
                target.setVisibility(View.VISIBLE);
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }
                ((TextView) target).setText(2131820890);
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                Context pageOneContext = this.actContext;
                if (pageOneContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actContext");
                    pageOneContext = null;
                }

                ((TextView) target).setTextColor(androidx.core.content.ContextCompat.getColor(pageOneContext, 2131099676));
                target = this.accAndContinueBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accAndContinueBtn");
                    target = null;
                }

                // Captured by the lambdas so the static helpers receive this fragment.
                WalkthroughFragment pageOneFragment = this;
                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToLastPageAndTrack(pageOneFragment, v);
                });
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToPageTwo(pageOneFragment, v);
                });
                break;
            case 2:

                // Pages 2 and 3 use the same back text and color, which differ from page 1's.
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                ((TextView) target).setText(2131820774);

                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                Context pageTwoContext = this.actContext;
                if (pageTwoContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actContext");
                    pageTwoContext = null;
                }

                ((TextView) target).setTextColor(androidx.core.content.ContextCompat.getColor(pageTwoContext, 2131099795));
                // On page 2, next advances to page 3 and back returns to page 1.
                target = this.accAndContinueBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accAndContinueBtn");
                    target = null;
                }

                WalkthroughFragment pageTwoFragment = this;
                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToPageThree(pageTwoFragment, v);
                });
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToPageOne(pageTwoFragment, v);
                });
                break;
            case 3:
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                ((TextView) target).setText(2131820774);
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                Context pageThreeContext = this.actContext;
                if (pageThreeContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actContext");
                    pageThreeContext = null;
                }

                ((TextView) target).setTextColor(androidx.core.content.ContextCompat.getColor(pageThreeContext, 2131099795));
                // On page 3, next saves and jumps to the pager's last page, and back returns to
                // page 2.
                target = this.accAndContinueBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accAndContinueBtn");
                    target = null;
                }

                WalkthroughFragment pageThreeFragment = this;
                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToLastPageAndTrackAlt(pageThreeFragment, v);
                });
                target = this.backBtn;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backBtn");
                    target = null;
                }

                target.setOnClickListener((v) -> {
                    WalkthroughFragment.goToPageTwoFromBack(pageThreeFragment, v);
                });
        }

    }

    /**
     * Only keeps the binding and returns its root. It must run before showPage, which writes into
     * the binding's views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);

        binding = RecyclerSectionBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }


    /**
     * Every time the page becomes visible it rebuilds page 1, so coming back to this fragment
     * restarts the flow and resets resJobConfig to the first predefined item.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A page the system restored was not made by WalkthroughFactory.create: it takes its
            // host and the host's shared views through getActivity().
            if (this.actContext == null && getActivity() instanceof WalkThroughAct) {
                this.actContext = getActivity();
                this.parentViewPager = getActivity().findViewById(com.prirevo.froosha.R.id.viewPager);
                this.accAndContinueBtn = getActivity().findViewById(com.prirevo.froosha.R.id.nextButton);
                this.backBtn = getActivity().findViewById(com.prirevo.froosha.R.id.goToApp);
            }
            // showPage needs binding, so a visible hint that arrives before onCreateView throws
            // here.
            this.showPage(1);
            // The host is told to enter last-page mode after page 1 is built. A Context that is
            // not a WalkThroughAct throws ClassCastException on the cast.
            Context context = this.actContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actContext");
                context = null;
            }

            ((WalkThroughAct) context).setLastPageMode(true);
        }

    }


    /**
     * Builds instances with their host and shared views already set.
     */
    public static final WalkthroughFactory Companion = new WalkthroughFactory((DefaultConstructorMarker) null);

    /**
     * These static setters let the nested factory fill the private fields. The null checks are
     * done by the caller, create.
     */
    public static final void setActContext(WalkthroughFragment fragment, Context context) {
        fragment.actContext = context;
    }

    public static final void setParentViewPager(WalkthroughFragment fragment, ViewPager viewPager) {
        fragment.parentViewPager = viewPager;
    }

    public static final void setAccAndContinueBtn(WalkthroughFragment fragment, Button button) {
        fragment.accAndContinueBtn = button;
    }

    public static final void setBackBtn(WalkthroughFragment fragment, TextView textView) {
        fragment.backBtn = textView;
    }

    public static final class WalkthroughFactory {
        /**
         * Kotlin-style constructor that ignores the marker and delegates to the private one.
         */
        public WalkthroughFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null arguments, then stores the host and its pager, next button and back text on
         * a new fragment. The custom pager is kept as a plain ViewPager, and the host must still
         * show the fragment before any page is built.
         */
        public final WalkthroughFragment create(Context actContext, CustomWalkThroughViewPager viewPager, Button nextBtn, TextView startAppText) {
            Intrinsics.checkNotNullParameter(actContext, "actContext");
            Intrinsics.checkNotNullParameter(viewPager, "viewPager");
            Intrinsics.checkNotNullParameter(nextBtn, "nextBtn");
            Intrinsics.checkNotNullParameter(startAppText, "startAppText");
            WalkthroughFragment instance = new WalkthroughFragment();
            WalkthroughFragment.setActContext(instance, actContext);
            WalkthroughFragment.setParentViewPager(instance, viewPager);
            WalkthroughFragment.setAccAndContinueBtn(instance, nextBtn);
            WalkthroughFragment.setBackBtn(instance, startAppText);
            return instance;
        }

        private WalkthroughFactory() {
        }

    }
}
