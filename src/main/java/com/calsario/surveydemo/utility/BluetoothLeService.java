/*
 * Binding returns a LocalBinder whose getService gives callers this instance. sendchat writes the
 * message bytes to the SerialService that Utils holds, throwing IOException when none is set.
 * cancelWrite is static, so every caller shares one flag.
 */
package com.calsario.surveydemo.utility;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calsario.surveydemo.Utils;
import com.calsario.surveydemo.bluetooth.SerialService;

import java.io.IOException;

/**
 * Bound service that sends chat lines to the receiver over the open link (Utils.service).
 * cancelWrite is the flag the command-writing screens raise when the user cancels. SerialService,
 * the link itself, is one: binding it hands back this LocalBinder.
 */
public class BluetoothLeService extends Service {

    public static boolean cancelWrite = false;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void sendchat(String message) throws IOException {
        SerialService service = Utils.Companion.getService();
        if (service == null) throw new IOException("not connected");
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        service.write(message.getBytes());
    }
}
