/*
 * Talks to the payment server and shows the payment UI. requestProducts posts a GetProducts JSON
 * request asynchronously through one shared OkHttpClient, to a URL shaped by buildUrl.
 * parseProducts turns the server's quoted JSON reply into ServerProduct objects.
 * showPaymentWebDialog loads the payment page, reads a transaction reference from it, and verifies
 * that reference through TxAnalyticsClient. Each verification outcome either invokes
 * PaymentSuccessCallBack or opens a showErrorDialog message, and the payment dialog is dismissed
 * in every branch that handles a parsed response.
 */
package com.prirevo.froosha.donate;

import TxAnalytics.TxAnalyticsClient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DonatePayment {

    /**
     * Shared by every requestProducts call, so the requests reuse one client and its connection
     * pool.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Invoked on the UI thread only when verification reports success, just before the payment
     * dialog is dismissed.
     */
    public interface PaymentSuccessCallBack{
        void call();
    }

    /**
     * This functions prepare and send request to WEB API to get the product list
     * @param source source of request
     * @param productFolder value sent as the guid parameter
     * @param username name of the user
     * @param urlToCall Final URL which request should call to there
     * @param callback function that must process the response and show to the user
     * @throws IOException
     */
    public static void requestProducts(String source, String productFolder, String username, String urlToCall, Callback callback) throws IOException {
        // The body sent has the shape
        // {"method":"GetProducts","params":{"appid":"donate","source":…,"guid":productFolder,"username":…}}.
        JSONObject postData = new JSONObject();
        JSONObject productParams = new JSONObject();
        try {
            productParams.put("appid", "donate");
            productParams.put("source", source);
            productParams.put("guid", productFolder);
            productParams.put("username", username);
        } catch (JSONException e) {
            // A put failure is only logged; the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }

        try {
            postData.put("method", "GetProducts");
            postData.put("params", productParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        Request request = new Request.Builder().url(urlToCall).post(postBody).build();
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, so any UI
        // work in it must be posted to the main thread.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Joins the parts with "/" in the order baseUrl, launchDate, launchLevel, version, programID, data
     * and appends launchCode when it is not blank.
     * @param programID ID of the program
     * @param launchCode An optional launch code of the user
     * @param baseUrl The URL that request send to
     * @param launchDate the date on which the user first launched the application
     * @param launchLevel launchLevel of the user
     * @param version version of the application
     * @param data last path part before the launch code
     * @return final URL to access to based on products
     */
    public static String buildUrl(String programID, String launchCode, String baseUrl, String launchDate, String launchLevel , String version, String data){
        // For example, parts B, D, L, V, P and X give "B/D/L/V/P/X"; with launchCode "C" the
        // result becomes "B/D/L/V/P/X/C".
        String urlToCall = baseUrl +"/"+launchDate+"/"+launchLevel+"/"+version+"/"+programID+"/"+data;

        // launchCode must not be null. A blank or whitespace-only code counts as absent, and any
        // other code is appended untrimmed.
        if (!(launchCode.trim().equals("")))
            urlToCall = baseUrl +"/"+launchDate+"/"+launchLevel+"/"+version+"/"+programID+"/"+data+"/"+launchCode;

        Log.i("URL", urlToCall);
        return  urlToCall;
    }

    /**
     * This function parse every details of JSON which returned from Server
     * @param string JSON text sent by the server, possibly wrapped in quotes
     * @return return object of built products
     * @throws JSONException
     */
    public static ArrayList<ServerProduct> parseProducts(String string) throws JSONException {
        ArrayList<ServerProduct> serverProducts = new ArrayList<>();
        string =stripQuotes(string);
        JSONObject json = new JSONObject(string);
        // "products" is an object keyed "0", "1", … rather than an array. The loop looks up keys 0
        // to length−1, so a gap in the numbering throws JSONException.
        JSONObject productsObject = (JSONObject) json.get("products");
        for (int i = 0; i < productsObject.length(); i++){
            JSONObject productObject = (JSONObject) productsObject.get(String.valueOf(i));
            ServerProduct prod = new ServerProduct();
            // Every field is read as a string and then converted. Boolean.valueOf yields true only
            // for "true" in any case, and non-numeric id, price or days values throw
            // NumberFormatException.
            prod.setId(Integer.parseInt(productObject.getString("id")));
            prod.setDescriptionColor(productObject.getString("description_color"));
            prod.setText(productObject.getString("text"));
            prod.setDescriptionLicense("description_license");
            prod.setVisible(Boolean.valueOf(productObject.getString("visible")));
            prod.setHasCoupon(Boolean.valueOf(productObject.getString("hasCoupon")));
            prod.setProduct(productObject.getString("product"));
            prod.setLicenseValidDays(Long.valueOf(productObject.getString("license_valid_days")));
            prod.setPrice(Integer.valueOf(productObject.getString("price")));
            prod.setDescription(productObject.getString("description"));
            prod.setAppFa(productObject.getString("app_fa"));
            prod.setDisabled(Boolean.valueOf(productObject.getString("disabled")));
            prod.setDateFa(productObject.getString("date_fa"));
            prod.setTextColor(productObject.getString("text_color"));
            serverProducts.add(prod);
        }
        return serverProducts;
    }

    /**
     * Unwraps a reply that was sent as a quoted JSON string, so a body like "{\"products\":…}"
     * becomes {"products":…}. An empty string throws, because charAt(0) is read first.
     */
    private static String stripQuotes(String data){

        //strip quotes if needed
        if(data.charAt(0) == '"' && data.charAt(data.length() -1) == '"'){
            data = data.substring(1, data.length() -1);
        }

        //strip unneeded backslashes from quotes within string
        data = data.replaceAll("\\\\", "");

        return data;
    }

    /**
     * Shows the payment page in a WebView and, once the page exposes a transaction reference,
     * verifies it with the server and reports the result.
     */
    public static Dialog showPaymentWebDialog(Context context, String urlToLoad, PaymentSuccessCallBack callBack){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_payment_webview, null);
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WebView webView = (WebView)view.findViewById(R.id.payment_webview);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // JavaScript must be on for evaluateJavascript to read the page field below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(urlToLoad);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start. The result is JSON-encoded: "null" when the field or
                // its value is missing, otherwise a quoted string such as "\"12345\"".
                view.evaluateJavascript("tx_reference_input.value", result -> {
                    Log.i( "s", result);
                    if (!result.equals("null")){
                        // Removes the quotes, so "\"12345\"" becomes 12345.
                        String finalcode=result.replace("\"","");
                        Log.i( "pcode", finalcode);
                        if (result.length() > 0 ){
                            Log.i("onReceiveValue", result);
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.clearCache(true);
                                    webView.onPause();
                                    webView.removeAllViews();
                                    webView.destroyDrawingCache();
                                    webView.destroy();

                                }
                            });
                            try {
                            // The result of verifyPayment arrives in this callback on a background
                            // thread, so every UI step inside it goes through runOnUiThread.
                            TxAnalyticsClient.verifyPayment(finalcode, Froosha.apiBaseUrl, new Callback() {
                                    String responseText;
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                    }

                                    @Override
                                    public void onResponse(Response response) throws IOException {
                                        if (response.isSuccessful()){
                                            // body().string() consumes the body, so it is read
                                            // once and kept in responseText.
                                            responseText = response.body().string();
                                            Log.i("Response: ", responseText);
                                            // This is the same unwrapping as stripQuotes, done
                                            // inline.
                                            if (responseText.charAt(0) == '"' && responseText.charAt(responseText.length() -1) == '"')
                                                responseText = responseText.substring(1, responseText.length() -1);
                                            responseText = responseText.replaceAll("\\\\", "");
                                            try {
                                                JSONObject jsonObject = new JSONObject(responseText);
                                                // Decision order: status "0" and _status "OK" and
                                                // verify "0" means success. With verify set to
                                                // anything else, payment failed. Other _status
                                                // values each get their own message. Status "-30"
                                                // means a verification error, and any other status
                                                // an unknown error. For example,
                                                // {"status":"0","_status":"OK","verify":"0"} calls
                                                // callBack and then dismisses.
                                                if (jsonObject.getString("status").equals("0")){
                                                    Log.i("Payment", "بدون خطا از سرور");
                                                    if (jsonObject.getString("_status").equals("OK")){
                                                        Log.i("Payment", "تراکنش انجام شده");
                                                        if (jsonObject.getString("verify").equals("0")) {
                                                            Log.i("Payment", "پرداخت موفق");
                                                            ((Activity)context).runOnUiThread(() ->{ callBack.call();dialog.dismiss();});

                                                        } else {
                                                            Log.i("Payment", "پرداخت ناموفق");
                                                            ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "پرداخت ناموفق بوده است.در صورت کسر مبلغ وجه شما حداکثر تا ۱ ساعت به کارت بانکی برگشت داده می شود. شما می توانید هم اکنون مجددا تلاش کنید").show();dialog.dismiss();});
                                                        }
                                                    } else  if (jsonObject.getString("_status").equals("Canceled By User")){
                                                        ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "پرداخت توسط کاربر لغو شد").show();dialog.dismiss();});

                                                    } else if (jsonObject.getString("_status").equals("IssuerDown_Slm")) {
                                                        ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "بانک پساخگو نیست. بعدا تلاش کنید").show();dialog.dismiss();});

                                                    } else {
                                                        ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "خطای نامشخص. شما همچنین می توانید از طریق انتقال وجه کارت به کارت و دریافت پین کد لایسنس نسخه کامل برنامه را فعالسازی نمایید").show();dialog.dismiss();});
                                                    }
                                                } else if (jsonObject.getString("status").equals("-30")){
                                                    ((Activity)context).runOnUiThread(() ->{ showErrorDialog(context, "خطا در تایید پرداخت").show();dialog.dismiss();});

                                                    Log.i("Payment", "خطا در پرداخت لطفا دوباره تلاش کنید ");
                                                } else {
                                                    ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "خطا نامشخص").show();dialog.dismiss();});

                                                    Log.i("Payment", "خطای نا مشخص");
                                                }
                                            } catch (JSONException e) {
                                                // Malformed JSON or a missing key is only logged,
                                                // and the dialog stays open.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "خطا در تایید تراکنش").show();dialog.dismiss();});

                                            Log.i("Payment", "خطا در تایید تراکنش");
                                        }

                                    }
                                });
                        } catch (IOException e) {
                            // An IOException from verifyPayment is only logged.
                            e.printStackTrace();
                        }
                        } else if (result.length() == 0){
                            ((Activity)context).runOnUiThread(() -> {showErrorDialog(context, "خطا در تایید تراکنش").show();dialog.dismiss();});

                        }
                    }
                });
            }});
        // The dialog is returned unshown; the caller must call show().
        return dialog;
    }
    /**
     * Builds an error popup with a fixed header text in the error color and the given message. The
     * OK button dismisses it. The dialog is returned unshown, so callers chain .show().
     */
    public static Dialog showErrorDialog(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_ok, null);
        TextView header = (TextView)view.findViewById(R.id.ok_header);
        header.setText(context.getResources().getString(R.string.error));
        header.setTextColor(context.getResources().getColor(R.color.app_error_color));
        TextView messageText = (TextView)view.findViewById(R.id.ok_body);
        messageText.setText(message);
        TextView ok = (TextView)view.findViewById(R.id.ok_confirm);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        ok.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        return dialog;
    }
}
