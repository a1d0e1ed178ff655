/*
 * Base binding for a project details layout. Of the views passed to its protected constructor, the
 * back image is kept as a public final field, and the component, root and field count go to
 * ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProjectDetailsBaseBinding extends ViewDataBinding {

  public final ImageView backImage;

  protected ProjectDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView rcvProjectDetails, RelativeLayout rootLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
  }
}
