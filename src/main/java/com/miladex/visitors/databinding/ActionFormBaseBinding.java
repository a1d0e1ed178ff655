/*
 * Holds references to the views of an action entry form, so callers can reach the submit button,
 * the two text inputs, an image and the title without looking them up by id. A subclass passes
 * every view in through the protected constructor, which keeps five of them as public final fields
 * for the binding's lifetime.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionFormBaseBinding extends ViewDataBinding {

  public final Button submitButton;

  public final EditText actionEdit;

  public final EditText descriptionEdit;

  public final ImageView previewImage;

  public final TextView titleText;

  protected ActionFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etAction, EditText etDes, RecyclerView imgPreview,
      ImageView imgback, LinearLayout ll2, RelativeLayout rootLayout, TextView tv_capture,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = btnSubmit;
    this.actionEdit = etAction;
    this.descriptionEdit = etDes;
    this.previewImage = imgback;
    this.titleText = tvTitle;
  }
}
