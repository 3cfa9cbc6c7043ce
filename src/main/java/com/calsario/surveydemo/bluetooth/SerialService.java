/*
 * Holds at most one SerialSocket at a time. connect replaces and disconnects any earlier socket,
 * then lets the new one open on its own thread. The socket reports through the package-private
 * callbacks, which repost to the main thread. There they are passed on only if the reporting
 * socket is still the current one, so late events from a replaced socket are dropped. A connect or
 * I/O error clears the socket, and write then throws "not connected" until connect is called
 * again.
 */
package com.calsario.surveydemo.bluetooth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calsario.surveydemo.Utils;
import com.calsario.surveydemo.utility.BluetoothLeService;

import java.io.IOException;

/**
 * Holds the receiver link for all screens. It keeps itself in Utils.service, runs as a started
 * service while a link is open, and hands connect, read and I/O error events on the main thread
 * to the listener that attached last (the screen in front). It is the BluetoothLeService the
 * screens bind under that name: its binder is a BluetoothLeService.LocalBinder.
 */
public class SerialService extends BluetoothLeService {

    /**
     * Socket callbacks arrive on its reader thread; posting here means the socket comparison and
     * every listener call run on the main thread.
     */
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private SerialSocket socket;
    private SerialListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.Companion.setService(this);
    }

    @Override
    public void onDestroy() {
        disconnect();
        // Clears the shared reference only if it still points here, so a newer instance set by its
        // own onCreate is kept.
        if (Utils.Companion.getService() == this) Utils.Companion.setService(null);
        super.onDestroy();
    }

    public void connect(SerialSocket socket) {
        // Disconnecting first sets the old socket's closed flag, so its thread stays quiet, and
        // any event it does post fails the from == socket check.
        if (this.socket != null) this.socket.disconnect();
        this.socket = socket;
        // Started as well as bound, so the link outlives the screen that opened it.
        startService(new Intent(this, SerialService.class));
        // Returns at once; the outcome comes later through onSerialConnect or
        // onSerialConnectError.
        socket.connect(this);
    }

    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        // Ends only the started state; by Android's service rules it keeps running while screens
        // are still bound to it.
        stopSelf();
    }

    public void attach(SerialListener listener) {
        // One listener at a time; attaching replaces the previous one, so only the last attached
        // screen hears events.
        this.listener = listener;
    }

    public void write(byte[] data) throws IOException {
        // Throwing IOException lets callers handle "not connected" like any other write failure.
        if (socket == null) throw new IOException("not connected");
        socket.write(data);
    }

    void onSerialConnect(SerialSocket from) {
        mainLooper.post(() -> {
            if (from == socket && listener != null) listener.onSerialConnect();
        });
    }

    void onSerialConnectError(SerialSocket from, Exception e) {
        mainLooper.post(() -> {
            if (from != socket) return;
            // The socket is dropped before the listener is told, so a write made from inside the
            // callback already fails.
            socket = null;
            if (listener != null) listener.onSerialConnectError(e);
        });
    }

    void onSerialRead(SerialSocket from, byte[] data) {
        mainLooper.post(() -> {
            if (from == socket && listener != null) listener.onSerialRead(data);
        });
    }

    void onSerialIoError(SerialSocket from, Exception e) {
        mainLooper.post(() -> {
            if (from != socket) return;
            // Cleared before notifying, as in onSerialConnectError, so a reconnect from the
            // callback starts with no socket.
            socket = null;
            if (listener != null) listener.onSerialIoError(e);
        });
    }
}
