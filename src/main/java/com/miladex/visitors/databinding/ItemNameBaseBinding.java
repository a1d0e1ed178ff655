/*
 * Base binding for a layout with one TextView, kept as the public final field name; the
 * constructor forwards everything else to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNameBaseBinding extends ViewDataBinding {

  public final TextView name;

  protected ItemNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }
}
