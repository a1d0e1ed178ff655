/*
 * Runs a one-shot TCP receiver on a background thread. It listens on port 1995 and accepts a
 * single sender within 30 seconds. It then reads a serialized FileMeta header and copies every
 * remaining byte on the connection into a file named after that header, inside the cache's visitor
 * directory. The ReceiveCallback given to the constructor is told of each stage in turn: onStart,
 * onConnecting, onConnected, then onFileReceived or onError. onFinished follows on the main thread
 * once doInBackground returns.
 */
package com.miladex.visitors.wifi.Reciever;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.wifi.FileMeta;
import com.miladex.visitors.wifi.ReceiveCallback;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ReceiveDataTask extends AsyncTask<Void, String, Void> {

    private Context context;
    private ReceiveCallback listener;

    // Constructor
    public ReceiveDataTask(Context ctx, ReceiveCallback listener) {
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
     * IO and class-lookup failures are reported through onError rather than thrown, so
     * doInBackground needs no try block.
     */
    private void receiveFile(Context context, ReceiveCallback listener) {
        ServerSocket serverSocket = null;
        Socket client = null;
        InputStream inputStream = null;
        ObjectInputStream ois = null;
        FileOutputStream fos = null;
        File fileSave = null;

        try {
            listener.onStart("Starting");
            listener.onConnecting("Trying To Connecting");
            serverSocket = new ServerSocket();

            // Address reuse lets the port be bound again soon after an earlier run closed it, and
            // it only takes effect if set before bind.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(1995));
            // accept waits at most 30000 ms; on timeout a SocketTimeoutException, which is an
            // IOException, lands in the catch and is reported through onError.
            serverSocket.setSoTimeout(30000);
            client = serverSocket.accept();

            listener.onConnected("Start Receiving");
            inputStream = client.getInputStream();

            // The stream is built with the classes that the header object graph is expected to
            // contain.
            ois = new AllowedClassesInputStream(inputStream, FileMeta.class, Exhibition_Details_Pojo.class);
            final FileMeta fileMeta = (FileMeta) ois.readObject();
            // With a null or empty name nothing is written and fileSave stays null, so
            // onFileReceived gets a null file alongside the metadata.
            if (fileMeta.fileName != null) {
                if (!fileMeta.fileName.isEmpty()) {
                    // Only the last path segment is used so the file stays inside the visitor directory.
                    fileSave = new File(getVisitorDir(context), new File(fileMeta.fileName).getName());
                    fos = new FileOutputStream(fileSave);
                    byte[] buf = new byte[102400];
                    int len;
                    // No length is used: bytes are copied until the sender closes its side and
                    // read returns -1, so the payload ends only when the connection does.
                    while ((len = inputStream.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }
            }
            Log.e("ReceiveDataTask", "The connection is successful, the file to be received: " + new Gson().toJson(fileMeta));
            Log.e("ReceiveDataTask", "The file will be saved to");
            Log.e("ReceiveDataTask", "start file transfer");
            Log.e("ReceiveDataTask", "File Receive successfully");

            listener.onFileReceived(fileSave, fileMeta);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        } finally {
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
                // Closing the socket's input stream also closes the accepted client socket, which
                // is not closed directly.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (ois != null) {
                    ois.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected Void doInBackground(Void... voids) {
        ReceiveDataTask.this.receiveFile(context, listener);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after receiveFile returns, after both success and onError.
        listener.onFinished(null);
        Log.e("Receive", "Finished!");

    }

    @Override
    protected void onProgressUpdate(String... text) {
        super.onProgressUpdate(text);

    }

    @Override
    protected void onCancelled() {
        listener.onCancelled("onCancelled");
        super.onCancelled();
    }

}
