/*
 * Runs Wi-Fi Direct transfers over loopback between the share screen and the receiving side.
 * pairedSender opens the share screen with its data and broadcasts a formed group whose owner is
 * 127.0.0.1. Sending starts FileTransferService, which runNextTransfer runs by hand after a
 * one-second pause so the receiver is already listening. waitFor polls until the receiver's result
 * appears. Each test does two transfers in order: the exhibition with its image, then, after 40
 * simulated seconds, the visitor with its files. One test receives through the bare receive tasks,
 * the other through ReceiverActivity.
 */
package com.miladex.visitors.wifi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.AsyncTask;

import androidx.test.core.app.ApplicationProvider;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.SessionData;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.ActionModel;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.TestApp;
import com.miladex.visitors.utils.FileTransferService;
import com.miladex.visitors.utils.ShareVisitorActivity;
import com.miladex.visitors.wifi.Reciever.ReceiveDataTask;
import com.miladex.visitors.wifi.Reciever.ReceiveVisitorDataTask;
import com.miladex.visitors.wifi.Reciever.ReceiverActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @After
    public void forgetDatabase() throws Exception {
        TestApp.forgetDatabase();
    }

    /**
     * Writes the given bytes to a cache file, so transferred contents can be compared byte for
     * byte.
     */
    private File file(String name, byte[] content) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Visitor_List's share: one visitor of exhibition "Expo", whose image is expo.jpg. */
    private Visitors_Details_Pojo visitor(String exhibitionImage) {
        Visitors_Details_Pojo visitor = new Visitors_Details_Pojo();
        visitor.setName("Asha");
        visitor.setAction("Call back");
        visitor.setExhibition_name("Expo");
        visitor.setExhibition_image(exhibitionImage);
        return visitor;
    }

    /** The pairing screen with what it shares, joined to a group owner (the receiver) at 127.0.0.1. */
    private ShareVisitorActivity pairedSender(Serializable data) {
        ShareVisitorActivity sender = Robolectric.buildActivity(ShareVisitorActivity.class, new Intent(context, ShareVisitorActivity.class)
                .putExtra("data", data)).setup().get();
        // A formed group with a loopback owner address makes the sender connect to a socket on
        // this machine, where the receive side listens.
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        context.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
        // Idles the main looper so the share screen handles the connection broadcast before the
        // test presses send.
        shadowOf(getMainLooper()).idle();
        return sender;
    }

    /** Runs the transfer the sender started, once the receiving task has had time to listen. */
    private void runNextTransfer() throws InterruptedException {
        // The next started service must be FileTransferService. It is built and sent a start
        // command with id 1; the one-second sleep gives the receiving thread time to open its
        // socket before the service connects.
        Intent transfer = shadowOf(context).getNextStartedService();
        assertEquals(FileTransferService.class.getName(), transfer.getComponent().getClassName());
        Thread.sleep(1000);
        Robolectric.buildService(FileTransferService.class, transfer).create().startCommand(0, 1);
    }

    /**
     * Up to 200 rounds of 50 ms (about 10 s), idling the main looper each round so callbacks
     * posted to it can run. It returns the first non-null answer, and throws AssertionError if
     * none arrives.
     */
    private <T> T waitFor(Callable<T> query) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            T result = query.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing received");
    }

    /**
     * Keeps only the received file and visitor results. The fields are volatile because the
     * receiving side writes them on its own thread while the test thread reads them.
     */
    private static class Received implements ReceiveCallback {
        volatile File image;
        volatile FileMeta fileMeta;
        volatile Visitors_Details_Pojo visitor;
        volatile ArrayList<File> files;

        public void onStart(String message) { }
        public void onConnecting(String message) { }
        public void onConnected(String message) { }
        public void onFileReceived(File file, FileMeta meta) { image = file; fileMeta = meta; }
        public void onVisitorReceived(Visitors_Details_Pojo pojo, ArrayList<File> filesList) { visitor = pojo; files = filesList; }
        public void onProgress(int progress) { }
        public void onError(String message) { }
        public void onFinished(String message) { }
        public void onCancelled(String message) { }
    }

    /** Sending: the exhibition with its image, then the visitor with its card and audio, reach the receive tasks. */
    @Test
    public void sentExhibitionAndVisitorFilesReachTheReceiveTasks() throws Exception {
        // the Dashboard row's share: the exhibition, whose visitor is read from the database
        AppDatabase database = AppDatabase.getDatabase(context);
        SessionData expo = new SessionData();
        expo.name = "Expo";
        database.exhibitionDao().insert(expo);
        // The last inserted exhibition id links the visitor row to it.
        long expoId = database.exhibitionDao().getLastId();
        VisitorRecord asha = new VisitorRecord();
        asha.visitId = expoId;
        asha.name = "Asha";
        // label and badgeNumber hold file paths, which become the visitor's first and second
        // transferred files; location and image hold plain strings.
        asha.label = file("card.jpg", new byte[]{1, 2, 3, 4, 5}).getAbsolutePath();
        asha.badgeNumber = file("note.m4a", new byte[]{7, 7}).getAbsolutePath();
        asha.location = "drive:front";
        asha.image = "drive:back";
        database.visitorDao().insert(asha);
        ShareVisitorActivity sender = pairedSender(new Exhibition_Details_Pojo(expoId, "Expo",
                file("expo.jpg", new byte[]{9, 9, 9}).getAbsolutePath(), "", "", "", ""));
        Received received = new Received();

        // Started on the thread pool before sending, so it is listening when the service connects.
        new ReceiveDataTask(context, received).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        sender.findViewById(R.id.btnSend).performClick();
        runNextTransfer();
        FileMeta fileMeta = waitFor(() -> received.fileMeta);
        assertEquals("Expo", fileMeta.details.getExhibition_name());
        assertEquals(1, fileMeta.progress);
        assertArrayEquals(new byte[]{9, 9, 9}, Files.readAllBytes(received.image.toPath()));

        new ReceiveVisitorDataTask(context, received).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Advances 40 simulated seconds so the sender's delayed visitor send is started as a new
        // service.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        runNextTransfer();
        ArrayList<File> files = waitFor(() -> received.files);
        assertEquals("Asha", received.visitor.getName());
        // The visitor's image column is sent as link2.
        assertEquals("drive:back", received.visitor.getLink2());
        assertEquals("card.jpg", files.get(0).getName());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(files.get(0).toPath()));
        assertArrayEquals(new byte[]{7, 7}, Files.readAllBytes(files.get(1).toPath()));
    }

    /** Receiving: ReceiverActivity saves the exhibition, then after 35 s its visitor and the visitor's action. */
    @Test
    public void receiverSavesExhibitionVisitorAndAction() throws Exception {
        Visitors_Details_Pojo visitor = visitor(file("expo.jpg", new byte[]{9, 9, 9}).getAbsolutePath());
        visitor.setRemarkAudio(file("note.m4a", new byte[]{7, 7}).getAbsolutePath());
        visitor.setLink2("drive:back");
        // The share data here is a list of visitors rather than an exhibition.
        ShareVisitorActivity sender = pairedSender(new ArrayList<>(List.of(visitor)));
        ReceiverActivity receiver = Robolectric.buildActivity(ReceiverActivity.class).setup().get();

        receiver.findViewById(R.id.btnRemoveGroup).performClick();
        sender.findViewById(R.id.btnSend).performClick();
        runNextTransfer();
        AppDatabase database = AppDatabase.getDatabase(context);
        SessionData exhibition = waitFor(() -> database.exhibitionDao().getByName("Expo"));
        assertTrue(new File(exhibition.getImage().substring("file://".length())).exists());

        // The receiver listens again 35 s after the exhibition; the sender sends after 40 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        runNextTransfer();
        // waitFor treats null as "not yet", so an empty result list is turned into null.
        List<VisitorRecord> rows = waitFor(() -> {
            List<VisitorRecord> found = database.visitorDao().getByExhibitionId(exhibition.getId());
            return found.isEmpty() ? null : found;
        });
        assertEquals("Asha", rows.get(0).name);
        assertEquals("drive:back", rows.get(0).image);
        // the audio remark is copied into the shared music folder
        assertTrue(rows.get(0).cardNumber.startsWith("content://media/"));
        // Scans all actions, so the check does not depend on the new action's position among them.
        boolean actionAdded = false;
        for (ActionModel action : database.actionDao().getAll()) {
            actionAdded |= "Call back".equals(action.action_name);
        }
        assertTrue(actionAdded);
    }
}
