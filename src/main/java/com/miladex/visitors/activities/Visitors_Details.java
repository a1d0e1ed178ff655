/*
 * Collects one visitor's details from typed input, QR codes, OCR, card photos, gallery picks,
 * event images and audio recordings, and saves them as one VisitorRecord. onCreate binds the
 * views, loads the category and action pickers, and wires each button to a helper activity started
 * with its own request code. onActivityResult routes each answer by that code into the fields or
 * the image and audio lists. Save runs isFormValid, then fillRecord copies each field into its
 * column and saveVisitor inserts the row. UpdateVisitor overrides saveVisitor but reuses
 * fillRecord, so both share one field-to-column mapping.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.OCR.OcrCaptureActivity;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.CategoryModel;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.Pojo.ProductSelectModel;
import com.miladex.visitors.Pojo.QrCodeModel;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.AudioAdapter;
import com.miladex.visitors.adapters.ImageUploadAdapter;
import com.miladex.visitors.image_utils.CameraActivity;
import com.miladex.visitors.image_utils.QrCodeScanActivity_WithNewLib;
import com.miladex.visitors.service.BackgroundDriveImageUploadService;
import com.miladex.visitors.utils.ImageUtils;
import com.miladex.visitors.utils.ProductDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form that records one visitor met at an exhibition. It is opened with the exhibition's extras
 * (id, name, city, image, about, to_date, from_date) by callers that have already checked the
 * visitor limit and the expiry date, saves one VisitorRecord and finishes.
 * The visiting card images come from the helper that the "cardOption" preference names.
 */
public class Visitors_Details extends AppCompatActivity implements ImageUploadAdapter.RemoveListener, AudioAdapter.AudioRemoveListener {
    /**
     * onActivityResult tells the helper screens' answers apart only by these codes, so each must
     * stay distinct.
     */
    static int ocrRequestCode = 301;
    static int qrRequestCode = 302;
    static int cardRequestCode = 303;
    static int manualCameraRequestCode = 304;
    static int galleryRequestCode = 305;
    static int eventImageRequestCode = 306;
    /**
     * hasPermission asks for a permission with one of these codes and returns false, so the
     * guarded action runs only on a later tap, once the permission is granted.
     */
    static int cameraPermissionCode = 102;
    static int audioPermissionCode = 103;

    AppDatabase database;
    SharedPreferences preferences;
    /**
     * Set from the "id" and "name" extras; a missing id gives 0.
     */
    long exhibitionId;
    String exhibitionName;

    EditText nameEdit, companyEdit, designationEdit, phoneEdit, otherPhoneEdit, otherPhoneSecondEdit, emailEdit,
            otherEmailEdit, addressEdit, cityEdit, stateEdit, regionEdit, websiteEdit, attendedByEdit,
            monthlyRequirementEdit, feedbackEdit;
    RatingBar ratingBar;
    RadioGroup priorityGroup;
    Spinner categorySpinner, actionSpinner;
    TextView productText, reminderText, titleText;
    ImageView cardFrontImage, cardBackImage;
    Button recordAudioButton;
    /**
     * The field that the next OCR result is written into, chosen when the OCR button is pressed.
     */
    EditText ocrTarget;

    /**
     * Card images: the cache file path and the gallery uri of each side, "" when none.
     */
    String frontImagePath = "", backImagePath = "", frontGalleryPath = "", backGalleryPath = "";
    /**
     * Tells setCardImage which card side to fill; it is set from the tapped image before the
     * capture starts and read when the result returns.
     */
    boolean capturingBack;
    /**
     * Holds "yyyy-MM-dd HH:mm" text once a time is picked; "" means no reminder.
     */
    String reminderTime = "";
    /**
     * Event image uris; new picks are file uris of their cache copies.
     */
    ArrayList<Uri> eventImages = new ArrayList<>();
    ImageUploadAdapter eventImageAdapter;
    /**
     * Kept index-aligned with audioGalleryPaths: entry i of both lists describes the same
     * recording.
     */
    ArrayList<String> audioPaths = new ArrayList<>();
    ArrayList<String> audioGalleryPaths = new ArrayList<>();
    AudioAdapter audioAdapter;
    /**
     * Non-null only while recording; the record button checks it to choose between starting and
     * stopping.
     */
    MediaRecorder recorder;
    File recordingFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_details);
        getSupportActionBar().hide();
        database = AppDatabase.getDatabase(this);
        // The preference file supplies cardOption and drive_enable and receives the visitorUpdate
        // flag.
        preferences = getSharedPreferences("miladex_visitors", MODE_PRIVATE);

        Intent intent = getIntent();
        exhibitionId = intent.getLongExtra("id", 0);
        exhibitionName = intent.getStringExtra("name");

        titleText = findViewById(R.id.tvTitle);
        ((TextView) findViewById(R.id.tvExhibitionName)).setText(exhibitionName);
        nameEdit = findViewById(R.id.etName);
        companyEdit = findViewById(R.id.etCompany);
        designationEdit = findViewById(R.id.etDesignation);
        phoneEdit = findViewById(R.id.etPhone);
        otherPhoneEdit = findViewById(R.id.etOtherPhone);
        otherPhoneSecondEdit = findViewById(R.id.etOtherPhoneSecond);
        emailEdit = findViewById(R.id.etEmail);
        otherEmailEdit = findViewById(R.id.etOtherEmail);
        addressEdit = findViewById(R.id.etAddress);
        cityEdit = findViewById(R.id.etCity);
        stateEdit = findViewById(R.id.etState);
        regionEdit = findViewById(R.id.etRegion);
        websiteEdit = findViewById(R.id.etWebsite);
        attendedByEdit = findViewById(R.id.etAttendedBy);
        monthlyRequirementEdit = findViewById(R.id.etMonthlyRequirement);
        feedbackEdit = findViewById(R.id.etFeedback);
        ratingBar = findViewById(R.id.ratingBar);
        priorityGroup = findViewById(R.id.rgPriority);
        // Medium is checked by default, and fillRecord also stores Medium when neither High nor
        // Low is checked.
        priorityGroup.check(R.id.rbMedium);
        categorySpinner = findViewById(R.id.spCategory);
        actionSpinner = findViewById(R.id.spAction);
        productText = findViewById(R.id.tvProduct);
        reminderText = findViewById(R.id.tvReminder);
        cardFrontImage = findViewById(R.id.imgCardFront);
        cardBackImage = findViewById(R.id.imgCardBack);
        recordAudioButton = findViewById(R.id.btnRecordAudio);

        // The first entry of each picker is empty, for "not chosen".
        ArrayList<String> categories = new ArrayList<>();
        // getSelectedItem returns this empty entry when nothing is chosen, so fillRecord then
        // stores "".
        categories.add("");
        for (CategoryModel category : database.categoryDao().getAll()) {
            categories.add(category.getCategory_name());
        }
        categorySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, categories));
        ArrayList<String> actions = new ArrayList<>();
        actions.add("");
        for (ActionModel action : database.actionDao().getAll()) {
            actions.add(action.getAction_name());
        }
        actionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, actions));

        eventImageAdapter = new ImageUploadAdapter(eventImages, this);
        ((RecyclerView) findViewById(R.id.rvEventImages)).setAdapter(eventImageAdapter);
        audioAdapter = new AudioAdapter(this, audioPaths, true);
        ((RecyclerView) findViewById(R.id.rvAudio)).setAdapter(audioAdapter);

        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnScanQr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this tap only requests it; the scan starts on a later
                // tap.
                if (hasPermission(Manifest.permission.CAMERA, cameraPermissionCode))
                    startActivityForResult(new Intent(Visitors_Details.this, QrCodeScanActivity_WithNewLib.class), qrRequestCode);
            }
        });
        // The recognised text goes into the field that had the focus, the name by default.
        findViewById(R.id.btnOcr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View focused = getWindow().getDecorView().findFocus();
                // If the focused view is not an EditText, or nothing has focus, the text goes to
                // the name field.
                ocrTarget = focused instanceof EditText ? (EditText) focused : nameEdit;
                if (hasPermission(Manifest.permission.CAMERA, cameraPermissionCode)) {
                    Intent ocr = new Intent(Visitors_Details.this, OcrCaptureActivity.class);
                    ocr.putExtra("AutoFocus", true);
                    ocr.putExtra("UseFlash", false);
                    startActivityForResult(ocr, ocrRequestCode);
                }
            }
        });
        cardFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capturingBack = false;
                captureCard();
            }
        });
        cardBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capturingBack = true;
                captureCard();
            }
        });
        productText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProductDialog();
            }
        });
        reminderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickReminderTime();
            }
        });
        findViewById(R.id.btnAddEventImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // Several pictures may be picked at once; onActivityResult reads them from
                // ClipData, or from getData when only one comes back.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(pick, eventImageRequestCode);
            }
        });
        recordAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: a live recorder is stopped; otherwise recording starts once
                // the microphone permission is granted.
                if (recorder != null) {
                    stopRecording();
                } else if (hasPermission(Manifest.permission.RECORD_AUDIO, audioPermissionCode)) {
                    startRecording();
                }
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved while a field is invalid; isFormValid shows the error on that
                // field.
                if (isFormValid()) {
                    saveVisitor();
                }
            }
        });
    }

    private boolean hasPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * "Card" photographs the card, "Gallery" picks a stored picture, "Manual" takes a plain
     * camera photo, and "Ask" (the default) lets the user choose each time.
     */
    void captureCard() {
        // A missing key or any value other than the three known ones shows the choice dialog.
        String option = preferences.getString("cardOption", "Ask");
        if (option.equals("Card")) {
            openCardSource(getString(R.string.lbl_scan_card));
        } else if (option.equals("Gallery")) {
            openCardSource(getString(R.string.lbl_gallery));
        } else if (option.equals("Manual")) {
            openCardSource(getString(R.string.lbl_camera));
        } else {
            // openCardSource compares the chosen label with these same strings, so the labels
            // decide the branch.
            final CharSequence[] items = {getString(R.string.lbl_scan_card), getString(R.string.lbl_camera), getString(R.string.lbl_gallery)};
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.lbl_card_source))
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openCardSource(items[which].toString());
                        }
                    })
                    .show();
        }
    }

    void openCardSource(String source) {
        // The gallery needs no camera permission, so it is checked first; both camera sources
        // start only once that permission is granted.
        if (source.equals(getString(R.string.lbl_gallery))) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, galleryRequestCode);
        } else if (hasPermission(Manifest.permission.CAMERA, cameraPermissionCode)) {
            if (source.equals(getString(R.string.lbl_scan_card))) {
                startActivityForResult(new Intent(this, CameraActivity.class), cardRequestCode);
            } else {
                // Given no output uri, the camera app returns only a small bitmap in the "data"
                // extra, which onActivityResult saves.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), manualCameraRequestCode);
            }
        }
    }

    /**
     * Offers every stored product, ticking the ones already chosen; the ticked names are kept
     * comma-separated, as the visitor table stores them.
     */
    void showProductDialog() {
        // The current text is split on commas, e.g. "Pen,Ink" ticks Pen and Ink; matching uses the
        // exact name, so a product whose name changed is no longer ticked.
        List<String> chosen = Arrays.asList(productText.getText().toString().split(","));
        ArrayList<ProductSelectModel> products = new ArrayList<>();
        for (ProductModel product : database.productDao().getAll()) {
            ProductSelectModel model = new ProductSelectModel();
            model.setPid(product.pid);
            model.setProduct_name(product.product_name);
            model.setSelected(chosen.contains(product.product_name));
            products.add(model);
        }
        final ProductDialogFragment dialog = ProductDialogFragment.newInstance();
        dialog.setProducts(products);
        dialog.setListener(new ProductDialogFragment.OnProductsSelectedListener() {
            @Override
            public void onProductsSelected(ArrayList<ProductSelectModel> items) {
                ArrayList<String> names = new ArrayList<>();
                for (ProductSelectModel item : items) {
                    if (item.isSelected) {
                        names.add(item.getProduct_name());
                    }
                }
                // Ticking nothing gives "", the same as having no products.
                productText.setText(TextUtils.join(",", names));
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "products");
    }

    void pickReminderTime() {
        // The calendar starts at the current time and carries the picked date into the time
        // dialog.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Only the date is set here; the current hour and minute stay until the time
                // dialog overwrites them.
                calendar.set(year, month, day);
                new TimePickerDialog(Visitors_Details.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // The false argument above makes the dialog use a 12-hour clock, while
                        // this text uses the 24-hour HH; the calendar keeps the seconds, but the
                        // format leaves them out.
                        setReminderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * UpdateVisitor also calls this to show a stored time, so the label and the saved value never
     * differ.
     */
    void setReminderTime(String time) {
        reminderTime = time;
        reminderText.setText(time);
    }

    void startRecording() {
        File folder = new File(getCacheDir(), "visitor");
        if (!folder.exists())
            folder.mkdirs();
        // The name comes from the current time to the second, so two recordings started within the
        // same second get the same file name.
        recordingFile = new File(folder, "Audio_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the source, format, encoder and output file set in this order before
        // prepare, or it throws IllegalStateException.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordingFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            recordAudioButton.setText(R.string.lbl_stop_audio);
        } catch (IOException | IllegalStateException e) {
            // On failure the recorder is released and cleared, so the next tap starts fresh.
            Log.e("Visitors_Details", "recording failed " + e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The recording is kept in the cache and copied to the shared music folder.
     */
    void stopRecording() {
        try {
            // stop throws a RuntimeException when no valid audio was captured, e.g. after a very
            // short tap; in that case nothing is added to the lists.
            recorder.stop();
            Uri gallery = ImageUtils.saveAudio(recordingFile, getApplicationContext());
            audioPaths.add(recordingFile.getAbsolutePath());
            // An empty gallery entry keeps the two audio lists the same length when the shared
            // copy is not made.
            audioGalleryPaths.add(gallery != null ? gallery.toString() : "");
            audioAdapter.notifyDataSetChanged();
        } catch (RuntimeException e) {
            Log.e("Visitors_Details", "recording failed " + e.getMessage());
        }
        // Release and reset run on both paths, so the button always returns to its record label.
        recorder.release();
        recorder = null;
        recordAudioButton.setText(R.string.lbl_record_audio);
    }

    @Override
    public void onRemove(int position) {
        eventImages.remove(position);
        eventImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveClick(int position) {
        audioPaths.remove(position);
        // Both lists lose the same index, so they stay aligned.
        audioGalleryPaths.remove(position);
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Copies a picked picture into the cache folder "visitor" and returns the copy, or null.
     */
    File copyToCache(Uri uri) {
        File folder = new File(getCacheDir(), "visitor");
        if (!folder.exists())
            folder.mkdirs();
        // nanoTime gives each copy its own name in the folder.
        File file = new File(folder, "Visitor_" + System.nanoTime() + ".jpg");
        try (InputStream in = ImageUtils.openUriStream(this, uri); OutputStream out = new FileOutputStream(file)) {
            out.write(ImageUtils.readAllBytes(in));
            return file;
        } catch (IOException | NullPointerException e) {
            Log.e("Visitors_Details", "cannot copy " + uri + " " + e.getMessage());
            return null;
        }
    }

    void setCardImage(String path, String galleryPath) {
        // The path is decoded straight into the image view of the side that capturingBack selects.
        if (capturingBack) {
            backImagePath = path;
            backGalleryPath = galleryPath;
            cardBackImage.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            frontImagePath = path;
            frontGalleryPath = galleryPath;
            cardFrontImage.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    /**
     * Fills the visitor fields a scanned QR code carries; fields it lacks stay as typed.
     */
    void fillFromQrCode(QrCodeModel model) {
        setIfPresent(nameEdit, model.name);
        setIfPresent(companyEdit, model.company);
        setIfPresent(designationEdit, model.designation);
        setIfPresent(phoneEdit, model.phone);
        setIfPresent(emailEdit, model.email);
        setIfPresent(websiteEdit, model.website);
        setIfPresent(addressEdit, model.address);
        setIfPresent(cityEdit, model.city);
        setIfPresent(stateEdit, model.state);
        // A picture in the QR result always fills the front side, whichever side was tapped last.
        if (!TextUtils.isEmpty(model.visitorImage)) {
            capturingBack = false;
            setCardImage(model.visitorImage, model.visitorImageGallery != null ? model.visitorImageGallery : "");
        }
    }

    private void setIfPresent(EditText edit, String value) {
        if (!TextUtils.isEmpty(value)) {
            edit.setText(value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OcrCaptureActivity answers CommonStatusCodes.SUCCESS, which equals RESULT_CANCELED, so
        // only the text extra tells a reading from a plain back press.
        if (requestCode == ocrRequestCode) {
            // Null data or a missing text extra means nothing was read, and the field stays as it
            // was.
            if (resultCode == CommonStatusCodes.SUCCESS && data != null && data.getStringExtra("String") != null) {
                ocrTarget.setText(data.getStringExtra("String").trim());
            }
            return;
        }
        // The other helpers must answer RESULT_OK with data, so a cancel changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == qrRequestCode) {
            try {
                // A null or empty extra makes Gson return null, which is skipped; text that is not
                // valid JSON throws and is only logged.
                QrCodeModel model = new Gson().fromJson(data.getStringExtra("data"), QrCodeModel.class);
                if (model != null) {
                    fillFromQrCode(model);
                }
            } catch (JsonSyntaxException e) {
                Log.e("Visitors_Details", "not a visitor code " + e.getMessage());
            }
        } else if (requestCode == cardRequestCode) {
            // CameraActivity answers with a uri string; getPath keeps only its file path.
            setCardImage(Uri.parse(data.getStringExtra("uri")).getPath(), data.getStringExtra("gallery"));
        } else if (requestCode == manualCameraRequestCode) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = new File(getCacheDir(), "visitor");
            file.mkdirs();
            file = new File(file, "Visitor_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // The thumbnail is written as a quality-100 JPEG to the cache, then saved to the
                // gallery as well.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                Log.e("Visitors_Details", "cannot write " + file);
                // If the write fails, the card image stays unchanged.
                return;
            }
            Uri gallery = ImageUtils.saveBitmap(bitmap, getApplicationContext());
            setCardImage(file.getAbsolutePath(), gallery != null ? gallery.toString() : "");
        } else if (requestCode == galleryRequestCode) {
            // The picked picture is copied, so the stored path points to a private file, while the
            // original uri is kept as the gallery path.
            File file = copyToCache(data.getData());
            if (file != null) {
                setCardImage(file.getAbsolutePath(), data.getData().toString());
            }
        } else if (requestCode == eventImageRequestCode) {
            ArrayList<Uri> picked = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multiple pick arrives as ClipData, while a single pick may only set getData, so
            // both are read.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            for (Uri uri : picked) {
                File file = copyToCache(uri);
                if (file != null) {
                    // Pictures that fail to copy are skipped; the rest are shown as file uris of
                    // their cache copies.
                    eventImages.add(Uri.fromFile(file));
                }
            }
            eventImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A visitor needs a name; an e-mail, when given, must look like one.
     */
    boolean isFormValid() {
        // A name of only spaces counts as empty.
        if (nameEdit.getText().toString().trim().isEmpty()) {
            nameEdit.setError(getString(R.string.msg_name_required));
            nameEdit.requestFocus();
            return false;
        }
        for (EditText edit : new EditText[]{emailEdit, otherEmailEdit}) {
            String email = edit.getText().toString().trim();
            // Each e-mail field is checked only when filled, in order, and the first invalid one
            // takes the focus.
            if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                edit.setError(getString(R.string.msg_email_invalid));
                edit.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the form into the record. Event images already in the gallery are kept as they are;
     * new ones are saved there first.
     */
    void fillRecord(VisitorRecord record, ArrayList<Uri> savedEventImages) {
        // Each field goes to a fixed column, e.g. designation to phone and phone to entryTime;
        // UpdateVisitor reads some of these columns back, so the pairing must stay as it is.
        record.name = nameEdit.getText().toString().trim();
        record.company = companyEdit.getText().toString().trim();
        record.phone = designationEdit.getText().toString().trim();
        record.entryTime = phoneEdit.getText().toString().trim();
        record.zone = otherPhoneEdit.getText().toString().trim();
        record.department = otherPhoneSecondEdit.getText().toString().trim();
        record.email = emailEdit.getText().toString().trim();
        record.exitTime = otherEmailEdit.getText().toString().trim();
        record.time = addressEdit.getText().toString().trim();
        record.uuid = cityEdit.getText().toString().trim();
        record.visitorType = stateEdit.getText().toString().trim();
        record.plateNumber = regionEdit.getText().toString().trim();
        record.photoPath = websiteEdit.getText().toString().trim();
        record.status = attendedByEdit.getText().toString().trim();
        record.jobTitle = monthlyRequirementEdit.getText().toString().trim();
        record.hostName = feedbackEdit.getText().toString().trim();
        // The rating is stored as text, e.g. 3.5 becomes "3.5", which Float.parseFloat reads back.
        record.purpose = String.valueOf(ratingBar.getRating());
        int priority = priorityGroup.getCheckedRadioButtonId();
        // Any other id, including -1 when nothing is checked, stores Medium.
        record.kioskId = priority == R.id.rbHigh ? "High" : priority == R.id.rbLow ? "Low" : "Medium";
        // getSelectedItem is null only when a picker has no entries; the empty first entry stores
        // "".
        record.vehicle = categorySpinner.getSelectedItem() != null ? categorySpinner.getSelectedItem().toString() : "";
        record.remarks = actionSpinner.getSelectedItem() != null ? actionSpinner.getSelectedItem().toString() : "";
        record.qrCode = productText.getText().toString();
        record.gate = reminderTime;
        // "false" marks a pending reminder, which the alarm turns into a notification.
        record.hostEmail = reminderTime.isEmpty() ? "" : "false";
        record.label = frontImagePath;
        record.note = frontGalleryPath;
        record.memo = backImagePath;
        record.otp = backGalleryPath;
        // Both audio lists are comma-joined in the same order, e.g. two recordings give "a,b" and
        // "g1,g2".
        record.badgeNumber = TextUtils.join(",", audioPaths);
        record.cardNumber = TextUtils.join(",", audioGalleryPaths);
        // saveNewBitmaps gets the full list together with the uris already saved; the uris it
        // returns are comma-joined into idNumber.
        record.idNumber = TextUtils.join(",", ImageUtils.saveNewBitmaps(eventImages, savedEventImages, getApplicationContext()));
        // Card images wait for the Drive upload only when Drive backup is on.
        record.extra = preferences.getBoolean("drive_enable", false) && !frontImagePath.isEmpty() ? "Required" : "Not Required";
    }

    void saveVisitor() {
        // A new record gets no saved event images, so fillRecord treats every event image as new.
        VisitorRecord record = new VisitorRecord();
        fillRecord(record, new ArrayList<Uri>());
        record.visitId = exhibitionId;
        record.joinDate = exhibitionName;
        // The creation time uses the same "yyyy-MM-dd HH:mm" format as the reminder.
        record.host = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        database.visitorDao().insert(record);
        if ("Required".equals(record.extra))
            ContextCompat.startForegroundService(this, new Intent(this, BackgroundDriveImageUploadService.class));
        // commit writes the flag synchronously, before the screen finishes.
        preferences.edit().putBoolean("visitorUpdate", true).commit();
        Toast.makeText(this, getString(R.string.msg_visitor_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        ((RecyclerView) findViewById(R.id.rvAudio)).setAdapter(null);
        // A recording still running when the screen closes is released without being stopped, and
        // its file is not added to the lists.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
