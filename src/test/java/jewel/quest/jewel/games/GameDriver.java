package jewel.quest.jewel.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.j;
import com.game.model.counter.BoardView;
import com.rentenor.game.screen.GameScreen;
import com.rentenor.game.screen.BaseScreen;
import com.rentenor.game.screen.ScreenManager;
import com.rentenor.game.screen.StartScreen;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the program as a user does, for the screens' tests and Play: starts AndroidLauncher, runs frames, and feeds taps,
 * drags and the BACK key to the game view (coordinates in the view's pixels, 1080 x 1920, origin top left).
 * Tests that use it run with @Config(qualifiers = "w1080dp-h1920dp-port-mdpi").
 */
final class GameDriver {
    final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    final AndroidLauncher launcher = controller.get();
    final View view = ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
    /** A screen that the game started over its own (an ad, the store's purchase screen, a link), while in front. */
    private ShadowActivity.IntentForResult started;
    private ActivityController<? extends Activity> startedScreen;

    /** Starts the program and runs it until the start screen shows. */
    static GameDriver toStartScreen() {
        GameDriver d = new GameDriver();
        d.until(StartScreen.class, 10);
        return d;
    }

    BaseScreen screen() {
        return ScreenManager.getScreen();
    }

    /**
     * The host's part (Play calls it before and after each step). The user backs out of a screen in front: it
     * closes, the game gets RESULT_CANCELED when it was started for a result, and the game resumes. Then a screen that
     * the game has started comes in front (made when it is the app's or a stand-in's activity), and the game pauses;
     * its intent is returned (null when none came).
     */
    Intent host() {
        if (started != null) {
            if (startedScreen != null) {
                startedScreen.pause().stop().destroy();
            }
            if (started.requestCode >= 0) {
                shadowOf(launcher).callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
            }
            controller.resume();
        }
        started = shadowOf(launcher).getNextStartedActivityForResult();
        startedScreen = null;
        if (started != null) {
            shadowOf(launcher).getNextStartedActivity(); // the same start, from the shadow's other list
            controller.pause();
            ComponentName screen = started.intent.getComponent();
            try {
                if (screen != null) {
                    startedScreen = Robolectric.buildActivity(Class.forName(screen.getClassName())
                            .asSubclass(Activity.class), started.intent).setup();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return started == null ? null : started.intent;
    }

    /**
     * A screen that the game starts, from a worker thread too (the purchase flow), comes in front (waited for at most
     * 3 s), then the user comes back from it (see host).
     */
    void visitStartedScreen() throws InterruptedException {
        for (int i = 0; i < 300 && host() == null; i++) {
            Thread.sleep(10);
            frames(0.01);
        }
        host();
    }

    void frames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Runs frames until the current screen is of the given class, at most the given seconds; returns it. */
    <T extends BaseScreen> T until(Class<T> type, double seconds) {
        for (int i = 0; i < seconds * 60 && !type.isInstance(screen()); i++) {
            frames(1 / 60.0);
        }
        if (!type.isInstance(screen())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", screen is " + screen());
        }
        return type.cast(screen());
    }

    /** On the start screen: the world's button, then the level's balloon; runs until the level's screen shows. */
    GameScreen openLevel(int world, int balloon) {
        tapOnStartScreen("worldButtonPositions", "worldSprites", world);
        frames(2);
        tapOnStartScreen("levelBalloonPositions", "levelBalloons", balloon);
        return until(GameScreen.class, 5);
    }

    /** Taps the middle of the start screen's sprites[index] at positions[index] (its camera may be scrolled). */
    private void tapOnStartScreen(String positions, String sprites, int index) {
        StartScreen start = (StartScreen) screen();
        j camera = get(start, "camera");
        int[] at = GameDriver.<int[][]>get(start, positions)[index];
        k sprite = GameDriver.<k[]>get(start, sprites)[index];
        tap(at[0] + sprite.e() / 2 - camera.a.a + 540, 1920 - (at[1] + sprite.f() / 2 - camera.a.b + 960));
    }

    /** Taps the middle of a cell of the board. */
    void tapCell(BoardView board, int column, int row) {
        float[] at = board.getCellPosition(new int[] {column, row});
        tap(at[0] + board.getCellSize() / 2, 1920 - at[1] - board.getCellSize() / 2);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(0.05);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(0.1);
    }

    void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            frames(0.02);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(0.1);
    }

    void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.1);
    }

    /** One touch event (a MotionEvent action) at x, y of the game view. */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The field named so of o's class or a superclass; when o is a Class, of that class (a static field). */
    static Field field(Object o, String name) {
        for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The value of that field (a static one when o is a Class). */
    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            return (T) field(o, name).get(o instanceof Class ? null : o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The balls (values 2 and up) of a board grid. */
    static int balls(int[][] grid) {
        int count = 0;
        for (int[] row : grid) {
            for (int cell : row) {
                count += cell >= 2 ? 1 : 0;
            }
        }
        return count;
    }
}
