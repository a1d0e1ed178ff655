/*
 * Exposes a contact form's views to callers: the button kept as saveButton, the name input, the
 * photo image and the title text become public final fields. A subclass supplies every view
 * through the protected constructor, which also hands the component, root and local field count to
 * ViewDataBinding.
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

public abstract class ContactFormBaseBinding extends ViewDataBinding {

  public final Button saveButton;

  public final EditText nameEdit;

  public final ImageView photoView;

  public final TextView titleText;

  protected ContactFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etContact, ImageView imgContact, LinearLayout ll2,
      RelativeLayout rootLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = btnSubmit;
    this.nameEdit = etContact;
    this.photoView = imgContact;
    this.titleText = tvTitle;
  }
}
