package com.valraria.android.tv;

import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.impl.Callback;
import com.valraria.android.tv.lvdou.HawkConfig;

import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stub.StandInServer;
import unnamed.Config;
import unnamed.ConfigLoader;

/**
 * Test helper: the stand-in server on a free loopback port over a copy of the sample data (which a
 * test may change, as a site's data changes), the app's settings pointed at it as a user would set
 * them, and a wait that runs the main looper while answers come in.
 */
public final class StandIn {
    /**
     * One server per test JVM, shared by every test class. Its request log therefore also holds
     * earlier tests' requests.
     */
    private static StandInServer server;
    private static Path data;

    /**
     * Starts the server only on the first call. Every call writes API_URL again, because a test
     * may point that setting elsewhere.
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            Path sample = Paths.get("stubs/server-data");
            data = Files.createTempDirectory("server-data");
            try (Stream<Path> files = Files.walk(sample)) {
                // Files.walk lists a folder before its contents, so each folder exists before its
                // files are copied in. The first entry is the root, which maps onto the empty temp
                // folder itself.
                for (Path file : (Iterable<Path>) files::iterator) Files.copy(file, data.resolve(sample.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
            // Port 0 lets the system choose a free port.
            server = new StandInServer(0, data);
            server.start();
        }
        Hawk.put(HawkConfig.API_URL, server.base());
        return server.base();
    }

    /** Starts the server and loads its config JSON into the site config. */
    public static void loadConfig() throws Exception {
        // One-slot array, so the anonymous callback can set it.
        boolean[] done = new boolean[1];
        ConfigLoader.load(new Config(start() + "config.json"), new Callback() {
            @Override
            public void success() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** The server's data folder. */
    public static Path data() {
        return data;
    }

    /** A copy of the requests that the server has had so far. */
    public static java.util.List<String> requests() {
        return java.util.List.copyOf(server.requests);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit. Each round runs the main looper, so answers posted there reach the
        // condition.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check after the deadline, so a condition that turns true at the end still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
