/*
 * Scans one QR code with a BarcodeCapture fragment and returns its text to the caller. The raw
 * value is parsed as JSON into a QrCodeModel with Gson. A model with a non-empty name is returned
 * at once as the "data" extra. A model with no name opens QrAndCameraActivity with the model as
 * JSON, and whatever that screen returns is passed back with RESULT_OK. Pause, stop and destroy
 * are forwarded to the fragment.
 */
package com.miladex.visitors.image_utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.miladex.visitors.Pojo.QrCodeModel;
import com.miladex.visitors.R;
import android.util.SparseArray;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

import java.util.List;

public class QrCodeScanActivity_WithNewLib extends AppCompatActivity implements BarcodeRetriever {
    private String logTag = "QrCodeScanActivity";
    private Activity activity;
    BarcodeCapture barcodeCapture;

    /**
     * A JSON syntax error or an IllegalStateException is logged and gives null, which onRetrieved
     * treats as a cancelled scan.
     */
    public QrCodeModel parseQrCode(String qrCode) {
        QrCodeModel qrCodeModel = null;

        try {
            Gson gson = new Gson();
            qrCodeModel = new Gson().fromJson(qrCode, new TypeToken<QrCodeModel>() {
            }.getType());


            Log.e(logTag, "qrCodeModel" + gson.toJson(qrCodeModel));
        } catch (IllegalStateException | JsonSyntaxException e) {
            Log.e(logTag, "exception" + e.getMessage());
        }
        return qrCodeModel;
    }

    @Override
    public void onRetrieved(final Barcode qrcode) {
        // Scanning stops before the result is handled, so only the first code is processed; the
        // handling is posted to the UI thread through the activity reference set in onCreate.
        barcodeCapture.stopScanning();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(logTag, "Scan Result: " + qrcode.rawValue.length());
                Log.e(logTag, "Scan Result: " + qrcode.rawValue);
                try {
                    String data = qrcode.rawValue;
                    QrCodeModel model = parseQrCode(data);
                    // A code that cannot be parsed ends the scan as cancelled.
                    if (model == null) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return;
                    }
                    // A name that is null or empty, compared ignoring case with "", sends the user
                    // on to the visiting-card screen instead of returning.
                    if (model.getName() != null && !model.getName().equalsIgnoreCase("")) {
                        Intent intent = new Intent();
                        intent.putExtra("data", data);

                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {
                        Toast.makeText(QrCodeScanActivity_WithNewLib.this, "Please scan visiting card to get more details.", Toast.LENGTH_SHORT).show();
                        // Request code 9898 starts QrAndCameraActivity with the parsed model
                        // serialized back to JSON, not the raw scanned text.
                        startActivityForResult(new Intent(getApplicationContext(), QrAndCameraActivity.class).putExtra("data", new Gson().toJson(model)), 9898);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


    }

    @Override
    public void onPermissionRequestDenied() {

    }

    @Override
    public void onRetrievedMultiple(Barcode barcode, List<BarcodeGraphic> list) {

    }

    @Override
    public void onRetrievedFailed(String s) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked: any return, cancelled or not, ends this
        // screen with RESULT_OK and the returned "data" extra, or null when no intent came back.
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        intent.putExtra("data", data != null ? data.getStringExtra("data") : null);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan_newlib);
        getSupportActionBar().hide();
        activity = this;
        // The scanner fragment comes from the layout; it is set up to read only QR codes, one at a
        // time, with a drawn frame, touch callbacks and camera facing 0.
        barcodeCapture = (BarcodeCapture) getSupportFragmentManager().findFragmentById(R.id.barcode);
        barcodeCapture.setRetrieval(this);
        barcodeCapture.setShowDrawRect(true);
        barcodeCapture.setSupportMultipleScan(false);
        barcodeCapture.setTouchAsCallback(true);
        barcodeCapture.setBarcodeFormat(Barcode.QR_CODE);
        barcodeCapture.setCameraFacing(0);
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the fragment's onDestroy, and an exception from either is
        // swallowed.
        try {
            super.onDestroy();
            barcodeCapture.onDestroy();
        } catch (Exception e) {
            //nothing
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeCapture.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        barcodeCapture.onStop();
    }

}
