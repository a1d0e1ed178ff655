/*
 * Base binding for a visitor entry layout holding seven icons, a LinearLayout, a RelativeLayout, a
 * mail button, a rounded image and four texts. The subclass supplies these through the protected
 * constructor in its fixed parameter order, and the component, root and field count are handed to
 * ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.RoundedImageView;

public abstract class VisitorItemBaseBinding extends ViewDataBinding {

  protected VisitorItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageSaveContactDetails, ImageView imgPriority, ImageView imgRight,
      ImageView ivCall, ImageView ivShare, ImageView ivVoice, ImageView ivWhatsapp,
      LinearLayout ll, RelativeLayout llLeft, Button sendMail, RoundedImageView shVisitor,
      TextView tvVisitorCity, TextView tvVisitorNm, TextView tvcompany, TextView tvdetails) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
