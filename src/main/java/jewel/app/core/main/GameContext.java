package jewel.app.core.main;

import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.o;
import com.rentenor.game.screen.ScreenManager;
import com.rentenor.game.screen.SplashScreen;

/**
 * The game's ApplicationListener, made by the launcher: holds what the platform and the screens share
 * (screen size, loaded atlases, sprites and sounds, preference keys, product ids, lives and the reward state)
 * and runs the current screen of ScreenManager, starting with the splash.
 */
public class GameContext implements ApplicationListener {
    private static final String TAG = "GameContext";

    public final Analytics analytics;

    // The rewarded video is loaded (set by the launcher's ad listener).
    public boolean rewardedVideoAdLoaded;

    // A reward waits: the start screen's reward popup shows and credits rewardGemCount gems.
    public boolean rewardPopupVisible;
    public int rewardGemCount;

    private boolean firstFrameDone;
    private l batch;
    private o prefs;

    // Design size; every screen lays out in it.
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    // Taller than 16:9: the *_aspect2.png backgrounds, board and splash are used.
    public boolean wideAspect;

    // Map: 15 worlds of 10 levels, shown on 4 background pages.
    public int worldCount = 15;
    public int levelsPerWorld = 10;
    public int levelCount = worldCount * levelsPerWorld;
    public int worldPageCount = 4;
    public int topMargin = 100;

    // Preference keys ("My_state"). A booster's kind is its count key.
    public String gemsCountKey = "GEMS_COUNT";
    public String timeCountKey = "KEY_TIME";
    public String movesCountKey = "KEY_MOVES";
    public String hammerCountKey = "KEY_HAMMER";
    public String arrowCountKey = "KEY_ARROW";
    public String magicWandCountKey = "KEY_WAND";
    public String stopSpawnCountKey = "KEY_STOP_SPAWN";
    public String destroyCountKey = "KEY_DESTROY_HALF";
    public String firstRunKey = "FIRST_RUN";
    public String rewardPendingKey = "REWARD_PENDING";
    public String quitKey = "QUIT_LEVEL";
    public String levelLockKeyPrefix = "LEVEL_LOCK_";
    public String worldLockKeyPrefix = "WORLD_LOCK_";
    public String attemptsKeyPrefix = "ATTEMPTS_";

    // Combo item types (they pick the store icons).
    public String comboHammer = "hammer";
    public String comboArrow = "arrow";
    public String comboMagicWand = "magicwand";
    public String comboStopSpawn = "stopspawn";
    public String comboDestroy = "destroy";

    // Store: the launcher's product ids; gems per pack (also the "gemsitemcount" region suffixes); the sale pack.
    public String[] gemProductIds = {"coins_30_new", "coins_87", "coins_158", "coins_210", "coins_343", "coins_402",
            "coins_799", "coins_1100", "coins_2170"};
    public String[] comboProductIds = {"combo_1", "combo_2", "combo_3", "combo_4", "combo_5"};
    public String[] saleProductIds = {"sale_1"};
    public int[] gemPackAmounts = {30, 87, 158, 210, 343, 402, 799, 1100, 2170};
    public int[] saleItemPacks = {0};
    public String[] gemPrices;
    public String[] comboPrices;
    public String[] salePrices;

    // Analytics labels and the start screen's tag (screen name and rewarded video placement).
    public String startScreenTag = "Start Screen";
    public String storeEvent = "Store Clicked";
    public String lifeScreenEvent = "Life Screen";
    public String rateUsEvent = "Rate Us Clicked";
    public String feedbackEvent = "Feedback Clicked";
    public String laterEvent = "Later Clicked";
    public String gemTabEvent = "Gem Tab Clicked";
    public String comboTabEvent = "Combo Tab Clicked";
    public String saleTabEvent = "Sale Tab Clicked";

    // Lives: stored in the preferences; below maxLifeCount one comes back every lifeRefillSeconds.
    public int lifeCount;
    public int maxLifeCount = 5;
    public int lifeGemCost = 10;
    private String lifeCountKey = "LIFE_COUNT";
    private String lifeTimeKey = "LIFE_TIME";
    private int lifeRefillSeconds = 30 * 60;

    // The asset manager (made in create) and what the splash loads through it.
    public AssetManager assets;
    public m startScreenAtlas;
    public m storeAtlas;
    public m gameScreenAtlas;
    public b_2 clickSound;
    public b_2 gameBoardSound;
    public b_2 goalComingSound;
    public b_2 starSettledSound;
    public b_2[] effectSounds = new b_2[8];
    public com.badlogic.gdx.graphics.m gameBackground;
    public com.badlogic.gdx.graphics.m gameBackgroundFinal;
    public k gameBoard;
    public k loadingSprite;
    public n redBall, blueBall, greenBall, cell, cellAllPath, gameOver, progressBarGoals;
    public k goalSprite, scoreSprite, levelSprite, secondLevelSprite, pauseSprite, movesLeftSprite, timesLeftSprite,
            starSettledSprite, coinSprite;
    public k barBase1, barBase2, barBase3, barBase4, barBase5;
    public k[] emptyStars = new k[3];
    public k[] filledStars = new k[3];

    // Start screen sprites, made there once and kept.
    public String videoButtonRegionName = "rewardedvideobutton";
    public k videoButtonSprite, videoInstructionSprite, videoCoinsSprite;
    public k rewardScreenSprite, rewardYesSprite, rewardNoSprite;

    public GameContext(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setRewardedVideoReady(boolean ready) {
        rewardedVideoAdLoaded = ready;
    }

    public void addReward(int gems) {
        rewardGemCount = gems;
        rewardPopupVisible = true;
        Log.i(TAG, "reward waiting: " + gems + " gems");
    }

    /** Marks (or clears) a reward the start screen reports on its next start. */
    public void setRewardFlag(boolean pending) {
        prefs.a(rewardPendingKey, pending);
        prefs.a();
    }

    private int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** The stored lives, with those that came back since the refill clock started. */
    public int getStoredLifeCount() {
        int count = prefs.b(lifeCountKey, maxLifeCount);
        int start = prefs.b(lifeTimeKey, 0);
        if (count < maxLifeCount && start > 0) {
            int gained = (now() - start) / lifeRefillSeconds;
            if (gained > 0) {
                count = Math.min(maxLifeCount, count + gained);
                prefs.a(lifeCountKey, count);
                prefs.a(lifeTimeKey, count < maxLifeCount ? start + gained * lifeRefillSeconds : 0);
                prefs.a();
            }
        }
        return count;
    }

    public void setLifeCount(int count) {
        lifeCount = count;
        prefs.a(lifeCountKey, count);
        if (count >= maxLifeCount) {
            prefs.a(lifeTimeKey, 0);
        } else if (prefs.b(lifeTimeKey, 0) == 0) {
            prefs.a(lifeTimeKey, now());
        }
        prefs.a();
    }

    /** Not full: the refill clock starts now; full: it stops. */
    public void setLivesFull(boolean full) {
        prefs.a(lifeTimeKey, full ? 0 : now());
        prefs.a();
    }

    /** Time to the next life, "mm:ss"; also takes in the lives that came back. */
    public String getLifeTimerText() {
        lifeCount = getStoredLifeCount();
        int start = prefs.b(lifeTimeKey, 0);
        int left = start == 0 ? 0 : Math.max(0, lifeRefillSeconds - (now() - start));
        return String.format("%02d:%02d", left / 60, left % 60);
    }

    @Override
    public void create() {
        Log.i(TAG, "create");
        batch = new l();
        assets = new AssetManager();
        prefs = g.a.a("My_state");
        wideAspect = analytics.getAspectRatio() > 16f / 9f;
        ScreenManager.setScreen(new SplashScreen(analytics, "SplashScreen", this));
    }

    @Override
    public void resize(int width, int height) {
        Log.i(TAG, "resize " + width + " x " + height);
        if (ScreenManager.getScreen() != null)
            ScreenManager.getScreen().resize(width, height);
    }

    @Override
    public void render() {
        if (!firstFrameDone) {
            firstFrameDone = true;
            Log.i(TAG, "first frame rendered");
        }
        if (ScreenManager.getScreen() != null)
            ScreenManager.getScreen().render(batch);
    }

    @Override
    public void pause() {
        Log.i(TAG, "pause");
        if (ScreenManager.getScreen() != null)
            ScreenManager.getScreen().pause();
    }

    @Override
    public void resume() {
        Log.i(TAG, "resume");
        if (ScreenManager.getScreen() != null)
            ScreenManager.getScreen().resume();
    }

    @Override
    public void dispose() {
        Log.i(TAG, "dispose");
        // The current screen stays in ScreenManager, which disposes it (once) when the next create() sets the splash.
        batch.d();
    }
}
