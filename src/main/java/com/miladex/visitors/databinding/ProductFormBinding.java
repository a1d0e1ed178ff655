/*
 * Abstract binding for a product form that receives ten views and keeps seven as final fields.
 * These are the back icon, submit button, three edit texts, the image recycler view and the
 * capture text view. Several fields are renamed from their parameters.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivBackIcon;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.EditText etDescription;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPrice;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImages;
    @NonNull
    public final android.widget.TextView tvCapture;

    protected ProductFormBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backIcon
        , android.widget.Button btnSubmit
        , android.widget.EditText etDesc
        , android.widget.EditText etPrice
        , android.widget.EditText etnm
        , android.widget.TextView imgback
        , android.widget.LinearLayout ll2
        , androidx.recyclerview.widget.RecyclerView rvImages
        , android.widget.RelativeLayout toolBar
        , android.widget.TextView tvCapture
        ) {
        super(bindingComponent, root, localFieldCount);
        // backIcon becomes ivBackIcon, etDesc becomes etDescription and etnm becomes etName. The
        // TextView parameter imgback, the ll2 layout and the toolbar are not stored.
        this.ivBackIcon = backIcon;
        this.btnSubmit = btnSubmit;
        this.etDescription = etDesc;
        this.etName = etnm;
        this.etPrice = etPrice;
        this.rvImages = rvImages;
        this.tvCapture = tvCapture;
    }
}
