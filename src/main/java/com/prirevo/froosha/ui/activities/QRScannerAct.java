/*
 * Scans a code with the camera and returns the result to the caller. onCreate binds the views,
 * sets the light font on both texts and builds a CodeScanner on the scanner view. The callback
 * passed to the scanner sets RESULT_OK with a "scan_result" extra and finishes the activity.
 * onPause and onResume make paired calls on the scanner, and tapping the scanner view makes the
 * same call as onResume.
 */
package com.prirevo.froosha.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.R;

public class QRScannerAct extends BaseAct
{
	@BindView(R.id.scannerView) CodeScannerView scannerView;
	@BindView(R.id.scanning_text) TextView scanningText;
	@BindView(R.id.bottom_text) TextView bottomText;

	private CodeScanner codeScanner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_qrscannner);

		ButterKnife.bind(this);

		scanningText.setTypeface(Froosha.fontLight);
		bottomText.setTypeface(Froosha.fontLight);

		codeScanner = new CodeScanner(this, scannerView);
		codeScanner.W(result -> runOnUiThread(() -> {
            // The returned Intent carries only the "scan_result" extra. setResult must come before
            // finish so the caller receives it.
            Intent i = new Intent();
            i.putExtra("scan_result", result.f());
            setResult(RESULT_OK, i);
            finish();
        }));
		scannerView.setOnClickListener(view -> codeScanner.Z());
	}

	@Override
	protected void onPause() {
		codeScanner.Q();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		codeScanner.Z();
	}

	@Override
	public void onResumed()
	{

	}

	@OnClick(R.id.btn_back)
	public void onClick(View view)
	{
		onBackPressed();
	}
}
