/*
 * One Robolectric test seeds a product with an image brochure and an action carrying WhatsApp
 * text, and installs a package named com.whatsapp. It then opens the brochure list for a visitor's
 * phone, product and action. Tapping the brochure's upload icon must start a WhatsApp share of the
 * image with the action's text.
 */
package com.miladex.visitors.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.BrochureListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrochureListTest extends VisitorTestBase {
    /** A visitor's product brochure goes to WhatsApp for the visitor's number. */
    @Test
    public void brochureOfTheVisitorsProductIsSentOnWhatsapp() {
        ProductEntity product = new ProductEntity();
        product.productName = "Pump";
        product.image = "content://media/external/images/7";
        product.imageName = "Catalogue";
        product.isImage = "true";
        database.productDao().insert(product);
        ActionEntity call = new ActionEntity();
        call.actionName = "Call";
        // The ampersand comes back as And in the shared text, as the final assertion checks.
        call.actionWhatsapp = "Tea & Snacks";
        database.actionDao().insert(call);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // The share is expected to target this installed package.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);

        // The product and action extras match the names seeded above, and phone is the visitor's
        // number.
        BrochureListActivity activity = Robolectric.buildActivity(BrochureListActivity.class, new Intent()
                .putExtra("phone", "9876543210").putExtra("product", "Pump").putExtra("action", "Call")).setup().get();
        RecyclerView products = activity.findViewById(R.id.rvList);
        // Each product row holds its own RecyclerView of files, so the brochure is row 0 inside
        // row 0.
        RecyclerView files = row(products, 0).itemView.findViewById(R.id.rv);
        RecyclerView.ViewHolder brochure = row(files, 0);
        assertEquals("Catalogue", ((TextView) brochure.itemView.findViewById(R.id.tvName)).getText().toString());
        brochure.itemView.findViewById(R.id.imgUpload).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The jid is 91, followed by the ten-digit phone and @s.whatsapp.net.
        assertEquals("919876543210@s.whatsapp.net", sent.getStringExtra("jid"));
        assertEquals(Uri.parse("content://media/external/images/7"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Tea And Snacks", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

}
