/*
 * Finds nearby Wi-Fi Direct peers, shows them in a selectable list, connects to the chosen one,
 * and sends it data in two transfers. The first transfer carries an exhibition package. The
 * second, when there are visitors, carries a visitor package and starts after a fixed delay. The
 * exhibition and visitors come from the "data" extra: either an exhibition, whose visitors are
 * loaded from the database, or a list of visitors, from which the exhibition is rebuilt.
 * WifiDirectReceiver turns system broadcasts into wifiListener calls, which update the peer list,
 * the Wi-Fi switch and the group owner host. The Send button stays disabled until that host is
 * known.
 */
package com.miladex.visitors.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.Database.AppDatabase;
import com.miladex.visitors.Database.VisitorRecord;
import com.miladex.visitors.Pojo.Exhibition_Details_Pojo;
import com.miladex.visitors.Pojo.Visitors_Details_Pojo;
import com.miladex.visitors.R;
import com.miladex.visitors.activities.BaseActivity;
import com.miladex.visitors.databinding.DevicePairingBinding;
import com.miladex.visitors.wifi.AttachedFile;
import com.miladex.visitors.wifi.FileMeta;
import com.miladex.visitors.wifi.ShareVisitorActivityv1;
import com.miladex.visitors.wifi.VisitorPackage;
import com.miladex.visitors.wifi.WifiDirectListener;
import com.miladex.visitors.wifi.WifiDirectReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pairing screen: lists the Wi-Fi Direct peers, connects to the chosen one (a ReceiverActivity
 * that created the group) and sends it the exhibition with its image, then its visitors with
 * their files, each as one FileTransferService transfer.
 */
public class ShareVisitorActivity extends BaseActivity {
    /**
     * The receiver waits 35 s after the exhibition before it listens for the visitors, then
     * listens for 30 s.
     */
    private static final long VISITOR_DELAY = 40000;

    private DevicePairingBinding binding;
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;
    private WifiDirectReceiver receiver;
    /**
     * Replaced in full on every peer change. The adapter reads it by position.
     */
    private final ArrayList<WifiP2pDevice> peers = new ArrayList<>();
    /**
     * Compared by reference in onBindViewHolder to decide which row is highlighted. pair connects
     * to its deviceAddress.
     */
    private WifiP2pDevice selectedDevice;
    /**
     * The group owner's address from the last connection, or null after a disconnect. Each
     * transfer receives it as "go_host".
     */
    private String host;
    private Exhibition_Details_Pojo exhibition;
    /**
     * Empty by default, so send skips the visitor package when readData found no visitors.
     */
    private ArrayList<Visitors_Details_Pojo> visitors = new ArrayList<>();
    /**
     * Main-looper handler that runs the delayed visitor transfer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies in to out until the end of in, then closes in. out stays open for the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // A 100 KiB buffer; each read copies at most 102400 bytes at a time.
        byte[] buf = new byte[102400];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        // Only the input is closed. The packages keep writing to, and later close, the output
        // themselves.
        in.close();
    }

    WifiDirectListener wifiListener = new WifiDirectListener() {
        @Override
        public void onWifiStateChanged(Boolean state) {
            // Mirrors the Wi-Fi Direct state on the switch whenever the broadcast reports it.
            binding.wifiSwitch.setOn(state);
        }

        @Override
        public void onPeersChanged(Collection<WifiP2pDevice> deviceList) {
            peers.clear();
            peers.addAll(deviceList);
            // The first peer broadcast ends the spinner that discoverPeers started. The
            // empty-state text shows only when no peers were found.
            binding.pb.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(peers.isEmpty() ? View.VISIBLE : View.GONE);
            binding.rvWifiList.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onThisDeviceChanged(WifiP2pDevice device) {

        }

        @Override
        public void onChannelDisconnected() {

        }

        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
            // The receiver owns the group, so its address is where the data goes.
            host = wifiP2pInfo.groupOwnerAddress.getHostAddress();
            // Send becomes usable only here, because startTransfer needs host.
            binding.btnSend.setEnabled(true);
            showToast("Connected");
        }

        @Override
        public void onDisconnected() {
            // Clearing host and disabling Send keeps a transfer from being started toward a group
            // that no longer exists.
            host = null;
            binding.btnSend.setEnabled(false);
        }
    };

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void discoverPeers() {
        // Peer discovery requires this permission. Without it the user only sees a message and the
        // spinner is not shown.
        if (!hasLocationPermission()) {
            showToast("Location permission is needed to find devices");
            return;
        }
        binding.pb.setVisibility(View.VISIBLE);
        // The action listener is null, so results arrive only through the peers-changed broadcast
        // and reach onPeersChanged.
        wifiP2pManager.discoverPeers(channel, null);
    }

    private void pair() {
        if (selectedDevice == null || !hasLocationPermission()) {
            showToast("Select a device");
            return;
        }
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = selectedDevice.deviceAddress;
        // PBC selects the push-button WPS method for the connection.
        config.wps.setup = WpsInfo.PBC;
        // 0 is the lowest group-owner intent, which asks the other device to become group owner.
        // That is why host is taken from groupOwnerAddress.
        config.groupOwnerIntent = 0;
        wifiP2pManager.connect(channel, config, null);
    }

    private String getFileName(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    /** Opens a stored file path or a content URI; null when there is none or it can't be read. */
    private InputStream openStream(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return ImageUtils.openUriStream(this, path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
    }

    /**
     * The exhibition as ReceiveDataTask reads it: a FileMeta whose progress is the number of
     * visitors to follow, then the image bytes.
     */
    private File writeExhibitionPackage() throws IOException {
        FileMeta fileMeta = new FileMeta();
        fileMeta.details = exhibition;
        fileMeta.progress = visitors.size();
        InputStream image = openStream(exhibition.getExhibition_image());
        if (image != null) {
            // fileName is set only when the image opened. When it did not, no image bytes follow
            // the FileMeta.
            fileMeta.fileName = getFileName(exhibition.getExhibition_image());
        }
        // A fixed cache name, so each send overwrites the previous exhibition package.
        File file = new File(getCacheDir(), "exhibition_package");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            ObjectOutputStream out = new ObjectOutputStream(stream);
            out.writeObject(fileMeta);
            // Flushing pushes the serialized FileMeta into the file before the image bytes are
            // written straight to the underlying stream. Without it, buffered object data could
            // land after the image.
            out.flush();
            if (image != null) {
                copyStream(image, stream);
            }
            out.close();
        }
        return file;
    }

    private void attach(Visitors_Details_Pojo visitor, String path, String type, FileOutputStream contents) throws IOException {
        InputStream in = openStream(path);
        if (in == null) {
            return;
        }
        // The file position before and after the copy gives this file's byte count. For example,
        // 1000 before and 4500 after records a fileSize of "3500". A file that cannot be opened
        // adds no entry and no bytes, so sizes and contents stay in step.
        long start = contents.getChannel().position();
        copyStream(in, contents);
        AttachedFile attachedFile = new AttachedFile();
        attachedFile.fileName = getFileName(path);
        attachedFile.fileSize = String.valueOf(contents.getChannel().position() - start);
        attachedFile.type = type;
        visitor.fileType.add(attachedFile);
    }

    /**
     * The visitors as ReceiveVisitorDataTask reads them: a VisitorPackage, then each visitor's
     * files in its fileType order.
     */
    private File writeVisitorPackage() throws IOException {
        // File bytes go to a separate file first, because each visitor's fileType sizes must be
        // known before the visitors are serialized.
        File contents = new File(getCacheDir(), "visitor_files");
        try (FileOutputStream contentStream = new FileOutputStream(contents)) {
            for (Visitors_Details_Pojo visitor : visitors) {
                // Resetting fileType on every send keeps entries from an earlier send from piling
                // up.
                visitor.fileType = new ArrayList<>();
                attach(visitor, visitor.getVisitor_image(), "front", contentStream);
                attach(visitor, visitor.getVisitor_image_back(), "back", contentStream);
                if (visitor.getRemarkAudio() != null) {
                    // The remark audio value is a comma-separated list of paths. Each part is
                    // attached as "audio", and empty parts are skipped because openStream returns
                    // null for them.
                    for (String audio : visitor.getRemarkAudio().split(",")) {
                        attach(visitor, audio, "audio", contentStream);
                    }
                }
                if (visitor.getEventImage() != null) {
                    for (String eventImage : visitor.getEventImage().split(",")) {
                        attach(visitor, eventImage, "event", contentStream);
                    }
                }
            }
        }
        VisitorPackage visitorPackage = new VisitorPackage();
        // The visitor objects, now carrying their filled fileType lists, are serialized ahead of
        // the concatenated file bytes.
        visitorPackage.visitors = visitors;
        File file = new File(getCacheDir(), "visitor_package");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            ObjectOutputStream out = new ObjectOutputStream(stream);
            out.writeObject(visitorPackage);
            out.flush();
            // copyStream closes the FileInputStream once it has copied all of visitor_files.
            copyStream(new FileInputStream(contents), stream);
            out.close();
        }
        return file;
    }

    private void startTransfer(File file) {
        // FileTransferService gets the package as a file uri string plus the group owner host.
        startService(new Intent(this, FileTransferService.class)
                .setAction("com.example.android.wifidirect.SEND_FILE")
                .putExtra("file_url", Uri.fromFile(file).toString())
                .putExtra("go_host", host));
    }

    private void send() {
        // exhibition is null when readData found neither an exhibition nor a non-empty visitor
        // list.
        if (exhibition == null) {
            showToast("Nothing to send");
            return;
        }
        try {
            // The exhibition transfer starts at once, before the visitor package is even built.
            startTransfer(writeExhibitionPackage());
            if (!visitors.isEmpty()) {
                File visitorPackage = writeVisitorPackage();
                // 40 s falls 5 s into the receiver's listening window, which runs from 35 s to 65
                // s after the exhibition.
                handler.postDelayed(() -> startTransfer(visitorPackage), VISITOR_DELAY);
            }
            showToast("Sending");
        } catch (IOException e) {
            // An IOException from the visitor package is reported here after the exhibition
            // transfer has already started.
            showToast(e.getMessage());
        }
    }

    /** The visitors of an exhibition, mapped from their rows as Visitor_List does. */
    private ArrayList<Visitors_Details_Pojo> getVisitors(Exhibition_Details_Pojo exhibition) {
        ArrayList<Visitors_Details_Pojo> list = new ArrayList<>();
        // The query runs on the calling thread, which is the UI thread when called from onCreate.
        List<VisitorRecord> records = AppDatabase.getDatabase(this).visitorDao().getByExhibitionId(exhibition.getId());
        // The pairings are not name to name. label becomes the visitor image, memo the back image,
        // badgeNumber the remark audio and idNumber the event image, and writeVisitorPackage reads
        // those four fields as file paths.
        for (VisitorRecord record : records) {
            Visitors_Details_Pojo pojo = new Visitors_Details_Pojo();
            pojo.setId(record.getId());
            pojo.setLink(record.location);
            pojo.setLink2(record.image);
            pojo.setSync(record.extra);
            pojo.setCategory(record.vehicle);
            pojo.setCity(record.uuid);
            pojo.setState(record.visitorType);
            pojo.setWebsite(record.photoPath);
            pojo.setOtherPhone(record.zone);
            pojo.setName(record.name);
            pojo.setAction(record.remarks);
            pojo.setProduct(record.qrCode);
            pojo.setAttended(record.status);
            pojo.setFullAddress(record.time);
            pojo.setRegion(record.plateNumber);
            pojo.setVisitor_image(record.label);
            pojo.setVisitor_image_back(record.memo);
            pojo.setEmail(record.email);
            pojo.setExhibition_id(record.visitId);
            pojo.setCompnay_name(record.company);
            pojo.setDate(record.host);
            pojo.setDesignation(record.phone);
            pojo.setPhone(record.entryTime);
            pojo.setMonthlyRequirement(record.jobTitle);
            pojo.setRatingNew(record.kioskId);
            pojo.setRating(record.purpose);
            pojo.setFeedback(record.hostName);
            pojo.setRemarkAudio(record.badgeNumber);
            pojo.setOtherEmail(record.exitTime);
            pojo.setOtherPhone1(record.department);
            pojo.setReminderTime(record.gate);
            pojo.setEventImage(record.idNumber);
            pojo.setReminder(record.hostEmail);
            list.add(pojo);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private void readData() {
        // Two shapes are accepted: an exhibition, whose visitors come from the database, or a
        // non-empty list of visitors.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof Exhibition_Details_Pojo) {
            exhibition = (Exhibition_Details_Pojo) data;
            visitors = getVisitors(exhibition);
        } else if (data instanceof ArrayList && !((ArrayList<?>) data).isEmpty()) {
            // Visitor_List's visitors carry their exhibition's details.
            visitors = (ArrayList<Visitors_Details_Pojo>) data;
            Visitors_Details_Pojo first = visitors.get(0);
            // The exhibition is rebuilt from the first visitor's copy of the exhibition fields.
            exhibition = new Exhibition_Details_Pojo(first.getExhibition_id(), first.getExhibition_name(), first.getExhibition_image(),
                    first.getAddress(), first.getAbout(), first.getFrom_date(), first.getTo_date());
        }
    }

    private class PeerViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PeerViewHolder(View view) {
            super(view);
            // text1 is the single TextView of android.R.layout.simple_list_item_1, which
            // onCreateViewHolder inflates.
            name = view.findViewById(android.R.id.text1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_visitor);
        readData();
        ShareVisitorActivityv1.setupWifiSwitch(this, binding.wifiSwitch);
        binding.rvWifiList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWifiList.setAdapter(new RecyclerView.Adapter<PeerViewHolder>() {
            @NonNull
            @Override
            public PeerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PeerViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PeerViewHolder holder, int position) {
                WifiP2pDevice device = peers.get(position);
                holder.name.setText(device.deviceName);
                // Highlights the row whose device object is the selected one, by reference.
                holder.itemView.setBackgroundColor(device == selectedDevice ? Color.LTGRAY : Color.TRANSPARENT);
                holder.itemView.setOnClickListener(v -> {
                    selectedDevice = device;
                    // Rebinding every row clears the highlight of the previous selection.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return peers.size();
            }
        });
        // Send stays off until onConnectionInfoAvailable provides a host.
        binding.btnSend.setEnabled(false);
        binding.btnPair.setOnClickListener(v -> pair());
        binding.btnSend.setOnClickListener(v -> send());

        wifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        // Initializing on the main looper means the Wi-Fi Direct callbacks can touch views
        // directly.
        channel = wifiP2pManager.initialize(this, getMainLooper(), null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // The receiver calls wifiListener for the four actions registered above.
        receiver = new WifiDirectReceiver(wifiP2pManager, channel, wifiListener);
        registerReceiver(receiver, intentFilter);
        // Discovery starts right away, so the list fills without any user action.
        discoverPeers();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
