package com.miladex.visitors.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.BaseResponse;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.adapters.VisitorListAdapter;
import com.miladex.visitors.api.ApiClient;
import com.miladex.visitors.api.ApiService;
import com.miladex.visitors.databinding.CheckListBinding;
import com.miladex.visitors.databinding.ItemFilterActionBinding;
import com.miladex.visitors.databinding.ItemNameBaseBinding;
import com.miladex.visitors.utils.WifiDialogFragment;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.codekidlabs.storagechooser.StorageChooser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Visitor_List extends AppCompatActivity implements VisitorListAdapter.OnVisitorActionListener, WifiDialogFragment.OnPairListener {

    VisitorListAdapter visitorAdapter;
    LinearLayout exportButton;
    AppDatabase database;
    ArrayList<Visitors_Details_Pojo> visitors = new ArrayList<>();
    ArrayList<Visitors_Details_Pojo> filteredVisitors = new ArrayList<>();

    TextView exhibitionTitleView, cityView, visitorCountView, dateView;
    ImageView exhibitionImage;
    File exportFile;
    ArrayList<WifiP2pDevice> peers = new ArrayList<>();

    Button addVisitorButton;
    EditText searchEdit;
    RecyclerView visitorRecycler;
    RecyclerView filterRecycler;
    TextView emptyView;
    LinearLayout filterButton, shareButton, backupButton, downloadButton;
    PopupWindow filterPopup = null;

    String exhibitionName;
    long exhibitionId;
    String imagePath;
    String exhibitionCity;
    String alternateCity;
    String exhibitionAbout;
    String toDate, fromDate;
    int maxVisitors;

    SharedPreferences prefs;
    WifiDialogFragment syncHelper;
    protected ApiService apiService;
    WifiP2pManager wifiP2pManager;
    WifiP2pManager.Channel p2pChannel;
    IntentFilter wifiIntentFilter;
    List<ActionModel> actions = null;
    int selectedActionIndex = -1;
    int selectedFilterPosition = 0;
    String selectedAction = "All";
    String selectedDate = null;
    String exportTitle;
    static int permissionRequestCode = 101;
    ProgressBar progressBar;
    String dateStamp;

    SocketWriterThread mSocketWriterThread;

    TextView sendMessageView;

    public class SocketWriterThread extends Thread {
        public void writeBytes(byte[] msg) {
            throw null;
        }
    }


    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Log.e("VISITOR_LIST", "message.what " + message.what);

            if (message.what == 164) {

                String messageBytes = new String((byte[]) message.obj, 0, message.arg1);
                Log.e("VISITOR_LIST", "READ MESSAGE" + messageBytes);

                try {
                    ArrayList<Visitors_Details_Pojo> visitorList = (ArrayList<Visitors_Details_Pojo>) new Gson().fromJson(messageBytes, new TypeToken<ArrayList<Visitors_Details_Pojo>>() {
                    }.getType());
                    Log.e("VISITOR_LIST", "visitorList GEt " + new Gson().toJson(visitorList));
                    Toast.makeText(getApplicationContext(), messageBytes, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
    });

    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Log.v("VISITOR_LIST", "Internet Connection Not Present");
            return false;
        }
    }

    private boolean hasStoragePermission() {

        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.e("VISITOR_LISTpermission", "checkpermission , granted");

            return true;
        } else {
            Log.e("VISITOR_LISTpermission", "checkpermission , denied");

            return false;
        }


    }

    private void initViews() {

        prefs = getSharedPreferences("miladex_visitors", MODE_PRIVATE);
        syncHelper = WifiDialogFragment.newInstance();
        syncHelper.setOnPairListener(this);
        apiService = ApiClient.getApiService();

        database = AppDatabase.getInstance(this);
        actions = database.actionDao().getAll();

        filterRecycler = findViewById(R.id.rcvFilterAction);
        setupFilterList();
        getSupportActionBar().hide();
        dateStamp = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        filterButton = findViewById(R.id.llFilter);
        progressBar = findViewById(R.id.pb);
        visitorRecycler = findViewById(R.id.rcv);
        sendMessageView = findViewById(R.id.tvSendMessage);
        shareButton = findViewById(R.id.llShare);
        backupButton = findViewById(R.id.fbBackup);
        emptyView = findViewById(R.id.tvnovisitor);
        searchEdit = findViewById(R.id.etSearch);
        downloadButton = findViewById(R.id.fbDownload);
        Typeface montserratfont = Typeface.createFromAsset(getAssets(),
                "Font/Lato-Regular.ttf");
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setItemPrefetchEnabled(false);
        visitorRecycler.setLayoutManager(layoutManager);

        visitorRecycler.setLayoutManager(layoutManager);
        visitorRecycler.setHasFixedSize(true);
        visitorRecycler.setItemViewCacheSize(20);
        visitorRecycler.setDrawingCacheEnabled(true);
        visitorRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        Intent intent = getIntent();
        exhibitionId = intent.getLongExtra("id", 0);
        exhibitionName = intent.getStringExtra("name");
        imagePath = intent.getStringExtra("image");
        exhibitionCity = intent.getStringExtra("city");
        exhibitionAbout = intent.getStringExtra("about");
        toDate = intent.getStringExtra("to_date");
        fromDate = intent.getStringExtra("from_date");
        Log.e("VISITOR_LIST", "imageimage: " + imagePath);

        exportTitle = exhibitionName + " " + fromDate + "to" + toDate;
        Log.e("VISITOR_LISTTest", "FETCH ID FROM TEAM EXHIBITION" + exhibitionId);
        Log.e("VISITOR_LISTTest", "FETCH NAME FROM EXHIBITION" + exhibitionName);
        Log.e("VISITOR_LISTTest", "FETCH IMAGE FROM EXHIBITION" + imagePath);
        Log.e("VISITOR_LISTTest", "FETCH CITY NAME FROM EXHIBITION" + exhibitionCity);
        Log.e("VISITOR_LISTTest", "FETCH ABOUT NAME FROM EXHIBITION" + exhibitionAbout);
        Log.e("VISITOR_LISTTest", "FETCH TO DATE FROM EXHIBITION" + toDate);
        Log.e("VISITOR_LISTTest", "FETCH FROM DATE FROM EXHIBITION" + fromDate);

        // Display_Exhibition
        exhibitionTitleView = findViewById(R.id.tvdisplay_Exhibition);
        exhibitionTitleView.setTypeface(null, Typeface.BOLD);
        exhibitionTitleView.setText(exhibitionName);

        // Display_City
        cityView = findViewById(R.id.tvdisplay_city);
        cityView.setTypeface(montserratfont);
        cityView.setText(exhibitionCity);

        // TotalVisitors
        visitorCountView = findViewById(R.id.tvTotalVisitor);
        visitorCountView.setTypeface(montserratfont);

        // Date
        dateView = findViewById(R.id.tvDate);
        dateView.setTypeface(montserratfont);

        // Exhibiton_Image
        exhibitionImage = findViewById(R.id.ex_img);

        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        exhibitionImage.setImageBitmap(bmp);
        if (imagePath.equals("")) {
            exhibitionImage.setBackgroundResource(R.drawable.exhibition_default);
        }
        Calendar c = Calendar.getInstance();
        String dayOfTheWeek = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = df.format(c.getTime());
        dateView.setText(dayOfTheWeek + " ," + DateTimeHelper.formatDate(c.getTime(), "dd MMM yyyy"));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Visitor_List.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        selectedDate = DateTimeHelper.convertDate(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd", "yyyy-MM-dd");

                        String date = DateTimeHelper.convertDate(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd", "dd MMM yyyy");
                        String day = DateTimeHelper.convertDate(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd", "EEEE");

                        dateView.setText(day + " ," + date);
                        loadVisitors();

                    }
                }, year, month, day);


                datePickerDialog.show();

            }
        });


        loadVisitors();

        boolean importF = prefs.getBoolean("import", false);
        if (importF) {
            backupButton.setVisibility(View.VISIBLE);
        } else {
            backupButton.setVisibility(View.GONE);
        }


        sendMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("VISITOR_LIST", "Send Message Call");

                mSocketWriterThread.writeBytes(new Gson().toJson(visitors).getBytes());
            }
        });

        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openFilePicker();

            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ShareVisitorActivityv1.class).putExtra("data", visitors));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 2) {
                    filterVisitors(editable.toString());
                } else {
                    visitorAdapter.setVisitors(visitors);
                }
            }
        });
        addVisitorButton = findViewById(R.id.bt_addvisitor);
        addVisitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // max visitor
                SharedPreferences prefs = getSharedPreferences("miladex_visitors", MODE_PRIVATE);
                String max = prefs.getString("max_visitor", "0");
                maxVisitors = Integer.parseInt(max);
                int totalvisitorscount = database.visitorDao().getAll().size();
                if (totalvisitorscount >= maxVisitors) {
                    showVisitorLimitDialog();
                } else {
                    // expiry date
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date expdatenew = null;

                    try {
                        expdatenew = sdf.parse(prefs.getString("exp_date", ""));
                        long now = System.currentTimeMillis();

                        if (now > expdatenew.getTime()) {
                            showExpiryDialog(prefs.getString("expiry_Title", ""), prefs.getString("exp_msg", ""));

                            Log.e("VISITOR_LIST", "exp");
                            return;
                        } else {
                            Log.e("VISITOR_LIST", "exp not");

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();

                    }

                    final Intent intent = new Intent(Visitor_List.this, Visitors_Details.class);
                    intent.putExtra("id", exhibitionId);
                    intent.putExtra("name", exhibitionName);
                    intent.putExtra("city", exhibitionCity);
                    intent.putExtra("image", imagePath);
                    intent.putExtra("about", exhibitionAbout);
                    Log.e("VISITOR_LIST", "SEND ABOUT TO VISITOR ABOUT IS......" + exhibitionAbout);
                    intent.putExtra("to_date", toDate);
                    intent.putExtra("from_date", fromDate);

                    Log.e("VISITOR_LISTTEST66", "Send Exhibition Name To Visitors Details " + exhibitionName);
                    Log.e("VISITOR_LISTTEST66", "Send Exhibition Id To Visitors Details"+ exhibitionId);
                    startActivity(intent);
                }
            }
        });



        // SwitchButton
        boolean checkState = getSharedPreferences("miladex_visitors", MODE_PRIVATE).getBoolean("Switch_State", false);

        // Export Button
        exportButton = findViewById(R.id.fbExport);
        exportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (visitors.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasStoragePermission()) {
                        new ExportTask(false).execute();
                    } else {

                        requestStoragePermission();
                    }

                } else {
                    Toast.makeText(Visitor_List.this, "No any Visitor", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Download
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (hasStoragePermission()) {
                    StorageChooser.Builder b = new StorageChooser.Builder();
                    b.withActivity(Visitor_List.this);
                    b.withFragmentManager(getFragmentManager());
                    b.withMemoryBar(false);
                    b.setType("dir");
                    b.disableMultiSelect();
                    b.setDialogTitle("Select Folder");
                    b.skipOverview(true);
                    b.allowCustomPath(true);

                    StorageChooser materialFilePicker = b.build();
                    materialFilePicker.show();
                    materialFilePicker.setOnSelectListener(new StorageChooser.OnSelectListener() {
                        @Override
                        public void onSelect(String filename) {
                            Log.e("VISITOR_LIST", "ON SELECT PATH" + filename);
                            new DownloadTask(true, filename).execute();

                        }
                    });

                } else {

                    requestStoragePermission();
                }


            }
        });

    }

    private void initWifiP2p() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        p2pChannel = wifiP2pManager.initialize(this, getMainLooper(), null);
        wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        wifiIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        wifiIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        wifiIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
    }

    private void filterVisitors(String search) {
        filteredVisitors = new ArrayList<>();

        for (Visitors_Details_Pojo visitors_details_pojo : visitors) {
            if (visitors_details_pojo.getName().toLowerCase().contains(search.toLowerCase())
                    || (visitors_details_pojo.getCompnay_name() != null && visitors_details_pojo.getCompnay_name().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getPhone() != null && visitors_details_pojo.getPhone().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getOtherPhone() != null && visitors_details_pojo.getOtherPhone().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getOtherPhone1() != null && visitors_details_pojo.getOtherPhone1().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getEmail() != null && visitors_details_pojo.getEmail().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getState() != null && visitors_details_pojo.getState().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getCity() != null && visitors_details_pojo.getCity().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getCategory() != null && visitors_details_pojo.getCategory().toLowerCase().contains(search.toLowerCase()))
                    || (visitors_details_pojo.getAttended() != null && visitors_details_pojo.getAttended().toLowerCase().contains(search.toLowerCase()))) {
                filteredVisitors.add(visitors_details_pojo);
            }
        }

        visitorAdapter.setVisitors(filteredVisitors);
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/csv");
        intent.setType("text/comma-separated-values");
        intent.setType("text/plain");
        intent.setType("text/*");
        startActivityForResult(Intent.createChooser(intent, "Select Excel"), 1991);
    }


    private void onActionSelected(String action, int index) {
        selectedActionIndex = index;
        selectedAction = action;
        filterPopup.dismiss();
        loadVisitors();
    }

    private void onFilterSelected(String action, int index) {
        selectedAction = action;
        selectedFilterPosition = index;
        loadVisitors();
        setupFilterList();
        filterRecycler.scrollToPosition(index != 0 ? index - 1 : index);
    }

    private void loadVisitors() {

        List<VisitorRecord> records = database.visitorDao().getByExhibitionId(exhibitionId);
        Log.e("VISITOR_LISTTEST", "In Database :::" + exhibitionId);

        List<VisitorRecord> records2 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {


            if (selectedAction.equalsIgnoreCase("All") ||
                    selectedAction.equalsIgnoreCase(records.get(i).remarks))
                records2.add(records.get(i));
        }


        visitors.clear();

        for (int i = 0; i < records2.size(); i++) {
            VisitorRecord record = records2.get(i);
            Visitors_Details_Pojo details_pojo = new Visitors_Details_Pojo();

            Log.e("VISITOR_LISTTEST", "Fetch  " + record.name);
            Log.e("VISITOR_LISTTEST", "Fetch  Designation" + record.phone);
            Log.e("VISITOR_LISTTEST", "Fetch  Date" + record.host);
            Log.e("VISITOR_LISTTEST", "Fetch  Visitor Image" + record.label);
            if (selectedDate == null) {
                details_pojo.setId(record.getId());
                details_pojo.setLink(record.location);
                details_pojo.setLink2(record.image);
                details_pojo.setSync(record.extra);
                details_pojo.setCategory(record.vehicle);
                details_pojo.setCity(record.uuid);
                details_pojo.setVisitor_image_gallery(record.note);
                details_pojo.setVisitor_image_back_gallery(record.otp);
                details_pojo.setState(record.visitorType);
                details_pojo.setWebsite(record.photoPath);
                details_pojo.setOtherPhone(record.zone);
                Log.e("VISITOR_LIST", "visitoridhere: " + record.getId());
                details_pojo.setName(record.name);
                details_pojo.setAction(record.remarks);
                details_pojo.setProduct(record.qrCode);
                details_pojo.setAttended(record.status);
                details_pojo.setFullAddress(record.time);
                details_pojo.setRegion(record.plateNumber);
                details_pojo.setVisitor_image(record.label);
                details_pojo.setVisitor_image_back(record.memo);
                details_pojo.setEmail(record.email);
                details_pojo.setExhibition_id(record.visitId);
                details_pojo.setCompnay_name(record.company);
                details_pojo.setDate(record.host);
                details_pojo.setDesignation(record.phone);
                details_pojo.setPhone(record.entryTime);
                details_pojo.setMonthlyRequirement(record.jobTitle);
                details_pojo.setRatingNew(record.kioskId);
            } else {
                String renamedDate = DateTimeHelper.convertDate(record.host, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                if (!renamedDate.equalsIgnoreCase(selectedDate))
                    continue;
                details_pojo.setId(record.getId());
                details_pojo.setLink(record.location);
                details_pojo.setLink2(record.image);
                details_pojo.setSync(record.extra);
                details_pojo.setCategory(record.vehicle);
                details_pojo.setCity(record.uuid);
                details_pojo.setVisitor_image_gallery(record.note);
                details_pojo.setVisitor_image_back_gallery(record.otp);
                details_pojo.setState(record.visitorType);
                details_pojo.setWebsite(record.photoPath);
                details_pojo.setOtherPhone(record.zone);
                Log.e("VISITOR_LIST", "visitoridhere: " + record.getId());
                details_pojo.setName(record.name);
                details_pojo.setAction(record.remarks);
                details_pojo.setProduct(record.qrCode);
                details_pojo.setAttended(record.status);
                details_pojo.setFullAddress(record.time);
                details_pojo.setRegion(record.plateNumber);
                details_pojo.setMonthlyRequirement(record.jobTitle);
                details_pojo.setRatingNew(record.kioskId);
                details_pojo.setVisitor_image(record.label);
                details_pojo.setVisitor_image_back(record.memo);
                details_pojo.setEmail(record.email);
                details_pojo.setExhibition_id(record.visitId);
                details_pojo.setCompnay_name(record.company);
                details_pojo.setDate(record.host);
                details_pojo.setDesignation(record.phone);
                details_pojo.setPhone(record.entryTime);
            }
            details_pojo.setRating(record.purpose);
            details_pojo.setFeedback(record.hostName);
            details_pojo.setAddress(exhibitionCity);
            details_pojo.setExhibition_name(exhibitionName);
            details_pojo.setExhibition_image(imagePath);
            details_pojo.setAbout(exhibitionAbout);
            details_pojo.setTo_date(toDate);
            details_pojo.setFrom_date(fromDate);
            details_pojo.setRemarkAudio(record.badgeNumber);
            details_pojo.setRemarkAudioGallery(record.cardNumber);
            details_pojo.setOtherEmail(record.exitTime);
            details_pojo.setOtherPhone1(record.department);
            details_pojo.setReminderTime(record.gate);
            details_pojo.setEventImage(record.idNumber);
            details_pojo.setReminder(record.hostEmail);
            visitors.add(details_pojo);
        }

        visitorCountView.setText(Integer.toString(visitors.size()) + "  " + "visitors");
        if (visitors.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            visitorRecycler.setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            visitorRecycler.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);

            Collections.reverse(visitors);

            visitorAdapter = new VisitorListAdapter(getApplicationContext(), exhibitionName, imagePath, exhibitionCity, exhibitionId, toDate, fromDate, exhibitionAbout);
            visitorRecycler.setAdapter(visitorAdapter);
            visitorAdapter.setActionListener(this);
            if (searchEdit.getText().length() > 2) {
                filterVisitors(searchEdit.getText().toString());
            } else {
                visitorAdapter.setVisitors(visitors);
            }
        }

    }

    private void shareViaWhatsApp(Uri path2, String phNo, String msg) {
        Boolean isWhatsappInstalled = isAppInstalled("com.whatsapp");
        Boolean isWhatsappBusinessInstalled = isAppInstalled("com.whatsapp.w4b");
        if (isWhatsappInstalled.booleanValue()) {
            try {
                String number = "91" + phNo.trim();
                Log.e("VISITOR_LIST", "phone share" + number + " url " + path2);
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.STREAM", path2);
                sendIntent.putExtra("android.intent.extra.TEXT", msg);
                sendIntent.setType("*/*");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "Share");
                sendIntent.putExtra("jid", number + "@s.whatsapp.net");
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
            } catch (Exception e) {

                Log.e("VISITOR_LIST", "Exception occurred sharing file " + e.getMessage());
            }
        } else if (isWhatsappBusinessInstalled.booleanValue()) {
            try {
                String number2 = "91" + phNo.trim();
                Log.e("VISITOR_LIST", "phone share" + number2 + " url " + path2);
                Intent sendIntent2 = new Intent("android.intent.action.SEND");
                sendIntent2.putExtra("android.intent.extra.STREAM", path2);
                sendIntent2.putExtra("android.intent.extra.TEXT", msg);
                sendIntent2.setType("*/*");
                sendIntent2.putExtra("android.intent.extra.SUBJECT", "Share");
                sendIntent2.putExtra("jid", number2 + "@s.whatsapp.net");
                sendIntent2.setPackage("com.whatsapp.w4b");
                startActivity(sendIntent2);
            } catch (Exception e2) {
                Log.e("VISITOR_LIST", "Exception occurred sharing file " + e2.getMessage());
            }
        } else {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
        }

    }

    private void shareExcelFile(File exportFile) {
        Uri path2;
        if (Build.VERSION.SDK_INT > 23) {
            path2 = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.miladex.visitors.fileprovider", exportFile);
        } else {
            path2 = Uri.fromFile(exportFile);
        }
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.addFlags(1);
        emailIntent.putExtra("android.intent.extra.STREAM", path2);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("application/excel");
        startActivity(emailIntent);
    }

    private void showFilterPopup() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        CheckListBinding checkListBinding = (CheckListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_filter_action, null, false);
        filterPopup = new PopupWindow(checkListBinding.getRoot(), 400, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (selectedActionIndex == -1) {
            checkListBinding.chAction.setChecked(true);
        } else {
            checkListBinding.chAction.setChecked(false);
        }
        ArrayList<String> colors = new ArrayList<>();
        for (int i = 0; i < actions.size(); ++i) {
            colors.add(actions.get(i).action_name);
        }
        FilterAdapter filterAdapter = new FilterAdapter(colors, selectedActionIndex);
        checkListBinding.rvList.setAdapter(filterAdapter);
        checkListBinding.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedActionIndex = -1;
                selectedAction = "All";
                filterPopup.dismiss();
                loadVisitors();
            }
        });
        filterPopup.setFocusable(true);
        filterPopup.showAsDropDown(filterButton, -350, 20, Gravity.BOTTOM);
    }

    private void showExpiryDialog(String title, String msg) {


        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_expdate_dialog);

        dialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView ivclose = dialog.findViewById(R.id.iv_close);
        TextView tvmsg = dialog.findViewById(R.id.tvmsg);
        TextView tvTitle = dialog.findViewById(R.id.tvTitleExp);

        tvmsg.setText(msg);
        tvTitle.setText(title);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void showVisitorLimitDialog() {


        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);

        dialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Button btnok = dialog.findViewById(R.id.btnOk);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close dialog
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    private void setupFilterList() {

        ArrayList<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem("All", true));

        for (int i = 0; i < actions.size(); i++) {

            list.add(new FilterItem(actions.get(i).action_name, false));
        }

        ActionAdapter adapter = new ActionAdapter(list, selectedFilterPosition);
        filterRecycler.setAdapter(adapter);
    }


    class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> {

        ArrayList<FilterItem> items;

        Context context;
        int selectedPosition;

        public ActionAdapter(ArrayList<FilterItem> list, int selectedPosition) {
            this.selectedPosition = selectedPosition;
            items = list;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int i) {

            holder.binding.name.setText(items.get(i).label);

            if (selectedPosition == i) {

                holder.binding.name.setBackground(context.getResources().getDrawable(R.drawable.text_item_selected_bg));
                holder.binding.name.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {

                holder.binding.name.setBackground(context.getResources().getDrawable(R.drawable.text_item_not_selected_bg));
                holder.binding.name.setTextColor(context.getResources().getColor(R.color.colorBlack));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    for (int i1 = 0; i1 < items.size(); i1++) {

                        items.get(i1).selected = false;
                    }

                    items.get(i).selected = false;
                    holder.binding.name.setBackground(context.getResources().getDrawable(R.drawable.text_item_selected_bg));
                    holder.binding.name.setTextColor(context.getResources().getColor(R.color.colorWhite));

                    onFilterSelected(items.get(i).label, i);

                }
            });

        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            context = parent.getContext();
            ItemNameBaseBinding binding = (ItemNameBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_new_filter_action, parent, false);
            ActionViewHolder viewHolder = new ActionViewHolder(binding);
            return viewHolder;
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            ItemNameBaseBinding binding;

            public ActionViewHolder(ItemNameBaseBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

        ArrayList<String> labels;
        int selectedIndex;

        public FilterAdapter(ArrayList<String> list, int selectedIndex) {
            labels = list;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getItemCount() {
            return labels != null ? labels.size() : 0;
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int i) {

            holder.binding.actionText.setText(labels.get(i));
            holder.binding.actionCheckBox.setChecked(selectedIndex == i ? true : false);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onActionSelected(labels.get(i), i);
                }
            });
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            ItemFilterActionBinding binding = (ItemFilterActionBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_action, parent, false);
            FilterViewHolder viewHolder = new FilterViewHolder(binding);
            return viewHolder;
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            ItemFilterActionBinding binding;

            public FilterViewHolder(ItemFilterActionBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public static class FilterItem {
        Boolean selected;
        String label;

        public FilterItem(String label, boolean selected) {
            this.label = label;
        }
    }

    private void showEmailSentDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_limit);

        dialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tv = dialog.findViewById(R.id.tv);
        tv.setText("Email Sent SuccessFully...");

        Button btnok = dialog.findViewById(R.id.btnOk);

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close dialog
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBackPressed() {
        Log.e("VISITOR_LIST", "backpresssessss called ");

        Intent intent = new Intent(this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    public boolean hasPermissions(Context context, String[] permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onWhatsappClick(Visitors_Details_Pojo visitor, int position) {
        Boolean isWhatsappInstalled = isAppInstalled("com.whatsapp");
        Boolean isWhatsappBusinessInstalled = isAppInstalled("com.whatsapp.w4b");
        if (!isWhatsappInstalled && !isWhatsappBusinessInstalled) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    "market://details?id=com.whatsapp")));
            return;
        }
        Log.e("VISITOR_LIST", "whatsapp_data" + this.prefs.getString("whatsapp_data", null));
        if (!(this.prefs.getString("whatsapp_data", null) != null)) {
            Log.e("VISITOR_LIST", "phone num" + visitor.getPhone());
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    "whatsapp://send?phone=+91" + visitor.getPhone())));
            return;
        }
        WhatsappActivity.WhatsappData data = (WhatsappActivity.WhatsappData) new Gson().fromJson(this.prefs.getString("whatsapp_data", null), new com.google.common.reflect.TypeToken<WhatsappActivity.WhatsappData>() {
        }.getType());
        Log.e("VISITOR_LIST", "data" + new Gson().toJson(data));
        Log.e("VISITOR_LIST", "phone num" + visitor.getPhone());
        Log.e("VISITOR_LIST", "Get Msg" + data.getMessage());
        // "&" would end the text parameter of the link
        if (data.getMessage() != null && !data.getMessage().isEmpty() && data.getMessage().contains("&")) {
            data.setMessage(data.getMessage().replace("&", "And"));
        }
        String url = data.getMessage() == null || data.getMessage().isEmpty() ? "whatsapp://send?phone=+91" + visitor.getPhone() : "whatsapp://send?phone=+91" + visitor.getPhone() + "&text=" + Uri.encode(data.getMessage());
        if ((this.prefs.getString("whatsapp_stole", null) != null) && !this.prefs.getString("whatsapp_stole", null).isEmpty() && this.prefs.getBoolean("stall_switch", true)) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("whatsapp://send?phone=+91" + visitor.getPhone() + "&text=")));
            final WhatsappActivity.WhatsappData whatsappData = data;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareViaWhatsApp(Uri.parse(prefs.getString("whatsapp_stole", null)), visitor.getPhone(), whatsappData.getMessage());
                }
            }, 3000);
            return;
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        return;
    }

    @Override
    public void onCallClick(Visitors_Details_Pojo visitor, int position) {

        if (hasPermissions(getApplicationContext(), new String[]{"android.permission.CALL_PHONE"})) {
            Intent callIntent = new Intent(
                    "android.intent.action.DIAL");
            callIntent.setData(Uri.parse("tel:" + visitor.getPhone().toString()));
            startActivity(callIntent);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 2);
        }

    }

    @Override
    public void onSendMailClick(String visitorId) {
        if (isInternetAvailable()) {
            RequestBody id = RequestBody.create(MediaType.parse("text/plain"), visitorId);
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), prefs.getString("cust_id", ""));
            progressBar.setVisibility(View.VISIBLE);
            apiService.sendEmail(id, userId).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Log.e("VISITOR_LIST", "onFailure" + t.getMessage());
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Log.e("VISITOR_LIST", "onResponse" + response);
                    BaseResponse baseResponse = response.body();
                    Log.e("VISITOR_LIST", "onResponse body" + new Gson().toJson(baseResponse));
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful() && baseResponse != null && baseResponse.isStatus()) {
                        showEmailSentDialog();
                    }
                }
            });
        }

    }

    protected boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled) {
            checkLocationSettings(this);
        }
        return gps_enabled;
    }

    private void checkLocationSettings(Activity activity) {
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(activity);
        clientBuilder.addApi(LocationServices.API);
        final GoogleApiClient mGoogleApiClient = clientBuilder.build();
        mGoogleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
        settingsBuilder.addLocationRequest(locationRequest);
        settingsBuilder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, settingsBuilder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                mGoogleApiClient.disconnect();
                Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("BLEFragment", "All location settings are satisfied.");
                        return;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("BLEFragment", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(Visitor_List.this, 199);
                            return;
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("BLEFragment", "PendingIntent unable to execute request.");
                            return;
                        }
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("BLEFragment", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        return;
                    default:
                        return;

                }
            }
        });
    }

    public void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {

            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);

    }

    @Override
    public void onPairClicked() {
        final WifiP2pDnsSdServiceRequest serviceRequest = WifiP2pDnsSdServiceRequest.newInstance();
        wifiP2pManager.addServiceRequest(p2pChannel, serviceRequest, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.d("VISITOR_LIST", "Added a service request.");
                startPeerDiscovery();
            }

            @Override
            public void onFailure(final int code) {
                Log.e("VISITOR_LIST", "Error adding service request.");
            }
        });
    }

    public void startPeerDiscovery() {
        if (!isGpsEnabled()) {
            return;
        }
        if (!(ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        wifiP2pManager.discoverServices(p2pChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.e("VISITOR_LIST", "discoverServices On Success");
            }

            @Override
            public void onFailure(int code) {
                Log.e("VISITOR_LIST", "discoverServices On onFailure" + code);

                // no service requests: restart discovery and add the request again
                if (code == WifiP2pManager.NO_SERVICE_REQUESTS) {
                    wifiP2pManager.stopPeerDiscovery(p2pChannel, new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            wifiP2pManager.clearServiceRequests(p2pChannel, new WifiP2pManager.ActionListener() {
                                @Override
                                public void onSuccess() {
                                    onPairClicked();
                                }

                                @Override
                                public void onFailure(int reason) {
                                    Log.e("VISITOR_LIST", "FAILED to clear service requests ");
                                }
                            });
                        }

                        @Override
                        public void onFailure(int reason) {
                            Log.e("VISITOR_LIST", "FAILED to stop discovery");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {

        boolean update = prefs.getBoolean("visitorUpdate", false);
        if (update) {
            prefs.edit().putBoolean("visitorUpdate", false).commit();
            loadVisitors();
        }

        boolean edit = prefs.getBoolean("visitorEdit", false);
        if (edit) {

            prefs.edit().putBoolean("visitorEdit", false).commit();

            Log.e("VISITOR_LIST", "Scroll Pos" + prefs.getInt("pos", 0));
            loadVisitors();
            visitorRecycler.scrollToPosition(prefs.getInt("pos", 0));
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor__list);

        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        this.findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().hide();
        initViews();
        initWifiP2p();

    }

    public class ExportTask extends AsyncTask<String, Void, Boolean> {
        private boolean isDownload;

        private final ProgressDialog progressDialog = new ProgressDialog(Visitor_List.this);

        public ExportTask(boolean isDownload) {
            this.isDownload = isDownload;
        }

        @Override
        protected void onPreExecute() {
            if (isDownload) {
                progressDialog.setMessage("Downloading...");
                progressDialog.show();
            } else {
                progressDialog.setMessage("Exporting database...");

                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (success) {
                if (!isDownload) {

                    Toast.makeText(Visitor_List.this, "Export succeed", Toast.LENGTH_SHORT).show();
                    Log.e("VISITOR_LIST", "Export succeed " + exhibitionName);
                    shareExcelFile(exportFile);
                } else {
                    Toast.makeText(Visitor_List.this, "Download succeed " + exportFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                }

            } else {
                if (isDownload) {
                    Toast.makeText(Visitor_List.this, "Failed To Download", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Visitor_List.this, "Export failed", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            File data = getDatabasePath("Application.db");

            System.out.println(data);
            File dbFile = new File(getFilesDir(), getResources().getString(R.string.app_name));
            if (!dbFile.exists()) {
                dbFile.mkdirs();
            }
            String currentDBPath = String.valueOf(exhibitionId);
            exportFile = new File(dbFile, exhibitionName + "_" + dateStamp + ".csv");
            List<VisitorRecord> list = new ArrayList<>();

            try {
                if (exportFile.createNewFile()) {
                    System.out.println("File is created!");
                    System.out.println("myfile.csv" + " " + exportFile.getAbsolutePath());
                } else {
                    System.out.println("File already exists.");
                }
                CsvWriter csvWriter = new CsvWriter(new FileWriter(exportFile));
                csvWriter.writeRow(new String[]{exportTitle});
                if (prefs.getBoolean("drive_enable", false)) {
                    csvWriter.writeRow(new String[]{"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Category", "Product Of Interest","Remarks","Action To be Taker","Attended By", "link_front", "link_back","Monthly Requirement","Priority"});
                    list = database.visitorDao().getByExhibitionId(exhibitionId);
                    int count = 1;
                    for (VisitorRecord record : list) {
                        // commas inside a value would break the columns
                        String productNew = record.getQrCode();
                        String addressnew = record.getTime();
                        if (record.getQrCode() != null) {
                            if (!record.getQrCode().isEmpty()) {
                                if (record.getQrCode().contains(",")) {
                                    productNew = record.getQrCode().replace(",", "-");
                                }
                            }
                        }
                        if (record.getTime() != null) {
                            if (!record.getTime().isEmpty()) {
                                if (record.getTime().contains(",")) {
                                    addressnew = record.getTime().replace(",", " ");
                                }
                            }
                        }
                        Log.e("VISITOR_LIST", "product NameproductName");

                        Log.e("VISITOR_LIST", "visitor : " + record.getEmail());
                        csvWriter.writeRow(new String[]{String.valueOf(count),
                                record.getHost(),
                                record.getCompany(),
                                record.getVisitorType(),
                                record.getUuid(),
                                addressnew,
                                record.getPhotoPath(),
                                record.getName(),
                                record.getPhone(),
                                record.getEntryTime(),
                                record.getZone(),
                                record.getDepartment(),
                                record.getEmail(),
                                record.getExitTime(),
                                record.getVehicle(),
                                productNew,
                                record.getHostName(),
                                record.getRemarks(),
                                record.getStatus(),
                                record.getLocation(),
                                record.getImage(),
                                record.jobTitle,
                                record.kioskId
                        });
                        count++;
                    }

                } else {
                    csvWriter.writeRow(new String[]{"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Category", "Product Of Interest","Remarks","Action To be Taker","Attended By","Monthly Requirement","Priority"});
                    list = database.visitorDao().getByExhibitionId(exhibitionId);
                    int count = 1;
                    for (VisitorRecord record : list) {
                        // commas inside a value would break the columns
                        String productNew = record.getQrCode();
                        String addressnew = record.getTime();
                        if (record.getQrCode() != null) {
                            if (!record.getQrCode().isEmpty()) {
                                if (record.getQrCode().contains(",")) {
                                    productNew = record.getQrCode().replace(",", "-");
                                }
                            }
                        }
                        if (record.getTime() != null) {
                            if (!record.getTime().isEmpty()) {
                                if (record.getTime().contains(",")) {
                                    addressnew = record.getTime().replace(",", " ");
                                }
                            }
                        }

                        Log.e("VISITOR_LIST", "product NameproductName");
                        Log.e("VISITOR_LIST", "visitor : " + record.getEmail());
                        csvWriter.writeRow(new String[]{String.valueOf(count),
                                record.getHost(),
                                record.getCompany(),
                                record.getVisitorType(),
                                record.getUuid(),
                                addressnew,
                                record.getPhotoPath(),
                                record.getName(),
                                record.getPhone(),
                                record.getEntryTime(),
                                record.getZone(),
                                record.getDepartment(),
                                record.getEmail(),
                                record.getExitTime(),
                                record.getVehicle(),
                                productNew,
                                record.getHostName(),
                                record.getRemarks(),
                                record.getStatus(),
                                record.jobTitle,
                                record.kioskId
                        });


                        count++;
                    }
                }

                csvWriter.close();
                return Boolean.TRUE;
            } catch (SQLException | IOException exp) {
                Log.e("See_Visitors_Details", exp.getMessage(), exp);
                return Boolean.FALSE;
            }
        }
    }

    public class CsvWriter {

        private PrintWriter writer;

        private char separator;
        private char quoteChar;
        private char escapeChar;

        private String lineEnd;

        public CsvWriter(Writer writer) {
            this(writer, ',', '"', '"', "\n");
        }

        public CsvWriter(Writer writer, char separator, char quotechar, char escapechar, String lineEnd) {
            this.writer = new PrintWriter(writer);
            this.separator = separator;
            this.quoteChar = quotechar;
            this.escapeChar = escapechar;
            this.lineEnd = lineEnd;
        }

        public void close() throws IOException {
            writer.flush();
            boolean failed = writer.checkError();
            writer.close();
            if (failed) {
                throw new IOException("CSV write failed");
            }
        }

        public void writeRow(String[] objs) {
            if (objs == null)
                return;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < objs.length; i++) {
                if (i != 0)
                    sb.append(separator);
                String nextElement = objs[i];
                if (nextElement != null) {
                    if (quoteChar != '\u0000')
                        sb.append(quoteChar);
                    for (int j = 0; j < nextElement.length(); j++) {
                        char ch = nextElement.charAt(j);
                        if ((escapeChar != '\u0000' && ch == quoteChar) || (escapeChar != '\u0000' && ch == escapeChar))
                            sb.append(escapeChar);
                        sb.append(ch);
                    }
                    if (quoteChar != '\u0000')
                        sb.append(quoteChar);
                }
            }
            sb.append(lineEnd);
            writer.write(sb.toString());
        }
    }

    private String[] splitCsvLine(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    sb.append('"');
                    i++;
                } else {
                    inQuotes = !inQuotes;
                }
            } else if (ch == ',' && !inQuotes) {
                fields.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(ch);
            }
        }
        fields.add(sb.toString());
        return fields.toArray(new String[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (requestCode == 1991 && resultCode == RESULT_OK) {
            Uri selectedExcel = Data.getData();
            Log.e("VISITOR_LIST", "selectedExcel file " + selectedExcel);
            new Visitor_List.ExcelImportTask(selectedExcel).execute();

        }
    }

    public class ExcelImportTask extends AsyncTask<String, Void, Boolean> {
        Uri fileUri;

        private final ProgressDialog progressDialog = new ProgressDialog(Visitor_List.this);

        public ExcelImportTask(Uri fileUri) {
            this.fileUri = fileUri;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Importing database...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (success != null && success) {
                Toast.makeText(Visitor_List.this, "Import succeed", Toast.LENGTH_SHORT).show();
                loadVisitors();
            } else {
                Toast.makeText(Visitor_List.this, "Import failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            InputStream is = null;
            try {
                try {
                    is = getContentResolver().openInputStream(fileUri);
                } catch (FileNotFoundException e) {
                    Log.e("VISITOR_LIST", "FileNotFoundException" + e.getMessage());
                    e.printStackTrace();
                }
                DataInputStream myInput = new DataInputStream(is);
                String strLine;
                int count = 0;
                boolean hasLinks = false;

                while ((strLine = myInput.readLine()) != null) {
                    Log.e("VISITOR_LIST", "thisLine " + strLine);

                    // the first two lines hold the title and the column headers
                    count = count + 1;
                    if (count <= 2) {
                        if (count == 2) {
                            hasLinks = strLine.contains("link_front");
                        }
                        continue;
                    }

                    String[] fields = splitCsvLine(strLine);
                    Log.e("VISITOR_LIST", "thisLine Length" + fields.length);

                    int arrayLength = fields.length;

                    VisitorRecord visitorRecord = new VisitorRecord();
                    if (arrayLength > 1 && fields[1] != null && !fields[1].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value date" + fields[1].replace("\"", ""));
                        visitorRecord.host = fields[1].replace("\"", "");
                    } else {
                        visitorRecord.host = "";
                    }
                    if (arrayLength > 2 && fields[2] != null && !fields[2].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value company name " + fields[2].replace("\"", ""));
                        visitorRecord.company = fields[2].replace("\"", "");
                    } else {
                        visitorRecord.company = "";
                    }
                    if (arrayLength > 3 && fields[3] != null && !fields[3].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value state" + fields[3].replace("\"", ""));
                        visitorRecord.visitorType = fields[3].replace("\"", "");
                    } else {
                        visitorRecord.visitorType = "";
                    }
                    if (arrayLength > 4 && fields[4] != null && !fields[4].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value city " + fields[4].replace("\"", ""));
                        visitorRecord.uuid = fields[4].replace("\"", "");
                    } else {
                        visitorRecord.uuid = "";
                    }
                    if (arrayLength > 5 && fields[5] != null && !fields[5].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value address " + fields[5].replace("\"", ""));
                        visitorRecord.time = fields[5].replace("\"", "");
                    } else {
                        visitorRecord.time = "";
                    }
                    if (arrayLength > 6 && fields[6] != null && !fields[6].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value website " + fields[6].replace("\"", ""));
                        visitorRecord.photoPath = fields[6].replace("\"", "");
                    } else {
                        visitorRecord.photoPath = "";
                    }
                    if (arrayLength > 7 && fields[7] != null && !fields[7].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value name " + fields[7].replace("\"", ""));
                        visitorRecord.name = fields[7].replace("\"", "");
                    } else {
                        visitorRecord.name = "";
                    }
                    if (arrayLength > 8 && fields[8] != null && !fields[8].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value designation" + fields[8].replace("\"", ""));
                        visitorRecord.phone = fields[8].replace("\"", "");
                    } else {
                        visitorRecord.phone = "";
                    }
                    if (arrayLength > 9 && fields[9] != null && !fields[9].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value phone" + fields[9].replace("\"", ""));
                        visitorRecord.entryTime = fields[9].replace("\"", "");
                    } else {
                        visitorRecord.entryTime = "";
                    }
                    if (arrayLength > 10 && fields[10] != null && !fields[10].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value otherPhone" + fields[10].replace("\"", ""));
                        visitorRecord.zone = fields[10].replace("\"", "");
                    } else {
                        visitorRecord.zone = "";
                    }
                    if (arrayLength > 11 && fields[11] != null && !fields[11].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value otherPhoneSecond" + fields[11].replace("\"", ""));
                        visitorRecord.department = fields[11].replace("\"", "");
                    } else {
                        visitorRecord.department = "";
                    }
                    if (arrayLength > 12 && fields[12] != null && !fields[12].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value email" + fields[12].replace("\"", ""));
                        visitorRecord.email = fields[12].replace("\"", "");
                    } else {
                        visitorRecord.email = "";
                    }
                    if (arrayLength > 13 && fields[13] != null && !fields[13].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value emailOther" + fields[13].replace("\"", ""));
                        visitorRecord.exitTime = fields[13].replace("\"", "");
                    } else {
                        visitorRecord.exitTime = "";
                    }
                    if (arrayLength > 14 && fields[14] != null && !fields[14].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value category" + fields[14].replace("\"", ""));
                        visitorRecord.vehicle = fields[14].replace("\"", "");
                    } else {
                        visitorRecord.vehicle = "";
                    }
                    if (arrayLength > 15 && fields[15] != null && !fields[15].isEmpty()) {
                        String oldproduct = fields[15].replace("\"", "");
                        Log.e("VISITOR_LIST", "Removed Value product" + oldproduct);

                        // the export writes product separators as "-"
                        if (oldproduct.contains("-")) {
                            oldproduct = fields[15].replace("\"", "").replace("-" , ",");
                            visitorRecord.qrCode = oldproduct;
                        } else {
                            visitorRecord.qrCode = oldproduct;

                        }
                    } else {
                        visitorRecord.qrCode = "";
                    }
                    if (arrayLength > 16 && fields[16] != null && !fields[16].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value feedback" + fields[16].replace("\"", ""));
                        visitorRecord.hostName = fields[16].replace("\"", "");
                    } else {
                        visitorRecord.hostName = "";
                    }
                    if (arrayLength > 17 && fields[17] != null && !fields[17].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value action" + fields[17].replace("\"", ""));
                        visitorRecord.remarks = fields[17].replace("\"", "");
                    } else {
                        visitorRecord.remarks = "";
                    }
                    if (arrayLength > 18 && fields[18] != null && !fields[18].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value attandedBy " + fields[18].replace("\"", ""));
                        visitorRecord.status = fields[18].replace("\"", "");
                    } else {
                        visitorRecord.status = "";
                    }
                    int reqIndex = hasLinks ? 21 : 19;
                    if (arrayLength > reqIndex && fields[reqIndex] != null && !fields[reqIndex].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value MonthlyReq " + fields[reqIndex].replace("\"", ""));
                        visitorRecord.jobTitle = fields[reqIndex].replace("\"", "");
                    } else {
                        visitorRecord.jobTitle = "";
                    }
                    if (arrayLength > reqIndex + 1 && fields[reqIndex + 1] != null && !fields[reqIndex + 1].isEmpty()) {
                        Log.e("VISITOR_LIST", "Removed Value Rating New" + fields[reqIndex + 1].replace("\"", ""));
                        visitorRecord.kioskId = fields[reqIndex + 1].replace("\"", "");
                    } else {
                        visitorRecord.kioskId = "Medium";
                    }

                    visitorRecord.visitId = exhibitionId;
                    visitorRecord.joinDate = exhibitionName;
                    visitorRecord.extra = "Not Required";
                    visitorRecord.purpose = "0.0";
                    visitorRecord.hostEmail = "false";
                    visitorRecord.gate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                    visitorRecord.label = "";
                    visitorRecord.note = "";
                    visitorRecord.memo = "";
                    visitorRecord.otp = "";

                    database.visitorDao().insert(visitorRecord);
                    for (int i = 1; i < fields.length; i++) {
                        Log.e("VISITOR_LIST", "fields " + fields[i]);

                    }
                }

            } catch (Exception e) {
                Log.e("VISITOR_LIST", "exception " + e.getMessage());
                return false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return true;
        }
    }

    public class DownloadTask extends AsyncTask<String, Void, Boolean> {
        private String filePath;
        private final ProgressDialog progressDialog = new ProgressDialog(Visitor_List.this);

        public DownloadTask(boolean isDownload, String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Downloading...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (success) {

                Toast.makeText(Visitor_List.this, "Download succeed " + exportFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();


            } else {

                Toast.makeText(Visitor_List.this, "Failed To Download", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            File dbFile = new File(filePath, getResources().getString(R.string.app_name));
            if (!dbFile.exists()) {
                dbFile.mkdirs();
            }
            String currentDBPath = String.valueOf(exhibitionId);
            exportFile = new File(dbFile, exhibitionName + "_" + dateStamp + ".csv");
            List<VisitorRecord> list = new ArrayList<>();


            try {
                if (exportFile.createNewFile()) {
                    System.out.println("File is created!");
                    System.out.println("myfile.csv" + " " + exportFile.getAbsolutePath());
                } else {
                    System.out.println("File already exists.");
                }
                CsvWriter csvWriter = new CsvWriter(new FileWriter(exportFile));
                csvWriter.writeRow(new String[]{exportTitle});
                if (prefs.getBoolean("drive_enable", false)) {
                    csvWriter.writeRow(new String[]{"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Product Of Interest","Remarks","Action To be Taker","Attended By", "link_front", "link_back"});
                    list = database.visitorDao().getByExhibitionId(exhibitionId);
                    int count = 1;
                    for (VisitorRecord record : list) {
                        csvWriter.writeRow(new String[]{String.valueOf(count),
                                record.getHost(),
                                record.getCompany(),
                                record.getVisitorType(),
                                record.getUuid(),
                                record.getTime(),
                                record.getPhotoPath(),
                                record.getName(),
                                record.getPhone(),
                                record.getEntryTime(),
                                record.getZone(),
                                record.getDepartment(),
                                record.getEmail(),
                                record.getExitTime(),
                                record.getQrCode(),
                                record.getHostName(),
                                record.getRemarks(),
                                record.getStatus(),
                                record.getLocation(),
                                record.getImage()
                        });


                        count++;
                    }

                } else {
                    csvWriter.writeRow(new String[]{"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Product Of Interest","Remarks","Action To be Taker","Attended By"});
                    list = database.visitorDao().getByExhibitionId(exhibitionId);
                    int count = 1;
                    for (VisitorRecord record : list) {
                        Log.e("VISITOR_LIST", "visitor : " + record.getEmail());


                        csvWriter.writeRow(new String[]{String.valueOf(count),
                                record.getHost(),
                                record.getCompany(),
                                record.getVisitorType(),
                                record.getUuid(),
                                record.getTime(),
                                record.getPhotoPath(),
                                record.getName(),
                                record.getPhone(),
                                record.getEntryTime(),
                                record.getZone(),
                                record.getDepartment(),
                                record.getEmail(),
                                record.getExitTime(),
                                record.getQrCode(),
                                record.getHostName(),
                                record.getRemarks(),
                                record.getStatus()
                        });
                        count++;
                    }

                }

                csvWriter.close();
                return Boolean.TRUE;
            } catch (SQLException | IOException exp) {
                Log.e("See_Visitors_Details", exp.getMessage(), exp);
                return Boolean.FALSE;
            }
        }
    }


}
