/*
 * Receives a batch of visitors over one TCP connection. It listens on port 1995, accepts a single
 * sender within 30 seconds and reads a serialized VisitorPackage. Then, for each visitor in list
 * order, it reads that visitor's attached files from the same connection, taking exactly the
 * declared fileSize bytes for each. Files are written to the cache's visitor directory. After each
 * visitor, onProgress gets its index and onVisitorReceived gets the visitor with its own files.
 * The sender must therefore write the file bytes in the same visitor and attachment order as the
 * package lists them. Failures go to onError, and onFinished("Done") follows on the main thread.
 */
package com.miladex.visitors.wifi.Reciever;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.wifi.AttachedFile;
import com.miladex.visitors.wifi.VisitorPackage;
import com.miladex.visitors.wifi.ReceiveCallback;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class ReceiveVisitorDataTask extends AsyncTask<Void, String, Void> {

    private Context context;
    private ReceiveCallback listener;

    // Constructor
    public ReceiveVisitorDataTask(Context ctx, ReceiveCallback listener) {
        context = ctx;
        this.listener = listener;
    }

    // Get the "visitor" directory inside the app's cache directory, creating it if missing.
    private File getVisitorDir(Context context) {
        File cacheDir = context.getCacheDir();
        File f = new File(cacheDir, "visitor");
        if (!f.exists()) f.mkdirs();
        return f;
    }

    /**
     * Binds the same port 1995 as ReceiveDataTask, so the two tasks cannot listen at the same
     * time.
     */
    private void receiveVisitor(Context context, ReceiveCallback listener) throws IOException {
        ServerSocket serverSocket = null;
        Socket client = null;
        InputStream inputStream = null;
        ObjectInputStream ois = null;
        ArrayList<File> fileSave = null;
        try {

            listener.onStart("Receiving Visitor Starting");
            listener.onConnecting("Receiving Visitor Connecting");
            serverSocket = new ServerSocket();

            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(1995));
            // After 30000 ms without a sender, accept throws a SocketTimeoutException, which is
            // caught below and passed to onError.
            serverSocket.setSoTimeout(30000);
            client = serverSocket.accept();

            listener.onConnected("Receiving Visitor Connected");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(client != null ? client.getInputStream() : null);

            inputStream = client.getInputStream();

            // The stream is given every class the package graph is expected to hold: the package,
            // its lists, visitor details and attachment entries.
            ois = new AllowedClassesInputStream(inputStream, VisitorPackage.class, ArrayList.class,
                    Visitors_Details_Pojo.class, AttachedFile.class);
            final VisitorPackage visitorPackage = (VisitorPackage) ois.readObject();
            Log.e("ReceiveDataVisitorTask", "fileTransfer " + visitorPackage.visitors.size());
            // Visitors are handled strictly in list order, and the index passed to onProgress is
            // zero-based, so the first visitor reports 0.
            for (int i = 0; i < visitorPackage.visitors.size(); i++) {
                int n = visitorPackage.visitors.get(i).fileType.size();
                // A fresh list for each visitor means each onVisitorReceived call gets only that
                // visitor's files, and index j in the list matches the attachment index.
                fileSave = new ArrayList<>();
                Log.e("ReceiveDataVisitorTask", "Receiving " + n + " files");

                Log.e("ReceiveDataVisitorTask", "The connection is successful, the file to be received: " + new Gson().toJson(visitorPackage));
                for (int j = 0; j < n; j++) {
                    // fileSize arrives as a String and is parsed into the byte count to consume;
                    // for example "2500" means exactly 2500 bytes are taken for this file.
                    int size = Integer.parseInt(visitorPackage.visitors.get(i).fileType.get(j).fileSize);
                    String fileName = visitorPackage.visitors.get(i).fileType.get(j).fileName;
                    // Only the last path segment is used so the file stays inside the visitor directory.
                    fileSave.add(new File(getVisitorDir(context), new File(fileName).getName()));
                    Log.e("ReceiveDataVisitorTask", "path" + fileSave.get(j).getAbsolutePath());
                    FileOutputStream fs = new FileOutputStream(
                            fileSave.get(j));
                    try {
                        int byteRead = 0;
                        byte[] buffer = new byte[1024];
                        // Each read asks for at most min(1024, remaining) bytes so that one file
                        // never consumes the next file's bytes; for a size of 2500 the requests
                        // are 1024, 1024, then 452. A -1 from the sender closing early ends the
                        // loop and leaves a short file.
                        while (size > 0 && (byteRead = bufferedInputStream.read(
                                buffer, 0, Math.min(buffer.length, size))) != -1) {
                            fs.write(buffer, 0, byteRead);
                            size -= byteRead;
                        }
                    } finally {
                        // Closes each output file even when a read fails partway through the copy.
                        fs.close();
                    }
                }
                listener.onProgress(i);
                listener.onVisitorReceived(visitorPackage.visitors.get(i), fileSave);
                Log.e("ReceiveDataVisitorTask", "The file will be saved to");
                Log.e("ReceiveDataVisitorTask", "start file transfer");
                Log.e("ReceiveDataVisitorTask", "File Receive successfully");
            }

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("ReceiveDataVisitorTask", "Exception " + e.getMessage());
            listener.onError(e.getMessage());

        } finally {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
                if (inputStream != null) {
                    // Closing the socket's input stream also closes the accepted client socket.
                    inputStream.close();
                }

                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            ReceiveVisitorDataTask.this.receiveVisitor(context, listener);
        } catch (IOException e) {
            Log.e("ReceiveDataVisitorTask", "IOException " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after receiveVisitor returns, whether every visitor arrived or
        // onError was called.
        listener.onFinished("Done");
        Log.e("Receive", "Finished!");

    }

    @Override
    protected void onProgressUpdate(String... text) {
        super.onProgressUpdate(text);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        listener.onCancelled(null);
    }

}
