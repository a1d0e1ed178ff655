/*
 * Backs up visitor records to Google Drive, writing one CSV file for each SessionData entry that
 * exhibitionDao returns. onStartCommand puts the service in the foreground, and startBackup then
 * either stops or builds a Drive client for the last signed-in account. findBackupFileId finds the
 * Backup_visitor folder, or createBackupFolder makes it, and exportAllCompanies writes each CSV.
 * Each CSV goes through uploadWhenReady, which lists Drive files when the cached list is empty and
 * then uploads a new file or updates one with the same name. The callbacks share fileId,
 * driveFileList, processedCount and totalCount, and the service stops itself once processedCount
 * reaches totalCount.
 */
package com.miladex.visitors.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.Dashboard;
import com.miladex.visitors.utils.DriveFileManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackUpService extends Service {
    /**
     * Created in startBackup once the Drive client exists, and every Drive call below goes through
     * it, so no later step may run before startBackup.
     */
    private DriveFileManager driveHelper;
    Drive driveService;
    /**
     * Cache of the Drive file listing that decides between upload and update. It starts with no
     * files, so the first export always lists Drive; once it holds any file, it is reused without
     * being listed again.
     */
    private FileList driveFileList = new FileList();
    AppDatabase database;
    /**
     * totalCount grows by the number of companies before each export loop. Each finished company
     * adds one to processedCount, and stopSelf is called when it reaches totalCount.
     */
    int processedCount = 0;
    /**
     * Example: with three categories totalCount becomes 3, and after two uploads succeed and one
     * fails, processedCount is 3 and the service stops. Because totalCount is added to, a second
     * start in the same instance raises it, say from 3 to 6.
     */
    int totalCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The database handle is fetched once here and shared by startBackup and every export.
        database = AppDatabase.getDatabase(getApplicationContext());
        Log.e("BackUpService","onCreate Called");
    }

    @Override
    public void onDestroy() {
        Log.e("BackUpService","OnDestroy Called");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("BackUpService","onUnbind Called");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("BackUpService","onStartCommand Called");
        Log.e("BackUpService","startForeground");

        String NOTIFICATION_CHANNEL_ID = "channel_location_visitor";
        Intent vNotificationIntent = new Intent(getApplicationContext(), Dashboard.class);
        vNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent vPendingIntent = PendingIntent.getActivity(this, 0, vNotificationIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotifyMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String subText = "BackUp Your Visitor";
        NotificationCompat.Builder mBuilder = null;
        // Android O and later need a notification channel. Its id doubles as its visible name, and
        // its sound is cleared so the ongoing notification stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
             NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(null, null);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            // Instantiate a Builder object.
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);

        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        }

        mBuilder.setContentTitle(subText);
        mBuilder.setVibrate(null);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.app_icon_visitor_final);
        mBuilder.setOngoing(true);
        mBuilder.setContentIntent(vPendingIntent);
        Notification notification = mBuilder.build();
        // Going foreground here, before any backup work, meets the rule for services started with
        // startForegroundService, as AlarmBackupReceiver does; 1012 is the id the notification
        // keeps while the service runs.
        startForeground(1012, notification);


        startBackup();
        // START_NOT_STICKY means the system does not recreate the service if it is killed, so the
        // next run comes from the next alarm.
        return Service.START_NOT_STICKY;
    }


    private void startBackup() {
        // The service stops at once when there is no connected network, when the
        // getLastSignedInAccount lookup gives null, or when there are no categories to export.
        if (!isNetworkAvailable() ||
                GoogleSignIn.getLastSignedInAccount(getApplicationContext()) == null ||
                database.exhibitionDao().getAll().size() <= 0)
        {
            stopSelf();
        } else {
            if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                Log.e("BackUpService", "already done");
                Log.e("BackUpService", GoogleSignIn.getLastSignedInAccount(this).getEmail());
                // Use the authenticated account to sign in to the Drive service.
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(
                                this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                credential.setSelectedAccount(GoogleSignIn.getLastSignedInAccount(this).getAccount());
                driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(),
                        credential)
                        .setApplicationName("Drive API Migration")
                        .build();


                driveHelper = new DriveFileManager(driveService, this);
                findBackupFileId();
            }
        }
    }

    private void findBackupFileId() {
        driveHelper.listFiles().addOnSuccessListener(new OnSuccessListener<FileList>() {
            @Override
            public void onSuccess(FileList fileList) {
                // The loop does not stop at the first match, so if several files are named
                // Backup_visitor, the id of the last one listed is kept. A fileId left from an
                // earlier start in the same instance also counts as found.
                for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
                    if (file.getName().equals("Backup_visitor")) {
                        fileId = file.getId();
                        Log.e("BackUpService", "CreatedFileId " + fileId);
                    }
                }

                if (fileId == null || fileId.isEmpty()) {
                    createBackupFolder();
                } else {
                    exportAllCompanies();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed listing falls back to creating a new folder instead of stopping.
                createBackupFolder();
            }
        });
    }

    private void createBackupFolder() {
        driveHelper.createFolderAsync("Backup_visitor").addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                fileId = s;
                exportAllCompanies();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // With no folder id there is nowhere for new uploads to go, so the service stops.
                stopSelf();
            }
        });
    }


    private void exportCompanyCsv(SessionData company) {
        // Local copies go in a directory under the app's private files directory, named after the
        // app_name string, and it is created on first use.
        final File file = new File(getFilesDir(), getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }

        // File path
        String name = company.name + ".csv";
        // The category name also picks the Drive file to update, so two categories with the same
        // name share one local file and one Drive file.
        File theFile = new File(file, name);


        List<VisitorRecord> list = new ArrayList<>();

        try {
            if (theFile.exists()) {
                // Deleting first gives each run a fresh file that holds only the current records.
                theFile.delete();
            }
            theFile.createNewFile();
            CSVWriter csvWriter = new CSVWriter(new FileWriter(theFile));

            // The 21 headers must stay in the same order as the 21 values in each row below, so a
            // new column needs an entry in both arrays.
            String[] titles = {"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Category", "Product Of Interest", "Remarks", "Action To be Taker", "Attended By", "link_front", "link_back"};
            csvWriter.writeNext(titles);
            list = database.visitorDao().getAllByCategoryId(company.id);
            // Rows are numbered from 1 in the order getAllByCategoryId returns them, and a
            // category with no records still gets a file with only the header row.
            int sr_no = 1;
            for (VisitorRecord record : list) {

                String[] data = {String.valueOf(sr_no), record.getDate(),
                        record.getCompany(),
                        record.getState(),
                        record.getCity(),
                        record.time,//address
                        record.getWebsite(),
                        record.getName(),
                        record.getDesignation(),
                        record.getPhoneNumber(),
                        record.getOtherPhone(),
                        record.getOtherPhoneSecond(),
                        record.getEmail(),
                        record.getOtherEmail(),
                        record.getCategory(),
                        record.qrCode,//product of interest

                        record.getFeedback(),
                        record.getActionToBeTaken(),
                        record.getAttendedBy(),
                        record.getLinkFront(),
                        record.getLinkBack(),
                };
                csvWriter.writeNext(data);
                sr_no++;
            }
            // Closing flushes the rows to disk and must happen before the upload reads the file.
            csvWriter.close();
            uploadWhenReady(theFile, name);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write still counts as done for this category, so it cannot keep the service
            // running.
            processedCount++;
            if (processedCount == totalCount) {
                stopSelf();
            }
        }
    }

    private void uploadCsvFile(final File filePath, final String name) {
        boolean isAlreadyExits = false;
        // Every Drive file whose name equals this CSV name gets updated, and each update adds to
        // processedCount. A new file is uploaded only when none matches.
        for (com.google.api.services.drive.model.File file : driveFileList.getFiles()) {
            if (file.getName().equals(name)) {
                isAlreadyExits = true;
                updateExistingFile(file.getId(), filePath, name);
            }
        }
        if (!isAlreadyExits) {
            // New uploads are placed with the folder id in fileId; updates of existing files do
            // not pass it.
            FileContent mediaContent = new FileContent("text/csv", filePath);
            driveHelper.uploadCsvAsync(name, mediaContent, fileId).addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("BackUpService", "Saved File" + name);
                    processedCount++;
                    if (processedCount == totalCount) {
                        stopSelf();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("BackUpService", "onFailure" + e.getMessage());
                    processedCount++;
                    if (processedCount == totalCount) {
                        stopSelf();
                    }
                }
            });
        }
    }

    private void exportAllCompanies() {
        // Added before the loop, so totalCount is already final when the first upload callback
        // compares it with processedCount.
        totalCount += database.exhibitionDao().getAll().size();
        // The DAO is queried again on every pass. Each category goes to exportCompanyCsv, which
        // writes its file at once and starts its upload without waiting for it.
        for (int i = 0; i < database.exhibitionDao().getAll().size(); i++) {
            exportCompanyCsv(database.exhibitionDao().getAll().get(i));
        }
    }

    /**
     * Id of the Backup_visitor folder in Drive, set by findBackupFileId or createBackupFolder and
     * used as the target of new uploads.
     */
    String fileId;

    private void refreshFilesThenUpload(File filePath, String name) {
        driveHelper.listFiles().addOnSuccessListener(new OnSuccessListener<FileList>() {
            @Override
            public void onSuccess(FileList fileList) {
                // The fresh listing fills the cache, so later exports go straight to uploadCsvFile
                // while it holds any files.
                driveFileList.setFiles(fileList.getFiles());
                uploadCsvFile(filePath, name);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // If Drive cannot be listed, the CSV is not uploaded, but the category is still
                // counted.
                processedCount++;
                if (processedCount == totalCount) {
                    stopSelf();
                }
            }
        });
    }

    private void uploadWhenReady(File filePath, String name) {
        // The cache counts as ready only when it holds at least one file. An export that arrives
        // before any listing has filled it starts its own listing.
        if (driveFileList != null && driveFileList.getFiles() != null && driveFileList.getFiles().size() > 0) {
            uploadCsvFile(filePath, name);
        } else {
            refreshFilesThenUpload(filePath, name);
        }
    }

    private void updateExistingFile(String existingFileId, File filePath, String name) {
        FileContent mediaContent = new FileContent("text/csv", filePath);
        driveHelper.updateFileAsync(existingFileId, name, mediaContent).addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                processedCount++;
                if (processedCount == totalCount) {
                    stopSelf();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure counts the same as success, so processedCount rises once for each
                // finished update either way.
                processedCount++;
                if (processedCount == totalCount) {
                    stopSelf();
                }
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network gives false, and so does a network that is known but not
        // connected. A true result does not prove Drive can be reached.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
