/*
 * Click listener whose onClick body is empty, so any click it receives has no effect.
 */
package com.miladex.visitors.OCR;

import android.view.View;

class OcrClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
