package jewel.quest.jewel.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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
 * A short example caller of the library class x (impression transitions), as an ad presenter would call it.
 * Not a test (its name matches no test pattern; ImpressionTest is the test): run it as README.md says, with
 * -Dtest=ImpressionExample. It brings a 400 x 300 impression view in and out with type 4 (a slide) and with
 * type 7 (no animation), and prints what the view's animation did and when the runnable ran.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionExample {
    private Animation started;
    private long ran;

    @Test
    public void run() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        d impression = new d();
        impression.s = new d.Container(host);
        View view = new View(host) {
            @Override
            public void startAnimation(Animation animation) {
                started = animation;
                super.startAnimation(animation);
            }
        };
        impression.s.addView(view, new FrameLayout.LayoutParams(400, 300));
        host.setContentView(impression.s);
        x transitions = new x(new Handler(Looper.getMainLooper()));
        Runnable done = () -> ran = SystemClock.uptimeMillis();

        for (int type : new int[] {4, 7}) {
            // In starts at the view's next layout pass; the listener would hear of an impression without a view.
            print(type + " in", () -> {
                transitions.a(type, impression, done, noView -> System.out.println("example: no view"));
                view.requestLayout();
            });
            print(type + " out", () -> transitions.a(type, impression, done));
        }
    }

    /** Makes the call, runs 600 ms of frames, and prints where the animation took the view and when the runnable ran. */
    private void print(String transition, Runnable call) {
        started = null;
        ran = -1;
        long called = SystemClock.uptimeMillis();
        call.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String what = "no animation";
        if (started != null) {
            long start = started.getStartTime();
            Transformation t = new Transformation();
            float[] from = new float[9], to = new float[9];
            started.getTransformation(start, t);
            t.getMatrix().getValues(from);
            started.getTransformation(start + started.computeDurationHint(), t);
            t.getMatrix().getValues(to);
            what = "from " + (start - called) + " ms on, the view moved from (" + from[2] + ", " + from[5] + ") to ("
                    + to[2] + ", " + to[5] + ") in " + started.computeDurationHint() + " ms";
        }
        System.out.println("example: type " + transition + ": " + what + "; the runnable "
                + (ran < 0 ? "did not run" : "ran " + (ran - called) + " ms after the call"));
    }
}
