/*
 * Lets the user create a product, or edit one passed in the "data" extra, with a name, price,
 * description and a list of attached brochures that are either images or PDFs. Attachments live in
 * three parallel lists (URI, display name, type flag) that the adapter reads and that every add
 * and remove changes at the same index. Adding runs: capture button, permission checks, picker
 * dialog, camera/gallery/document intent, onActivityResult, a crop step for images, then a naming
 * dialog that appends the item. On submit the lists are joined into comma-separated strings and
 * written through the product DAO, by update in edit mode and by insert otherwise.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.UploadMediaAdapter;
import com.miladex.visitors.databinding.ProductFormBinding;
import com.miladex.visitors.utils.ImageUtils;
import com.google.gson.Gson;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddProductActivity extends AppCompatActivity implements UploadMediaAdapter.MediaRemoveListener {
    /**
     * Request codes route results through onRequestPermissionsResult and onActivityResult, whose
     * branches compare them in order, so each value has to stay distinct from the others and from
     * the crop library's request code.
     */
    static int REQUEST_STORAGE_PERMISSION = 101;
    static int REQUEST_CAMERA_PERMISSION = 102;
    static int REQUEST_GALLERY_PICK = 111;
    static int REQUEST_CAMERA_CAPTURE = 112;
    static int REQUEST_DOCUMENT_PICK = 113;
    /**
     * imageUris, imageNames and imageTypes are index-aligned: entry i of each describes the same
     * attachment, and the adapter holds these same list objects, so changes must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();
    ArrayList<String> imageNames = new ArrayList<>();
    ArrayList<String> imageTypes = new ArrayList<>();
    ProductFormBinding binding;
    /**
     * File location the camera app writes to; it is saved in onSaveInstanceState so the capture
     * result can still find the photo if the activity is recreated while the camera is open.
     */
    private Uri cameraImageUri;
    AppDatabase database;
    private UploadMediaAdapter adapter;
    ProductModel productModel;
    /**
     * Holds "true" or "false", set by the loaded product or by the most recently added attachment;
     * it is stored as the product's single isImage flag on submit.
     */
    private String productIsImage = null;

    private boolean hasCameraPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasStoragePermission() {
        return (ContextCompat
            .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Limits the picker to PDFs; the chosen document comes back to onActivityResult under
     * REQUEST_DOCUMENT_PICK.
     */
    private void openDocumentPicker() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType("application/pdf");
        startActivityForResult(Intent.createChooser(intent, "Select DOCUMENT"), REQUEST_DOCUMENT_PICK);
    }

    /**
     * On API 18 and above several images can be chosen; they then arrive as ClipData rather than a
     * single data URI.
     */
    private void openGalleryPicker() {
        Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(Intent.createChooser(mIntent, "Select Picture"), REQUEST_GALLERY_PICK);
    }

    /**
     * Builds the database handle and adapter first, then fills the lists in edit mode, and last
     * wires the capture, back and submit buttons.
     */
    private void setupViews() {
        database = AppDatabase.getDatabase(this);
        // The attachment thumbnails scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvImages.setLayoutManager(linearLayoutManager);
        adapter = new UploadMediaAdapter(imageUris, imageNames, imageTypes, this);
        binding.rvImages.setAdapter(adapter);

        // Any extras at all switch to edit mode, and the "data" extra is then read as a
        // ProductModel.
        if (getIntent().getExtras() != null) {
            productModel = (ProductModel) getIntent().getSerializableExtra("data");
            Log.e("AddProductActivity", "productModel" + new Gson().toJson(productModel));
            binding.etName.setText(productModel.product_name);
            binding.etPrice.setText(productModel.product_price);
            binding.etDescription.setText(productModel.product_description);
            if (productModel.product_image != null && !productModel.product_image.isEmpty()) {
                Log.e("AddProductActivity", "product_image" + productModel.product_image);
                ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(productModel.product_image.split(",")));

                // A missing or empty flag is treated as an image, so only an explicit non-"true"
                // value marks the product as a document.
                if (productModel.product_isImage == null ||
                    productModel.product_isImage.isEmpty() ||
                    productModel.product_isImage.equalsIgnoreCase("true")) {
                    productIsImage = "true";
                } else {
                    productIsImage = "false";
                }

                for (int i = 0; i < arrayList.size(); i++) {
                    imageUris.add(Uri.parse(arrayList.get(i).trim()));
                    // A placeholder name is added per URI so the names list has the same length
                    // before stored names overwrite it by index.
                    imageNames.add(" ");
                }
                if (arrayList.size() > 0) {
                    // Without per-item types, every attachment gets the product-wide flag; three
                    // URIs with flag "false" give ["false","false","false"]. Otherwise the stored
                    // per-item list is used as split.
                    if (productModel.product_isImage_two == null || productModel.product_isImage_two.isEmpty()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            imageTypes.add(productIsImage);
                        }
                    } else {
                        imageTypes.addAll(Arrays.asList(productModel.product_isImage_two.split(",")));
                    }
                }

                if (productModel.product_image_name != null && !productModel.product_image_name.isEmpty()) {
                    ArrayList<String> arrayListNames = new ArrayList<>(Arrays.asList(productModel.product_image_name.split(",")));
                    // Stored names beyond the URI count are ignored so set() stays in range. A
                    // name containing a comma splits into two entries.
                    for (int i = 0; i < arrayListNames.size() && i < imageNames.size(); i++) {
                        {
                            imageNames.set(i, arrayListNames.get(i).trim());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        // Camera permission is checked before storage permission; each request answers in
        // onRequestPermissionsResult, which opens the picker dialog when the first result is
        // granted.
        binding.tvCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasCameraPermission()) {
                    if (hasStoragePermission()) showPickerDialog();
                    else requestStoragePermission();
                } else {
                    requestCameraPermission();
                }
            }
        });
        binding.ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a non-empty name is required; both branches then build the same joined strings and
        // close the screen after writing.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNameEntered()) {
                    ProductEntity product = new ProductEntity();

                    if (getIntent().getExtras() != null) {
                        // Edit mode keeps the incoming pid and selected value, so update targets
                        // the existing row and does not reset its selection.
                        product.setPid(productModel.getPid());
                        product.productName = binding.etName.getText().toString();
                        product.description = binding.etDescription.getText().toString();
                        product.price = binding.etPrice.getText().toString();
                        List<String> namesList = new ArrayList<String>();
                        for (int i = 0; i < imageNames.size(); i++) {
                            namesList.add(imageNames.get(i).trim());
                        }

                        List<String> urlsList = new ArrayList<String>();
                        for (int i = 0; i < imageUris.size(); i++) {
                            urlsList.add(String.valueOf(imageUris.get(i)).trim());
                        }

                        List<String> type = new ArrayList<String>();
                        for (int i = 0; i < imageTypes.size(); i++) {
                            type.add(imageTypes.get(i));
                        }

                        // Empty lists store null instead of an empty string. Names and URIs are
                        // joined with ", " (["A","B"] gives "A, B"), which the edit-mode loader
                        // undoes by trimming; types are joined with "," only.
                        String image_name = namesList.size() > 0 ? TextUtils.join(", ", namesList) : null;
                        String image = urlsList.size() > 0 ? TextUtils.join(", ", urlsList) : null;
                        String imageType = type.size() > 0 ? TextUtils.join(",", type) : null;
                        product.imageName = image_name;
                        product.image = image;
                        // isImage takes the last flag set, not one derived from the per-item list
                        // in isImageTwo.
                        product.isImage = productIsImage;
                        product.isImageTwo = imageType;
                        product.selected = productModel.product_selected;
                        // The write runs on the click thread, before the toast and finish.
                        database.productDao().update(product);
                        Toast.makeText(getApplicationContext(), "Product Update SuccessFully...", Toast.LENGTH_SHORT).show();
                    } else {
                        product.productName = binding.etName.getText().toString();
                        product.description = binding.etDescription.getText().toString();
                        product.price = binding.etPrice.getText().toString();
                        List<String> namesList = new ArrayList<String>();
                        for (int i = 0; i < imageNames.size(); i++) {
                            namesList.add(imageNames.get(i).trim());
                        }
                        List<String> urlsList = new ArrayList<String>();
                        for (int i = 0; i < imageUris.size(); i++) {
                            urlsList.add(String.valueOf(imageUris.get(i)).trim());
                        }
                        List<String> type = new ArrayList<String>();
                        for (int i = 0; i < imageTypes.size(); i++) {
                            type.add(imageTypes.get(i));
                        }
                        String image_name = namesList.size() > 0 ? TextUtils.join(", ", namesList) : null;
                        String image = urlsList.size() > 0 ? TextUtils.join(", ", urlsList) : null;
                        String imageType = type.size() > 0 ? TextUtils.join(",", type) : null;
                        product.imageName = image_name;
                        product.image = image;
                        product.isImage = productIsImage;
                        product.isImageTwo = imageType;
                        database.productDao().insert(product);
                        Toast.makeText(getApplicationContext(), "Product Added SuccessFully...", Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }
            }
        });
    }

    private boolean isNameEntered() {
        return !binding.etName.getText().toString().isEmpty();
    }

    /**
     * Choices are matched by their label text, so the literal "Choose Document" here and in the
     * comparison below must stay identical.
     */
    private void showPickerDialog() {
        final CharSequence[] options = {getString(R.string.lbl_camera), getString(R.string.lbl_gallery), "Choose Document"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Brochure");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.lbl_camera))) {
                    //Open the camera and get the photo
                    openCamera();
                } else if (options[item].equals(getString(R.string.lbl_gallery))) {
                    //choose from  external storage
                    openGalleryPicker();
                } else if (options[item].equals("Choose Document")) {
                    openDocumentPicker();
                }
            }
        });
        builder.show();
    }

    /**
     * Shows a preview of a newly obtained attachment and asks for its name; the three lists change
     * only when a non-empty name is submitted, so closing the dialog another way discards the
     * attachment.
     */
    public void showBrochureDialog(Uri uri, String isImage) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brochure);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ImageView imgBrochure = dialog.findViewById(R.id.imgBrochure);

        // Any flag other than "true" is handled as a PDF and previewed by rendering its first
        // page.
        if (isImage.equalsIgnoreCase("true")) {
            Glide.with(AddProductActivity.this).load(uri).into(imgBrochure);
        } else {
            // Render the first page of the PDF as a preview
            PdfiumCore pdfiumCore = new PdfiumCore(this);
            ParcelFileDescriptor fd = null;
            PdfDocument pdfDocument = null;
            try {
                fd = getContentResolver().openFileDescriptor(uri, "r");
                pdfDocument = pdfiumCore.newDocument(fd);
                pdfiumCore.openPage(pdfDocument, 0);
                // Page size in points is used directly as the bitmap's pixel size, so a 612 by 792
                // point page becomes a 612 by 792 ARGB_8888 bitmap of about 1.9 MB.
                int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
                int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0, 0, width, height);
                Glide.with(AddProductActivity.this).load(bmp).into(imgBrochure);
            } catch (Exception e) {
            } finally {
                // When the document opened, only closeDocument is called; the descriptor is closed
                // directly only when opening the document did not succeed.
                if (pdfDocument != null) {
                    pdfiumCore.closeDocument(pdfDocument);
                } else if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        EditText edtBrochureName = dialog.findViewById(R.id.edtBrochureName);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtBrochureName.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Brochure Name", Toast.LENGTH_SHORT).show();
                } else {
                    // Appending to all three lists in one step keeps their indices aligned for
                    // onRemove and submit.
                    imageTypes.add(isImage);
                    imageUris.add(uri);
                    imageNames.add(edtBrochureName.getText().toString());
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.miladex.visitors.fileprovider", createImageFile());
        } else {
            cameraImageUri = Uri.fromFile(createImageFile());
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA_CAPTURE);
    }

    /**
     * The crop activity's result returns to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).start(this);
        Log.e("AddProductActivity", "imageUri" + imageUri);
    }

    /**
     * Only builds a path in the cache directory and does not create the file; names use a
     * yyyyMMdd_HHmmss timestamp, so two captures in the same second get the same path.
     */
    public File createImageFile() {
        File mediaStorageDir = getCacheDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }


    /**
     * The request is made whether or not the rationale toast is shown.
     */
    public void requestCameraPermission() {
        // When a rationale applies, a toast is shown before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, getString(R.string.lbl_per_camera), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Removes the adapter's position from all three lists so they stay index-aligned.
     */
    @Override
    public void onRemove(int position) {
        imageTypes.remove(position);
        imageNames.remove(position);
        imageUris.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY_PICK && resultCode == RESULT_OK) {
            //if multiple images are selected
            Uri selectedImageUri = data.getData();
            ClipData clipData = data.getClipData();
            // Each selected image starts its own crop activity, and each crop result later opens
            // its own naming dialog.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri imageUri = item.getUri();
                    startCrop(imageUri);
                }
            } else {
                startCrop(selectedImageUri);
            }
        } else if (requestCode == REQUEST_CAMERA_CAPTURE && resultCode == RESULT_OK) {
            startCrop(cameraImageUri);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            Log.e("AddProductActivity", "result Uri Crop Image " + (result != null ? result.getUri() : null));
            if (resultCode == RESULT_OK) {
                Uri resultUri = ImageUtils.saveBitmap(BitmapFactory.decodeFile(result.getUri().getPath()),
                    getApplicationContext());
                productIsImage = "true";
                showBrochureDialog(resultUri, "true");
                Log.e("AddProductActivity", "result Uri Crop Image " + resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Reached only for the crop error code; other non-OK crop results, such as a
                // cancel, are ignored.
                Exception error = result.getError();
                Log.e("AddProductActivity", "error" + error);
            }
        } else if (requestCode == REQUEST_DOCUMENT_PICK && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            productIsImage = "false";
            showBrochureDialog(ImageUtils.savePdf(uri, getApplicationContext()), productIsImage);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before setupViews so a pending camera result can still be cropped after
        // recreation.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_product);
        getSupportActionBar().hide();
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permission codes lead to the same dialog; a denial does nothing, so the user has to
        // tap capture again.
        if (requestCode == REQUEST_STORAGE_PERMISSION || requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, open the picker dialog
                showPickerDialog();
            }
        }
    }
}
