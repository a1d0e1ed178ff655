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
import com.opencsv.CSVWriter;

import d.c.a.b.i.g_2;
import d.c.a.b.i.h_2;
import d.c.b.a.c.f_2;
import d.c.b.b.a.a;
import d.c.b.b.a.c.b_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Foreground service that exports one CSV per row of the category DAO and uploads each file into a
 * Drive folder named "Backup_visitor". Flow: startBackup, findBackupFileId (or
 * createBackupFolder), exportAllCompanies, exportCompanyCsv, uploadWhenReady, then uploadCsvFile
 * or updateExistingFile.
 */
public class BackUpService extends Service {
    private DriveFileManager driveHelper;
    a driveService;
    /**
     * This starts with no listing, so the first upload of a run lists Drive before matching names.
     */
    private b_2 driveFileList = new b_2();
    AppDatabase database;
    /**
     * totalCount is set before the export loop. The upload callbacks compare processedCount
     * against it to decide when to call stopSelf.
     */
    int processedCount = 0;
    int totalCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
             // Creating a channel with an existing id leaves it as it is. Its importance cannot be
             // changed from code after the first creation. setSound(null, null) keeps it silent.
             NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setSound(null, null);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            // Instantiate a Builder object.
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            mBuilder.i(NOTIFICATION_CHANNEL_ID);
            mBuilder.g(Notification.VISIBILITY_PRIVATE);

        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        }

        mBuilder.m(subText);
        mBuilder.B(null);
        mBuilder.f(true);
        mBuilder.x(R.drawable.app_icon_visitor_final);
        mBuilder.u(true);
        mBuilder.k(vPendingIntent);
        Notification notification = mBuilder.b();
        // A service launched with startForegroundService must call startForeground soon after, or
        // the system stops the app. This is why it runs before any backup work. The id must be
        // non-zero.
        startForeground(1012, notification);


        startBackup();
        // If the system kills the service, it is not restarted. The next attempt comes from the
        // alarm.
        return Service.START_NOT_STICKY;
    }


    private void startBackup() {
        // The service stops at once when there is no connected network, when the GoogleSignIn.c
        // lookup gives null, or when there are no categories to export.
        if (!isNetworkAvailable() ||
                GoogleSignIn.c(getApplicationContext()) == null ||
                database.getCategoryDao().getAll().size() <= 0)
        {
            stopSelf();
        } else {
            if (GoogleSignIn.c(this) != null) {
                Log.e("BackUpService", "already done");
                Log.e("BackUpService", GoogleSignIn.c(this).J());
                // Use the authenticated account to sign in to the Drive service.
                d.c.b.a.b.c.a.b.a.a credential =
                        d.c.b.a.b.c.a.b.a.a.d(
                                this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                credential.c(GoogleSignIn.c(this).k());
                driveService = new a.a_2(d.c.b.a.a.a.b.a.a(),
                        new d.c.b.a.d.j.a(),
                        credential)
                        .i("Drive API Migration")
                        .h();


                driveHelper = new DriveFileManager(driveService, this);
                findBackupFileId();
            }
        }
    }

    private void findBackupFileId() {
        driveHelper.listFiles().f(new h_2<b_2>() {
            @Override
            public void a(b_2 fileList) {
                // An exact name match on "Backup_visitor" sets fileId. If several folders match,
                // the last one listed wins.
                for (d.c.b.b.a.c.a file : fileList.o()) {
                    if (file.p().equals("Backup_visitor")) {
                        fileId = file.o();
                        Log.e("BackUpService", "CreatedFileId " + fileId);
                    }
                }

                // fileId is only assigned on a match, so otherwise it keeps any value from an
                // earlier run of this instance. A failed listing is handled like no folder found.
                if (fileId == null || fileId.isEmpty()) {
                    createBackupFolder();
                } else {
                    exportAllCompanies();
                }
            }
        }).d(new g_2() {
            @Override
            public void c(Exception e) {
                createBackupFolder();
            }
        });
    }

    private void createBackupFolder() {
        driveHelper.createFolderAsync("Backup_visitor").f(new h_2<String>() {
            @Override
            public void a(String s) {
                fileId = s;
                exportAllCompanies();
            }
        }).d(new g_2() {
            @Override
            public void c(Exception e) {
            }
        });
    }


    private void exportCompanyCsv(SessionData company) {
        // Files go under the internal files dir, in a folder named after the app_name string. The
        // company name becomes the file name, so two companies with the same name write the same
        // local file and Drive name.
        final File file = new File(getFilesDir(), getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }

        // File path
        String name = company.name + ".csv";
        File theFile = new File(file, name);


        List<VisitorRecord> list = new ArrayList<>();

        try {
            // The file is deleted and created again, so each run starts from an empty file.
            if (theFile.exists()) {
                theFile.delete();
            }
            theFile.createNewFile();
            CSVWriter csvWriter = new CSVWriter(new FileWriter(theFile));

            // There are 21 columns. Their order must match the data array built for each record.
            String[] titles = {"Sr. No.", "Date", "Company", "State", "City", "Address", "Website", "Name", "Designation", "Phone", "Other Phone", "Other Phone Second", "Email", " Other Email", "Category", "Product Of Interest", "Remarks", "Action To be Taker", "Attended By", "link_front", "link_back"};
            csvWriter.writeNext(titles);
            list = database.getRemarkDao().getAllByCategoryId(company.id);
            // Numbering restarts at 1 in every company's file.
            int sr_no = 1;
            for (VisitorRecord record : list) {

                String[] data = {String.valueOf(sr_no), record.getDate(),
                        record.getCompany(),
                        record.getState(),
                        record.getCity(),
                        record.address,//address
                        record.getWebsite(),
                        record.getName(),
                        record.getDesignation(),
                        record.getPhone(),
                        record.getOtherPhone(),
                        record.getOtherPhoneSecond(),
                        record.getEmail(),
                        record.getOtherEmail(),
                        record.getCategory(),
                        record.productOfInterest,//product of interest

                        record.getRemarks(),
                        record.getActionToBeTaken(),
                        record.getAttendedBy(),
                        record.getLinkFront(),
                        record.getLinkBack(),
                };
                csvWriter.writeNext(data);
                sr_no++;
            }
            // Closing flushes the writer before the upload reads the file.
            csvWriter.close();
            uploadWhenReady(theFile, name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadCsvFile(final File filePath, final String name) {
        boolean isAlreadyExits = false;
        // Every Drive file whose name matches is updated in place. Only when none match is a new
        // file uploaded into folder fileId.
        for (d.c.b.b.a.c.a file : driveFileList.o()) {
            if (file.p().equals(name)) {
                isAlreadyExits = true;
                updateExistingFile(file.o(), filePath, name);
            }
        }
        if (!isAlreadyExits) {
            f_2 mediaContent = new f_2("text/csv", filePath);
            driveHelper.uploadCsvAsync(name, mediaContent, fileId).f(new h_2<String>() {
                @Override
                public void a(String s) {
                    Log.e("BackUpService", "Saved File" + name);
                    if (processedCount == totalCount) {
                        stopSelf();
                    }
                }
            }).d(new g_2() {
                @Override
                public void c(Exception e) {
                    Log.e("BackUpService", "onFailure" + e.getMessage());
                    if (processedCount == totalCount) {
                        stopSelf();
                    }
                }
            });
        }
    }

    private void exportAllCompanies() {
        totalCount = database.getCategoryDao().getAll().size();
        for (int i = 0; i < database.getCategoryDao().getAll().size(); i++) {
            processedCount++;
            exportCompanyCsv(database.getCategoryDao().getAll().get(i));
        }
    }

    String fileId;

    private void refreshFilesThenUpload(File filePath, String name) {
        driveHelper.listFiles().f(new h_2<b_2>() {
            @Override
            public void a(b_2 fileList) {
                // The fresh listing replaces the cache that later uploads in this run reuse.
                driveFileList.q(fileList.o());
                uploadCsvFile(filePath, name);
            }
        }).d(new g_2() {
            @Override
            public void c(Exception e) {
            }
        });
    }

    private void uploadWhenReady(File filePath, String name) {
        // A non-empty cached listing is reused. An empty listing makes each call list Drive again.
        if (driveFileList != null && driveFileList.o() != null && driveFileList.o().size() > 0) {
            uploadCsvFile(filePath, name);
        } else {
            refreshFilesThenUpload(filePath, name);
        }
    }

    private void updateExistingFile(String existingFileId, File filePath, String name) {
        f_2 mediaContent = new f_2("text/csv", filePath);
        driveHelper.updateFileAsync(existingFileId, name, mediaContent).f(new h_2<String>() {
            @Override
            public void a(String s) {
                if (processedCount == totalCount) {
                    stopSelf();
                }
            }
        }).d(new g_2() {
            @Override
            public void c(Exception e) {
                if (processedCount == totalCount) {
                    stopSelf();
                }
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
