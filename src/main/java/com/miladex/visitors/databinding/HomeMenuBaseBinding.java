/*
 * Exposes the home menu's close icon and its ten CardView menu entries as public final fields. The
 * concrete binding supplies 21 views in a fixed order; the constructor keeps closeImage and the
 * cards, and passes only the component, root and field count to ViewDataBinding.
 */
package com.miladex.visitors.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeMenuBaseBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView actionCard;
    /**
     * The only image kept as a field; it is typed AppCompatImageView, while the other icons are
     * plain ImageView.
     */
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    public final androidx.cardview.widget.CardView activeNowCard;
    public final androidx.cardview.widget.CardView categoryCard;
    public final androidx.cardview.widget.CardView emailCard;
    public final androidx.cardview.widget.CardView enquiryCard;
    public final androidx.cardview.widget.CardView howToUseCard;
    public final androidx.cardview.widget.CardView productCard;
    public final androidx.cardview.widget.CardView projectDetailsCard;
    public final androidx.cardview.widget.CardView settingCard;
    public final androidx.cardview.widget.CardView whatsappCard;

    /**
     * The ten imgX parameters other than closeImage are accepted only to match the subclass's
     * argument list, and none of them is stored. The card parameters follow in the order the
     * fields are assigned below.
     */
    protected HomeMenuBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  android.widget.ImageView imgAction, android.widget.ImageView imgActiveNow, android.widget.ImageView imgCategory,
                                  androidx.appcompat.widget.AppCompatImageView closeImage, android.widget.ImageView imgEnquiry, android.widget.ImageView imgHowToUse,
                                  android.widget.ImageView imgMail, android.widget.ImageView imgProduct, android.widget.ImageView imgProjectDetails,
                                  android.widget.ImageView imgSetting, android.widget.ImageView imgWhatsapp, androidx.cardview.widget.CardView actionCard,
                                  androidx.cardview.widget.CardView activeNowCard, androidx.cardview.widget.CardView categoryCard,
                                  androidx.cardview.widget.CardView emailCard, androidx.cardview.widget.CardView enquiryCard,
                                  androidx.cardview.widget.CardView howToUseCard,  androidx.cardview.widget.CardView productCard, androidx.cardview.widget.CardView projectDetailsCard,
                                  androidx.cardview.widget.CardView settingCard, androidx.cardview.widget.CardView whatsappCard) {
        // The base constructor runs before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;

        // Each card field takes the parameter of the same name; the subclass fills, for example,
        // actionCard from the llAction slot.
        this.actionCard = actionCard;
        this.activeNowCard = activeNowCard;
        this.categoryCard = categoryCard;
        this.emailCard = emailCard;
        this.enquiryCard = enquiryCard;
        this.howToUseCard = howToUseCard;
        this.productCard = productCard;
        this.projectDetailsCard = projectDetailsCard;
        this.settingCard = settingCard;
        this.whatsappCard = whatsappCard;
    }
}
