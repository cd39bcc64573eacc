/*
 * Shows a single campaign as a popup with an image pager, title, description and up to two
 * buttons. Constructing the dialog does all the work: it posts a visit record for the campaign id,
 * binds the views and fills them through bindCampaign. It then shows itself, logs a show event
 * through X_Analytics and marks the campaign seen, which moves it behind unseen ones in the bottom
 * sheet's sort order. bindCampaign hides each text view whose content is missing and maps the
 * campaign's buttons onto two button slots. It also picks landscape or portrait images for the
 * pager from the current orientation.
 */
package com.prirevo.x_inappmessaing.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prirevo.x_inappmessaing.R;
import com.prirevo.x_inappmessaing.X_Analytics;
import com.prirevo.x_inappmessaing.model.ButtonsItm;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.model.ImageItm;
import com.prirevo.x_inappmessaing.model.MessageItm;
import com.prirevo.x_inappmessaing.view.adapter.ImageAdapter;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppMessagingDialog extends Dialog {

    private Context context;
    private ViewPager2 pager;
    private TextView titleText;
    private TextView descriptionText;
    private TextView actionButton;
    private TextView cancelButton;

    private ConstraintLayout textContainer;

    private WormDotsIndicator dotsIndicator;


    public InAppMessagingDialog(@NonNull Context context, Campaigns campaign) {
        super(context);

        this.context = context;

        setContentView(R.layout.pop_in_app_messaging);

        // Touches outside the card do not close it; the close button, a dismiss-type button or the
        // back key still do.
        setCanceledOnTouchOutside(false);

        sendVisitLog(String.valueOf(campaign.getId()));

        // A transparent window background lets the container's own shape show at its edges instead
        // of the default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        pager = findViewById(R.id.pop_in_app_messaging_pager);
        titleText = findViewById(R.id.pop_in_app_messaging_title);
        descriptionText = findViewById(R.id.pop_in_app_messaging_description);
        ImageView closeBtn = findViewById(R.id.pop_in_app_messaging_close_btn);
        ConstraintLayout container = findViewById(R.id.pop_in_app_messaging_container);
        actionButton = findViewById(R.id.pop_in_app_messaging_action_btn);
        cancelButton = findViewById(R.id.pop_in_app_messaging_cancel_btn);
        dotsIndicator = findViewById(R.id.worm_dots_indicator);
        textContainer = findViewById(R.id.pop_in_app_messaging_text_container);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf");

        titleText.setTypeface(font);
        actionButton.setTypeface(font);

        /*set corner radius*/
        container.setClipToOutline(true);

        // Plain scrolling is the default; bindCampaign swaps in LinkMovementMethod when a
        // description exists, which keeps scrolling because it extends ScrollingMovementMethod and
        // also makes links tappable.
        descriptionText.setMovementMethod(new ScrollingMovementMethod());

        closeBtn.setOnClickListener(view -> dismiss());

        bindCampaign(campaign);

        // Showing happens inside the constructor, so building an instance is enough to display it;
        // the seen flag is set only after show and the analytics call.
        show();

        X_Analytics.logEvent(context, X_Analytics.FirebaseLogEventType.xMessageShow, String.valueOf(campaign.getId()));

        campaign.setSeen(true);

    }

    private void bindCampaign(Campaigns campaign) {

        MessageItm message = campaign.getMessage();

        // The title is shown only when it exists and its text is non-empty; its color string goes
        // straight to Color.parseColor, so it must be a form that method accepts, such as
        // "#FF0000".
        if (message.getTitle() != null && message.getTitle().getText() != null && !message.getTitle().getText().isEmpty()) {
            titleText.setText(message.getTitle().getText());
            titleText.setTextColor(Color.parseColor(message.getTitle().getColor()));
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (message.getDescription() != null && message.getDescription().getText() != null && !message.getDescription().getText().isEmpty()) {
            descriptionText.setText(message.getDescription().getText());
            descriptionText.setTextColor(Color.parseColor(message.getDescription().getColor()));
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            descriptionText.setVisibility(View.GONE);
        }


        // An action button goes to actionButton unless that view is already visible, otherwise to
        // cancelButton; any other type goes to cancelButton and dismisses. Each later button
        // overwrites cancelButton. For [action A, action B, close C], A opens its link from
        // actionButton, and B is set on cancelButton and then replaced by C, which dismisses. Each
        // listener captures its own btn, so a slot opens the link of whichever button was bound to
        // it last.
        for (int i = 0; i < campaign.getButtons().size(); i++) {

            ButtonsItm btn = campaign.getButtons().get(i);

            if (btn.getType().equals("action")) {
                if (actionButton.getVisibility() == View.VISIBLE) {
                    cancelButton.setVisibility(View.VISIBLE);

                    cancelButton.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(btn.getLink()));
                        context.startActivity(intent);
                    });

                    // An empty color keeps the text color from the layout; any other value must
                    // parse as a color, and the same rule applies to the other two slots.
                    if (!btn.getColor().equals("")) {
                        cancelButton.setTextColor(Color.parseColor(btn.getColor()));
                    }

                    cancelButton.setText(btn.getText());
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setOnClickListener(view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(btn.getLink()));
                        context.startActivity(intent);
                    });

                    if (!btn.getColor().equals("")) {
                        actionButton.setTextColor(Color.parseColor(btn.getColor()));
                    }

                    actionButton.setText(btn.getText());
                }
            }else{
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(view -> dismiss());

                if (!btn.getColor().equals("")) {
                    cancelButton.setTextColor(Color.parseColor(btn.getColor()));
                }

                cancelButton.setText(btn.getText());
            }
        }

        // The text area collapses only when all four views are GONE, leaving the image pager alone
        // in the card.
        if(titleText.getVisibility() == View.GONE && descriptionText.getVisibility() == View.GONE && actionButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.GONE){
            textContainer.setVisibility(View.GONE);
        }

        // In landscape the landscape images are used when there are any, otherwise portrait images
        // as a fallback; each chosen item is copied into a new ImageItm before going to the
        // adapter.
        ArrayList<ImageItm> images = new ArrayList<>();
        int orientation = context.getResources().getConfiguration().orientation;

        if ((Configuration.ORIENTATION_LANDSCAPE == orientation) && (campaign.getLandscapeImages().size() > 0)) {
            for (int i = 0; i < campaign.getLandscapeImages().size(); i++) {
                ImageItm image = campaign.getLandscapeImages().get(i);
                images.add(new ImageItm(image.getImage(), image.getLink(), image.getType()));
            }
        } else {
            if(campaign.getPortraitImages() != null) {
                for (int i = 0; i < campaign.getPortraitImages().size(); i++) {
                    ImageItm image = campaign.getPortraitImages().get(i);
                    images.add(new ImageItm(image.getImage(), image.getLink(), image.getType()));
                }
            }
        }

        // The pager and dots are hidden only in landscape with both image lists empty; in every
        // other case the adapter below is set, even when images is empty.
        if ((Configuration.ORIENTATION_LANDSCAPE == orientation) && campaign.getPortraitImages().size() == 0 && campaign.getLandscapeImages().size() == 0){
            pager.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
        }

        ImageAdapter adapter = new ImageAdapter(context, images);
        pager.setAdapter(adapter);

        // The indicator is attached after the pager has its adapter, so its dots follow that
        // adapter's pages.
        dotsIndicator.setViewPager2(pager);
    }

    /**
     * Posts the campaign id with a new Volley queue made for this single request and stopped from
     * either callback, so the queue does not outlive the call. The body is parsed from a literal
     * with an unquoted key, which JSONObject's parser accepts; if parsing fails, the empty object
     * made beforehand is sent instead. The target comes from the messaging.visitUrl system
     * property, with a built-in default, and the response body is ignored.
     */
    private void sendVisitLog(String id){
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody = new JSONObject("{id : " + id + "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, System.getProperty("messaging.visitUrl", "http://api.messaging-service.example/v1/messaging/inapp/visit"), jsonBody,
                response -> {

                    requestQueue.stop();
                }, error -> {
                    Log.i("Test", "onErrorResponse");
                    requestQueue.stop();
                }) ;
        requestQueue.add(jsonObjectRequest);
    }

}
