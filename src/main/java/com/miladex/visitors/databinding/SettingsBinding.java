/*
 * Holds typed references to views of the settings layout, which the generated subclass fills once
 * from the view array that data binding maps out of the inflated layout. The constructor receives
 * eleven views but keeps only seven of them: one button, one image, one text view and four
 * switches. Callers reach the views through these final fields instead of looking them up by id.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.github.angads25.toggle.widget.LabeledSwitch;

/**
 * Settings screen (activity_setting): the four card-option switches, the backup time and its
 * button. Built by BackupSettingsBindingImpl.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final LabeledSwitch firstSwitch;
    public final LabeledSwitch secondSwitch;
    public final LabeledSwitch thirdSwitch;
    public final LabeledSwitch fourthSwitch;

    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnSelectTime
            , ImageView imgback
            , TextView lblBackup
            , ProgressBar pb
            , LabeledSwitch switchAskEveryTime
            , LabeledSwitch switchGallery
            , LabeledSwitch switchManual
            , LabeledSwitch switchScanCard
            , RelativeLayout toolBar
            , TextView tvSetTime
            , TextView tvTitle
    ) {
        // localFieldCount is the subclass's count of observable fields. The superclass keeps it
        // together with the root view.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = btnSelectTime;
        this.iconImage = imgback;
        // titleText is bound to the tvSetTime view, not to tvTitle, so writing to it changes the
        // backup time label.
        this.titleText = tvSetTime;
        // The four switch fields follow the constructor's order: first is switchAskEveryTime, then
        // switchGallery, switchManual and switchScanCard.
        this.firstSwitch = switchAskEveryTime;
        this.secondSwitch = switchGallery;
        this.thirdSwitch = switchManual;
        this.fourthSwitch = switchScanCard;
    }
}
