/*
 * Works out which generated binding class to build for an inflated layout, on behalf of the data
 * binding runtime. Two static tables are filled once, when the class loads. layoutIds turns a
 * layout resource id into a local index from 1 to 46, and layoutIdsByTag turns a root view's tag
 * string back into that resource id. getDataBinder looks up the index, checks that the root view's
 * tag names the same layout, and builds the matching binding; getLayoutId does the reverse lookup
 * from tag to layout. collectDependencies lists further mappers, and a null result here means this
 * mapper has no binding for the layout.
 */
package com.miladex.visitors;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miladex.visitors.databinding.ActionCardBindingImpl;
import com.miladex.visitors.databinding.ActionFormBinding;
import com.miladex.visitors.databinding.ActionListBinding;
import com.miladex.visitors.databinding.ActivityFormBinding;
import com.miladex.visitors.databinding.ActivityHomeBinding;
import com.miladex.visitors.databinding.ActivityProductBinding;
import com.miladex.visitors.databinding.ActivityWebViewBinding;
import com.miladex.visitors.databinding.AttendanceBindingImpl;
import com.miladex.visitors.databinding.AudioPlayerBindingImpl;
import com.miladex.visitors.databinding.BackupSettingsBindingImpl;
import com.miladex.visitors.databinding.BrochureBindingImpl;
import com.miladex.visitors.databinding.CameraBindingImpl;
import com.miladex.visitors.databinding.CategoryBindingImpl;
import com.miladex.visitors.databinding.CategoryListBindingImpl;
import com.miladex.visitors.databinding.CheckListBindingImpl;
import com.miladex.visitors.databinding.DevicePairingBindingImpl;
import com.miladex.visitors.databinding.DeviceModeBindingImpl;
import com.miladex.visitors.databinding.EnquiryBindingImpl;
import com.miladex.visitors.databinding.GroupMonitorBindingImpl;
import com.miladex.visitors.databinding.ImageViewerBindingImpl;
import com.miladex.visitors.databinding.ItemDetailsBinding;
import com.miladex.visitors.databinding.ItemFilterActionContentBinding;
import com.miladex.visitors.databinding.ItemNameBinding;
import com.miladex.visitors.databinding.ItemUploadBinding;
import com.miladex.visitors.databinding.ProductCardBinding;
import com.miladex.visitors.databinding.ProductCheckBindingImpl;
import com.miladex.visitors.databinding.ProductFormBindingImpl;
import com.miladex.visitors.databinding.ProductItemBindingImpl;
import com.miladex.visitors.databinding.ProductItemBindingImpl2;
import com.miladex.visitors.databinding.ProductListBinding;
import com.miladex.visitors.databinding.ProductListBindingImpl;
import com.miladex.visitors.databinding.ProductListBindingImpl2;
import com.miladex.visitors.databinding.ProductSearchBindingImpl;
import com.miladex.visitors.databinding.ProgressItemBindingImpl;
import com.miladex.visitors.databinding.ProjectDetailBindingImpl;
import com.miladex.visitors.databinding.ProjectDetailsBinding;
import com.miladex.visitors.databinding.ShareCardBindingImpl;
import com.miladex.visitors.databinding.SubmitDialogBindingImpl;
import com.miladex.visitors.databinding.VisitDetailBindingImpl;
import com.miladex.visitors.databinding.VisitorCalendarItemBinding;
import com.miladex.visitors.databinding.VisitorItemBinding;
import com.miladex.visitors.databinding.VisitorListBindingImpl;
import com.miladex.visitors.databinding.WebViewBindingImpl;
import com.miladex.visitors.databinding.WifiInfoBindingImpl;
import com.miladex.visitors.databinding.WifiListBindingImpl;
import com.miladex.visitors.databinding.WifiSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same two static tables and any number of
 * instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used in the switch below.
    private static final SparseIntArray layoutIds = new SparseIntArray(46);

    static {
        // Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key and
        // getDataBinder treats 0 as an unknown layout, so an entry stored as 0 could never be
        // reached. Each index must equal the case label that builds its binding: for example,
        // activity_camera is stored as 6, and case 6 builds CameraBindingImpl.
        layoutIds.put(R.layout.activity_action, 1);
        layoutIds.put(R.layout.activity_add_action, 2);
        layoutIds.put(R.layout.activity_add_category, 3);
        layoutIds.put(R.layout.activity_add_product, 4);
        layoutIds.put(R.layout.activity_brochure_list, 5);
        layoutIds.put(R.layout.activity_camera, 6);
        layoutIds.put(R.layout.activity_category, 7);
        layoutIds.put(R.layout.activity_duplicate_visitor_list, 8);
        layoutIds.put(R.layout.activity_enquiry, 9);
        // Keep indexes unique: two layouts sharing an index would both reach one case, and the tag
        // test there would reject one of them.
        layoutIds.put(R.layout.activity_full_screen, 10);
        layoutIds.put(R.layout.activity_mail_setting, 11);
        layoutIds.put(R.layout.activity_menu, 12);
        layoutIds.put(R.layout.activity_product, 13);
        layoutIds.put(R.layout.activity_product_analysis, 14);
        layoutIds.put(R.layout.activity_project_details, 15);
        layoutIds.put(R.layout.activity_project_full_details, 16);
        layoutIds.put(R.layout.activity_qrandcamera, 17);
        layoutIds.put(R.layout.activity_receiver, 18);
        layoutIds.put(R.layout.activity_remind_visitor_list, 19);
        layoutIds.put(R.layout.activity_sender, 20);
        layoutIds.put(R.layout.activity_setting, 21);
        layoutIds.put(R.layout.activity_share_visitor, 22);
        layoutIds.put(R.layout.activity_share_visitor_v1, 23);
        layoutIds.put(R.layout.activity_visitor_product_wise, 24);
        layoutIds.put(R.layout.activity_web_view, 25);
        layoutIds.put(R.layout.activity_whatsapp, 26);
        layoutIds.put(R.layout.custom_visitor, 27);
        layoutIds.put(R.layout.custom_visitor_v2, 28);
        layoutIds.put(R.layout.dialog_brochure, 29);
        layoutIds.put(R.layout.dialog_filter_action, 30);
        layoutIds.put(R.layout.dialog_transfer_data, 31);
        layoutIds.put(R.layout.fragment_product_dialog, 32);
        layoutIds.put(R.layout.fragment_wifi_dialog, 33);
        layoutIds.put(R.layout.item_action, 34);
        layoutIds.put(R.layout.item_audio, 35);
        layoutIds.put(R.layout.item_brochure, 36);
        layoutIds.put(R.layout.item_brochure_image, 37);
        layoutIds.put(R.layout.item_enquiry, 38);
        layoutIds.put(R.layout.item_filter_action, 39);
        layoutIds.put(R.layout.item_new_filter_action, 40);
        layoutIds.put(R.layout.item_product, 41);
        layoutIds.put(R.layout.item_product_analytics, 42);
        layoutIds.put(R.layout.item_product_select, 43);
        layoutIds.put(R.layout.item_project, 44);
        layoutIds.put(R.layout.item_slider, 45);
        // The last index is 46, which matches the initial capacity of 46 given above. That
        // capacity is only a sizing hint, so adding a layout past it still works, but the new
        // index needs its own case in getDataBinder or the switch matches nothing and the method
        // returns null.
        layoutIds.put(R.layout.item_wifi, 46);
    }

    // Maps each layout's root tag back to its layout resource id (for DataBindingUtil.bind).
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(46);

    static {
        // Keys are the exact tag strings the switch compares against, each the layout name written
        // as layout/<name>_0. Each value is the same resource id used as a key in layoutIds, so
        // the two tables must be edited together.
        layoutIdsByTag.put("layout/activity_action_0", R.layout.activity_action);
        layoutIdsByTag.put("layout/activity_add_action_0", R.layout.activity_add_action);
        layoutIdsByTag.put("layout/activity_add_category_0", R.layout.activity_add_category);
        layoutIdsByTag.put("layout/activity_add_product_0", R.layout.activity_add_product);
        layoutIdsByTag.put("layout/activity_brochure_list_0", R.layout.activity_brochure_list);
        layoutIdsByTag.put("layout/activity_camera_0", R.layout.activity_camera);
        layoutIdsByTag.put("layout/activity_category_0", R.layout.activity_category);
        layoutIdsByTag.put("layout/activity_duplicate_visitor_list_0", R.layout.activity_duplicate_visitor_list);
        layoutIdsByTag.put("layout/activity_enquiry_0", R.layout.activity_enquiry);
        layoutIdsByTag.put("layout/activity_full_screen_0", R.layout.activity_full_screen);
        layoutIdsByTag.put("layout/activity_mail_setting_0", R.layout.activity_mail_setting);
        layoutIdsByTag.put("layout/activity_menu_0", R.layout.activity_menu);
        layoutIdsByTag.put("layout/activity_product_0", R.layout.activity_product);
        layoutIdsByTag.put("layout/activity_product_analysis_0", R.layout.activity_product_analysis);
        layoutIdsByTag.put("layout/activity_project_details_0", R.layout.activity_project_details);
        layoutIdsByTag.put("layout/activity_project_full_details_0", R.layout.activity_project_full_details);
        layoutIdsByTag.put("layout/activity_qrandcamera_0", R.layout.activity_qrandcamera);
        layoutIdsByTag.put("layout/activity_receiver_0", R.layout.activity_receiver);
        layoutIdsByTag.put("layout/activity_remind_visitor_list_0", R.layout.activity_remind_visitor_list);
        layoutIdsByTag.put("layout/activity_sender_0", R.layout.activity_sender);
        layoutIdsByTag.put("layout/activity_setting_0", R.layout.activity_setting);
        layoutIdsByTag.put("layout/activity_share_visitor_0", R.layout.activity_share_visitor);
        layoutIdsByTag.put("layout/activity_share_visitor_v1_0", R.layout.activity_share_visitor_v1);
        layoutIdsByTag.put("layout/activity_visitor_product_wise_0", R.layout.activity_visitor_product_wise);
        layoutIdsByTag.put("layout/activity_web_view_0", R.layout.activity_web_view);
        layoutIdsByTag.put("layout/activity_whatsapp_0", R.layout.activity_whatsapp);
        layoutIdsByTag.put("layout/custom_visitor_0", R.layout.custom_visitor);
        layoutIdsByTag.put("layout/custom_visitor_v2_0", R.layout.custom_visitor_v2);
        layoutIdsByTag.put("layout/dialog_brochure_0", R.layout.dialog_brochure);
        layoutIdsByTag.put("layout/dialog_filter_action_0", R.layout.dialog_filter_action);
        layoutIdsByTag.put("layout/dialog_transfer_data_0", R.layout.dialog_transfer_data);
        layoutIdsByTag.put("layout/fragment_product_dialog_0", R.layout.fragment_product_dialog);
        layoutIdsByTag.put("layout/fragment_wifi_dialog_0", R.layout.fragment_wifi_dialog);
        layoutIdsByTag.put("layout/item_action_0", R.layout.item_action);
        layoutIdsByTag.put("layout/item_audio_0", R.layout.item_audio);
        layoutIdsByTag.put("layout/item_brochure_0", R.layout.item_brochure);
        layoutIdsByTag.put("layout/item_brochure_image_0", R.layout.item_brochure_image);
        layoutIdsByTag.put("layout/item_enquiry_0", R.layout.item_enquiry);
        layoutIdsByTag.put("layout/item_filter_action_0", R.layout.item_filter_action);
        layoutIdsByTag.put("layout/item_new_filter_action_0", R.layout.item_new_filter_action);
        layoutIdsByTag.put("layout/item_product_0", R.layout.item_product);
        layoutIdsByTag.put("layout/item_product_analytics_0", R.layout.item_product_analytics);
        layoutIdsByTag.put("layout/item_product_select_0", R.layout.item_product_select);
        layoutIdsByTag.put("layout/item_project_0", R.layout.item_project);
        layoutIdsByTag.put("layout/item_slider_0", R.layout.item_slider);
        // Both tables hold 46 entries; a layout added to only one of them resolves by id but not
        // by tag, or the other way round.
        layoutIdsByTag.put("layout/item_wifi_0", R.layout.item_wifi);
    }

    /**
     * Returns other mappers the runtime can also ask about layouts this class does not know.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is allocated on each call, sized for exactly the two entries added below, so
        // a caller changing it does not affect later calls.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Mapper generated for the data binding base adapters library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper from a second library package bundled with the app, listed so that layouts
        // defined there can be bound too.
        result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout with one root view. For example, R.layout.item_wifi maps to
     * index 46: if the view's tag is layout/item_wifi_0 a WifiInfoBindingImpl is returned, any
     * other non-null tag throws IllegalArgumentException, and a null tag throws RuntimeException
     * before the switch is reached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId not in the table gives 0 from SparseIntArray.get, so every check is skipped
        // and the method returns null instead of throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a positive index, meaning one of the 46 layouts registered here, leads to reading
        // the tag and entering the switch.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong here, so views from other
            // mappers' layouts never need a tag to pass through this method.
            final Object tag = view.getTag();
            // A root view without a tag cannot be matched to a layout, so this fails at once with
            // a RuntimeException rather than the per-case IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one local index with one tag string and one binding class. The tag
            // test rejects a view whose root tag names a different layout than the layoutId passed
            // in.
            switch(localizedLayoutId) {
                case  1:
                {
                    // equals is called on the string literal, so a tag that is not a String just
                    // fails the comparison and reaches the throw below instead of raising a
                    // ClassCastException.
                    if("layout/activity_action_0".equals(tag)) {
                        return new ActionListBinding(component, view);
                    }
                    // The message includes the received tag, so the mismatched layout can be
                    // identified from the exception alone.
                    throw new IllegalArgumentException("The tag for activity_action is invalid. Received: " + tag);
                }
                case  2:
                {
                    if("layout/activity_add_action_0".equals(tag)) {
                        return new ActionFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_action is invalid. Received: " + tag);
                }
                case  3:
                {
                    if("layout/activity_add_category_0".equals(tag)) {
                        return new CategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_category is invalid. Received: " + tag);
                }
                case  4:
                {
                    if("layout/activity_add_product_0".equals(tag)) {
                        return new ProductFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_product is invalid. Received: " + tag);
                }
                // Binding class names do not follow the layout names; here activity_brochure_list
                // builds ProductListBindingImpl, so a layout's class must be read from its case,
                // not inferred from its name.
                case  5:
                {
                    if("layout/activity_brochure_list_0".equals(tag)) {
                        return new ProductListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_brochure_list is invalid. Received: " + tag);
                }
                case  6:
                {
                    if("layout/activity_camera_0".equals(tag)) {
                        return new CameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
                }
                case  7:
                {
                    if("layout/activity_category_0".equals(tag)) {
                        return new CategoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
                }
                case  8:
                {
                    if("layout/activity_duplicate_visitor_list_0".equals(tag)) {
                        return new VisitorListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_duplicate_visitor_list is invalid. Received: " + tag);
                }
                case  9:
                {
                    if("layout/activity_enquiry_0".equals(tag)) {
                        return new EnquiryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_enquiry is invalid. Received: " + tag);
                }
                case  10:
                {
                    if("layout/activity_full_screen_0".equals(tag)) {
                        return new ImageViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_screen is invalid. Received: " + tag);
                }
                // activity_mail_setting builds WebViewBindingImpl, while activity_web_view at
                // index 25 builds ActivityWebViewBinding; these are two separate classes, and
                // changing one case does not affect the other.
                case  11:
                {
                    if("layout/activity_mail_setting_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mail_setting is invalid. Received: " + tag);
                }
                case  12:
                {
                    if("layout/activity_menu_0".equals(tag)) {
                        return new ActivityHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
                }
                case  13:
                {
                    if("layout/activity_product_0".equals(tag)) {
                        return new ProductListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
                }
                case  14:
                {
                    if("layout/activity_product_analysis_0".equals(tag)) {
                        return new ActivityProductBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_product_analysis is invalid. Received: " + tag);
                }
                case  15:
                {
                    if("layout/activity_project_details_0".equals(tag)) {
                        return new ProjectDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_project_details is invalid. Received: " + tag);
                }
                case  16:
                {
                    if("layout/activity_project_full_details_0".equals(tag)) {
                        return new ProjectDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_project_full_details is invalid. Received: " + tag);
                }
                case  17:
                {
                    if("layout/activity_qrandcamera_0".equals(tag)) {
                        return new AttendanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_qrandcamera is invalid. Received: " + tag);
                }
                case  18:
                {
                    if("layout/activity_receiver_0".equals(tag)) {
                        return new GroupMonitorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_receiver is invalid. Received: " + tag);
                }
                case  19:
                {
                    if("layout/activity_remind_visitor_list_0".equals(tag)) {
                        return new ProductSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_remind_visitor_list is invalid. Received: " + tag);
                }
                case  20:
                {
                    if("layout/activity_sender_0".equals(tag)) {
                        return new WifiListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sender is invalid. Received: " + tag);
                }
                case  21:
                {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new BackupSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  22:
                {
                    if("layout/activity_share_visitor_0".equals(tag)) {
                        return new DevicePairingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_visitor is invalid. Received: " + tag);
                }
                case  23:
                {
                    if("layout/activity_share_visitor_v1_0".equals(tag)) {
                        return new DeviceModeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share_visitor_v1 is invalid. Received: " + tag);
                }
                // Index 24 builds ProductListBindingImpl2 while index 5 builds
                // ProductListBindingImpl; the suffix decides which class a layout gets, and
                // swapping the two would attach the wrong class to a view.
                case  24:
                {
                    if("layout/activity_visitor_product_wise_0".equals(tag)) {
                        return new ProductListBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitor_product_wise is invalid. Received: " + tag);
                }
                case  25:
                {
                    if("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  26:
                {
                    if("layout/activity_whatsapp_0".equals(tag)) {
                        return new ActivityFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_whatsapp is invalid. Received: " + tag);
                }
                case  27:
                {
                    if("layout/custom_visitor_0".equals(tag)) {
                        return new VisitorItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_visitor is invalid. Received: " + tag);
                }
                case  28:
                {
                    if("layout/custom_visitor_v2_0".equals(tag)) {
                        return new VisitorCalendarItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_visitor_v2 is invalid. Received: " + tag);
                }
                case  29:
                {
                    if("layout/dialog_brochure_0".equals(tag)) {
                        return new BrochureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_brochure is invalid. Received: " + tag);
                }
                case  30:
                {
                    if("layout/dialog_filter_action_0".equals(tag)) {
                        return new CheckListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_filter_action is invalid. Received: " + tag);
                }
                case  31:
                {
                    if("layout/dialog_transfer_data_0".equals(tag)) {
                        return new ProgressItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_transfer_data is invalid. Received: " + tag);
                }
                case  32:
                {
                    if("layout/fragment_product_dialog_0".equals(tag)) {
                        return new SubmitDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_product_dialog is invalid. Received: " + tag);
                }
                case  33:
                {
                    if("layout/fragment_wifi_dialog_0".equals(tag)) {
                        return new WifiSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wifi_dialog is invalid. Received: " + tag);
                }
                case  34:
                {
                    if("layout/item_action_0".equals(tag)) {
                        return new ActionCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
                }
                case  35:
                {
                    if("layout/item_audio_0".equals(tag)) {
                        return new AudioPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
                }
                // item_brochure builds ProductItemBindingImpl2 here and item_product at index 41
                // builds ProductItemBindingImpl; like the list pair, these must stay with their
                // own cases.
                case  36:
                {
                    if("layout/item_brochure_0".equals(tag)) {
                        return new ProductItemBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_brochure is invalid. Received: " + tag);
                }
                case  37:
                {
                    if("layout/item_brochure_image_0".equals(tag)) {
                        return new ItemUploadBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_brochure_image is invalid. Received: " + tag);
                }
                case  38:
                {
                    if("layout/item_enquiry_0".equals(tag)) {
                        return new ItemDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_enquiry is invalid. Received: " + tag);
                }
                case  39:
                {
                    if("layout/item_filter_action_0".equals(tag)) {
                        return new ItemFilterActionContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_action is invalid. Received: " + tag);
                }
                case  40:
                {
                    if("layout/item_new_filter_action_0".equals(tag)) {
                        return new ItemNameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_new_filter_action is invalid. Received: " + tag);
                }
                case  41:
                {
                    if("layout/item_product_0".equals(tag)) {
                        return new ProductItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
                }
                case  42:
                {
                    if("layout/item_product_analytics_0".equals(tag)) {
                        return new ProductCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_analytics is invalid. Received: " + tag);
                }
                case  43:
                {
                    if("layout/item_product_select_0".equals(tag)) {
                        return new ProductCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_select is invalid. Received: " + tag);
                }
                case  44:
                {
                    if("layout/item_project_0".equals(tag)) {
                        return new VisitDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
                }
                case  45:
                {
                    if("layout/item_slider_0".equals(tag)) {
                        return new ShareCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_slider is invalid. Received: " + tag);
                }
                // Index 46 is the highest in use; a layout added after item_wifi would take 47 and
                // needs an entry in both tables plus a case here.
                case  46:
                {
                    if("layout/item_wifi_0".equals(tag)) {
                        return new WifiInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the id is unknown (index 0) or an index has no matching case; returning
        // null instead of throwing leaves the layout to other mappers.
        return null;
    }

    /**
     * Variant for layouts bound across several root views. For a layout registered here it checks
     * that the first view has a tag and then returns null, because no case in this class builds a
     * binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, since reading it would
        // otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view method: 0 for an unregistered layout skips the tag
        // check entirely.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked; the other views in the array are never
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view method, a missing tag on the first view throws, even
                // though a tagged first view still leads to null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that gets past the checks above ends here with null, for registered and
        // unregistered layouts alike.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its layout resource id. For example,
     * layout/item_wifi_0 gives R.layout.item_wifi, while a tag not in the table, or a null tag,
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap would accept a null key, but the explicit null check sends a null tag down the
        // same 0 path as an unknown one without touching the map.
        Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
        // 0 is the not-found value, and the Integer is unboxed only after it is known to be
        // non-null, which avoids a NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Turns a binding variable id back into its name; only BR._all is recognised here, so every
     * other id yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // BR._all is the id data binding uses to signal that all bound properties changed.
        return localId == BR._all ? "_all" : null;
    }
}
