package jewel.quest.jewel.games;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program (AndroidLauncher under Robolectric), feeds it typed steps and prints the game's log.
 * Not a test (its name matches no test pattern): run it as README.md says, with -Dsteps=FILE or
 * -Dsteps="tap 540 960; wait 2; back". Steps: tap x y | drag x1 y1 x2 y2 | back | wait seconds;
 * coordinates are the game view's pixels (1080 x 1920, origin top left). A screen that the game starts over its own
 * (an ad, the store's purchase screen, a link) stays in front, the game paused, until the next step brings the user back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class Play {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        String steps = System.getProperty("steps", "");
        Path file = Path.of(steps.isEmpty() ? "." : steps);
        List<String> lines = Files.isRegularFile(file) ? Files.readAllLines(file) : Arrays.asList(steps.split("[;\n]"));

        GameDriver d = new GameDriver();
        d.frames(0.5);
        System.out.println("play: game view " + d.view.getWidth() + " x " + d.view.getHeight());

        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("play: > " + line.trim());
            d.host();
            switch (w[0]) {
                case "tap":
                    d.touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                    d.frames(0.1);
                    d.touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
                    break;
                case "drag":
                    d.touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                    for (int i = 1; i <= 10; i++) {
                        d.frames(0.02);
                        d.touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10, f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
                    }
                    d.touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
                    break;
                case "back":
                    d.launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    d.launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "wait":
                    d.frames(Double.parseDouble(w[1]));
                    break;
                default:
                    System.out.println("play: unknown step " + w[0]);
            }
            d.frames(0.2);
            Intent front = d.host();
            if (front != null) {
                System.out.println("play: in front of the game until the next step: " + front);
            }
            if (d.launcher.isFinishing()) {
                System.out.println("play: the activity finished");
                break;
            }
        }
        d.host();
        d.controller.pause().stop().destroy();
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }
}
