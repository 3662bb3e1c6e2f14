package com.alrevo.ms.host;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

/** Starts the backend stand-in (stubs/server) once, in its own JVM, and prints what it says. */
public class Backend {
    private static Process process;
    public static final File LOG = new File("target/backend.log");
    /** The loopback address it listens on; stubs/hosts (or -Dstub.hosts) points the app's hosts there. */
    private static final String ADDRESS = System.getProperty("stub.address", "127.0.0.1");

    public static synchronized void start() {
        if (process != null || listening()) return;
        try {
            String java = System.getProperty("java.home") + "/bin/java";
            ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    "-Dstub.keystore=target/tls/stub.p12", "-Dstub.address=" + ADDRESS, "stubserver.BackendServer",
                    System.getProperty("stub.data", "stubs/server/data.json"));
            pb.redirectErrorStream(true).redirectOutput(LOG);
            process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 300 && !listening(); i++) Thread.sleep(100);
            if (!listening()) throw new IllegalStateException("backend stand-in did not start: " + log());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket(ADDRESS, 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Everything the stand-in printed so far (the SMS codes it "sends" among it). */
    public static String log() {
        try {
            return LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), "UTF-8") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
