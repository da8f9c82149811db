package com.Calnotro.miao.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command: under Robolectric, starts the backend replacement and the app from its
 * launcher activity, then plays the user actions of the script file named on the command line,
 * one a line: tap ID|TEXT, hold ID|TEXT, type ID TEXT, back, swipe up|down|left|right [ID|TEXT], wait MS, texts,
 * shot FILE.png, server, media FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static void main(String[] args) {
        // the test below runs in Robolectric's own class loader: the file name goes by a property
        System.setProperty("launcher.script", args[0]);
        Result r = JUnitCore.runClasses(Launcher.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        String script = System.getProperty("launcher.script");
        if (script == null) {
            return;
        }
        List<String> lines = Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        Device device = Device.start().waitMs(3000);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split(" ", 3);
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : null;
            try {
                switch (w[0]) {
                    case "tap": device.tap(arg); break;
                    case "hold": device.hold(arg); break;
                    case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": device.back(); break;
                    case "swipe": device.swipe(w[1], w.length > 2 ? w[2] : null); break;
                    case "wait": device.waitMs(Long.parseLong(arg)); break;
                    case "texts": System.out.print(device.texts()); break;
                    case "shot": device.shot(arg); break;
                    case "server": System.out.print(Device.server().console()); break;
                    case "media": device.media(arg); break;
                    default: System.out.println("  unknown action");
                }
            } catch (Throwable t) {
                System.out.println("  failed: " + t);
            }
        }
    }
}
