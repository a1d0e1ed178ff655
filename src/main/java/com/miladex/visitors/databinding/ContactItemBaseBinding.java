/*
 * Holds the views of one contact entry as public final fields, so callers can set them directly
 * without id lookups: a check box, two card views, an icon, and the name and company texts. A
 * subclass passes them in through the protected constructor together with a LinearLayout argument,
 * and ViewDataBinding receives the component, root and field count.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ContactItemBaseBinding extends ViewDataBinding {

  public final CheckBox checkBox;

  public final CardView cardLeft;

  public final CardView cardRight;

  public final ImageView iconView;

  public final TextView nameText;

  public final TextView companyText;

  protected ContactItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxContact, CardView cardLeft, CardView cardRight, LinearLayout llContact,
      ImageView sh_visitor, TextView tvName, TextView tvcompany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkboxContact;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.iconView = sh_visitor;
    this.nameText = tvName;
    this.companyText = tvcompany;
  }
}
