/*
 * Base binding for a visitor detail layout with a back image, a RelativeLayout and eight TextViews
 * such as tvHeader and tvemail. The protected constructor receives these views and forwards the
 * component, root and field count to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VisitorDetailBaseBinding extends ViewDataBinding {

  protected VisitorDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgback, RelativeLayout rootLayout, TextView tvCompanyNm, TextView tvHeader,
      TextView tvPdtNm, TextView tvVisitorCity, TextView tvVisitorNm, TextView tvVisitorVisitTime,
      TextView tvemail, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
