// Stand-in for the helmet itself (a device, PLAN §4): the one simulated helmet that HelmetManager's scan finds.
// What it reports next is set by report(key=value…), which the start command's `helmet` command and the tests call.
package core.helmet.ble;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.helmet.ble.model.Channel;
import core.helmet.ble.model.Device;

public final class HelmetSimulator {
    public static final Device HELMET = new Device("SAFE-TEC H1", "C4:7F:51:00:00:01");
    /** Keys report() takes; crash and fall are events: they go out in the next frame only. */
    public static final List<String> KEYS = Arrays.asList("present", "sn", "battery", "wear", "inverted", "move",
            "brake", "crash", "fall", "light", "button", "crashintensity", "x", "y", "z", "poweroff");
    /** Keys the frame reads as whole numbers. */
    private static final List<String> NUMBERS = Arrays.asList("battery", "light", "button", "crashintensity", "x", "y", "z", "poweroff");
    private static final Map<String, String> state = new HashMap<>();

    static {
        reset();
    }

    private HelmetSimulator() {
    }

    /**
     * Sets what the helmet reports next (e.g. battery=35 crash=1) and pushes a frame if connected.
     * present=0 switches the helmet off: the link drops, scans and connects find nothing.
     */
    public static void report(Map<String, String> values) {
        synchronized (state) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey().toLowerCase();
                if (!KEYS.contains(key)) {
                    throw new IllegalArgumentException("helmet key " + entry.getKey() + " (one of " + KEYS + ")");
                }
                if (NUMBERS.contains(key)) {
                    Integer.parseInt(entry.getValue()); // a bad number is refused here, not in a frame the app reads
                }
                state.put(key, entry.getValue());
            }
        }
        if (isPresent()) {
            HelmetManager.getInstance().push();
        } else {
            HelmetManager.getInstance().linkLost();
        }
    }

    /** The helmet as it is at start: found by a scan, worn, 80% battery; no connection. */
    public static void reset() {
        synchronized (state) {
            state.clear();
            state.put("present", "1");
            state.put("sn", "SH2401000001");
            state.put("battery", "80");
            state.put("wear", "1");
            state.put("light", "350");
            state.put("z", "980");
        }
        HelmetManager.getInstance().reset();
    }

    static boolean isPresent() {
        return flag("present");
    }

    static Channel nextFrame() {
        synchronized (state) {
            Channel channel = new Channel();
            channel.HelmetSN = state.get("sn");
            channel.RemainingBattery = number("battery");
            channel.WearStatus = flag("wear");
            channel.InvertedStatus = flag("inverted");
            channel.MoveStatus = flag("move");
            channel.BrakeStatus = flag("brake");
            channel.CrashStatus = flag("crash");
            channel.FallStatus = flag("fall");
            channel.LightIntensity = number("light");
            channel.ButtonStatus = number("button");
            channel.CrashIntensity = number("crashintensity");
            channel.SensorX = number("x");
            channel.SensorY = number("y");
            channel.SensorZ = number("z");
            channel.PowerOffStatus = number("poweroff");
            state.remove("crash");
            state.remove("fall");
            return channel;
        }
    }

    private static boolean flag(String key) {
        String value = state.get(key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static int number(String key) {
        String value = state.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
