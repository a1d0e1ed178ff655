/*
 * Base binding for one filter action row, holding its checkbox and label as public final fields.
 * Callers obtain an instance through the static inflate methods. These inflate
 * R.layout.item_filter_action through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.R;

public abstract class ItemFilterActionBinding extends ViewDataBinding {

    public final CheckBox actionCheckBox;
    public final TextView actionText;

    /**
     * The checkbox is stored as actionCheckBox and the label as actionText.
     */
    protected ItemFilterActionBinding(Object bindingComponent, View root, int localFieldCount, CheckBox chAction, TextView tvAction) {
        super(bindingComponent, root, localFieldCount);
        this.actionCheckBox = chAction;
        this.actionText = tvAction;
    }

    @androidx.annotation.NonNull
    public static ItemFilterActionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; a null root with attachToRoot false yields an
        // unattached row, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ItemFilterActionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The result is cast, so if the binding created for item_filter_action were not an
        // ItemFilterActionBinding, this would throw ClassCastException.
        return ((ItemFilterActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_action, root, attachToRoot, bindingComponent));
    }
}
