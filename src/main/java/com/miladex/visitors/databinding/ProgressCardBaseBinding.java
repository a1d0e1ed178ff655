/*
 * Base binding for a card with a ProgressView, keeping that view and two texts, stored as
 * productName and visitorName, as public final fields. The subclass passes the views in through
 * the protected constructor, which also takes the enclosing CardView.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.skydoves.progressview.ProgressView;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {

  public final ProgressView progressView;

  public final TextView productName;

  public final TextView visitorName;

  protected ProgressCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ProgressView progressView, TextView tvProduct, TextView tvVistior) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.productName = tvProduct;
    this.visitorName = tvVistior;
  }
}
