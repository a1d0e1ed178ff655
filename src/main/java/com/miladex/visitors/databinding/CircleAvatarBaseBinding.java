/*
 * Base binding for a layout holding a button, a name input and a circular image; the constructor
 * only passes the component, root and field count on to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleAvatarBaseBinding extends ViewDataBinding {

  protected CircleAvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText textNameUser, CircleImageView ximgUser) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
