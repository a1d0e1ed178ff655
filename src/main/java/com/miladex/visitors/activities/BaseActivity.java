/*
 * Gives subclasses one shared progress dialog and a toast helper, both shown by tasks posted to
 * the UI thread. showLoadingDialog dismisses a dialog that is still visible, then posts creation
 * of a new one that is stored in the field. dismissLoadingDialog closes and clears that field on
 * the calling thread.
 */
package com.miladex.visitors.activities;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    /**
     * A dialog that exists but is not showing stays in the field until the posted task replaces
     * it.
     */
    protected final void showLoadingDialog(final String message, final boolean cancellable) {
        if (progressDialog != null) {
            boolean isShowing = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                isShowing = true;
            }
            if (isShowing) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }

        final BaseActivity activity = this;
        // The field is assigned inside the posted task, so it remains null until that task runs.
        runOnUiThread(() -> showLoadingDialogOnUiThread(activity, message, cancellable));
    }

    protected final void showToast(final String  message) {
        final BaseActivity activity = this;
        runOnUiThread(() -> showToastOnUiThread(activity, message));

    }

    private static final void showToastOnUiThread(BaseActivity activity, String message) {

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The argument is only written to the log.
     */
    protected final void dismissLoadingDialog(final String  s) {

        Log.e("Base", "dismissLoadingDialog " + s);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
    private static final void showLoadingDialogOnUiThread(BaseActivity activity,
        final String message, boolean cancellable) {

        ProgressDialog progressDialog1 = new ProgressDialog(activity);
        progressDialog1.setMessage(message);
        progressDialog1.setCancelable(cancellable);
        progressDialog1.setCanceledOnTouchOutside(cancellable);
        progressDialog1.show();

        activity.progressDialog = progressDialog1;

        Log.e("Base", "showLoadingDialog " + message);
    }
}
