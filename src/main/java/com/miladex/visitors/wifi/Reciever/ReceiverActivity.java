/*
 * Receives an exhibition and its visitor records from another device over Wi-Fi Direct and stores
 * them in the local database. Screen buttons create or remove a Wi-Fi P2P group and start
 * ReceiveDataTask, which reports back through the ReceiveCallback methods. onFileReceived stores
 * the exhibition as a SessionData row, keeps it in the exhibition field and schedules
 * ReceiveVisitorDataTask, whose onVisitorReceived calls turn each visitor into a VisitorRecord
 * linked to that row. Received image and audio files are matched to records by file name and
 * copied through ImageUtils. One progress dialog, held in progressDialog2 and dialogBinding, is
 * shown, updated and dismissed from these callbacks.
 */
package com.miladex.visitors.wifi.Reciever;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.Database.ActionEntity;
import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.CategoryEntity;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.CategoryModel;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.BaseActivity;
import com.miladex.visitors.databinding.GroupMonitorBinding;
import com.miladex.visitors.databinding.ProgressItemBinding;
import com.miladex.visitors.utils.ImageUtils;
import com.miladex.visitors.wifi.AttachedFile;
import com.miladex.visitors.wifi.FileMeta;
import com.miladex.visitors.wifi.ReceiveCallback;
import com.miladex.visitors.wifi.WifiDirectListener;
import com.miladex.visitors.wifi.WifiDirectReceiver;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Callbacks may arrive off the main thread, so every UI change and the database writes they
 * trigger are posted with runOnUiThread.
 */
public class ReceiverActivity extends BaseActivity implements ReceiveCallback {
    private GroupMonitorBinding binding;

    WifiP2pManager wifiP2pManager;
    WifiP2pManager.Channel channel;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    /**
     * Set true only when connection info reports a formed group with this device as owner, and
     * cleared again on disconnect.
     */
    private boolean groupOwner;

    private AppDatabase database;
    private String tag = "ReceiverActivity";
    /**
     * Holds the most recently started receive task; each press of the start button replaces it
     * with a new task.
     */
    private ReceiveDataTask uploadTask;

    /**
     * The dialog is created once and reused, while the binding is set to null whenever the dialog
     * is closed. A null binding therefore means no live dialog content, and the next message
     * rebuilds it through showTransferDialog.
     */
    Dialog progressDialog2 = null;
    ProgressItemBinding dialogBinding = null;

    private Exhibition_Details_Pojo exhibitionDetails;

    /**
     * Cancels the dialog but keeps the Dialog object for reuse. It clears the binding so that
     * pending progress updates, which test dialogBinding for null, skip the closed view.
     */
    private void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog2.cancel();
                dialogBinding = null;
            }
        });
    }

    /**
     * Adds the action to the lookup table unless a stored action already matches it, ignoring
     * case. For example, "Call" is skipped when "call" exists. New entries are always marked as
     * not default.
     */
    private void saveAction(String action) {
        if (action == null || action.isEmpty())
            return;
        List<ActionModel> actionModels = database.actionDao().getAll();
        for (int i = 0; i < actionModels.size(); i++) {
            ActionModel actionModel = actionModels.get(i);
            if (action.equalsIgnoreCase(actionModel.action_name)) {
                return;
            }
        }
        ActionEntity actionEntity = new ActionEntity();
        actionEntity.actionName = action;
        actionEntity.isDefault = false;
        database.actionDao().insert(actionEntity);
    }

    /**
     * Same lookup rule as saveAction: the category is inserted only when no stored name matches
     * it, ignoring case.
     */
    private void saveCategory(String category) {
        if (category == null || category.isEmpty())
            return;
        List<CategoryModel> categoryModels = database.categoryDao().getAll();
        for (int i = 0; i < categoryModels.size(); i++) {
            CategoryModel categoryModel = categoryModels.get(i);
            if (category.equalsIgnoreCase(categoryModel.category_name)) {
                return;
            }
        }
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.categoryName = category;
        database.categoryDao().insert(categoryEntity);
    }

    private void saveProducts(String myProducts) {
        if (myProducts == null || myProducts.isEmpty())
            return;
        // Items are split on commas with no trimming, so "Pen, Ink" yields "Pen" and " Ink", where
        // the leading space makes the second item differ from a stored "Ink".
        String[] products = myProducts.split(",");
        for (String product : products) {
            // The table is re-read for every item, so an item inserted earlier in the same list
            // counts as existing. "Pen,pen" therefore inserts only "Pen".
            List<ProductModel> productModels = database.productDao().getAll();
            boolean exists = false;
            for (int i = 0; i < productModels.size(); i++) {
                ProductModel productModel = productModels.get(i);
                if (product.equalsIgnoreCase(productModel.product_name)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ProductEntity productEntity = new ProductEntity();
                productEntity.productName = product;
                database.productDao().insert(productEntity);
            }
        }
    }

    WifiDirectListener wifiListener = new WifiDirectListener() {
        @Override
        public void onWifiStateChanged(Boolean state) {

        }

        @Override
        public void onPeersChanged(Collection<WifiP2pDevice> deviceList) {

        }

        @Override
        public void onThisDeviceChanged(WifiP2pDevice device) {

        }

        @Override
        public void onChannelDisconnected() {

        }

        // Logs the connection details and marks this device as owner only when the group is formed
        // and this device owns it. It never resets the flag; only onDisconnected does.
        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
            Log.e(tag, "onConnectionInfoAvailable groupFormed: " + wifiP2pInfo.groupFormed);
            Log.e(tag, "onConnectionInfoAvailable isGroupOwner: " + wifiP2pInfo.isGroupOwner);
            Log.e(tag, "onConnectionInfoAvailable getHostAddress: " + wifiP2pInfo.groupOwnerAddress.getHostAddress());
            if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
                groupOwner = true;
            }
        }

        @Override
        public void onDisconnected() {
            groupOwner = false;
            showToast("in disconnected state");
        }
    };

    /**
     * Does nothing without fine-location permission. Otherwise it asks for any existing group to
     * be removed, then requests a new group with this device as owner.
     */
    private void createGroup() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // removeGroupThenCreate only queues an asynchronous group query, so the createGroup
        // request below is sent without waiting for any removal to finish.
        removeGroupThenCreate();
        wifiP2pManager.createGroup(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                showToast("Create Group Successfully.");
                Log.e(tag, "createGroup onSuccess");
            }

            @Override
            public void onFailure(int error) {
                Log.e(tag, "createGroup onFailure" + error);
            }
        });
    }

    /**
     * Asynchronously asks for the current group and removes it only if one exists. When there is
     * no group, nothing happens and no toast is shown.
     */
    private void removeGroup() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        wifiP2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
            @Override
            public void onGroupInfoAvailable(@Nullable WifiP2pGroup group) {
                if (group != null) {
                    wifiP2pManager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            showToast("Remove Group Successfully.");
                            Log.e(tag, "removeGroup onSuccess");
                        }

                        @Override
                        public void onFailure(int error) {
                            Log.e(tag, "removeGroup onFailure" + error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same lookup as removeGroup, but a successful removal calls createGroup again instead of
     * showing a toast.
     */
    private void removeGroupThenCreate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        wifiP2pManager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
            @Override
            public void onGroupInfoAvailable(@Nullable WifiP2pGroup group) {
                if (group != null) {
                    wifiP2pManager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            // Re-enters createGroup, which repeats the permission check and group
                            // lookup before issuing another create request.
                            createGroup();
                            Log.e(tag, "removeGroupInCreate onSuccess");
                        }

                        @Override
                        public void onFailure(int error) {
                            Log.e(tag, "removeGroupInCreate onFailure" + error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Row for the exhibition received most recently, read back after insert so it carries its
     * database id. onVisitorReceived takes the visit id and name from it.
     */
    SessionData exhibition;

    /**
     * Shows a new dialog when none is live, or otherwise just replaces the message text of the one
     * already showing.
     */
    private void showProgressDialog(String message) {
        // This condition is read on the calling thread when the call is made, so the update branch
        // checks the dialog again once it runs on the UI thread.
        runOnUiThread(dialogBinding == null || progressDialog2 == null || !progressDialog2.isShowing() ? new Runnable() {
            @Override
            public void run() {
                showTransferDialog(message);
            }
        } : new Runnable() {
            @Override
            public void run() {
                if (dialogBinding != null && progressDialog2 != null && progressDialog2.isShowing()) {
                    dialogBinding.tvName.setText(message);
                }
            }
        });
        Log.e(tag, "showProgressDialog" + message + "change");
    }

    /**
     * Runs the receive task on the shared thread pool, so it does not wait behind other AsyncTasks
     * on the serial executor. The task reports back through this activity as its ReceiveCallback.
     */
    private void startReceiveTask() {
        uploadTask = new ReceiveDataTask(getApplicationContext(), this);
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initWifiDirect() {
        wifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        // Callbacks for this channel run on the main looper. No channel listener is given, so
        // channel loss is not reported here.
        channel = wifiP2pManager.initialize(this, getMainLooper(), null);
        intentFilter = new IntentFilter();
        //  Indicates a change in the Wi-Fi P2P status.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        // Indicates a change in the list of available peers.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        // Indicates the state of Wi-Fi P2P connectivity has changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // Indicates this device's details have changed.
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // WifiDirectReceiver turns the four P2P broadcasts into calls on wifiListener.
        // Registration must be undone in onDestroy.
        receiver = new WifiDirectReceiver(wifiP2pManager, channel, wifiListener);
        registerReceiver(receiver, intentFilter);
        // The buttons do not do what their names suggest: btnCreateGroup creates the group,
        // btnMonitoring removes it, and btnRemoveGroup starts the receive task.
        binding.btnCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
        binding.btnMonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGroup();
            }
        });
        binding.btnRemoveGroup.setOnClickListener(v -> startReceiveTask());
    }


    /**
     * Handles the exhibition file and its metadata. A progress above zero only moves the bar,
     * while zero or less shows a final message and closes the dialog.
     */
    @Override
    public void onFileReceived(File file, FileMeta fileMeta) {

        if (dialogBinding != null && progressDialog2 != null && progressDialog2.isShowing()) {
            if (fileMeta.progress > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogBinding != null && progressDialog2 != null && progressDialog2.isShowing()) {
                            dialogBinding.progressBar.setProgress(fileMeta.progress);
                        }
                    }
                });
            } else {
                // The message is posted before the dismissal, so the text is set and then the
                // dialog is cancelled right after.
                showProgressDialog("SuccessFully Added Exibution");
                dismissProgressDialog();
            }
        }


        // Runs on every callback, whatever the progress value. Each call inserts an exhibition row
        // and, when progress is above zero, schedules its own visitor task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exhibitionDetails = fileMeta.details;
                SessionData exhibitionEntity = new SessionData();
                exhibitionEntity.name = fileMeta.details.getExhibition_name();
                exhibitionEntity.address = fileMeta.details.getExhibition_address();
                exhibitionEntity.about = fileMeta.details.getExhibition_about();
                // With no file, the image field is left unset and only the text details are
                // stored.
                if (file != null)
                    exhibitionEntity.image = Uri.fromFile(file).toString();
                exhibitionEntity.fromDate = fileMeta.details.getFrom_date();
                exhibitionEntity.toDate = fileMeta.details.getTo_date();
                database.exhibitionDao().insert(exhibitionEntity);
                // Reads the row back by name to get its id. If several rows share that name,
                // getByName decides which one is returned.
                exhibition = database.exhibitionDao().getByName(fileMeta.details.getExhibition_name());
                if (fileMeta.progress > 0) {
                    // Wait 35 s before starting the visitor data transfer, without blocking the UI
                    // thread. The visitor task also uses the thread pool executor.
                    new Handler(getMainLooper()).postDelayed(() -> new ReceiveVisitorDataTask(getApplicationContext(), ReceiverActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR), 35000);
                }
            }
        });
    }

    /**
     * Maps one received visitor into a VisitorRecord and inserts it. It depends on exhibition
     * having been set by onFileReceived, which is what schedules the visitor task.
     */
    @Override
    public void onVisitorReceived(Visitors_Details_Pojo pojo, ArrayList<File> filesList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pojo != null) {
                    // The pojo fields are copied into record fields that often have unrelated
                    // names, for example action into remarks and product into qrCode. Readers of
                    // VisitorRecord must use this same mapping.
                    VisitorRecord remarkEntity = new VisitorRecord();
                    remarkEntity.extra = pojo.getSync();
                    remarkEntity.location = pojo.getLink();
                    remarkEntity.image = pojo.getLink2();
                    // Each lookup value is stored in its own table first, then kept as raw text on
                    // the record. A comma-separated product list is therefore split only for the
                    // products table.
                    saveAction(pojo.getAction());
                    remarkEntity.remarks = pojo.getAction();
                    saveProducts(pojo.getProduct());
                    remarkEntity.qrCode = pojo.getProduct();
                    saveCategory(pojo.getCategory());
                    remarkEntity.vehicle = pojo.getCategory();
                    remarkEntity.hostEmail = pojo.getReminder();
                    remarkEntity.gate = pojo.getReminderTime();
                    remarkEntity.status = pojo.getAttended();
                    remarkEntity.plateNumber = pojo.getRegion();
                    remarkEntity.name = pojo.getName();
                    remarkEntity.company = pojo.getCompnay_name();
                    remarkEntity.uuid = pojo.getCity();
                    remarkEntity.visitorType = pojo.getState();
                    remarkEntity.time = pojo.getFullAddress();
                    remarkEntity.photoPath = pojo.getWebsite();
                    remarkEntity.zone = pojo.getOtherPhone();
                    remarkEntity.department = pojo.getOtherPhone1();
                    remarkEntity.exitTime = pojo.getOtherEmail();
                    remarkEntity.phone = pojo.getDesignation();
                    remarkEntity.email = pojo.getEmail();
                    remarkEntity.entryTime = pojo.getPhone();
                    // Links the visitor to the stored exhibition by id and keeps the exhibition
                    // name alongside it.
                    remarkEntity.visitId = exhibition.getId();
                    remarkEntity.joinDate = exhibition.getName();
                    remarkEntity.purpose = pojo.getRating();
                    remarkEntity.jobTitle = pojo.getMonthlyRequirement();
                    remarkEntity.kioskId = pojo.getRatingNew();
                    remarkEntity.host = pojo.getDate();
                    remarkEntity.hostName = pojo.getFeedback();
                    Log.e(tag, "visitorDetails" + new Gson().toJson(pojo));
                    Log.e(tag, "visitorDetails File" + new Gson().toJson(filesList));
                    // The front image is found by comparing the file name from its URI, ignoring
                    // case, with the received files. The first match supplies the raw file path
                    // for label, and a copy saved by ImageUtils supplies note. If the save fails,
                    // note is an empty string; if nothing matches, both stay unset.
                    if (pojo.getVisitor_image() != null && !pojo.getVisitor_image().isEmpty()) {
                        String fileName = getFileName(Uri.parse(pojo.getVisitor_image()));
                        for (File file : filesList) {
                            if (file.getName().equalsIgnoreCase(fileName)) {
                                remarkEntity.label = Uri.fromFile(file).getPath();
                                String filePath = file.getAbsolutePath();
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                Uri uri = ImageUtils.saveBitmapWithName(bitmap, getApplicationContext(), fileName);
                                remarkEntity.note = uri != null ? uri.toString() : "";
                                break;
                            }
                        }
                    }
                    // Same matching for the back image, which fills memo with the raw path and otp
                    // with the saved copy.
                    if (pojo.getVisitor_image_back() != null && !pojo.getVisitor_image_back().isEmpty()) {
                        String fileName = getFileName(Uri.parse(pojo.getVisitor_image_back()));
                        for (File file : filesList) {
                            if (file.getName().equalsIgnoreCase(fileName)) {
                                remarkEntity.memo = Uri.fromFile(file).getPath();
                                String filePath = file.getAbsolutePath();
                                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                                Uri uri = ImageUtils.saveBitmapWithName(bitmap, getApplicationContext(), fileName);
                                remarkEntity.otp = uri != null ? uri.toString() : "";
                                break;
                            }
                        }
                    }
                    // Each comma-separated audio entry is matched by file name. Matched files add
                    // their raw path to audios and their saved copy to tempAudios, so both lists
                    // stay in the same order. Entries with no matching file are dropped from both
                    // lists.
                    if (pojo.getRemarkAudio() != null && !pojo.getRemarkAudio().isEmpty()) {
                        String[] voices = pojo.getRemarkAudio().split(",");
                        ArrayList<String> audios = new ArrayList<>();
                        ArrayList<String> tempAudios = new ArrayList<>();
                        for (String audio : voices) {
                            String audioName = getFileName(Uri.parse(audio));
                            for (File file : filesList) {

                                if (file.getName().equalsIgnoreCase(audioName)) {
                                    audios.add(file.getAbsolutePath());
                                    Uri savedUri = ImageUtils.saveAudio(file, getApplicationContext());
                                    tempAudios.add(savedUri.toString());
                                    break;
                                }
                            }
                        }
                        remarkEntity.badgeNumber = String.join(",", audios);
                        remarkEntity.cardNumber = String.join(",", tempAudios);
                    }
                    // The presence of an event image string only gates this step; the actual files
                    // come from the entries in pojo.fileType.
                    if (pojo.getEventImage() != null && !pojo.getEventImage().isEmpty()) {
                        ArrayList<String> eventImages = getEventImagePaths(pojo.fileType, filesList, getApplicationContext());
                        remarkEntity.idNumber = String.join(",", eventImages);
                    }

                    database.visitorDao().insert(remarkEntity);
                }
            }
        });
        // Adds one to the bar for each visitor. The bar therefore counts records, not bytes,
        // during the visitor phase.
        if (dialogBinding != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogBinding != null) {
                        dialogBinding.progressBar.setProgress(dialogBinding.progressBar.getProgress() + 1);
                    }
                }
            });
        }
    }

    @Override
    public void onStart(String message) {
        showProgressDialog(message);
    }

    /**
     * Error, finish and cancel all show their message and then close the dialog. The text is set
     * first, so it shows only briefly.
     */
    @Override
    public void onError(String message) {
        showProgressDialog(message);
        dismissProgressDialog();
    }

    @Override
    public void onFinished(String message) {
        showProgressDialog(message);
        dismissProgressDialog();
    }

    @Override
    public void onCancelled(String message) {
        showProgressDialog(message);
        dismissProgressDialog();
    }

    @Override
    public void onConnecting(String message) {
        showProgressDialog(message);
    }

    @Override
    public void onConnected(String message) {
        showProgressDialog(message);
    }

    /**
     * Returns the display name from the content resolver when the URI resolves to at least one
     * row. Otherwise it returns the text after the last slash.
     */
    public String getFileName(Uri uri) {
        String result;
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null)
                cursor.close();
            String data = uri.toString();
            String[] parts = data.split("/");
            return parts[parts.length - 1];
        }
        // Only the first row is read. If the provider has no display-name column, the index is -1.
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        result = cursor.getString(nameIndex);
        cursor.close();

        return result;
    }

    /**
     * Collects saved copies of the attachments whose type is "event", ignoring case. Each is
     * matched by name to the first received file, decoded and saved through ImageUtils.saveBitmap.
     * Attachments with no matching file, or whose save returns null, are left out. The result
     * keeps the order of eventImage.
     */
    public ArrayList<String> getEventImagePaths(ArrayList<AttachedFile> eventImage, ArrayList<File> filesList, Context context) {
        ArrayList<String> eventImages = new ArrayList<>();
        for (int i = 0; i < eventImage.size(); i++) {
            if (eventImage.get(i).type.equalsIgnoreCase("event")) {
                String fileName = eventImage.get(i).fileName;
                for (File file : filesList) {
                    Log.e(tag, "File Name" + fileName);
                    Log.e(tag, "File Name" + file.getName());
                    if (file.getName().equalsIgnoreCase(fileName)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Uri uri = ImageUtils.saveBitmap(bitmap, context);
                        if (uri != null)
                            eventImages.add(uri.toString());
                        break;
                    }
                }
            }
        }
        return eventImages;
    }

    /**
     * Reuses the Dialog and inflates a fresh binding only after the previous one was cleared. The
     * content view is set again each time, so the new binding is the one shown.
     */
    public void showTransferDialog(String message) {
        if (progressDialog2 == null)
            progressDialog2 = new Dialog(this, R.style.AppDialog);
        if (dialogBinding == null)
            dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.dialog_transfer_data, null, false);
        progressDialog2.setContentView(dialogBinding.getRoot());
        progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBinding.tvName.setText(message);
        dialogBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder1 = new AlertDialog.Builder(ReceiverActivity.this);
                builder1.setMessage("Are you sure want to Cancel ?");
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            // Confirming closes the dialog and clears the binding, so later
                            // progress and message callbacks find no binding and skip or rebuild
                            // the view.
                            public void onClick(DialogInterface dialog, int id) {
                                progressDialog2.cancel();
                                dialogBinding = null;
                                dialog.cancel();
                            }
                        });

                builder1.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.setTitle("Cancel Transfer");
                alert11.show();
            }
        });
        progressDialog2.show();
    }

    /**
     * Progress is checked for a live binding before posting and again on the UI thread, because
     * the dialog may be closed in between.
     */
    @Override
    public void onProgress(int progress) {
        if (dialogBinding != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogBinding != null) {
                        dialogBinding.progressBar.setProgress(progress);
                    }
                }
            });
        }
    }

    /**
     * The layout binding must exist before initWifiDirect attaches click listeners to it, and the
     * database must be open before any transfer callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        if (android.os.Build.VERSION.SDK_INT > 9) {
            // permitAll removes the thread-policy checks for disk and network access on the main
            // thread, where the database work inside the runOnUiThread blocks is done.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receiver);
        database = AppDatabase.getDatabase(this);
        initWifiDirect();
    }

    /**
     * Asks for the group to be removed and stops listening for P2P broadcasts before the activity
     * goes away. The removal itself finishes asynchronously.
     */
    @Override
    protected void onDestroy() {
        removeGroup();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
