package jewel.app.core.main;

import android.util.Log;

import com.badlogic.gdx.ApplicationListener;

/**
 * The game's ApplicationListener, made by the launcher: holds what the platform and the screens share.
 * This first version has the launcher's side (rewarded video and reward); the screens' side joins it with them.
 */
public class GameContext implements ApplicationListener {
    private static final String TAG = "GameContext";

    public final Analytics analytics;

    // The rewarded video is loaded: the launcher's flag, and the one the start screen reads.
    public boolean rewardedVideoAdLoaded;
    public boolean rewardedVideoAvailable;

    // A reward waits: the start screen's reward popup shows and credits rewardGemCount gems.
    public boolean rewardPopupVisible;
    public int rewardGemCount;

    private boolean firstFrameDone;

    public GameContext(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setRewardedVideoReady(boolean ready) {
        rewardedVideoAdLoaded = ready;
        rewardedVideoAvailable = ready;
    }

    public void addReward(int gems) {
        rewardGemCount = gems;
        rewardPopupVisible = true;
        Log.i(TAG, "reward waiting: " + gems + " gems");
    }

    @Override
    public void create() {
        Log.i(TAG, "create");
    }

    @Override
    public void resize(int width, int height) {
        Log.i(TAG, "resize " + width + " x " + height);
    }

    @Override
    public void render() {
        if (!firstFrameDone) {
            firstFrameDone = true;
            Log.i(TAG, "first frame rendered");
        }
    }

    @Override
    public void pause() {
        Log.i(TAG, "pause");
    }

    @Override
    public void resume() {
        Log.i(TAG, "resume");
    }

    @Override
    public void dispose() {
        Log.i(TAG, "dispose");
    }
}
