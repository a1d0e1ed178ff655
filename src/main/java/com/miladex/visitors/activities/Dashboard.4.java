package com.miladex.visitors.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.ExhibitionAdapter;
import com.miladex.visitors.image_utils.ImageHelper;
import com.miladex.visitors.utils.AlarmReceiver;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Dashboard extends AppCompatActivity implements ExhibitionAdapter.ExhibitionListener, ImageHelper.ImageCallback,GoogleApiClient.b_2,GoogleApiClient.c_2 {


    AppDatabase database;
    Typeface typeface;
    TextView emailText;


    RecyclerView exhibitionList;
    int firstCounter,maxVisitors;
    ArrayList<Exhibition_Details_Pojo>exhibitions;
    private ProgressDialog progressDialog;
    TextView infoTextView;
    FrameLayout bellLayout;
     GoogleApiClient googleApiClient;
    ImageHelper imageHelper;
    EditText editText;
    TextView emptyText;



    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE);
        String mx_vistor = sharedPreferences.getString("max_visitor","0");
        // Throws NumberFormatException if max_visitor is stored as anything other than an integer
        // string.
        maxVisitors = Integer.parseInt(mx_vistor);
        List<VisitorRecord> visitorRecordList = database.getRemarkDao().getAllRecords();

        boolean PaymentCheck = sharedPreferences.getBoolean("access",false);
        if(PaymentCheck)
        {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date strDate = null;
            try {
                // An absent exp_date defaults to "", which makes parse throw ParseException, so
                // emailText keeps whatever text it had before.
                strDate = simpleDateFormat.parse(sharedPreferences.getString("exp_date",""));

                // Expiry is compared in the device's default time zone, because the format carries
                // no zone.
                if (System.currentTimeMillis() > strDate.getTime()) {
                    // expired
                    Log.e("Dashboard","exp");
                    emailText.setTextColor(getResources().getColor(R.color.colorREd));
                    emailText.setText("Expired On : "+ DateTimeHelper.convertDate(sharedPreferences.getString("exp_date",""),"yyyy-MM-dd HH:mm:ss","dd MMM,yyyy"));
                } else{
                    emailText.setText("Expiring On : "+DateTimeHelper.convertDate(sharedPreferences.getString("exp_date",""),"yyyy-MM-dd HH:mm:ss","dd MMM,yyyy"));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else{

                // For example, max_visitor 50 with 12 stored records shows 38. The value is shown
                // as computed, even when it is negative.
                int num = maxVisitors - visitorRecordList.size();
                emailText.setText("Free Trial Left : "+String.valueOf(num));
        }

        // Cleared on every resume so that rebuilding from the database does not duplicate entries.
        exhibitions.clear();
        List<SessionData> sessionDataList = database.getCategoryDao().getAll();

        for (int i=0;i<sessionDataList.size();i++)
        {

            // SessionData columns are mapped by position: email to image, phone to address,
            // address to about, city to from date, and pincode to to date.
            SessionData obj = sessionDataList.get(i);
                Exhibition_Details_Pojo exhibition_details_pojo = new Exhibition_Details_Pojo();
                exhibition_details_pojo.setExhibition_image(obj.email);
                exhibition_details_pojo.setId(obj.getId());
                exhibition_details_pojo.setExhibition_name(obj.name);
                exhibition_details_pojo.setExhibition_image(obj.email);
                exhibition_details_pojo.setExhibition_address(obj.phone);
                exhibition_details_pojo.setExhibition_about(obj.address);
                exhibition_details_pojo.setFrom_date(obj.city);
                exhibition_details_pojo.setTo_date(obj.pincode);

                Log.e("DashboardTEST","Fetch Exhibition Name "+obj.name);
                Log.e("DashboardTEST","Fetch  Exhibition Image"+obj.email);

                exhibitions.add(exhibition_details_pojo);

        }

        Log.e("DashboardTEST","Fetch Size  "+sessionDataList.size());
        if(exhibitions.size()==0){
            exhibitionList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }else{
            exhibitionList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Reversed so the last entry returned by the DAO is shown first.
            Collections.reverse(exhibitions);
            // A fresh adapter is set on each resume, so list changes made elsewhere appear on
            // return.
            ExhibitionAdapter adapter = new ExhibitionAdapter(getApplicationContext(),exhibitions);
            adapter.setListener(Dashboard.this);
            adapter.refresh();
            exhibitionList.setAdapter(adapter);

        }


    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Log.d("Dashboard", "onSaveInstanceState saving: " + firstCounter);
        // Saved before super so the value is in the bundle the framework stores.
        savedInstanceState.putInt("number", firstCounter);
        super.onSaveInstanceState(savedInstanceState);

    }



    @Override
    protected void onStart() {

        List<VisitorRecord> visitorRecordList = database.getRemarkDao().getByStatus("true");
        infoTextView.setText(""+visitorRecordList.size());
        // The badge count is read back from its own text. The badge is visible and the bell
        // clickable only when at least one record has status "true".
        if(Integer.parseInt(infoTextView.getText().toString()) >0 ){
            infoTextView.setVisibility(View.VISIBLE);
            bellLayout.setClickable(true);
        }else{
            infoTextView.setVisibility(View.GONE);
            bellLayout.setClickable(false);
        }
        checkPermissions();

            Scope gemail_scope = new Scope("https://www.googleapis.com/auth/drive");
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.u)
                    .b()
                    .requestScopes(gemail_scope)
                    .a();
            // A new client is built and connected on every start, and onStop disconnects whichever
            // one googleApiClient holds, so these two lifecycle calls must stay paired.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(Dashboard.this);
            builder.c(Dashboard.this);
            builder.d(this);
            builder.b(com.google.android.gms.auth.e.a.a_4, gso);
            googleApiClient = builder.e();
            googleApiClient.d();
        super.onStart();
    }


    @Override
    protected void onStop() {
        googleApiClient.e();
        super.onStop();

    }
    public class SetAlarmTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            Intent intent = new Intent(Dashboard.this, AlarmReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent;

            // Request code 5 with the same intent yields the same PendingIntent each run, so
            // scheduling again replaces the pending alarm instead of adding a second one.
            // FLAG_IMMUTABLE is required when targeting Android 12 and later.
            pendingIntent = PendingIntent.getBroadcast(Dashboard.this, 5, intent, PendingIntent.FLAG_IMMUTABLE);


            // 1800000 ms is 30 minutes. AlarmManager.set is inexact from API 19, so the system may
            // deliver the alarm somewhat later.
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                alarmManager.canScheduleExactAlarms();
            }
            // fire again in half an hour
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1800000L, pendingIntent);
            Log.e("Dashboard","Half Hour"+System.currentTimeMillis());
            Log.e("Dashboard","Half Hour1800000");
            Log.e("Dashboard", "Set Alarm Call");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



    }

    public void showErrorDialog(Context context,final String message) {
        AlertDialog.Builder builder;
        // The Material dialog theme exists only from Lollipop, so older versions use the default.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // OK also closes this activity, while CANCEL only closes the dialog.
                        finish();

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
        ;
        AlertDialog alert = builder.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    @Override
    public void onUploadComplete(ArrayList<String> fileIds) {
        imageHelper.onUploadFinished();
    }



    /**
     * Synchronized, and it creates the dialog once, so repeated calls never stack a second dialog.
     */
    public synchronized void showSyncDialog() {

        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Sync...");
                progressDialog.setCancelable(false);
            }
            // Calls show only when the dialog is not already visible.
            if (progressDialog.isShowing()) {
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.toString());
        }
    }

    public void showRetryPopup(Context context,final String visiting_card,final String cmpName,final String person_name){

        final Dialog dialog1 = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.custom_popup);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textT = (TextView) dialog1.findViewById(R.id.tv);

        TextView textT2 = (TextView) dialog1.findViewById(R.id.tv2);

        Button yes = (Button) dialog1.findViewById(R.id.btnyes);

        textT.setText("Please Check Internet Connection And Retry");
        textT2.setText("");
        yes.setText("Retry");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissed before resubmitting, so a failing retry can open a fresh popup with
                // the same arguments.
                dialog1.dismiss();
                submitEnquiry(visiting_card,cmpName, person_name);

            }
        });
        dialog1.show();
    }


}
