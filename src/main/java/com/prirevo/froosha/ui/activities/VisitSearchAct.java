/*
 * Lets the user narrow the loaded visits by customer, date range, status, follow-up, color tag and
 * star rating, then publishes the grouped result. Visits are loaded once from onCreate. The click
 * handlers only flip filter fields and their check icons, and nothing is filtered until the search
 * button calls filterVisits. That method removes unmatched visits step by step, groups the rest by
 * a formatted date string, sorts the groups and stores them in the static visitParents field
 * before the screen finishes with RESULT_OK. The customer comes back from ListAct through
 * onActivityResult.
 */
package com.prirevo.froosha.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.ui_model.VisitParent;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.DatePickerBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class VisitSearchAct extends BaseAct {

    /**
     * Search output, assigned only by the search button just before finish. Each search replaces
     * it rather than adding to it.
     */
    public static ArrayList<VisitParent> visitParents;


    /**
     * Customer chosen through ListAct. When it is null or has id 0, the customer filter is
     * skipped.
     */
    private Customer customer;
    /**
     * Date bounds set by the two pickers. A value of 0 means that side is open.
     */
    private long fromDate = 0, toDate = 0;
    /**
     * Status and follow-up filters start off, which means no restriction. The star boxes start
     * checked, so every rating from 1 to 5 passes until a box is unchecked.
     */
    private boolean
            successFilter = false,
            failedFilter = false,
            hasFollowFilter = false,
            hasNotFollowFilter = false,
            star1Checked = true,
            star2Checked = true,
            star3Checked = true,
            star4Checked = true,
            star5Checked = true;


    /**
     * Selected tag colors. The list starts with all seven colors plus the empty string, so every
     * color passes by default. toggleTag adds or removes the clicked view's tag string.
     */
    private ArrayList<String>
            tagColors = new ArrayList<>(Arrays.asList("#FC635A", "#FCAF39", "#F9E53D", "#C3E742", "#56A5FB", "#C972F2", "#B6B6B6", ""));

    /**
     * Loaded visits, null until the posted load runs. filterVisits removes entries from this same
     * list, not from a copy, so a second search starts from the already narrowed list.
     */
    private ArrayList<Visit> visits;

    /**
     * Display format for the chosen from and to dates. filterVisits declares a local variable with
     * the same name for its section headers.
     */
    private PersianDateFormat dateFormat = new PersianDateFormat("l d F Y");
    private Handler handler = new Handler();

    @BindView(R.id.txt_title)
    TextView searchTitleTxt;
    @BindView(R.id.txt_customer_title)
    TextView customerTitleTxt;
    @BindView(R.id.txt_customer_name)
    TextView customerNameTxtView;
    @BindView(R.id.img_star_1)
    ImageView star1ImgView;
    @BindView(R.id.img_star_2)
    ImageView star2ImgView;
    @BindView(R.id.img_star_3)
    ImageView star3ImgView;
    @BindView(R.id.img_star_4)
    ImageView star4ImgView;
    @BindView(R.id.img_star_5)
    ImageView star5ImgView;
    @BindView(R.id.txt_from_date)
    TextView fromDateTxtView;
    @BindView(R.id.img_check_status_success)
    ImageView successCheckBoxImgView;
    @BindView(R.id.img_check_status_failed)
    ImageView failedCheckBoxImgView;
    @BindView(R.id.img_has_follow)
    ImageView hasFollowImgView;
    @BindView(R.id.img_has_not_follow)
    ImageView hasNotFollowImgView;
    @BindView(R.id.txt_customer_title_3)
    TextView customerTitle;
    @BindView(R.id.img_1)
    ImageView tag1ImgView;
    @BindView(R.id.img_2)
    ImageView tag2ImgView;
    @BindView(R.id.img_3)
    ImageView tag3ImgView;
    @BindView(R.id.img_4)
    ImageView tag4ImgView;
    @BindView(R.id.img_5)
    ImageView tag5ImgView;
    @BindView(R.id.img_6)
    ImageView tag6ImgView;
    @BindView(R.id.img_7)
    ImageView tag7ImgView;
    @BindView(R.id.txt_to_date)
    TextView toDateTxtView;
    @BindView(R.id.img_no_color)
    ImageView tagNoColor;


    /**
     * Queues the load on handler instead of running it inline, so visits stays null until the
     * current message finishes. A search before then returns an empty list.
     */
    private void loadVisits() {
        // Requests visits with the status argument 5 and replaces any earlier list.
        Runnable r = () -> visits = Visit.getVisitsByStatus(5);
        handler.removeCallbacks(r);
        handler.post(r);
    }


    /**
     * Flips one tag between selected and unselected, using the view's tag string as the color key.
     * If the key is already in tagColors, the view shrinks to tag_normal_size, dims to half alpha
     * and the key is removed. Otherwise the view grows to tag_selected_size, becomes opaque and
     * the key is added. Both layout param sets keep only a left margin of tag_margin.
     */
    private void toggleTag(ImageView view) {
        int normalSize = (int) getResources().getDimension(R.dimen.tag_normal_size);
        int selectedSize = (int) getResources().getDimension(R.dimen.tag_selected_size);

        LinearLayout.LayoutParams uncheckedParam = new LinearLayout.LayoutParams(normalSize, normalSize);
        uncheckedParam.setMargins((int) getResources().getDimension(R.dimen.tag_margin),0,0,0);

        LinearLayout.LayoutParams checkedParam = new LinearLayout.LayoutParams(selectedSize, selectedSize);
        checkedParam.setMargins((int) getResources().getDimension(R.dimen.tag_margin),0,0,0);

        // String.valueOf turns a null tag into the text null, which is not one of the initial
        // entries, so such a view counts as unselected on its first click.
        if (tagColors.contains(String.valueOf(view.getTag()))) {
            view.setLayoutParams(uncheckedParam);
            view.setAlpha(0.5f);
            tagColors.remove(String.valueOf(view.getTag()));
        } else {
            view.setLayoutParams(checkedParam);
            view.setAlpha(1f);
            tagColors.add(String.valueOf(view.getTag()));
        }
    }

    /**
     * Applies the filters in a fixed order, each as its own iterator pass that removes
     * non-matching visits, then groups what remains. Returns an empty list when nothing was loaded
     * or every visit was removed.
     */
    private ArrayList<VisitParent> filterVisits() {
        ArrayList<VisitParent> visitParents = new ArrayList<>();

        if (visits != null && visits.size() > 0) {
            /* Customer filter */

            if (this.customer != null && this.customer.getId() != 0) {
                // Keeps only visits whose customer id equals the chosen customer's id.
                Iterator<Visit> iterator = this.visits.iterator();
                while (iterator.hasNext()) {
                    Visit v = iterator.next();
                    if (v.getCustomerId() != customer.getId()) {
                        iterator.remove();
                    }
                }
            }

            /* Period of time filtering */

            if (this.visits.size() > 0 && (this.fromDate != 0 || this.toDate != 0)) {
                Iterator<Visit> iterator = this.visits.iterator();
                while (iterator.hasNext()) {
                    Visit v = iterator.next();
                    // Both bounds are inclusive. With fromDate 1000 and toDate 2000, a visit dated
                    // 2000 stays and one dated 2001 is removed. With only one bound set, the other
                    // side has no limit.
                    if (this.fromDate != 0 && this.toDate != 0) {
                        if (v.getDate() < this.fromDate || v.getDate() > this.toDate) {
                            iterator.remove();
                        }
                    } else if (this.fromDate != 0) {
                        if (v.getDate() < this.fromDate) {
                            iterator.remove();
                        }
                    } else if (this.toDate != 0) {
                        if (v.getDate() > this.toDate) {
                            iterator.remove();
                        }
                    }
                }
            }

            /* Status and Follow-up filtering */

            if (this.visits.size() > 0) {
                // This whole step is skipped when no status or follow-up box is checked.
                if (this.successFilter || this.failedFilter || this.hasFollowFilter || this.hasNotFollowFilter) {
                    Iterator<Visit> iterator = this.visits.iterator();
                    while (iterator.hasNext()) {
                        Visit v = iterator.next();

                        // Success keeps status 1 and failed keeps status 2, so with both checked
                        // any other status is dropped. With neither checked, status is not tested
                        // at all. The continue statements are needed because an iterator may
                        // remove an element only once.
                        if (this.successFilter && this.failedFilter) {
                            if (v.getStatus() != 1 && v.getStatus() != 2) {
                                iterator.remove();
                                continue;
                            }
                        } else if (this.successFilter || this.failedFilter) {

                            if (this.successFilter) {
                                if (v.getStatus() != 1) {
                                    iterator.remove();
                                    continue;
                                }
                            } else {
                                if (v.getStatus() != 2) {
                                    iterator.remove();
                                    continue;
                                }
                            }
                        }

                        // With both follow-up boxes checked, or neither, follow-up does not
                        // restrict anything. Otherwise exactly one of the two tests below runs, so
                        // a visit is removed at most once. A next-visit date above 0 counts as
                        // having a follow-up.
                        if (!(this.hasFollowFilter && this.hasNotFollowFilter)) {
                            if (this.hasFollowFilter) {
                                if (v.getNextVisitDate() <= 0) {
                                    iterator.remove();
                                }
                            }

                            if (this.hasNotFollowFilter) {
                                if (v.getNextVisitDate() > 0) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }

            /* Tag and Color filtering */

            if (visits.size() > 0 && tagColors.size() > 0) {
                // Keeps visits whose color string is in tagColors, and a visit with an empty color
                // needs the empty-string entry. When tagColors is empty this step is skipped, so
                // every color passes.
                Iterator<Visit> iterator = this.visits.iterator();
                while (iterator.hasNext()) {
                    Visit v = iterator.next();

                    if (!tagColors.contains(v.getColor())) {
                        iterator.remove();
                    }
                }
            }

            /* Star filtering */

            if (visits.size() > 0) {
                if (star1Checked || star2Checked || star3Checked || star4Checked || star5Checked) {
                    Iterator<Visit> iterator = this.visits.iterator();

                    while (iterator.hasNext()) {
                        Visit v = iterator.next();

                        // A rating outside 1 to 5 matches no case, so that visit is kept.
                        switch (v.getStars()) {
                            case 1:
                                if (!star1Checked) {
                                    iterator.remove();
                                }
                                break;
                            case 2:
                                if (!star2Checked) {
                                    iterator.remove();
                                }
                                break;
                            case 3:
                                if (!star3Checked) {
                                    iterator.remove();
                                }

                                break;
                            case 4:
                                if (!star4Checked) {
                                    iterator.remove();
                                }
                                break;
                            case 5:
                                if (!star5Checked) {
                                    iterator.remove();
                                }
                                break;
                        }
                    }

                }
            }

            /* Sectioned-view sorting*/

            HashMap<String, VisitParent> sections = new HashMap<>();

            PersianDateFormat headerFormat = new PersianDateFormat("Ym");
            PersianDateFormat dateFormat = new PersianDateFormat("F Y");

            // Visits join their sections in list order. The first visit with a given key creates
            // the section, with a header title formatted with the F Y pattern.
            for (int i = 0; i < this.visits.size(); i++) {
                PersianDate date = new PersianDate(this.visits.get(i).getDate());
                date.W(1);
                date.T(0);
                date.U(0);
                date.V(0);
                // Visits whose adjusted dates format to the same Ym string share one section.
                String sectionKey = headerFormat.a(date);
                if (sections.get(sectionKey) == null) {
                    String headerTitle = dateFormat.a(date);
                    VisitParent visitParent = new VisitParent(headerTitle, new ArrayList<>(Collections.singletonList(this.visits.get(i))));
                    sections.put(sectionKey, visitParent);
                } else {
                    sections.get(sectionKey).getVisits().add(this.visits.get(i));
                }
            }

            // HashMap values have no defined order, so only the sort below fixes the section
            // order, ascending by getTimestamp.
            visitParents = new ArrayList<>(sections.values());

            /* Final filtered visitParents commitment */

            Collections.sort(visitParents, (o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()));
        }


        return visitParents;
    }

    @Override
    public void onResumed() {
        // The titles are rebuilt on every resume from the string resources, passed through
        // ExpressionVariable.
        searchTitleTxt.setText(ExpressionVariable.replaceDoubleHashWithVisit(getResources().getString(R.string.visit_search_act_title)));
        customerTitleTxt.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.visit_search_customer_title_text)));
        customerTitle.setText(ExpressionVariable.replaceHashWithCustomer(getResources().getString(R.string.visit_search_customer_title_text)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled, which matches the customer picker launch in viewClicked.
        // The id defaults to 0 when the extra is missing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                customer = Customer.getById(data.getIntExtra("Customer_ID", 0));
                customerNameTxtView.setText(customer.getFullName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_search);

        // bind runs after setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        loadVisits();
    }

    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_no_color})
    public void tagHandling(ImageView imgView) {
        // Each id is mapped to the bound field for that same view, so toggleTag receives the view
        // that was clicked.
        switch (imgView.getId()) {
            case R.id.img_1:
                toggleTag(tag1ImgView);
                break;
            case R.id.img_2:
                toggleTag(tag2ImgView);
                break;
            case R.id.img_3:
                toggleTag(tag3ImgView);
                break;
            case R.id.img_4:
                toggleTag(tag4ImgView);
                break;
            case R.id.img_5:
                toggleTag(tag5ImgView);
                break;
            case R.id.img_6:
                toggleTag(tag6ImgView);
                break;
            case R.id.img_7:
                toggleTag(tag7ImgView);
                break;
            case R.id.img_no_color:
                toggleTag(tagNoColor);
                break;
        }
    }


    @OnClick({R.id.img_customer, R.id.lyt_from_date, R.id.lyt_to_date, R.id.lyt_check_status_success,
            R.id.lyt_check_status_failed, R.id.lyt_has_follow, R.id.lyt_star_1, R.id.lyt_star_2,
            R.id.lyt_star_3, R.id.lyt_star_4, R.id.lyt_star_5, R.id.btn_search, R.id.img_back, R.id.lyt_has_not_follow})
    public void viewClicked(View view) {
        switch (view.getId()) {

            // Each star box flips its flag and swaps between the checkmark and uncheck icons. The
            // flag is only read when filterVisits runs.
            case R.id.lyt_star_1:
                star1Checked = !star1Checked;
                star1ImgView.setImageResource(star1Checked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_star_2:
                star2Checked = !star2Checked;
                star2ImgView.setImageResource(star2Checked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_star_3:
                star3Checked = !star3Checked;
                star3ImgView.setImageResource(star3Checked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_star_4:
                star4Checked = !star4Checked;
                star4ImgView.setImageResource(star4Checked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_star_5:
                star5Checked = !star5Checked;
                star5ImgView.setImageResource(star5Checked ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_to_date:
                // The picked date is stored in toDate and shown through dateFormat. Any exception
                // from show is caught below.
                Dialog dialog = new DatePickerBottomSheet(this, 2, toDate, date -> {
                    toDate = date.F();
                    toDateTxtView.setText(PublicModules.toDisplayText(dateFormat.a(date)));
                });
                try {
                    dialog.show();
                } catch (Exception e) {
                    // failures while showing the picker are ignored
                }
                break;
            case R.id.lyt_from_date:
                // Same as the to-date picker but for fromDate, and here show is not wrapped in a
                // try.
                new DatePickerBottomSheet(this, 2, fromDate, date -> {
                    fromDate = date.F();
                    fromDateTxtView.setText(PublicModules.toDisplayText(dateFormat.a(date)));
                }).show();
                break;
            case R.id.img_customer:
                // The Type 1 extra and request code 1 pair with onActivityResult, which loads the
                // returned customer.
                Intent intent = new Intent(this, ListAct.class);
                intent.putExtra("Type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.lyt_has_follow:
                // A box can flip unless it is the only one checked. From neither checked, a click
                // turns on has-follow. It can then be turned off only after has-not-follow is also
                // on. So once either box is checked, at least one stays checked.
                if (hasNotFollowFilter || !hasFollowFilter) {
                    hasFollowFilter = !hasFollowFilter;
                    hasFollowImgView.setImageResource(hasFollowFilter ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                }
                break;
            case R.id.lyt_has_not_follow:
                // Same rule as has-follow, mirrored for has-not-follow.
                if (hasFollowFilter || !hasNotFollowFilter) {
                    hasNotFollowFilter = !hasNotFollowFilter;
                    hasNotFollowImgView.setImageResource(hasNotFollowFilter ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                }
                break;
            case R.id.lyt_check_status_success:
                successFilter = !successFilter;
                successCheckBoxImgView.setImageResource(successFilter ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.lyt_check_status_failed:
                failedFilter = !failedFilter;
                failedCheckBoxImgView.setImageResource(failedFilter ? R.drawable.ic_green_checkmark : R.drawable.ic_uncheck);
                break;
            case R.id.btn_search:
                // Filtering runs only here. The result goes into the static field before finish,
                // so it outlives this activity instance.
                visitParents = filterVisits();
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
