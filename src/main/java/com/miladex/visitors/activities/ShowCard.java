/*
 * Shows a visitor's card images in a swipeable pager and lets the user share them. onCreate reads
 * the image paths from intent extras and builds cardImages in order: front image, optional back
 * image, then any event images. For the front and back it prefers the local file; otherwise it
 * refreshes the cache through ImageUtils.updateCacheFile and shows the gallery URI instead.
 * CardPagerAdapter loads each entry with Glide as a file path or a parsed URI, and the share
 * button sends the local front and back files through the system chooser.
 */
package com.miladex.visitors.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.utils.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public class ShowCard extends AppCompatActivity {
    /**
     * Pager showing the card images
     */
    ViewPager imagePager;

    /**
     * Close and share buttons
     */
    ImageView closeButton, shareButton;
    /**
     * Filled from extras in onCreate, each defaulting to an empty string when its key is absent;
     * eventImagePaths is a comma-separated list of URI strings.
     */
    String visitorImagePath, visitorBackImagePath, galleryImagePath, galleryBackImagePath, eventImagePaths;
    /**
     * A List to hold data Records
     */
    ArrayList<Visitors_Details_Pojo> visitors = new ArrayList<Visitors_Details_Pojo>();
    /**
     * Page order for the pager; CardPagerAdapter reads it by position, so index 0 is always the
     * front image.
     */
    ArrayList<CardImage> cardImages = new ArrayList<CardImage>();

    /**
     * Holds an image source and whether it is a content URI
     */
    public class CardImage {
        /**
         * When true, source is a URI string that is parsed before loading; when false, source is a
         * local file path given to Glide as is.
         */
        boolean fromUri;
        String source;


        public CardImage(boolean fromUri, String source) {
            this.fromUri = fromUri;
            this.source = source;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_card);
        setTitle("Visitor");
        getSupportActionBar().hide();


        long id;
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
        visitorImagePath = intent.getExtras().getString("imagevisitor", "");
        visitorBackImagePath = intent.getExtras().getString("image_visitor_back", "");
        galleryImagePath = intent.getExtras().getString("imageVisitorGallery", "");
        galleryBackImagePath = intent.getExtras().getString("imageVisitorBackGallery", "");
        eventImagePaths = intent.getExtras().getString("eventImage", "");

        /**
         * Initialize views
         */
        ImageView img_sh_card = findViewById(R.id.img_sh_card);
        closeButton = findViewById(R.id.ivclose);
        shareButton = findViewById(R.id.iv_share);
        imagePager = findViewById(R.id.rvImages);

        /**
         * Clear visitor data
         */
        visitors.clear();
        Log.e("ShowCardTEST", "In Database " + id);

        Log.e("ShowCard", "visitorBackImage cache path Exist" + new File(visitorImagePath).exists());
        if (new File(visitorImagePath).exists()) {
            cardImages.add(new CardImage(false, visitorImagePath));
        } else {
            //If there is no Local file update the cache from Gallery
            ImageUtils.updateCacheFile(getApplicationContext(), visitorImagePath, galleryImagePath);
            // The page shows the gallery URI rather than the cache path.
            cardImages.add(new CardImage(true, galleryImagePath));
        }

        /**
         * Setup Visitor back Image
         */

        if ((visitorBackImagePath != null && !visitorBackImagePath.isEmpty())) {
            if (new File(visitorBackImagePath).exists()) {
                cardImages.add(new CardImage(false, visitorBackImagePath));
            } else {
                ImageUtils.updateCacheFile(getApplicationContext(), visitorBackImagePath, galleryBackImagePath);
                cardImages.add(new CardImage(true, galleryBackImagePath));
            }
        }

        /**
         * Setup Event Images
         */
        if (eventImagePaths != null && !eventImagePaths.isEmpty()) {
            // Each comma-separated entry becomes one URI page after the card pages; two entries
            // become pages 2 and 3 when a back image exists, or pages 1 and 2 when it does not.
            String imagePaths[] = eventImagePaths.split(",");
            for (int i = 0; i < imagePaths.length; i++) {
                cardImages.add(new CardImage(true, imagePaths[i]));
            }
        }
        /**
         * Setup the ImagePagerAdapter
         */
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(this, cardImages);
        imagePager.setAdapter(cardPagerAdapter);


        /**
         * Setup Listeners
         */
        /**
         * Close Button Listener
         */
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * Share Button Listener
         */
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local front and back files are shared; event images and gallery URIs
                // are not included.
                ArrayList<File> files = new ArrayList<>();
                files.add(new File(visitorImagePath));
                if (visitorBackImagePath != null && !visitorBackImagePath.isEmpty()) {
                    files.add(new File(visitorBackImagePath));
                }
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files) {
                    Uri uri;
                    // Above API 23, files go out as FileProvider content URIs, whose authority
                    // string has to match a provider declared for the app; older versions send
                    // plain file URIs.
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.miladex.visitors.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    uris.add(uri);
                }
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                // Grants the receiving app read access to the content URIs; setFlags replaces any
                // flags set earlier on this intent.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(Intent.createChooser(intent, "Share File"));
            }
        });

    }

    /**
     * Image pager Adapter
     */
    public class CardPagerAdapter extends PagerAdapter {
        ArrayList<CardImage> cards;
        Context context;
        LayoutInflater inflater;


        CardPagerAdapter(Context context, ArrayList<CardImage> cards) {
            this.cards = cards;
            this.context = context;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key is the inflated view itself, so the root of item_images must be a
            // RelativeLayout or the cast throws.
            return view == ((RelativeLayout) object);
        }

        /**
         * Inflates one page, loads its image with Glide, adds the view to the container and
         * returns it as the page key that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.item_images, container, false);

            PhotoView imageView = itemView.findViewById(R.id.img_sh_card);
            // Reads the activity's cardImages list, which is the same list onCreate passed in as
            // cards.
            if (cardImages.get(position).fromUri) {
                Glide.with(context).load(Uri.parse(cardImages.get(position).source)).into(imageView);
            } else {
                Glide.with(context).load(cardImages.get(position).source).into(imageView);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Removes the page view when the pager drops the page; the object is the view returned by
         * instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

}
