/*
 * Camera barcode scanner screen that returns the first decoded text to its caller. A
 * ZXingScannerView is added into the layout and set to all formats. The camera runs only between
 * onResume and onPause, and the result handler is set in onStart. On the first decode the text is
 * put in the result intent with RESULT_OK and the screen finishes.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.tellybug.talent.poland.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private final static String TAG = ScannerActivity.class.getSimpleName();

    @BindView(R.id.scanner_scanner)
    RelativeLayout _scannerLayout;

    @BindView(R.id.scanner_title)
    TextView _title;

    private ZXingScannerView _scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout
        setContentView(R.layout.activity_scanner);
        // Bind views
        ButterKnife.bind(this);

        // Created in code and added to the bound container, so it is not part of the layout file.
        _scannerView = new ZXingScannerView(this);

        _scannerView.setFormats(ZXingScannerView.ALL_FORMATS);
        _scannerLayout.addView(_scannerView);

        // Keeps the display on while the camera is waiting for a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The heading comes from the caller's intent extra.
        _title.setText(getIntent().getStringExtra("skaner_tytul1"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Decodes reach handleResult only after this handler is set.
        _scannerView.setResultHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, as onPause stops it.
        _scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        _scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v(TAG, rawResult.getText());

        Intent intent = new Intent();
        // The caller reads the decoded text under this key.
        intent.putExtra("skaner_result_code", rawResult.getText());
        setResult(RESULT_OK, intent);

        // Finishing after the first decode means only one result is ever returned.
        finish();
    }
}
