package com.alrevo.ms.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a phone would and runs user steps, one a line, from -Dsteps=FILE or -Dstep="a;b;c"
 * (see README); prints the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        // File lines come first, then the -Dstep parts, in that order.
        if (System.getProperty("steps") != null) steps.addAll(Files.readAllLines(Paths.get(System.getProperty("steps"))));
        if (System.getProperty("step") != null) steps.addAll(Arrays.asList(System.getProperty("step").split(";")));
        Phone phone = new Phone().start();
        int printedLogLength = 0;
        System.out.println("> start\n" + phone.screen());
        for (String step : steps) {
            // Blank lines and lines starting with # are skipped.
            if (step.trim().isEmpty() || step.trim().startsWith("#")) continue;
            String out;
            try {
                out = phone.step(step);
            } catch (RuntimeException e) {
                // A failing step does not end the run; its error and the screen at that moment are
                // printed and the next step runs.
                out = "step failed: " + e + "\n" + phone.screen();
            }
            String log = Backend.log();
            // Only the part of the log added since the last step is shown, each of its lines
            // prefixed with "server: "; a log that grew from 120 to 180 chars prints chars 120 to
            // 179.
            if (log.length() > printedLogLength) out += "server: " + log.substring(printedLogLength).trim().replace("\n", "\nserver: ") + "\n";
            printedLogLength = log.length();
            System.out.println("> " + step.trim() + "\n" + out);
        }
    }
}
