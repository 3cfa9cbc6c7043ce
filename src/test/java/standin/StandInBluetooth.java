// Stand-in for the GNSS receiver's Bluetooth side: a paired device under Robolectric's Bluetooth shadows whose SPP socket leads to StandInReceiver.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;

/**
 * attach() makes the receiver a bonded device ("GNSS-R1", 00:11:22:33:44:55, as the catalogue names it) and starts a
 * thread that answers whatever the app opens to it with createRfcommSocketToServiceRecord: it
 * feeds the app's writes to the receiver and writes each of its messages into the socket, one
 * at a time, once the app has read the one before.
 */
public class StandInBluetooth implements Runnable {

    public static final String NAME = "GNSS-R1";
    public static final String ADDRESS = "00:11:22:33:44:55";

    public final StandInReceiver receiver;
    /**
     * These are volatile because detach, powerOff and isConnected are called from the test's
     * thread, while run reads and changes them on its own thread.
     */
    private volatile boolean running = true;
    private volatile BluetoothSocket socket;
    /**
     * run sets these when it takes up a socket: toApp feeds what the app reads, fromApp collects
     * what it writes, and appSide is the app's own end, which write watches to see a message
     * taken. They keep their values after the link closes.
     */
    private PipedOutputStream toApp;
    private PipedInputStream fromApp;
    private InputStream appSide;

    private StandInBluetooth(StandInReceiver.Settings settings) {
        // The receiver's only way out is write, so every message it sends is paced at one per app
        // read.
        receiver = new StandInReceiver(settings, this::write);
    }

    public static StandInBluetooth attach(Application app, StandInReceiver.Settings settings) {
        // The permissions are granted first, so the app's Bluetooth calls pass their permission
        // checks under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(device)));
        StandInBluetooth link = new StandInBluetooth(settings);
        Thread thread = new Thread(link, "StandInReceiver");
        // The thread is a daemon, so a test that never calls detach doesn't keep the JVM running.
        thread.setDaemon(true);
        thread.start();
        return link;
    }

    public void detach() {
        // This only stops the loop at its next pass; an open link is left open.
        running = false;
    }

    /** The receiver goes off: it stops, and the app's reads on the link end. */
    public void powerOff() throws IOException {
        running = false;
        // Closing the feeder makes the app's reads return end of stream once they have drained it;
        // before any link has opened, toApp is null and nothing is closed.
        if (toApp != null) toApp.close();
    }

    /** True while the app holds the link open. */
    public boolean isConnected() {
        return socket != null;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (running) {
            try {
                // This is the socket the shadow device made most recently, read by reflection on
                // every pass.
                BluetoothSocket current = ReflectionHelpers.getStaticField(ShadowBluetoothDevice.class, "bluetoothSocket");
                if (socket == null && current != null && current.isConnected()) {
                    socket = current;
                    ShadowBluetoothSocket shadow = shadowOf(current);
                    toApp = shadow.getInputStreamFeeder();
                    fromApp = shadow.getOutputStreamSink();
                    appSide = current.getInputStream();
                    receiver.linkOpened();
                } else if (socket != null && !socket.isConnected()) {
                    // the app closed the link: end its reads, and let the next connect get a new socket
                    toApp.close();
                    ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
                    socket = null;
                } else if (socket != null) {
                    if (fromApp.available() > 0) {
                        // The read takes only what is already waiting, at most 1024 bytes, so the
                        // loop never blocks: 1500 waiting bytes reach the receiver as 1024, then
                        // 476 on the next pass.
                        int n = fromApp.read(buffer, 0, Math.min(buffer.length, fromApp.available()));
                        receiver.receive(buffer, n);
                    }
                    // tick is called on every pass while the link is open, roughly every 10 ms,
                    // with the current wall-clock time.
                    receiver.tick(System.currentTimeMillis());
                }
                Thread.sleep(10);
            } catch (IOException | InterruptedException e) {
                // An error or interrupt only drops the link: while running is true the loop goes
                // on, and a socket that is still connected is taken up again with another
                // linkOpened.
                socket = null;
            }
        }
    }

    private void write(String message) {
        try {
            // ISO-8859-1 gives one byte per character, and characters above 255 become '?'.
            toApp.write(message.getBytes(StandardCharsets.ISO_8859_1));
            toApp.flush();
            // one message per read on the app's side: wait until it has taken this one
            long end = System.currentTimeMillis() + 2000;
            while (appSide.available() > 0 && System.currentTimeMillis() < end) Thread.sleep(5);
            Thread.sleep(5);
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
