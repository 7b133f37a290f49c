package jewel.quest.jewel.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentenor.game.screen.ScreenManager;
import com.rentenor.game.screen.SplashScreen;
import com.rentenor.game.screen.StartScreen;

import java.time.Duration;

import jewel.app.core.main.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program starts: the splash shows, loads every asset it queues, then hands over to the start screen; a second
 * start in the same process shows it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
public class SplashTest {

    // What SplashScreen queues on the asset manager.
    private static final String[] QUEUED = {"data/startscreenatlas.pack", "data/gamescreenatlas.pack",
        "data/storescreenatlas.pack", "data/clicksound.mp3", "data/gameboard.mp3", "data/goalcoming.mp3",
        "data/starsettled.mp3", "data/smokesound.mp3", "data/toysound.mp3", "data/burstsound.mp3",
        "data/hammer.mp3", "data/fire.mp3", "data/magic.mp3", "data/glassbreak.mp3", "data/brickbreak.mp3"};

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splash() {
        GameDriver d = new GameDriver();
        AndroidLauncher a = d.launcher;
        idle(16);
        assertTrue(ScreenManager.getScreen() instanceof SplashScreen);
        // The intro fades in over 3.1 s before the assets are queued; frames every 16 ms.
        for (int frame = 0; frame < 400 && ScreenManager.getScreen() instanceof SplashScreen; frame++) {
            idle(16);
        }
        assertTrue(ScreenManager.getScreen() instanceof StartScreen);
        GameContext game = a.game;
        for (String path : QUEUED) {
            assertTrue(path, game.assets.c(path));
        }
        assertEquals(1f, game.assets.c(), 0f);
        idle(1000);
        assertTrue(ScreenManager.getScreen() instanceof StartScreen);

        // Left while a level is open (the activity is destroyed), started again in the same process: the splash.
        d.openLevel(0, 0);
        d.controller.pause().stop().destroy();
        new GameDriver();
        idle(16);
        assertTrue(ScreenManager.getScreen() instanceof SplashScreen);
    }
}
