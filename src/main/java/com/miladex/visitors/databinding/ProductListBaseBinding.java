/*
 * Exposes the views of a product list screen as public final fields: the back icon, two
 * LinearLayouts named downloadButton and importButton, the add image and the RecyclerView of
 * products. A subclass supplies them in this order through the protected constructor, which also
 * receives the root RelativeLayout and forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductListBaseBinding extends ViewDataBinding {

  public final ImageView backIcon;

  public final LinearLayout downloadButton;

  public final LinearLayout importButton;

  public final ImageView addImage;

  public final RecyclerView productList;

  protected ProductListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, LinearLayout downloadButton, LinearLayout importButton,
      ImageView addImage, RecyclerView productList, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.downloadButton = downloadButton;
    this.importButton = importButton;
    this.addImage = addImage;
    this.productList = productList;
  }
}
