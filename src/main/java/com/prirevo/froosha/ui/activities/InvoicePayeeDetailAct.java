/*
 * Shows and edits the customer and nickname chosen as an invoice's payee, then hands them back to
 * the calling screen. Any starting values arrive as the "Customer_ID" and "Customer_NickName"
 * extras and are loaded right after the views are bound. The pick button opens ListAct with
 * request code 1, and an OK result from it replaces customerId. Save returns both values with
 * RESULT_OK, but only when customerId is not 0. Back always returns RESULT_CANCELED.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;

import modules.PublicModules;

public class InvoicePayeeDetailAct extends BaseAct {

    private Customer customer;
    private String customerNickName;
    /**
     * A value of 0 means no customer has been chosen yet, and the save button refuses to finish
     * while it stays 0.
     */
    private int customerId = 0;

    @BindView(R.id.customer_name_text)
    TextView customerNameText;

    @BindView(R.id.customer_nick_name_edit_text)
    EditText customerNickNameEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invoice_payee_detail);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because loadExtras writes into the bound text views,
        // which are still null before binding.
        loadExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pick-customer request started with code 1 is handled, and only when it returned
        // OK. The returned ID replaces the current one, so a later save returns the newly picked
        // customer.
        if (resultCode == RESULT_OK && requestCode == 1) {
            customerId = data.getIntExtra("Customer_ID", 0);
            customer = Customer.getById(customerId);
            customerNameText.setText(customer.getName() + " " + customer.getLastName());
            customerNickName = customerNickNameEditText.getText().toString();
            customerNickNameEditText.setText(this.customerNickName);
        }
    }

    @OnClick({R.id.pick_customer_button, R.id.save_button, R.id.back_button})
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.pick_customer_button:
                Intent intent = new Intent(this, ListAct.class);
                intent.putExtra("Type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.save_button:
                // Tapping save without a picked or passed-in customer shows a localized message
                // and keeps the screen open. Otherwise the nickname is read fresh from the edit
                // text at save time, so edits made after picking are included.
                if (customerId != 0) {
                    customerNickName = customerNickNameEditText.getText().toString();

                    Intent res = new Intent();
                    res.putExtra("Customer_ID", customerId);
                    res.putExtra("Customer_NickName", this.customerNickName);
                    setResult(RESULT_OK, res);
                    finish();
                } else
                    PublicModules.showMessage(this, getResources().getString(R.string.add_invoice_payee_please_select_customer), false);
                break;
        }
    }

    private void loadExtras() {
        // Without a "Customer_ID" extra, customerId stays 0 and the label shows the "choose"
        // string, which forces a pick before save can succeed.
        if (getIntent().hasExtra("Customer_ID")) {
            customerId = getIntent().getIntExtra("Customer_ID", 0);
            customer = Customer.getById(customerId);
            customerNameText.setText(customer.getName() + " " + customer.getLastName());
        } else
            customerNameText.setText(getResources().getString(R.string.choose));
        if (getIntent().hasExtra("Customer_NickName")) {
            customerNickName = getIntent().getStringExtra("Customer_NickName");
            customerNickNameEditText.setText(customerNickName);
        } else
            customerNickNameEditText.setText("");
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the activity, so the caller
        // sees RESULT_CANCELED. The back button on screen routes through here as well.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
