/*
 * Sends one file to a peer over TCP. For the SEND_FILE action it reads a content URI and a host
 * address from the intent's extras. It connects to that host on port 1995 and streams the file's
 * contents over the socket. IntentService runs each intent on a worker thread, one at a time, so
 * any error message is posted through a Handler created on the main thread. The socket is closed
 * once the transfer ends or fails.
 */
package com.miladex.visitors.utils;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class FileTransferService extends IntentService {
    /**
     * Created in onCreate, which runs on the main thread, so the Runnables it runs can show a
     * Toast.
     */
    Handler handler;

    /**
     * The string passed to super names the worker thread that IntentService uses.
     */
    public FileTransferService() {
        super("FileTransferService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler=new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Context context = getApplicationContext();
        // Intents with any other action are ignored.
        if (intent.getAction().equals("com.example.android.wifidirect.SEND_FILE")) {
            // "file_url" holds a content URI as text, and "go_host" holds the address to connect
            // to.
            String fileUri = intent.getExtras().getString("file_url");
            String host = intent.getExtras().getString("go_host");
            Socket socket = new Socket();
            int port = 1995;

            try {
                Log.e("ShareVisitorActivity", "Opening client socket - ");
                // bind(null) gives the socket a local port and address chosen by the system.
                socket.bind(null);
                // The connect attempt is limited to 500 ms. Port 1995 is where ReceiveDataTask and
                // ReceiveVisitorDataTask listen.
                socket.connect((new InetSocketAddress(host, port)), 500);

                Log.e("ShareVisitorActivity", "Client socket - " + socket.isConnected());
                OutputStream stream = socket.getOutputStream();
                ContentResolver cr = context.getContentResolver();
                InputStream is = null;
                try {
                    is = cr.openInputStream(Uri.parse(fileUri));
                } catch (FileNotFoundException e) {
                    // The exception is rethrown, and since it is an IOException the handler below
                    // catches it and shows the Toast.
                    Log.e("ShareVisitorActivity", e.toString());
                    throw e;
                }
                // A URI that cannot be opened fails the transfer below; a null stream sends nothing.
                if (is != null) {
                    // Both streams go to ShareVisitorActivity.copyStream, which does the byte
                    // copy.
                    ShareVisitorActivity.copyStream(is, stream);
                }
                // This is logged even when the stream was null and nothing was sent.
                Log.e("ShareVisitorActivity", "Client: Data written");
            } catch (IOException e) {
                Log.e("ShareVisitorActivity", e.getMessage());
                e.printStackTrace();
                // onHandleIntent runs off the main thread, so the Toast is posted to the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FileTransferService.this,"Paired Device is not Ready to receive the file", Toast.LENGTH_LONG).show();
                    }
                });
            } finally {
                // The socket is closed whether or not it connected. A failure to close is just logged.
                if (socket != null) {
                    if (!socket.isClosed()) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            // Give up
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

    }
}
