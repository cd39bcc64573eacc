/*
 * Shows the user's daily jobs as two lists that share one list of days, `tasks`: a horizontal
 * header of day cells and a vertical timeline. `onCreateView` sets `today` to midnight, then
 * `setupLists` loads 100 days around today and posts the adapter assignment and the first scroll.
 * Scrolling near either end of either list runs `LoadMoreData`, which builds 50 more days in the
 * background and adds them to `tasks` before both adapters are notified. `UpdateList` rebuilds the
 * whole window when the fragment resumes. The add button opens bottom sheets that start the
 * customer, visit, invoice or contact-pick screens, and `onActivityResult` passes the returned
 * customer or contact on.
 */
package com.prirevo.froosha.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Contact;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.DailyJob;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.ui_model.DashboardTask;
import com.prirevo.froosha.ui.activities.AddAndEditCustomerAct;
import com.prirevo.froosha.ui.activities.AddAndEditInvoiceAct;
import com.prirevo.froosha.ui.activities.BaseAct;
import com.prirevo.froosha.ui.activities.ListAct;
import com.prirevo.froosha.ui.activities.MainAct;
import com.prirevo.froosha.ui.adapters.DashboardTimelineAdapter;
import com.prirevo.froosha.ui.adapters.WeekDayAdapter;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TreeMap;

import me.grantland.widget.AutofitTextView;

import modules.PermissionHelper;
import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class DashboardFrg extends BaseFrg {
    /**
     * Request code for the customer list started from the visit item; `onActivityResult` answers
     * it by handing the chosen customer to `visitBottomSheet`.
     */
    private static final int REQUEST_ADD_VISIT = 2;
    /**
     * Request code for the system contact picker started from the contact sheet.
     */
    private static final int REQUEST_PICK_CONTACT = 10;
    /**
     * Set in `onAttach` and used by the sheets, dialogs and intents, so none of them can be built
     * before the fragment is attached.
     */
    private Context context;
    /**
     * Measured width of the header list, recorded once by the first global layout pass in
     * `onCreateView`.
     */
    public int headerWidth;
    /**
     * Created when the visit item is tapped, before the customer list starts, because
     * `onActivityResult` reads it as soon as that list returns a customer.
     */
    public AddAndEditVisitBottomSheet visitBottomSheet;
    @BindView(R.id.monthTitleTextView)
    AutofitTextView monthTitleTextView;
    @BindView(R.id.headerRecyclerView)
    RecyclerView headerRecyclerView;
    @BindView(R.id.timeLineRecyclerView)
    public RecyclerView timeLineRecyclerView;
    @BindView(R.id.navigationDrawerImageView)
    ImageView navigationDrawerImageView;
    @BindView(R.id.add_btn_ImageView)
    ImageView addBtnImageView;

    /**
     * Last task passed to `selectTask`; the posted loop compares every header task with its date.
     */
    private DashboardTask selectedTask;
    /**
     * Rebuilt by every `loadTasks` call; it maps each day's midnight in milliseconds to its task,
     * so jobs can be filed by their truncated date.
     */
    private TreeMap<Long, DashboardTask> tasksByDate;
    /**
     * The one list that both adapters receive, held oldest day first; `LoadMoreData` inserts into
     * it in place, and `UpdateList` replaces it.
     */
    private ArrayList<DashboardTask> tasks = new ArrayList<>();

    private WrapContentLinearLayoutManager timeLineLayoutManager;

    private WeekDayAdapter weekDayAdapter;
    private DashboardTimelineAdapter timelineAdapter;

    /**
     * Index in the loaded window of the day whose date equals `today`, set inside `loadTasks`;
     * with 50 days before today it is 50.
     */
    private int todayIndex;
    /**
     * Header index the header scrolls to at start, chosen in `setupLists` from days within 7
     * positions of `todayIndex`.
     */
    private int saturdayPosition;
    /**
     * Cleared when a load starts and set again in `LoadMoreData.onPostExecute`, so more scroll
     * events cannot start a second load while one is pending.
     */
    private boolean canLoadMore = true;
    /**
     * Cut to midnight in `onCreateView`, so that it equals exactly the date of one task built by
     * `loadTasks`.
     */
    private Calendar today = Calendar.getInstance();
    /**
     * Starts true and is cleared at the end of `onCreateView`, which gates the reload in
     * `onResume`.
     */
    private boolean initialized = true;

    /**
     * Built once in `onCreateView`, so `showUpdatingToast` can check whether this one toast is
     * already on screen.
     */
    private Toast updatingToast;

    /**
     * Builds the add sheet with customer, visit and invoice items; each item starts its own flow
     * and then dismisses the sheet.
     */
    private xBottomSheet createAddSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitle(getResources().getString(R.string.add));
        sheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));

        sheet.setCloseButtonVisible(false);
        sheet.setConfirmButtonVisible(false);

        // The customer item does not open a screen; it replaces this sheet with the contact sheet,
        // which offers a new customer or a pick from contacts.
        xBottomSheetTextView customer = new xBottomSheetTextView(
                context,
                18f, R.color.black,
                ExpressionVariable.replaceHashWithCustomer(getResources()
                        .getString(R.string.replacement_word_customer_title)),
                null, false,
                "Customer", view -> {
            createContactSheet().show();
            sheet.dismiss();
        });
        xBottomSheetTextView visit = new xBottomSheetTextView(
                context,
                18f, R.color.black,
                ExpressionVariable.replaceDoubleHashWithVisit(getResources()
                        .getString(R.string.replacement_word_visit_title)),
                null, false, "Visit",
                view -> {
                    // Extra `Type` 1 is passed to the list screen, and its result comes back to
                    // `onActivityResult` under `REQUEST_ADD_VISIT`.
                    Intent intent = new Intent(context, ListAct.class);
                    intent.putExtra("Type", 1);

                    // The visit sheet is built here with an empty `Visit` and is not shown yet;
                    // `onActivityResult` fills in the customer and shows it.
                    visitBottomSheet = new AddAndEditVisitBottomSheet(context, new Visit(), DashboardFrg.this,
                            aBoolean -> {
                            });

                    startActivityForResult(intent, REQUEST_ADD_VISIT);
                    sheet.dismiss();
                });
        // The invoice item starts the invoice editor without a result, so nothing returns to this
        // fragment.
        xBottomSheetTextView invoice = new xBottomSheetTextView(
                context,
                18f,
                R.color.black,
                getResources().getString(R.string.replacement_word_invoice_title),
                null,
                false,
                "Invoice",
                view -> {
                    Intent intent = new Intent(context, AddAndEditInvoiceAct.class);
                    context.startActivity(intent);
                    sheet.dismiss();
                }
        );
        sheet.setItems(new ArrayList<>(Arrays.asList(customer, visit, invoice)));
        return sheet;
    }

    /**
     * Builds the second sheet: one item opens the customer editor empty, and the other picks a
     * phone contact to prefill it.
     */
    private xBottomSheet createContactSheet() {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.setTitle(getResources().getString(R.string.add));
        sheet.setTitleColor(getResources().getColor(R.color.act_title_text_color));

        sheet.setCloseButtonVisible(false);
        sheet.setConfirmButtonVisible(false);

        xBottomSheetTextView customer_list = new xBottomSheetTextView(context,
                18f, R.color.black, getResources().getString(R.string.contact_list),
                null, false, "ContactList", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started only from the callback that `PermissionHelper` runs once
                // `READ_CONTACTS` is held.
                String[] requiredPermissions = new String[]{Manifest.permission.READ_CONTACTS};
                new PermissionHelper(context, getResources()
                        .getString(R.string.read_contact), PublicModules.getPermissionRationale(context,
                        "Contacts",
                        getResources().getString(R.string.app_name_fa),
                        getResources().getString(R.string.read_contact)
                ), requiredPermissions, () -> {
                    // `ACTION_PICK` with the contacts content type asks the system for one
                    // contact; `resolveActivity` skips the launch when no app can handle it.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    // Verify that the intent will resolve to an activity
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_PICK_CONTACT);
                    }
                }, null, null, null);
            }
        });
        // Starts the customer editor with no extras, unlike the contact path, which passes a
        // `Contact`.
        xBottomSheetTextView neww = new xBottomSheetTextView(context,
                18f, R.color.black, getResources().getString(R.string.neww), null, false, "NewCustomer",
                view -> {
                    Intent intent = new Intent(context, AddAndEditCustomerAct.class);
                    context.startActivity(intent);
                });
        // The new-customer item is listed before the contact-list item.
        sheet.setItems(new ArrayList<>(Arrays.asList(neww, customer_list)));
        return sheet;
    }

    // Builds one task per day, starting "before" days ahead of anchorTime for "before + after" days,
    // and attaches each day's jobs to it.
    private ArrayList<DashboardTask> loadTasks(long anchorTime, int before, int after) {
        // Field reassigned here, so each call, including calls from `LoadMoreData` and
        // `UpdateList`, leaves only its own days in the map.
        tasksByDate = new TreeMap<>();
        long todayStartDayTime;
        Calendar todayCalendar = Calendar.getInstance();
        // An anchor of -1 means "now". For example, a call with anchor -1, before 50 and after 50
        // covers today minus 50 days through today plus 49.
        todayCalendar.setTimeInMillis(anchorTime == -1 ? todayCalendar.getTimeInMillis() : anchorTime);
        // Truncated to midnight, so the job query range starts at the start of the first day.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        todayStartDayTime = todayCalendar.getTimeInMillis();
        // Moving back `before` days from midnight gives the first day and the start of the job
        // query.
        todayCalendar.add(Calendar.DATE, -before);

        long startDateTime = todayCalendar.getTimeInMillis();
        Date startDate = todayCalendar.getTime();
        todayCalendar.setTimeInMillis(todayStartDayTime);
        // The query ends `after` days past the anchor's midnight. That is one day beyond the last
        // task built, so jobs on that extra day find no task and are dropped below.
        todayCalendar.add(Calendar.DATE, after);
        ArrayList<DailyJob> jobs = DailyJob.getJobsBetween(startDateTime, todayCalendar.getTimeInMillis());

        todayCalendar.setTime(startDate);
        // The first pass adds zero days and each later pass adds one, giving `before + after`
        // consecutive days from `startDate`. The hour is reset each time, so every key stays a
        // midnight.
        for (int i = 1; i <= before + after; i++) {
            todayCalendar.add(Calendar.DATE, i == 1 ? 0 : 1);
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            DashboardTask task = new DashboardTask(todayCalendar.getTimeInMillis());
            // Only the task whose date equals `today` starts expanded and selected. `todayIndex`
            // changes only when today falls inside this window, so prepend loads normally keep the
            // old value.
            task.setExpanded(today.getTimeInMillis() == task.getDate());
            task.setSelected(today.getTimeInMillis() == task.getDate());
            if (task.isSelected())
                todayIndex = i - 1;
            task.setJobs(new ArrayList<DailyJob>());
            tasksByDate.put(task.getDate(), task);
        }
        // Each job's time is cut to midnight and used as a key into `tasksByDate`; jobs whose day
        // has no task are skipped.
        for (int i = 0; i < jobs.size(); i++) {
            Calendar jobCalendar = Calendar.getInstance();
            jobCalendar.setTimeInMillis(jobs.get(i).getJobDate());
            jobCalendar.set(Calendar.HOUR_OF_DAY, 0);
            jobCalendar.set(Calendar.MINUTE, 0);
            jobCalendar.set(Calendar.SECOND, 0);
            jobCalendar.set(Calendar.MILLISECOND, 0);

            DashboardTask task = tasksByDate.get(jobCalendar.getTimeInMillis());
            if (task != null) {
                task.getJobs().add(jobs.get(i));
                tasksByDate.put(task.getDate(), task);
            }
        }
        // The map values come out in key order; the sort by date keeps the returned list oldest
        // first.
        ArrayList<DashboardTask> tasks = new ArrayList<>(tasksByDate.values());
        Collections.sort(tasks, (o1, o2) -> Long.compare(o1.getDate(), o2.getDate()));
        return tasks;
    }

    /**
     * Finds the loaded day with the same date and puts it at the top of the timeline; nothing
     * moves if that date is not loaded.
     */
    private void scrollToTask(DashboardTask task) {
        WrapContentLinearLayoutManager layoutManager =
                ((WrapContentLinearLayoutManager) timeLineRecyclerView.getLayoutManager());
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getDate() == task.getDate()) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * Loads the first window, gives both lists the same `tasks`, and then posts the adapter
     * assignment and first scroll to run after the current main-thread work.
     */
    private void setupLists() {
        tasks = loadTasks(-1, 50, 50);

        weekDayAdapter = new WeekDayAdapter(getActivity(), getScreenId(), tasks);
        headerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each time a header cell is recycled, the month title is recomputed from the cells now
        // visible.
        headerRecyclerView.setRecyclerListener(holder -> updateMonthTitle());
        Handler handler = new Handler();
        Runnable runnable = () -> headerRecyclerView.setAdapter(weekDayAdapter);
        handler.removeCallbacks(runnable);
        handler.post(runnable);

        timelineAdapter = new DashboardTimelineAdapter(getActivity(), getScreenId(), tasks);
        timeLineLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        timeLineRecyclerView.setLayoutManager(timeLineLayoutManager);
        Runnable runnable2 = () -> timeLineRecyclerView.setAdapter(timelineAdapter);
        handler.removeCallbacks(runnable2);
        handler.post(runnable2);

        // One listener serves both lists. The horizontal header reports `dy` 0 and the vertical
        // timeline reports `dx` 0, so each list picks a branch by its own scroll direction.
        RecyclerView.OnScrollListener onScrollListener
                = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                WrapContentLinearLayoutManager layoutManager =
                        (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
                LoadMoreData loadMoreDataTask = new LoadMoreData();
                // This branch handles a timeline scroll up, a header scroll with `dx` of zero or
                // more, or no movement at all: it loads earlier days when the view is near
                // position 0.
                if (dy <= 0 && dx >= 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int pastItems = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // "Near the start" means the first visible index plus the visible count is
                        // at most 8. For example, first visible 3 with 4 views gives 7, which
                        // starts a prepend.
                        if (visibleItemCount + pastItems <= 8) {
                            canLoadMore = false;
                            // Anchoring on the earliest loaded day makes the new batch the 50 days
                            // just before it.
                            loadMoreDataTask.setAnchorTime(tasks.get(0).getDate());
                            loadMoreDataTask.setPrepend(true);
                            if (loadMoreDataTask.getStatus() != AsyncTask.Status.RUNNING)
                                loadMoreDataTask.execute();
                        }
                    }
                    // `canScrollVertically` is false for the header's horizontal manager, so only
                    // the timeline, once it cannot scroll further up, shows the toast.
                    boolean canScroll = !layoutManager.canScrollVertically() || recyclerView.canScrollVertically(-1);
                    // Shown when the vertical list cannot scroll any further up.
                    if (!canScroll)
                        showUpdatingToast();
                } else {
                    // This branch handles scrolling the other way: it appends when the first
                    // visible index plus the visible count reaches the item count, that is, when
                    // the last item is on screen.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastItems = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        if (visibleItemCount + pastItems >= totalItemCount) {
                            canLoadMore = false;
                            // Anchoring on the latest loaded day gives 50 days starting with that
                            // same day; `LoadMoreData` removes the repeated first one.
                            loadMoreDataTask.setAnchorTime(tasks.get(tasks.size() - 1).getDate());
                            loadMoreDataTask.setPrepend(false);
                            if (loadMoreDataTask.getStatus() != AsyncTask.Status.RUNNING)
                                loadMoreDataTask.execute();
                        }
                    }
                }
            }
        };
        // The first scroll is posted so it runs after the adapter posts above, when both lists
        // have their items.
        Handler handler3 = new Handler();
        Runnable runnable1 = () -> {
            int count = tasks.size();
            // Walks from the last index down to 0. Among days matching the fixed weekday string
            // and within 6 positions of today, the lowest index is written last, so the header
            // starts at the match on or before today.
            while (--count >= 0) {
                DashboardTask task = tasks.get(count);
                if ((new PersianDate(task.getDate()).j()).equals("شنبه"))
                    if (Math.abs(count - todayIndex) < 7)
                        saturdayPosition = count;
            }
            // The header scrolls to the chosen week start, while the timeline scrolls to today
            // itself.
            headerRecyclerView.scrollToPosition(saturdayPosition);
            timeLineRecyclerView.scrollToPosition(todayIndex);
            updateMonthTitle();
        };
        handler3.removeCallbacks(runnable1);
        handler3.post(runnable1);


        headerRecyclerView.addOnScrollListener(onScrollListener);
        timeLineRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Posted, so it reads the visible range after the pending layout has run. If that range starts
     * and ends on the same `C()` value, one string formatted with the pattern "F\nY" is shown;
     * otherwise the `M()` values of both ends are shown on two lines.
     */
    private void updateMonthTitle() {
        Handler handler = new Handler();
        Runnable runnable = () -> {
            WrapContentLinearLayoutManager headerLayoutManager =
                    (WrapContentLinearLayoutManager) headerRecyclerView.getLayoutManager();
            // When no cell is visible, these return -1 and `get` throws; the catch below then
            // leaves the title as it was.
            int first = headerLayoutManager.findFirstVisibleItemPosition();
            int last = headerLayoutManager.findLastVisibleItemPosition();
            try {
                PersianDate firstPersianDate =
                        new PersianDate(weekDayAdapter.getTasks().get(first).getDate());
                PersianDate lastPersianDate =
                        new PersianDate(weekDayAdapter.getTasks().get(last).getDate());


                // Both branches of the unequal case set the same text, so any difference in `C()`
                // gives the two-line form.
                if (firstPersianDate.C() == lastPersianDate.C()) {
                    String months = PersianDateFormat.b(firstPersianDate, "F\nY");
                    monthTitleTextView.setText(PublicModules.formatDigits(months));

                } else {
                    if (firstPersianDate.C() > lastPersianDate.C()) {
                        monthTitleTextView.setText(firstPersianDate.M() + "\n" + lastPersianDate.M());
                    } else if (firstPersianDate.C() < lastPersianDate.C()) {
                        monthTitleTextView.setText(firstPersianDate.M() + "\n" + lastPersianDate.M());
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                return;
            }
        };
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * The screen id set here is what `setupLists` passes to both adapters through `getScreenId`.
     */
    public static DashboardFrg newInstance() {
        DashboardFrg fragment = new DashboardFrg();
        fragment.setScreenId("DashboardFrg");
        return fragment;
    }

    /**
     * Checks whether the toast's view is on screen, so that a burst of scroll events does not
     * queue the same toast again and again.
     */
    private void showUpdatingToast() {
        if (!updatingToast.getView().isShown())
            updatingToast.show();
    }

    /**
     * Chains several showcase steps: the drawer icon, the add button, the header of the first job
     * in the first visible timeline day, and today's header cell. Each step's second listener
     * callback builds the next step.
     */
    private void showTutorial() {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
        builder.b();
        builder.g(getResources().getColor(R.color.show_case_background_color));
        builder.h(navigationDrawerImageView);
        builder.k();
        builder.c("منوی دسترسی به امکانات برنامه");
        builder.e(true);
        builder.j(getResources().getString(R.string.spotlight_dashboard_is_shown));
        builder.f(new IShowcaseListener() {
            @Override
            public void a(MaterialShowcaseView materialShowcaseView) {

            }

            @Override
            public void b(MaterialShowcaseView materialShowcaseView) {
                MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
                builder.b();
                builder.g(getResources().getColor(R.color.show_case_background_color));
                builder.h(addBtnImageView);
                builder.k();
                builder.c("اضافه کردن آیتم جدید");
                builder.e(true);
                builder.f(new IShowcaseListener() {
                    @Override
                    public void a(MaterialShowcaseView materialShowcaseView) {

                    }

                    @Override
                    public void b(MaterialShowcaseView materialShowcaseView) {

                        // The job view and the header cell are looked up from whatever is laid out
                        // when this step runs; a missing holder or view throws into the catch.
                        DashboardTimelineAdapter.DailyTaskViewHolder holder = null;
                        View headerItemView = null;
                        ConstraintLayout constraintLayout = null;
                        try {
                            int first = timeLineLayoutManager.findFirstVisibleItemPosition();
                            holder = (DashboardTimelineAdapter.DailyTaskViewHolder) timeLineRecyclerView.findViewHolderForAdapterPosition(first);
                            RecyclerView.ViewHolder viewHolder = holder.dailyJobsRecyclerView.findViewHolderForAdapterPosition(0);
                            View itemView = viewHolder.itemView;
                            if (itemView != null)
                                constraintLayout = itemView.findViewById(R.id.header_layout);
                            else
                                constraintLayout = null;
                            RecyclerView.ViewHolder headerHolder = headerRecyclerView.findViewHolderForAdapterPosition(
                                    todayIndex);
                            headerItemView = headerHolder.itemView;
                        } catch (Exception e) {
                            // When a lookup throws, the `spotlight_dashboard_is_shown` preference
                            // is stored as true and the remaining steps depend on which views were
                            // found.
                            PreferenceHelper.putString(getResources().getString(R.string.spotlight_dashboard_is_shown), String.valueOf(true));
                            Log.e("crash", e.toString());
                        }
                        // With a job header found, the header-cell step follows it. Without one,
                        // the header-cell step runs directly, if that cell was found.
                        View view = constraintLayout;
                        if (view != null) {
                            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
                            builder.b();
                            builder.g(getResources().getColor(R.color.show_case_background_color));
                            builder.h(view);
                            builder.k();
                            builder.c("هر آیتم را می توانید به حالت انجام شده تغییر دهید");
                            builder.e(true);
                            View headerItem = headerItemView;
                            builder.f(new IShowcaseListener() {
                                @Override
                                public void a(MaterialShowcaseView materialShowcaseView) {

                                }

                                @Override
                                public void b(MaterialShowcaseView materialShowcaseView) {
                                    if (headerItem != null) {
                                        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
                                        builder.b();
                                        builder.g(getResources().getColor(R.color.show_case_background_color));
                                        builder.h(headerItem);
                                        builder.k();
                                        builder.c("هر وقت همه آیتم های روز انجام شده باشند دایره زرد رنگ سبز می شود");
                                        builder.e(true);
                                        builder.f(new IShowcaseListener() {
                                            @Override
                                            public void a(MaterialShowcaseView materialShowcaseView) {

                                            }

                                            @Override
                                            public void b(MaterialShowcaseView materialShowcaseView) {

                                            }
                                        });
                                        builder.d(0);
                                        builder.i();
                                    }
                                }
                            });
                            builder.d(0);
                            builder.i();
                        } else {
                            if (headerItemView != null) {
                                MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder((BaseAct) context);
                                builder.b();
                                builder.g(getResources().getColor(R.color.show_case_background_color));
                                builder.h(headerItemView);
                                builder.k();
                                builder.c("هر وقت همه آیتم های روز انجام شده باشند دایره زرد رنگ سبز می شود");
                                builder.e(true);
                                builder.f(new IShowcaseListener() {
                                    @Override
                                    public void a(MaterialShowcaseView materialShowcaseView) {

                                    }

                                    @Override
                                    public void b(MaterialShowcaseView materialShowcaseView) {

                                    }
                                });
                                builder.d(0);
                                builder.i();
                            }
                        }
                    }
                });
                builder.d(0);
                builder.i();
            }
        });
        builder.d(1000);
        builder.i();
    }

    /**
     * Applies a job's new done state to its loaded day and refreshes the job list shown for
     * `position`; the same index is used for the header, because both adapters hold `tasks`.
     */
    public void updateJobStatus(DailyJob updated, int position) {
        Calendar updatedJobCalendar = Calendar.getInstance();
        updatedJobCalendar.setTimeInMillis(updated.getJobDate());
        updatedJobCalendar.set(Calendar.HOUR_OF_DAY, 0);
        updatedJobCalendar.set(Calendar.MINUTE, 0);
        updatedJobCalendar.set(Calendar.SECOND, 0);
        updatedJobCalendar.set(Calendar.MILLISECOND, 0);
        // Looked up by the job's midnight among all loaded days in tasks.
        DashboardTask task = null;
        // Tasks are matched by their midnight date; when the job's day is not loaded, nothing is
        // updated.
        for (DashboardTask loadedTask : tasks) {
            if (loadedTask.getDate() == updatedJobCalendar.getTimeInMillis()) {
                task = loadedTask;
                break;
            }
        }
        if (task != null) {
            ArrayList<DailyJob> dailyJobs = task.getJobs();
            // Stays false for a day with no jobs.
            boolean allDone = false;
            for (int i = 0; i < dailyJobs.size(); i++) {
                if (dailyJobs.get(i).getId() == updated.getId())
                    dailyJobs.get(i).setJobDone(updated.isJobDone());
            }
            // Each pass copies one job's flag and the loop stops at the first false, so the result
            // is true only when every job is done; for example, done, not done, done gives false.
            for (int i = 0; i < dailyJobs.size(); i++) {
                allDone = dailyJobs.get(i).isJobDone();
                if (!allDone)
                    break;
            }
            // When the day's view holder is off screen, the lookup gives null and the exception is
            // ignored; that view refreshes when it binds again.
            try {
                DashboardTimelineAdapter.DailyTaskViewHolder holder
                        = (DashboardTimelineAdapter.DailyTaskViewHolder)
                        timeLineRecyclerView.findViewHolderForAdapterPosition(position);
                holder.dailyJobsRecyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {

            }
            // The day's position value is 1 when all of its jobs are done and 0 otherwise, and the
            // header cell at `position` is then redrawn.
            task.setPosition(allDone ? 1 : 0);
            Handler handler = new Handler();
            handler.post(() -> weekDayAdapter.notifyItemChanged(position));
        }
    }

    /**
     * Marks the task expanded, then in a posted pass expands only the header task with the same
     * date and collapses the rest, and scrolls the timeline so that day is at the top.
     */
    public void selectTask(DashboardTask task) {
        task.setExpanded(true);
        selectedTask = task;
        Handler handler = new Handler();
        Runnable runnable = () -> {
            for (int i = 0; i < weekDayAdapter.getItemCount(); i++) {
                DashboardTask dashboardTask = weekDayAdapter.getTasks().get(i);
                dashboardTask.setExpanded(dashboardTask.getDate() == selectedTask.getDate());
            }
            weekDayAdapter.notifyDataSetChanged();
        };
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        scrollToTask(task);
    }

    /**
     * Opening the drawer casts `context` to `MainAct`, so this click works only when the fragment
     * is hosted by that activity.
     */
    @OnClick({R.id.navigationDrawerImageView, R.id.add_btn_ImageView})
    public void dashboardOnClicked(View view) {
        switch (view.getId()) {
            case R.id.navigationDrawerImageView:
                ((MainAct) context).drawerLayout.openDrawer(Gravity.START, false);
                break;
            case R.id.add_btn_ImageView:
                createAddSheet().show();
                break;
        }
    }

    /**
     * Only `RESULT_OK` results are used; cancelled picks are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case (REQUEST_ADD_VISIT):
                    // The customer list returns `Customer_ID` (0 when the extra is missing), and
                    // the customer is loaded by that id and handed to the visit sheet created
                    // before the list opened.
                    int customerId = data.getIntExtra("Customer_ID", 0);
                    visitBottomSheet.onCustomerSelected(Customer.getById(customerId));
                    if (!visitBottomSheet.isShowing())
                        visitBottomSheet.show();
                    break;
                case (REQUEST_PICK_CONTACT):
                    // Reads the picked contact's data from the returned URI; a null result shows
                    // an error toast and starts no editor.
                    Contact contact = Contact.loadFromUri(context, data.getData());
                    if (contact == null) {
                        Toast.makeText(context, getResources().getString(R.string.add_and_edit_customer_from_contacts_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The contact is passed as the `Contact` extra, so the customer editor can
                    // prefill its fields from it.
                    Intent intent = new Intent(context, AddAndEditCustomerAct.class);
                    intent.putExtra("Contact", contact);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void refreshTexts() {

    }

    /**
     * Keeps the host context for the lifetime of the fragment's attachment; `onCreateView` and the
     * sheets rely on it being set.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife binds the annotated views and the `@OnClick` handler to this inflated
        // layout; every view field is null until this runs.
        View view = inflater.inflate(R.layout.frg_dashboard, container, false);
        ButterKnife.bind(this, view);

        updatingToast = Toast.makeText(context,
                context.getResources().getString(R.string.updating_list), Toast.LENGTH_SHORT);
        // The snap helper stops a header fling on a page boundary.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(headerRecyclerView);

        // The listener removes itself on the first global layout, so `headerWidth` is recorded
        // once, from the first measured width.
        final ViewTreeObserver observer = headerRecyclerView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerWidth = headerRecyclerView.getMeasuredWidth();
            }
        });

        // `today` must be cut to midnight before `setupLists`, because `loadTasks` marks today by
        // exact equality with a task's midnight date.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        setupLists();

        showTutorial();
        // Cleared after the first setup, before the fragment first resumes, so `onResume` runs
        // `UpdateList` each time the fragment resumes with a view.
        initialized = false;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload rebuilds the window around the current day and swaps it into both adapters.
        if (!initialized)
            new UpdateList().execute();
    }


    /**
     * Used for both lists; the cast in the scroll listener, `scrollToTask` and the month-title
     * code expects this type.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Any exception thrown while laying out children is caught and dropped, so that layout
         * pass ends early instead of propagating it.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            } catch (Exception e) {
            }
        }
    }


    /**
     * A fresh instance is made for each scroll event, and one runs only when the end checks pass;
     * `canLoadMore` keeps a second one from starting until `onPostExecute` runs.
     */
    class LoadMoreData extends AsyncTask<Void, Void, Void> {

        /**
         * The first and last loaded dates, recorded before the list changes, show which end grew:
         * an unchanged first date means an append, an unchanged last date a prepend.
         */
        private long lastTaskTime;
        private long firstTaskTime;
        private long anchorTime;
        private boolean prepend;
        /**
         * The days built in the background, held until `onPostExecute` adds them to `tasks`.
         */
        private ArrayList<DashboardTask> loadTasks;

        /**
         * `loadTasks` runs off the main thread here. A prepend builds the 50 days before the
         * anchor; an append builds 50 days from the anchor itself.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            loadTasks
                    = loadTasks(anchorTime, prepend ? 50 : 0, prepend ? 0 : 50);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Inserting each day at index i keeps the batch oldest first ahead of the existing
            // days.
            if (prepend)
                for (int i = 0; i < loadTasks.size(); i++) {
                    tasks.add(i, loadTasks.get(i));
                }
            else {
                // An append batch starts on the anchor day, which is already the last loaded day,
                // so that copy is removed; 49 new days remain.
                loadTasks.remove(0);
                tasks.addAll(loadTasks);
            }
            // Loading is allowed again before the adapters hear of the change, since their
            // notifications are posted.
            canLoadMore = true;
            Handler handler = new Handler();
            // For example, after an append to 100 days the list holds 149 and the range starts at
            // 100 and covers 49. A prepend is reported as 50 days at index 0.
            Runnable add = () -> {
                if (tasks.get(0).getDate() == firstTaskTime)
                    weekDayAdapter.notifyItemRangeInserted(tasks.size() - loadTasks.size(), loadTasks.size());
                else if (tasks.get(tasks.size() - 1).getDate() == lastTaskTime) {
                    weekDayAdapter.notifyItemRangeInserted(0, 50);
                }
            };
            Runnable addToRecyclerView = () -> {
                if (tasks.get(0).getDate() == firstTaskTime)
                    timelineAdapter.notifyItemRangeInserted(tasks.size() - loadTasks.size(), loadTasks.size());
                else if (tasks.get(tasks.size() - 1).getDate() == lastTaskTime) {
                    timelineAdapter.notifyItemRangeInserted(0, 50);
                }
            };
            handler.removeCallbacks(add);
            handler.removeCallbacks(addToRecyclerView);
            handler.post(add);
            handler.post(addToRecyclerView);
        }

        public void setAnchorTime(long anchorTime) {
            this.anchorTime = anchorTime;
        }

        public void setPrepend(boolean prepend) {
            this.prepend = prepend;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read on the main thread before the background step, so both dates describe the list
            // as it was before this load.
            firstTaskTime = tasks.get(0).getDate();
            lastTaskTime = tasks.get(tasks.size() - 1).getDate();
        }
    }

    /**
     * Reloads the standard window of 100 days around today in the background, behind a loading
     * dialog, and then replaces `tasks` in both adapters.
     */
    class UpdateList extends AsyncTask<Void, Void, ArrayList<DashboardTask>> {
        private Dialog progressDialog;

        /**
         * The dialog is built when the task is created, so `context` must already be set.
         */
        UpdateList() {
            progressDialog = ProductListFrg.createLoadingDialog(context);
        }

        @Override
        protected ArrayList<DashboardTask> doInBackground(Void... voids) {
            // The same call that `setupLists` makes, so the reload restores the window around
            // today even after days were added.
            return loadTasks(-1, 50, 50);
        }

        @Override
        protected void onPostExecute(ArrayList<DashboardTask> dashboardTasks) {
            super.onPostExecute(dashboardTasks);
            // Both adapters receive the new list, so `LoadMoreData` and `updateJobStatus` work on
            // the same list that is shown.
            tasks = dashboardTasks;
            weekDayAdapter.setTasks(tasks);
            timelineAdapter.setTasks(tasks);
            // The whole list is reported as changed.
            weekDayAdapter.notifyDataSetChanged();
            timelineAdapter.notifyDataSetChanged();
            // The dialog closes only after both adapters have been notified.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }
}
