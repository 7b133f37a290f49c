/*
 * Plays fixed 500 ms view transitions chosen by an integer code from 1 to 9, either normal or
 * reversed, and fades single views in or out. The public four-argument entry waits for the next
 * global layout pass and then runs a reversed transition. The three-argument entry runs a normal
 * transition at once. Code 7 animates nothing and runs the completion runnable straight away. For
 * every other code, the runnable is posted on the Handler 500 ms after the animation starts,
 * rather than being tied to the animation's end.
 */
package com.chartboost.sdk.d;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class x
{
    /**
     * Handler that delays each completion runnable by the same 500 ms the transitions last.
     */
    private final Handler a;

    public x(Handler handler1)
    {
        a = handler1;
    }

    /**
     * Boxes i only when it lies in 1..9, the range of transition codes handled below, where 7
     * means no animation. Anything else gives null, so 0 or 10 both return null.
     */
    public static Integer a(int i)
    {
        if(i >= 1 && i <= 9)
        {
            return Integer.valueOf(i);
        } else
        {
            return null;
        }
    }

    /**
     * Deferred path behind the public reversed entry. Code 7 runs the runnable at once and
     * registers no layout listener. A missing container returns without running the runnable or
     * calling the listener.
     */
    private void a(final int type, final com.chartboost.sdk.b.d impression, final Runnable runnable, final boolean reverse, final com.chartboost.sdk.f listener)
    {
        if(type == 7)
        {
            if(runnable != null)
            {
                runnable.run();
            }
            return;
        }
        if(impression == null || impression.s == null)
        {
            com.chartboost.sdk.a.a_2.a("AnimationManager", "Transition of impression canceled due to lack of container");
            return;
        }
        final View view = impression.s.d();
        if(view == null)
        {
            // The listener is called only here, when the container exists but d() yields no view.
            listener.d(impression);
            com.chartboost.sdk.a.a_2.a("AnimationManager", "Transition of impression canceled due to lack of view");
            return;
        }
        ViewTreeObserver viewtreeobserver = view.getViewTreeObserver();
        // If the observer is no longer alive, this returns and the runnable is never run.
        if(!viewtreeobserver.isAlive())
            return;
        // Start the transition once the view has been laid out and has its size
        viewtreeobserver.addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout()
            {
                // Unregistering first makes the listener one-shot. Without it, every later layout
                // pass would restart the transition and post the runnable again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The view has been laid out by now, so the width and height read inside are its
                // measured size.
                x.this.a(type, impression, runnable, reverse);
            }

        });
    }

    /**
     * Normal transition, started immediately. If the view has not been laid out yet, its width and
     * height read as 0, so size-based moves collapse to nothing.
     */
    public void a(int i, com.chartboost.sdk.b.d impression, Runnable runnable)
    {
        a(i, impression, runnable, false);
    }

    public void a(int i, com.chartboost.sdk.b.d impression, Runnable runnable, com.chartboost.sdk.f impressionlistener)
    {
        a(i, impression, runnable, true, impressionlistener);
    }

    /**
     * Builds an AnimationSet for code i and starts it on the view. Unlike the deferred path, a
     * missing container or view still runs the runnable here, so the caller can always continue.
     */
    void a(int i, com.chartboost.sdk.b.d impression, Runnable runnable, boolean reverse)
    {
        AnimationSet animationset = new AnimationSet(true);
        // A 1-to-1 alpha leaves opacity unchanged. For a code with no case, such as 0, the set
        // changes nothing visible, but the runnable is still posted after 500 ms.
        animationset.addAnimation(new AlphaAnimation(1.0F, 1.0F));
        if(impression == null || impression.s == null)
        {
            com.chartboost.sdk.a.a_2.a("AnimationManager", "Transition of impression canceled due to lack of container");
            if(runnable != null)
            {
                runnable.run();
            }
            return;
        }
        View view = impression.s.d();
        if(view == null)
        {
            if(runnable != null)
            {
                runnable.run();
            }
            com.chartboost.sdk.a.a_2.a("AnimationManager", "Transition of impression canceled due to lack of view");
            return;
        }
        // For n equal to 1 or 2, the container s itself is animated instead of the view from d().
        // The size read below then comes from s.
        if(impression.n == 2 || impression.n == 1)
        {
            view = impression.s;
        }
        float width = view.getWidth();
        float height = view.getHeight();
        int configValue = impression.p.b;
        switch(i)
        {
        // Adds an ac built from 0 and 60 (or -60 and 0 when reversed) at the centre point, with
        // flag true. It also scales to 40% about the top-left corner and moves right by a full
        // width and down 30% of the height. For example, a 1080x1920 view ends offset by 1080,
        // 576. The reversed entry starts from -40% width and 30% height.
        case 1:
        {
            Animation rotation;
            if(reverse)
            {
                rotation = new ac(-60F, 0.0F, width / 2.0F, height / 2.0F, true);
            } else
            {
                rotation = new ac(0.0F, 60F, width / 2.0F, height / 2.0F, true);
            }
            rotation.setDuration(500L);
            rotation.setFillAfter(true);
            animationset.addAnimation(rotation);
            Animation scale;
            if(reverse)
            {
                scale = new ScaleAnimation(0.4F, 1.0F, 0.4F, 1.0F);
            } else
            {
                scale = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F);
            }
            scale.setDuration(500L);
            scale.setFillAfter(true);
            animationset.addAnimation(scale);
            Animation translate;
            if(reverse)
            {
                translate = new TranslateAnimation(-width * 0.4F, 0.0F, height * 0.3F, 0.0F);
            } else
            {
                translate = new TranslateAnimation(0.0F, width, 0.0F, height * 0.3F);
            }
            translate.setDuration(500L);
            translate.setFillAfter(true);
            animationset.addAnimation(translate);
            break;
        }
        // Code 2 without reverse shrinks to zero about the centre; pivot type 1 is relative to
        // self, so 0.5 means the middle. With reverse, three scales compose one after another,
        // each kept by fillAfter.
        case 2:
        {
            long offset = 0L;
            Animation scale;
            if(reverse)
            {
                // Reverse timing on the 500 ms base: grow 0.6 to 1.1 over 300 ms, then ×0.818 (1.1
                // to 0.9) over 100 ms from 300 ms, then ×1.111 (0.9 to 1.0) over 50 ms from 400
                // ms. That ends at full size after 450 ms.
                float duration = 500L;
                float growTime = 0.6F * duration;
                Animation grow = new ScaleAnimation(0.6F, 1.1F, 0.6F, 1.1F, 1, 0.5F, 1, 0.5F);
                grow.setDuration(Math.round(growTime));
                grow.setStartOffset(0L);
                grow.setFillAfter(true);
                animationset.addAnimation(grow);
                Animation shrink = new ScaleAnimation(1.0F, 0.81818175F, 1.0F, 0.81818175F, 1, 0.5F, 1, 0.5F);
                shrink.setDuration(Math.round(0.19999999F * duration));
                shrink.setStartOffset(Math.round(growTime));
                shrink.setFillAfter(true);
                animationset.addAnimation(shrink);
                scale = new ScaleAnimation(1.0F, 1.1111112F, 1.0F, 1.1111112F, 1, 0.5F, 1, 0.5F);
                scale.setDuration(Math.round(0.099999964F * duration));
                offset = Math.round(duration * 0.8F);
            } else
            {
                scale = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
                scale.setDuration(500L);
            }
            scale.setStartOffset(offset);
            scale.setFillAfter(true);
            animationset.addAnimation(scale);
            break;
        }
        // Same as code 1 but builds ac with flag false. It moves right by 30% of the width and
        // down a full height. The reversed entry starts from 30% width and -40% height.
        case 3:
        {
            Animation rotation;
            if(reverse)
            {
                rotation = new ac(-60F, 0.0F, width / 2.0F, height / 2.0F, false);
            } else
            {
                rotation = new ac(0.0F, 60F, width / 2.0F, height / 2.0F, false);
            }
            rotation.setDuration(500L);
            rotation.setFillAfter(true);
            animationset.addAnimation(rotation);
            Animation scale;
            if(reverse)
            {
                scale = new ScaleAnimation(0.4F, 1.0F, 0.4F, 1.0F);
            } else
            {
                scale = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F);
            }
            scale.setDuration(500L);
            scale.setFillAfter(true);
            animationset.addAnimation(scale);
            Animation translate;
            if(reverse)
            {
                translate = new TranslateAnimation(width * 0.3F, 0.0F, -height * 0.4F, 0.0F);
            } else
            {
                translate = new TranslateAnimation(0.0F, width * 0.3F, 0.0F, height);
            }
            translate.setDuration(500L);
            translate.setFillAfter(true);
            animationset.addAnimation(translate);
            break;
        }
        // Slides up by the view's height, or comes down from one height above when reversed.
        case 4:
        {
            float f5;
            if(reverse)
            {
                f5 = -height;
            } else
            {
                f5 = 0.0F;
            }
            float f6;
            if(reverse)
            {
                f6 = 0.0F;
            } else
            {
                f6 = -height;
            }
            TranslateAnimation translateanimation3 = new TranslateAnimation(0.0F, 0.0F, f5, f6);
            translateanimation3.setDuration(500L);
            translateanimation3.setFillAfter(true);
            animationset.addAnimation(translateanimation3);
            break;
        }
        // Slides down by the view's height, or rises back from one height below when reversed.
        case 5:
        {
            float f7;
            if(reverse)
            {
                f7 = height;
            } else
            {
                f7 = 0.0F;
            }
            float f8;
            if(reverse)
            {
                f8 = 0.0F;
            } else
            {
                f8 = height;
            }
            TranslateAnimation translateanimation2 = new TranslateAnimation(0.0F, 0.0F, f7, f8);
            translateanimation2.setDuration(500L);
            translateanimation2.setFillAfter(true);
            animationset.addAnimation(translateanimation2);
            break;
        }
        case 6:
        {
            Animation fade;
            if(reverse)
            {
                fade = new AlphaAnimation(0.0F, 1.0F);
            } else
            {
                fade = new AlphaAnimation(1.0F, 0.0F);
            }
            fade.setDuration(500L);
            fade.setFillAfter(true);
            // Replaces the set, so the fade is its only member and the 1-to-1 alpha is dropped.
            animationset = new AnimationSet(true);
            animationset.addAnimation(fade);
            break;
        }
        // Slides right by one width, or enters from one width to the right when reversed.
        case 8:
        {
            float f9;
            if(reverse)
            {
                f9 = width;
            } else
            {
                f9 = 0.0F;
            }
            float f10;
            if(reverse)
            {
                f10 = 0.0F;
            } else
            {
                f10 = width;
            }
            TranslateAnimation translateanimation1 = new TranslateAnimation(f9, f10, 0.0F, 0.0F);
            translateanimation1.setDuration(500L);
            translateanimation1.setFillAfter(true);
            animationset.addAnimation(translateanimation1);
            break;
        }
        // Slides left by one width, or enters from one width to the left when reversed.
        case 9:
        {
            float f11;
            if(reverse)
            {
                f11 = -width;
            } else
            {
                f11 = 0.0F;
            }
            float f12;
            if(reverse)
            {
                f12 = 0.0F;
            } else
            {
                f12 = -width;
            }
            TranslateAnimation translateanimation = new TranslateAnimation(f11, f12, 0.0F, 0.0F);
            translateanimation.setDuration(500L);
            translateanimation.setFillAfter(true);
            animationset.addAnimation(translateanimation);
            break;
        }
        default:
            break;
        }
        // Code 7 reaches here only through the three-argument entry. It starts no animation and
        // runs the runnable synchronously.
        if(i == 7)
        {
            if(runnable != null)
            {
                runnable.run();
            }
            return;
        }
        // The runnable fires after a fixed 500 ms even if the animation is cleared or replaced
        // earlier. The reversed code 2 finishes at 450 ms, inside that delay.
        if(runnable != null)
            a.postDelayed(runnable, 500L);
        view.startAnimation(animationset);
    }

    /**
     * Fades the view in when flag is true, making it visible (0) and animating alpha 0 to 1, or
     * out (1 to 0) when false. The fade lasts l milliseconds. clearAnimation first drops any
     * running transition, so the fade starts from its own start value.
     */
    public void a(boolean flag, View view, long l)
    {
        view.clearAnimation();
        if(flag)
        {
            view.setVisibility(0);
        }
        float f;
        float f1;
        AlphaAnimation alphaanimation;
        if(flag)
        {
            f = 0.0F;
        } else
        {
            f = 1.0F;
        }
        if(flag)
        {
            f1 = 1.0F;
        } else
        {
            f1 = 0.0F;
        }
        alphaanimation = new AlphaAnimation(f, f1);
        alphaanimation.setDuration(l);
        alphaanimation.setFillBefore(true);
        view.startAnimation(alphaanimation);
    }

    /**
     * Always uses the fixed 500 ms duration; transitionconfig.b does not affect the fade.
     */
    public void a(boolean flag, View view, com.chartboost.sdk.b.b_2 transitionconfig)
    {
        int i = transitionconfig.b;
        a(flag, view, 500L);
    }

}
