/*
 * Shows a camera code scanner and returns the first decoded text to the caller as the scan_result
 * extra with RESULT_OK. onCreate builds the scanner over binding.scanner. Preview starts in
 * onResume and resources are released in onPause. The icon closes the screen without setting a
 * result.
 */
package com.prirevo.froosha.qr_scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.budiyev.android.codescanner.CodeScanner;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;

import app.binding.CodeScanBinding;

public final class QRScannerAct extends BaseAct {

    @Override
    public void refreshState() {

    }

    private CodeScanBinding binding;

    /**
     * Created in setupScanner during onCreate, so it already exists by the first onResume and
     * onPause.
     */
    private CodeScanner mCodeScanner;

    private final void setupScanner() {
        binding.caption.setTypeface(Froosha.companion.getNewYekanLight());
        binding.title.setTypeface(Froosha.companion.getNewYekanLight());
        Object staticValue = CodeScanner.ALL_FORMATS;
        mCodeScanner = new CodeScanner(this, binding.scanner);

        // the decode callback is not on the main thread
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(() -> {
            // The first decoded result ends the activity, so the caller gets one scan per launch.
            Intent intent = new Intent();
            intent.putExtra("scan_result", result.getText());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }));
    }

    private final void setupClickListeners() {
        // Tapping the scanner view starts the preview again.
        binding.scanner.setOnClickListener(view -> {
            mCodeScanner.startPreview();
        });
        binding.icon.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClickListeners();
        setupScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();

        super.onPause();
    }
}
