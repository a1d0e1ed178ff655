/*
 * Gives callers direct references to an action list screen's add and back icons, its RecyclerView
 * and the emptyText view. The subclass supplies the views through the protected constructor, and
 * these four are stored as public final fields for the binding's lifetime.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBaseBinding extends ViewDataBinding {

  public final ImageView addImage;

  public final ImageView backImage;

  public final RecyclerView actionList;

  public final TextView emptyText;

  protected ActionListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, ImageView backImage, RecyclerView actionList,
      RelativeLayout rootLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.backImage = backImage;
    this.actionList = actionList;
    this.emptyText = emptyText;
  }
}
