/*
 * Lists stored products and lets the user add, open, select, delete, import and download a sample
 * of them. onCreate binds the layout, opens the database and wires the buttons, while onResume
 * rebuilds the list so changes made in AddProductActivity show on return. Importing runs through a
 * permission check, then a system file picker answered in onActivityResult with code 101, then
 * importCsv, which inserts one product per comma-separated field. The download button copies a
 * bundled CSV asset into the cache directory and hands it to ImageUtils.saveDocument. The activity
 * is also the adapter's listener for row clicks, check changes and delete requests.
 */
package com.miladex.visitors.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.ProductEntity;
import com.miladex.visitors.Pojo.ProductModel;
import com.miladex.visitors.R;
import com.miladex.visitors.adapters.ProductAdapter;
import com.miladex.visitors.databinding.ProductListBaseBinding;
import com.miladex.visitors.utils.ImageUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends AppCompatActivity implements ProductAdapter.ProductListener {

    ProductListBaseBinding binding;
    ProductAdapter adapter;
    AppDatabase database;

    /**
     * Gates the CSV picker: true only when WRITE_EXTERNAL_STORAGE is currently granted.
     */
    private boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Copies csv/sample_product.csv from the app assets into the cache file from getSampleFile and
     * passes it to ImageUtils.saveDocument. Any IOException from opening, creating or writing ends
     * the method in the catch block, so the success toast is shown only when every step completed.
     */
    private void copySampleCsvFromAssets() {
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open("csv/sample_product.csv");

            //create the directory if it does not exist
            File outFile;
            // API 29 and above takes the directory from the Downloads directory name constant;
            // older versions use ImageUtils.getVisitorsDirectory.
            if (Build.VERSION.SDK_INT >= 29) {
                outFile = new File(Environment.DIRECTORY_DOWNLOADS);
            } else {
                outFile = ImageUtils.getVisitorsDirectory();
            }
            if (!outFile.exists()) {
                outFile.mkdir();
            }
            Log.e("ProductActivity", "Direc" + outFile.getAbsolutePath());
            String filename = "sample_file.csv";
            Log.e("ProductActivity", "filename" + filename);

            // The copy target is sample.csv in the cache directory; an existing copy is deleted
            // first, then an empty file is created before the output stream opens.
            outFile = getSampleFile();
            Log.e("ProductActivity", "outFile" + outFile.getAbsolutePath());
            if (outFile.exists()) {
                outFile.delete();
            }
            outFile.createNewFile();

            out = new FileOutputStream(outFile);
            copyStream(in, out);

            in.close();
            // write the output file
            out.flush();
            out.close();
            // Called only after both streams are closed, so the saved document sees the full
            // flushed content.
            ImageUtils.saveDocument(outFile, ProductActivity.this);
            Toast.makeText(getApplicationContext(), "File Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: sample_file.csv", e);
        }
    }

    /**
     * Moves bytes in 1024-byte chunks until read returns -1, writing only the count actually read;
     * a 2500-byte asset goes out as 1024, 1024 and 452 bytes. Neither stream is closed here; the
     * caller closes them.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Reads every product from the DAO and installs a fresh adapter with this activity as its
     * listener; called on resume, after import and after a delete so the list matches the
     * database.
     */
    private void loadProducts() {
        List<ProductModel> list = database.productDao().getAll();
        adapter = new ProductAdapter(list, this);

        binding.productList.setAdapter(adapter);
    }


    /**
     * Opens the system content picker for CSV documents when storage permission is held; otherwise
     * asks for it, and onRequestPermissionsResult calls this method again once the permission is
     * granted.
     */
    private void openCsvPicker() {
        if (hasWriteStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/csv"); //overridden by the next setType call
            intent.setType("text/comma-separated-values");

            startActivityForResult(Intent.createChooser(intent, "Select Excel"), 101);
        } else {
            requestWriteStoragePermission();
        }

    }

    /**
     * Opens AddProductActivity with the tapped model under the "data" extra; the add button in
     * onCreate starts the same activity without that extra.
     */
    @Override
    public void onProductClick(ProductModel model) {
        Intent intent = new Intent(getApplicationContext(), AddProductActivity.class);
        intent.putExtra("data", model);
        startActivity(intent);
    }

    /**
     * Stores the checkbox state as the string "true" or "false" for the product's pid.
     */
    @Override
    public void onProductSelected(ProductModel model, boolean isChecked) {
        database.productDao().updateSelected(model.pid, String.valueOf(isChecked));
    }

    public File getSampleFile() {
        File cacheDir = getCacheDir();
        return new File(cacheDir.getPath() + java.io.File.separator + "sample.csv");
    }

    /**
     * Reads the document line by line, splits each line on commas and turns every field into a
     * product named by that field, with its other columns null. For lines "Pen,Book" and "Cup",
     * three products are inserted: Pen, Book and Cup. No line is skipped, so a header row becomes
     * products too. String.split drops trailing empty fields, so "Pen,," gives only Pen, but the
     * empty middle field in "Pen,,Cup" becomes a product with an empty name. Read errors are
     * logged, and fields collected before the error are still inserted.
     */
    public void importCsv(Uri uri) {
        try {

            ArrayList<String> arList = new ArrayList<String>();
            InputStream is = null;
            try {
                try {
                    is = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    Log.e("ProductActivity", "FileNotFoundException" + e.getMessage());
                    e.printStackTrace();
                }
                DataInputStream in = new DataInputStream(is);
                String sLine = null;
                while ((sLine = in.readLine()) != null) {
                    String arr[] = sLine.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        arList.add(arr[i]);
                    }
                }
            } catch (Exception e) {
                Log.e("ProductActivity", "exception" + e.getMessage());
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e("ProductActivity", "close " + e.getMessage());
                    }
                }
            }


            // Each field is inserted separately, in file order, with no check against names
            // already stored.
            for (int i = 0; i < arList.size(); i++) {
                Log.e("ProductActivity", "arList" + arList.get(i));
                ProductEntity productEntity = new ProductEntity();
                productEntity.productName = arList.get(i).toString();
                productEntity.price = null;
                productEntity.description = null;
                productEntity.image = null;
                productEntity.category = null;
                productEntity.selected = null;
                productEntity.createdAt = null;

                database.productDao().insert(productEntity);


            }

            if (arList.size() > 0) {
                loadProducts();
            }
            loadProducts();
        } catch (Exception e) {
            Log.e("ProductActivity", "error " + e.toString());
        }

    }


    /**
     * When a rationale should be shown, the toast appears before the permission request.
     */
    public void requestWriteStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    private static final int PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * Asks for confirmation first; only the Yes button deletes the row by pid and reloads the
     * list, while No just cancels the dialog.
     */
    @Override
    public void onProductDelete(ProductModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to Delete?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        database.productDao().deleteById(model.pid);
                        loadProducts();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle("Delete Product");
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from openCsvPicker is imported; cancelled picks and other request
        // codes fall through with nothing done.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri selectedExcel_Uri = data.getData();
            Log.e("ProductActivity", "selectedExcel file " + selectedExcel_Uri);
            importCsv(selectedExcel_Uri);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product);

        getSupportActionBar().hide();
        database = AppDatabase.getDatabase(this);
        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddProductActivity.class));
            }
        });
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCsvPicker();
            }
        });
        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySampleCsvFromAssets();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled: on a grant the picker opens at once, while a denial
        // or an empty result array from an interrupted request leaves the screen unchanged.
        switch (requestCode) {
            case PERMISSION_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCsvPicker();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadProducts();
    }
}
