// Stand-in for the GNSS receiver (a device, not rebuilt): speaks the app's serial protocol; every reply is computed from what the app sent and from Settings.
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

/**
 * The receiver's side of the link, speaking the protocol of the command catalogue
 * (src/main/assets/seed.sql; the README's stand-in section). The link (StandInBluetooth under Robolectric)
 * hands it the bytes the app writes and sends on what it emits, one message per read.
 * <ul>
 * <li>link open: the banner "Bluetooth Connected Successfully";</li>
 * <li>queries ($$$$,03,...): the device record
 * "$$$$,03,id,hw,model,firmware,expiry,ble,opMode,workMode,rawLog,imei,0,0,####"; the raw-log status
 * query ($$$$,03,03,2,...): "$$$$,03,id,5,logging,/file,minutes,minutesLeft+1,epochs epochs,####";</li>
 * <li>"UNLOGALL" (the AMGR's stop before a mode switch): every streamed output off, acknowledged as a
 * $$$$,04 command; "Raw Off": raw output off, as "$$$$,04,RAW,0,####";</li>
 * <li>commands $$$$,04 to 10 (and their hex-text form): applied to its state, then acknowledged
 * "$$$$,01,code,1,1,####"; one it cannot carry out gets "$$$$,01,code,0,0,####" and an alert
 * "$$$$,02,code,reason,0,####"; correction links also report their link state as alerts;</li>
 * <li>the outputs switched on: NMEA GGA, GSA, GST, GSV, RMC (with checksums) from the position,
 * fix and satellites in Settings, and the binary DOP block, once per epoch; a message longer than
 * Settings.packetLimit goes in "@@@@,pkt,size,total,payload*hh\r\n" packets.</li>
 * </ul>
 */
public class StandInReceiver {

    /** What the receiver is and where it stands; load() reads the same names from a properties file. */
    public static class Settings {
        public String deviceId = "APG1001";
        public String hardware = "1";
        public String model = "AMGR";
        public String firmware = "1.2.7";
        public String expiry = "2030-12-31";
        public String bleFirmware = "4.1";
        public String opMode = "2";
        public String workMode = "1";
        public String rawLog = "0";
        public String imei = "356938035643809";
        public double latitude = 28.613900;
        public double longitude = 77.209000;
        public double height = 216.30;
        public double geoidSeparation = -52.90;
        public int fixQuality = 4;
        public double hdop = 0.8;
        public double vdop = 1.2;
        public double pdop = 1.4;
        public double tdop = 0.9;
        public double sigmaLat = 0.012;
        public double sigmaLon = 0.010;
        public double sigmaHeight = 0.021;
        /** talker:prn:elevation:azimuth:snr, comma separated (GP GPS, GL GLONASS, GA Galileo, GB BeiDou). */
        public String satellites = "GP:2:62:41:45,GP:5:35:302:40,GP:12:48:120:44,GP:25:20:210:36,GP:29:71:15:47,"
                + "GL:65:44:88:41,GL:72:28:250:38,GA:3:55:170:43,GA:8:31:330:39,GB:7:66:200:46";
        /** Longest message sent as it is; longer ones go in packets. */
        public int packetLimit = 200;
        public long epochMillis = 1000;

        public static Settings load(String path) throws IOException {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(path)) {
                p.load(in);
            }
            Settings s = new Settings();
            for (java.lang.reflect.Field f : Settings.class.getFields()) {
                String v = p.getProperty(f.getName());
                if (v == null) continue;
                try {
                    if (f.getType() == double.class) f.setDouble(s, Double.parseDouble(v));
                    else if (f.getType() == int.class) f.setInt(s, Integer.parseInt(v));
                    else if (f.getType() == long.class) f.setLong(s, Long.parseLong(v));
                    else f.set(s, v);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
            return s;
        }
    }

    public static final String BANNER = "Bluetooth Connected Successfully";
    static final String[] SENTENCES = {"GGA", "GSA", "GST", "GSV", "RMC"};

    public final Settings settings;
    private final Settings initial;
    private final Consumer<String> out;
    private final StringBuilder pending = new StringBuilder();
    /** Sentence name to output interval in epochs, for the sentences switched on. */
    private final Map<String, Integer> streaming = new LinkedHashMap<>();
    private final Set<String> disabledSystems = new HashSet<>();
    private int elevationMask;
    private long epochCount;
    private final List<String> received = new ArrayList<>();
    private long nextEpoch;
    /** The link's clock at the last tick. */
    private long clock;
    /** The last raw log ($$$$,09): file name, length in minutes, start and stop times. */
    private String logFile;
    private long logMinutes;
    private long logStart;
    private long logStop;

    /** out sends one message to the app (one read on the app's side). */
    public StandInReceiver(Settings settings, Consumer<String> out) {
        this.settings = settings;
        this.initial = copy(settings);
        this.out = out;
    }

    /** Every line the app sent, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** A new link: the receiver keeps its configuration and announces itself. */
    public synchronized void linkOpened() {
        pending.setLength(0);
        send(BANNER);
    }

    /** Bytes the app wrote; each complete line is handled. A command ends at its line end or at its "####". */
    public synchronized void receive(byte[] data, int length) {
        pending.append(new String(data, 0, length, StandardCharsets.ISO_8859_1));
        int end;
        while ((end = lineEnd()) > 0) {
            String line = pending.substring(0, end).replace("\r", "").replace("\n", "").trim();
            pending.delete(0, end);
            if (!line.isEmpty()) handle(line);
        }
    }

    private int lineEnd() {
        String text = pending.toString();
        int end = text.indexOf('\n') + 1;
        int marks = text.indexOf("####");
        if (marks >= 0 && (end == 0 || marks + 4 < end)) end = marks + 4;
        int hexMarks = text.toUpperCase(Locale.US).indexOf("23232323");
        if (hexMarks >= 0 && (end == 0 || hexMarks + 8 < end)) {
            end = hexMarks + 8;
            if (text.regionMatches(true, end, "2C", 0, 2)) end += 2;
        }
        return end;
    }

    /** Called often by the link; sends an epoch of the enabled sentences when one is due. */
    public synchronized void tick(long nowMillis) {
        clock = nowMillis;
        if (streaming.isEmpty() || nowMillis < nextEpoch) return;
        nextEpoch = nowMillis + settings.epochMillis;
        StringBuilder epoch = new StringBuilder();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(nowMillis);
        epochCount++;
        for (String s : SENTENCES) {
            Integer every = streaming.get(s);
            if (every == null || epochCount % every != 0) continue;
            for (String sentence : nmea(s, utc)) {
                if (epoch.length() > 0) epoch.append("\r\n");
                epoch.append(sentence);
            }
        }
        if (epoch.length() > 0) send(epoch.toString());
        Integer dop = streaming.get("DOP");
        if (dop != null && epochCount % dop == 0) send(dopBlock());
    }

    /**
     * The binary DOP block: "$@", length, block id A1 0F, ten bytes of time, then PDOP, TDOP, HDOP
     * and VDOP in hundredths, little-endian, two bytes each.
     */
    String dopBlock() {
        Settings s = settings;
        StringBuilder b = new StringBuilder("$@");
        b.append((char) 18).append((char) 0).append((char) 0xA1).append((char) 0x0F);
        for (int i = 0; i < 10; i++) b.append((char) 0);
        for (double d : new double[]{s.pdop, s.tdop, s.hdop, s.vdop}) {
            int v = (int) Math.round(d * 100);
            b.append((char) (v & 0xFF)).append((char) ((v >> 8) & 0xFF));
        }
        return b.toString();
    }

    void handle(String line) {
        received.add(line);
        if (line.toUpperCase(Locale.US).startsWith("24242424")) line = fromHexText(line);
        if (line.startsWith("$$$$,") && line.endsWith(",####")) {
            command(line.substring(5, line.length() - 5).split(",", -1));
        } else if (line.equals("UNLOGALL")) {
            // every output off, acknowledged as the screens wait for it (field 4 = 1)
            streaming.clear();
            ack("04", true);
        } else if (line.equals("Raw Off")) {
            command(new String[]{"04", "RAW", "0"});
        } else if (line.startsWith("Connected")) {
            // the app's own handshake when it saw no banner: nothing to answer
        } else {
            alert("00", "Unknown command " + line);
        }
    }

    /**
     * A catalogue row in hex text: fields joined by "2C", the fixed ones hex-encoded, the typed
     * values as typed (raw log: from field 5 to 7), a trailing "2C".
     */
    static String fromHexText(String line) {
        String[] f = line.split("(?i)2C", -1);
        int n = f.length;
        while (n > 0 && f[n - 1].isEmpty()) n--;
        boolean rawLog = n > 1 && f[1].equals("3039");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            boolean typed = i > 4 && i < n - 1 && (!rawLog || i <= 7);
            if (i > 0) text.append(',');
            if (typed || !f[i].matches("([0-9A-Fa-f]{2})*")) {
                text.append(f[i]);
            } else {
                for (int k = 0; k < f[i].length(); k += 2) text.append((char) Integer.parseInt(f[i].substring(k, k + 2), 16));
            }
        }
        return text.toString();
    }

    /** f: the fields between "$$$$," and ",####"; f[0] is the command code. */
    void command(String[] f) {
        Settings s = settings;
        String code = f[0];
        String what = f.length > 1 ? f[1] : "";
        switch (code) {
            case "03": // queries: device info, base info (the same record, with the work mode), raw-log status
                send(f.length > 2 && f[2].equals("2") ? logStatus() : deviceRecord());
                return;
            case "04": { // output on/off: name, rate in seconds (0 = off)
                Double rate = number(f, 2);
                boolean known = what.equals("RAW") || what.equals("DOP") || java.util.Arrays.asList(SENTENCES).contains(what);
                if (!known || rate == null || rate < 0) {
                    refuse(code, !known ? "Unknown output " + what : "Invalid rate");
                    return;
                }
                if (what.equals("RAW")) {
                    if (rate == 0 && "1".equals(s.rawLog)) logStop = clock;
                    s.rawLog = rate > 0 ? "1" : "0";
                } else if (rate > 0) streaming.put(what, (int) Math.max(1, Math.round(rate * 1000 / s.epochMillis)));
                else streaming.remove(what);
                break;
            }
            case "05": { // constellation on/off
                String talker = what.equals("GLONASS") ? "GL" : what.equals("GALILEO") ? "GA" : what.equals("BDS") ? "GB"
                        : what.equals("SBAS") ? "SB" : null;
                Double on = number(f, 2);
                if (talker == null || on == null) {
                    refuse(code, "Unknown constellation " + what);
                    return;
                }
                if (on > 0) disabledSystems.remove(talker);
                else disabledSystems.add(talker);
                break;
            }
            case "06": { // work mode: BASE,AUTO,mask | BASE,MANUAL,lat,lon,alt,mask | ROVER,mask (mask in hex degrees)
                boolean manual = what.equals("BASE") && f.length > 2 && f[2].equals("MANUAL");
                Integer mask = hex(f[f.length - 1]);
                Double lat = manual ? number(f, 3) : null;
                Double lon = manual ? number(f, 4) : null;
                Double alt = manual ? number(f, 5) : null;
                if (!what.equals("BASE") && !what.equals("ROVER")) {
                    refuse(code, "Unknown mode " + what);
                    return;
                }
                if (mask == null || mask > 90) {
                    refuse(code, "Invalid mask angle");
                    return;
                }
                if (manual && (lat == null || lon == null || alt == null || Math.abs(lat) > 90 || Math.abs(lon) > 180)) {
                    refuse(code, "Invalid base position");
                    return;
                }
                elevationMask = mask;
                s.opMode = what.equals("BASE") ? "1" : "2";
                if (manual) {
                    // a base set on a known point reports that point
                    s.latitude = lat;
                    s.longitude = lon;
                    s.height = alt;
                }
                break;
            }
            case "07": { // correction link: device, RADIO|GSM|WIFI, 1|2, its settings
                String link = f.length > 2 ? f[2] : "";
                if (link.equals("RADIO")) {
                    Double baud = number(f, 4);
                    if (baud == null || !(baud == 9600 || baud == 19200 || baud == 38400) || number(f, 5) == null) {
                        refuse(code, "Radio module not responding");
                        return;
                    }
                    ack(code, true);
                    alert(code, "Radio configured successfully");
                } else if (link.equals("GSM")) {
                    Double port = number(f, 5);
                    if (f.length < 9 || f[4].isEmpty() || port == null || port < 1 || port > 65535 || f[6].isEmpty()) {
                        refuse(code, "TCP connection failed. Rebooting...");
                        return;
                    }
                    ack(code, true);
                    alert(code, "TCP connection established");
                    alert(code, "Connected to Server");
                } else if (link.equals("WIFI")) {
                    if (f.length < 6 || f[4].isEmpty()) {
                        refuse(code, "WiFi not connected");
                        return;
                    }
                    ack(code, true);
                    alert(code, "WiFi connected");
                } else {
                    refuse(code, "Unknown correction link " + link);
                }
                return;
            }
            case "08": // reset: back to the settings it started with, outputs off
                if (!what.equals("RESET")) {
                    refuse(code, "Unknown command " + what);
                    return;
                }
                for (java.lang.reflect.Field field : Settings.class.getFields()) {
                    try {
                        field.set(s, field.get(initial));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                streaming.clear();
                disabledSystems.clear();
                elevationMask = 0;
                logFile = null;
                break;
            case "09": // raw logging: device, LOG, on, file name, time, antenna height, ...
                if (f.length < 8 || !f[2].equals("LOG") || f[4].isEmpty() || number(f, 5) == null) {
                    refuse(code, "Invalid log file");
                    return;
                }
                s.rawLog = "1".equals(f[3]) ? "1" : "0";
                if (s.rawLog.equals("0")) {
                    logStop = clock;
                    break;
                }
                logFile = f[4];
                logMinutes = Math.round(number(f, 5));
                logStart = clock;
                break;
            case "10": // datum: name, semi-major axis, inverse flattening
                if (number(f, 2) == null || number(f, 3) == null) {
                    refuse(code, "Invalid datum");
                    return;
                }
                break;
            default:
                refuse(code, "Unknown command " + code);
                return;
        }
        ack(code, true);
    }

    void refuse(String code, String reason) {
        ack(code, false);
        alert(code, reason);
    }

    static Integer hex(String text) {
        try {
            return Integer.parseInt(text, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double number(String[] f, int i) {
        try {
            return i >= 0 && i < f.length ? Double.valueOf(f[i]) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The raw-log status StaticActivity reads after ",03": id, 5 (fields that follow), logging 1|0,
     * the file's path, its length in minutes, minutes left + 1 (0 when not logging), epochs logged.
     * A log whose time is up has ended.
     */
    String logStatus() {
        Settings s = settings;
        long end = logStart + logMinutes * 60000;
        boolean logging = logFile != null && "1".equals(s.rawLog);
        if (logging && clock >= end) {
            s.rawLog = "0";
            logStop = end;
            logging = false;
        }
        long elapsed = Math.max(0, Math.min(logging ? clock : logStop, end) - logStart);
        long left = logging ? logMinutes - elapsed / 60000 + 1 : 0;
        long epochs = logFile == null ? 0 : elapsed / s.epochMillis;
        return "$$$$,03," + String.join(",", s.deviceId, "5", logging ? "1" : "0", logFile == null ? "0" : "/" + logFile,
                String.valueOf(logMinutes), String.valueOf(left), epochs + " epochs") + ",####";
    }

    String deviceRecord() {
        Settings s = settings;
        return "$$$$,03," + String.join(",", s.deviceId, s.hardware, s.model, s.firmware, s.expiry, s.bleFirmware,
                s.opMode, s.workMode, s.rawLog, s.imei, "0", "0") + ",####";
    }

    /** "$$$$,01,code,r,r,####": the screens read the result from either field. */
    void ack(String code, boolean ok) {
        int r = ok ? 1 : 0;
        send("$$$$,01," + code + "," + r + "," + r + ",####");
    }

    void alert(String code, String message) {
        send("$$$$,02," + code + "," + message.replace(",", " ") + ",0,####");
    }

    /** One message: as it is when short, else in packets of at most packetLimit payload characters. */
    void send(String message) {
        if (message.length() <= settings.packetLimit) {
            out.accept(message + "\r\n");
            return;
        }
        // the app reads packet number and total as one digit each
        int total = Math.min(9, (message.length() + settings.packetLimit - 1) / settings.packetLimit);
        int size = (message.length() + total - 1) / total;
        for (int i = 0; i < total; i++) {
            String payload = message.substring(i * size, Math.min(message.length(), (i + 1) * size));
            out.accept("@@@@," + (i + 1) + "," + payload.length() + "," + total + "," + payload + "*"
                    + checksum(payload) + "\r\n");
        }
    }

    // ---- NMEA from the settings ----

    List<String> nmea(String type, Calendar utc) {
        Settings s = settings;
        List<String> list = new ArrayList<>();
        String time = String.format(Locale.US, "%02d%02d%05.2f", utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.MINUTE),
                utc.get(Calendar.SECOND) + utc.get(Calendar.MILLISECOND) / 1000.0);
        String lat = angle(Math.abs(s.latitude), 2) + "," + (s.latitude >= 0 ? "N" : "S");
        String lon = angle(Math.abs(s.longitude), 3) + "," + (s.longitude >= 0 ? "E" : "W");
        List<String[]> sats = satellites();
        switch (type) {
            case "GGA":
                list.add(sentence(String.format(Locale.US, "GNGGA,%s,%s,%s,%d,%02d,%.1f,%.3f,M,%.3f,M,%s,%s", time, lat, lon,
                        s.fixQuality, sats.size(), s.hdop, s.height, s.geoidSeparation,
                        s.fixQuality >= 2 ? "1.0" : "", s.fixQuality >= 2 ? "0001" : "")));
                break;
            case "GSA":
                for (String talker : talkers(sats)) {
                    StringBuilder b = new StringBuilder("GNGSA,A," + (s.fixQuality == 0 ? 1 : 3));
                    int n = 0;
                    for (String[] sat : sats) {
                        if (!sat[0].equals(talker) || n == 12) continue;
                        b.append(',').append(sat[1]);
                        n++;
                    }
                    for (; n < 12; n++) b.append(',');
                    b.append(String.format(Locale.US, ",%.1f,%.1f,%.1f,%d", s.pdop, s.hdop, s.vdop, systemId(talker)));
                    list.add(sentence(b.toString()));
                }
                break;
            case "GST":
                double rms = Math.sqrt(s.sigmaLat * s.sigmaLat + s.sigmaLon * s.sigmaLon);
                list.add(sentence(String.format(Locale.US, "GNGST,%s,%.3f,%.3f,%.3f,%.1f,%.3f,%.3f,%.3f", time, rms,
                        Math.max(s.sigmaLat, s.sigmaLon), Math.min(s.sigmaLat, s.sigmaLon), 0.0,
                        s.sigmaLat, s.sigmaLon, s.sigmaHeight)));
                break;
            case "GSV":
                for (String talker : talkers(sats)) {
                    List<String[]> own = new ArrayList<>();
                    for (String[] sat : sats) if (sat[0].equals(talker)) own.add(sat);
                    int messages = (own.size() + 3) / 4;
                    for (int m = 0; m < messages; m++) {
                        StringBuilder b = new StringBuilder(talker + "GSV," + messages + "," + (m + 1) + ","
                                + String.format(Locale.US, "%02d", own.size()));
                        for (int k = m * 4; k < Math.min(own.size(), m * 4 + 4); k++) {
                            String[] sat = own.get(k);
                            b.append(',').append(sat[1]).append(',').append(sat[2]).append(',').append(sat[3])
                                    .append(',').append(sat[4]);
                        }
                        list.add(sentence(b.toString()));
                    }
                }
                break;
            case "RMC":
                String date = String.format(Locale.US, "%02d%02d%02d", utc.get(Calendar.DAY_OF_MONTH),
                        utc.get(Calendar.MONTH) + 1, utc.get(Calendar.YEAR) % 100);
                list.add(sentence("GNRMC," + time + "," + (s.fixQuality == 0 ? "V" : "A") + "," + lat + "," + lon
                        + ",0.00,0.00," + date + ",,," + (s.fixQuality == 4 ? "R" : s.fixQuality == 0 ? "N" : "A")));
                break;
            default:
                break;
        }
        return list;
    }

    List<String[]> satellites() {
        List<String[]> list = new ArrayList<>();
        for (String entry : settings.satellites.split(",")) {
            String[] f = entry.trim().split(":");
            // switched-off constellations and satellites under the elevation mask are not tracked
            if (f.length == 5 && !disabledSystems.contains(f[0]) && Integer.parseInt(f[2]) >= elevationMask) list.add(f);
        }
        return list;
    }

    static List<String> talkers(List<String[]> sats) {
        List<String> list = new ArrayList<>();
        for (String[] sat : sats) if (!list.contains(sat[0])) list.add(sat[0]);
        return list;
    }

    static int systemId(String talker) {
        switch (talker) {
            case "GL": return 2;
            case "GA": return 3;
            case "GB": return 4;
            default: return 1;
        }
    }

    /** Degrees as NMEA's (d)ddmm.mmmmm. */
    static String angle(double degrees, int width) {
        int d = (int) degrees;
        double minutes = (degrees - d) * 60;
        return String.format(Locale.US, "%0" + width + "d%08.5f", d, minutes);
    }

    static String sentence(String body) {
        return "$" + body + "*" + checksum(body);
    }

    /** XOR of the characters, as two hex digits. */
    static String checksum(String text) {
        int c = 0;
        for (int i = 0; i < text.length(); i++) c ^= text.charAt(i);
        return String.format("%02X", c);
    }

    static Settings copy(Settings s) {
        Settings c = new Settings();
        for (java.lang.reflect.Field f : Settings.class.getFields()) {
            try {
                f.set(c, f.get(s));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return c;
    }
}
