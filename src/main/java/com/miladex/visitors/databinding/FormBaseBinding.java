/*
 * Holds the form screen's views as public final fields so screen code can reach them without
 * looking views up by ID. The constructor receives 18 views from the concrete binding and keeps
 * eleven of them as fields; it passes the component, root and field count on to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final android.widget.Button submitButton;
    public final android.widget.EditText descriptionEdit;
    /**
     * Holds the view with ID imgPreview, which the subclass casts to RecyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView previewList;
    public final android.widget.ImageView removeImage;
    public final android.widget.ImageView backImage;
    public final android.widget.ImageView stoleImage;
    /**
     * Set from the llScanCard argument; the ll2 argument is not stored.
     */
    public final android.widget.LinearLayout secondaryLayout;
    public final android.widget.FrameLayout stoleLayout;
    /**
     * Holds the llStoleImage view, which is a CardView rather than a layout.
     */
    public final androidx.cardview.widget.CardView stoleImageCard;
    public final com.github.angads25.toggle.widget.LabeledSwitch stallImageSwitch;
    public final com.github.angads25.toggle.widget.LabeledSwitch whatsappSwitch;

    /**
     * Parameters arrive in the subclass's fixed order. The imgSc, ll2, pb, toolBar, tvCapture,
     * tvTitle and tvsc arguments are accepted but not kept in any field.
     */
    protected FormBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button btnSubmit, android.widget.EditText etDes, androidx.recyclerview.widget.RecyclerView previewList,
                              android.widget.ImageView imgRemoveImage, android.widget.ImageView imgSc, android.widget.ImageView imgStoleImage, android.widget.ImageView Imgback, android.widget.LinearLayout ll2,
                              android.widget.LinearLayout llScanCard, android.widget.FrameLayout llStole, androidx.cardview.widget.CardView llStoleImage, android.widget.ProgressBar pb,
                              com.github.angads25.toggle.widget.LabeledSwitch switchStallImage, com.github.angads25.toggle.widget.LabeledSwitch switchWhatsapp, android.widget.RelativeLayout toolBar,
                              android.widget.TextView tvCapture, android.widget.TextView tvTitle, android.widget.TextView tvsc) {
        // Must run first; the ViewDataBinding constructor sets up the binding before any field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = btnSubmit;
        this.descriptionEdit = etDes;
        this.previewList = previewList;
        this.removeImage = imgRemoveImage;
        this.backImage = Imgback;
        this.stoleImage = imgStoleImage;
        // With this assignment, secondaryLayout refers to the scan-card row passed as llScanCard,
        // not to ll2.
        this.secondaryLayout = llScanCard;
        this.stoleLayout = llStole;
        this.stoleImageCard = llStoleImage;
        this.stallImageSwitch = switchStallImage;
        this.whatsappSwitch = switchWhatsapp;
    }
}
