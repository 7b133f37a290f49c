package jewel.quest.jewel.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.chartboost.sdk.b.d;
import com.chartboost.sdk.d.x;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's impression transitions (x), used as an ad presenter would: the impression's view animates in
 * once laid out, then out; the runnable of each runs when the 500 ms transition is over.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

    // Where each type's exit ends for a 400 x 300 view: translation x, y, scale, alpha.
    private static final float[][] OUT = {
        null, {400, 90, 0.4f, 1}, {200, 150, 0, 1}, {120, 300, 0.4f, 1}, {0, -300, 1, 1},
        {0, 300, 1, 1}, {0, 0, 1, 0}, null, {400, 0, 1, 1}, {-400, 0, 1, 1}};

    private final boolean[] done = {false};

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The animation's end state: translation x, y, scale x, alpha. */
    private static float[] end(View view) {
        Animation set = view.getAnimation();
        set.initialize(400, 300, 400, 300);
        Transformation t = new Transformation();
        set.getTransformation(0, t);
        set.getTransformation(500, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        return new float[]{Math.round(m[2]), Math.round(m[5]), m[0], t.getAlpha()};
    }

    /** The runnable runs once the transition is over, and not before. */
    private void runsAfterTransition(View view) {
        long duration = view.getAnimation().computeDurationHint();
        assertTrue(duration > 0 && duration <= 500);
        assertFalse(done[0]);
        idle(250);
        assertFalse(done[0]);
        idle(350);
        assertTrue(done[0]);
        done[0] = false;
    }

    @Test
    public void transitions() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        d impression = new d();
        impression.s = new d.Container(host);
        View content = new View(host);
        impression.s.addView(content, new FrameLayout.LayoutParams(400, 300));
        host.setContentView(impression.s);
        idle(10);
        x transitions = new x(new Handler(Looper.getMainLooper()));
        Runnable onDone = () -> done[0] = true;

        for (int type = 1; type <= 9; type++) {
            if (type == 7) continue;
            content.clearAnimation();
            transitions.a(type, impression, onDone, shown -> { });
            assertNull(content.getAnimation());
            content.getViewTreeObserver().dispatchOnGlobalLayout();
            assertArrayEquals(new float[]{0, 0, 1, 1}, end(content), 0.001f);
            runsAfterTransition(content);

            transitions.a(type, impression, onDone);
            assertArrayEquals(OUT[type], end(content), 0.001f);
            runsAfterTransition(content);
        }

        content.clearAnimation();
        transitions.a(7, impression, onDone);
        assertTrue(done[0]);
        assertNull(content.getAnimation());

        // Display types 1 and 2 animate the container itself.
        impression.n = 1;
        transitions.a(6, impression, onDone);
        assertNull(content.getAnimation());
        assertEquals(0, end(impression.s)[3], 0.001f);
    }
}
