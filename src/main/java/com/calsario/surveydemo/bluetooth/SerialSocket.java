/*
 * Runs one connection attempt and its read loop on the thread that connect(service) starts. run
 * opens an RFCOMM socket for the SPP UUID, reports success and then reads up to 1024 bytes at a
 * time, passing each chunk on as its own array. closed and connected are volatile because
 * disconnect and write run on other threads than the loop. closed is never reset, so once
 * disconnect has run no later attempt on this object reports anything.
 */
package com.calsario.surveydemo.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The SPP (RFCOMM) socket to the receiver. connect() opens it on a thread of its own, which then
 * keeps reading and hands every chunk it reads to the service. The context is not needed for a
 * classic SPP link; the constructor takes it as the screens pass it.
 */
@SuppressLint("MissingPermission")
public class SerialSocket implements Runnable {

    /**
     * The Serial Port Profile service UUID used to find the device's SPP channel.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private SerialService service;
    private BluetoothSocket socket;
    private volatile boolean connected;
    private volatile boolean closed;

    public SerialSocket(Context context, BluetoothDevice device) {
        this.device = device;
    }

    void connect(SerialService service) {
        this.service = service;
        new Thread(this, "SerialSocket").start();
    }

    void disconnect() {
        closed = true;
        connected = false;
        // Closing the socket aborts a blocking connect or read on the loop thread, which then
        // leaves through its catch path.
        close();
    }

    void write(byte[] data) throws IOException {
        // connected is true only between a successful connect and an error or disconnect.
        if (!connected) throw new IOException("not connected");
        socket.getOutputStream().write(data);
    }

    @Override
    public void run() {
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (Exception e) {
            // A failure after disconnect is the expected result of closing the socket, so it is
            // not reported.
            if (!closed) service.onSerialConnectError(this, e);
            close();
            return;
        }
        // disconnect came while connect was blocking but then succeeded, so the link is closed
        // without a report.
        if (closed) {
            close();
            return;
        }
        // Set before reporting, so write already works when the listener hears of the connection.
        connected = true;
        service.onSerialConnect(this);
        try {
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int len = in.read(buffer);
                // read returns -1 at end of stream; throwing sends it through the same catch path
                // as a broken link.
                if (len < 0) throw new IOException("connection lost");
                // The chunk is handled later on the main thread while buffer is reused by the next
                // read, so each chunk is copied: a 37-byte read gives a 37-byte array.
                service.onSerialRead(this, Arrays.copyOf(buffer, len));
            }
        } catch (Exception e) {
            // A read that ends because disconnect() closed the socket is no error.
            if (connected) {
                // Cleared before reporting, so a write from the listener fails at once.
                connected = false;
                service.onSerialIoError(this, e);
            }
            close();
        }
    }

    private void close() {
        try {
            // socket is still null if creating it threw; errors on close are ignored because the
            // link is being dropped anyway.
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }
}
