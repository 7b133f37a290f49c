package com.rentenor.game.screen;

import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.display.viewport.Viewport;
import com.game.model.counter.BoardView;

public class GameScreen extends BaseScreen implements l {
    /**
     * This is static, so it is shared by all instances, and showPauseMenu clears it.
     */
    private static boolean hudHidden;
    public k backgroundSprite;
    private k musicSettingSprite;
    private k panelRight;
    private k notificationSettingSprite;
    private k panelBottom;
    private k arrowSprite;
    private k arrowShadow;
    private k arrowHead;
    private k levelClearedSprite;
    private k levelClearedScoreSprite;
    private k restartButton;
    private float levelIconX;
    private float levelIconY;
    private float musicToggleX;
    private float musicToggleY;
    private m pauseAtlas;
    private m stageOverlay;
    private m atlas;
    private m helpAtlas;
    private float hintX;
    private float hintY;
    private float menuCenterY;
    private float animScale;
    private boolean musicEnabled;
    private boolean soundEnabled;
    private boolean notificationsEnabled;
    private boolean coinsLow;
    private boolean rewardFlagF;
    private boolean statisticsPopupLoaded;
    private int hudX;
    private int hudY;
    public k overlaySprite;
    private int resumeButtonStartX;
    private int resumeButtonTargetX;
    private int exitButtonX;
    private int exitButtonTargetX;
    private int helpButtonX;
    private int helpButtonTargetX;
    private int settingsButtonX;
    private int settingsButtonTargetX;
    private int levelClearedX;
    private int levelClearedY;
    private int menuButtonStartX;
    private int menuButtonY;
    private int menuButtonTargetX;
    private int menuButtonTargetY;
    private int scoreX;
    private int movesTextY;
    private int retryX;
    private int retryY;
    private k settingsButtonSprite;
    private k bottomBanner;
    private k bannerSprite;
    private k exitButtonSprite;
    private k boardFrame;
    private k gridTileSprite;
    private k frameSprite;
    private k twinkleSprite;
    private k headerSprite;
    private k helpBoardFrame;
    private k boardGrid;
    private k boardTop;
    private k boardBottom;
    private k bannerSprite2;
    private k hintSprite;
    private k crownSprite;
    private k levelSprite;
    private k levelBanner;
    private Viewport viewport;
    private BoardView boardView;
    private boolean ready;
    private String promoText =
        "Bored with 2s or 3s, Let have fun with Jewel Games. https://link.example/share";
    private float[] dimensions = new float[2];
    private float[] arrowPos = new float[2];
    private float[] lastDrag = new float[2];
    private i boardTweens = new i();
    private i hudTweens = new i();
    private i pauseMenuTweens = new i();
    private i helpTweens = new i();
    private i settingsTweens = new i();
    private i statisticsTweens = new i();
    private i effectTweens = new i();
    private i ballTweens = new i();
    private i scoreTweens = new i();
    private i starTweens = new i();
    private i bonusTweens = new i();
    private i levelTweens = new i();
    private i dragTweens = new i();
    private i popupTweens = new i();
    /**
     * These arrays get no initializer here. They must be allocated before the load and layout
     * methods index them, with at least these sizes: lockBalls 6, starSprites and promoIcons 3,
     * gemSprites 3, boosterSprites and bottomTiles 4, arrowSprites 2, starPositions and
     * helpLinePositions 3x2, itemPos 4x2, barBounds 2x2, and each flat position array 2.
     */
    private k[] lockBalls;
    private float[] addGemPosition;
    private int gridHeight;
    private int barOffset;
    private float[][] starPositions;
    private float[] boardPosition;
    private float[] gemPosition;
    private float[] keyPosition;
    private float[] boltPosition;
    private float[] bannerPos;
    private float[][] helpLinePositions;
    private float[][] itemPos;
    private float[] levelPos;
    private float[][] barBounds;
    private k[] starSprites;
    private k[] promoIcons;
    private k[] gemSprites;
    private k[] arrowSprites;
    private k[] bottomTiles;
    private k[] boosterSprites;
    private float[] bannerPosition;
    private int levelIndex;

    /**
     * levelIndex is zero-based, so index 0 loads data/1.png. Each sprite gets its own texture
     * built from the same file.
     */
    private void loadCellTextures() {
        gridTileSprite = new k(new com.badlogic.gdx.graphics.m(g.e.b("data/" + (levelIndex + 1) + ".png")));
        frameSprite = new k(new com.badlogic.gdx.graphics.m(g.e.b("data/" + (levelIndex + 1) + ".png")));
        gridTileSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
        frameSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear, com.badlogic.gdx.graphics.m.a_2.Linear);
    }

    /**
     * gridTileSprite, boardFrame and boardView must already be set. The int terms use integer
     * division, so a screenWidth of 1081 halves to 540.
     */
    private void layoutHudPositions() {
        hudX = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2;
        hudY = GameResources.screenHeight - barOffset - GameResources.topBar.r();
        // The middle star sits (topBar.q() + gridTileSprite.q()) / 2 past the bar's left edge. The
        // outer stars sit one star width plus barOffset to either side of it. Their y is 2.25 *
        // barOffset below the bar, against 1.5 * barOffset for the middle one.
        starPositions[0][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2
                - GameResources.starIcons[0].q() / 2
                - barOffset
                - GameResources.starIcons[0].q();
        starPositions[0][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - barOffset * 2.25f;
        starPositions[1][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2 - GameResources.starIcons[0].q() / 2;
        starPositions[1][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - 1.5f * barOffset;
        starPositions[2][0] = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2
                + (GameResources.topBar.q() + gridTileSprite.q()) / 2
                + GameResources.starIcons[0].q() / 2 + barOffset;
        starPositions[2][1] = GameResources.screenHeight - barOffset - GameResources.topBar.r()
                - GameResources.starIcons[0].r() - 2.25f * barOffset;
        levelClearedX = GameResources.screenWidth / 2 - GameResources.topBar.q() / 2 + GameResources.topBar.q();
        levelClearedY = GameResources.screenHeight - barOffset - GameResources.topBar.r();
        menuButtonStartX = GameResources.screenWidth - boardFrame.q() - barOffset;
        menuButtonY = (int) (boardView.getTop() + 30f + barOffset);
        menuButtonTargetX = GameResources.screenWidth - boardFrame.q() - barOffset;
        menuButtonTargetY = (int) (boardView.getTop() + 30f + barOffset);
        // This is the midpoint between 81 and scorePanel.q(). For example, a q() of 281 gives 181.
        scoreX = 81 + (GameResources.scorePanel.q() - 81) / 2;
        movesTextY = GameResources.screenHeight - barOffset - GameResources.scorePanel.r() / 2;
        retryX = GameResources.screenWidth - barOffset - boardFrame.q() / 2 + 10 + 17;
        retryY = (int) (boardView.getTop() + 30f + barOffset + 40f);
        addGemPosition[0] = 45f; addGemPosition[1] = 0f;
    }

    /**
     * The null check loads the atlas only once, and later calls reuse the sprites. This must run
     * before showPauseMenu or hidePauseMenu dereferences them.
     */
    private void loadPauseMenu() {
        if (pauseAtlas == null) {
            pauseAtlas = new m("data/gamescreenpause.pack");
            levelBanner = new k(pauseAtlas.a("resume"));
            settingsButtonSprite = new k(pauseAtlas.a("setting"));
            bottomBanner = new k(pauseAtlas.a("help"));
            exitButtonSprite = new k(pauseAtlas.a("exit"));
            positionPauseButtons();
        }
    }

    /**
     * The exit and help x values mirror resume (26) and settings (307) from the right edge, so
     * exitButtonSprite and bottomBanner must exist first. That is why loadPauseMenu calls this
     * last.
     */
    private void positionPauseButtons() {
        resumeButtonStartX = 26;
        resumeButtonTargetX = 1687;
        exitButtonX = (int) (GameResources.screenWidth - resumeButtonStartX - exitButtonSprite.e());
        exitButtonTargetX = 1687;
        settingsButtonX = 307;
        settingsButtonTargetX = 1505;
        helpButtonX = (int) (GameResources.screenWidth - settingsButtonX - bottomBanner.e());
        helpButtonTargetX = 1505;
    }

    /**
     * The pairs passed to the tweens below hold the button's x and then the value placed beside
     * screenHeight, so the *TargetX constants 1687 and 1505 occupy the second slot. Each button
     * starts at (its x, screenHeight), and hidePauseMenu returns it there.
     */
    private void showPauseMenu() {
        hudHidden = false;
        levelBanner.b(resumeButtonStartX, GameResources.screenHeight);
        settingsButtonSprite.b(settingsButtonX, GameResources.screenHeight);
        bottomBanner.b(helpButtonX, GameResources.screenHeight);
        exitButtonSprite.b(exitButtonX, GameResources.screenHeight);
        a.a.c.o().p()
            .a(a.a.d.a(levelBanner, 3, 0.5f)
                .a((float) resumeButtonStartX, (float) resumeButtonTargetX)
                .a(a.a.a.a_2.b))
            .a(a.a.d.a(settingsButtonSprite, 3, 0.5f)
                .a((float) settingsButtonX, (float) settingsButtonTargetX)
                .a(a.a.a.a_2.b))
            .a(a.a.d.a(bottomBanner, 3, 0.5f)
                .a((float) helpButtonX, (float) helpButtonTargetX)
                .a(a.a.a.a_2.b))
            .a(a.a.d.a(exitButtonSprite, 3, 0.5f)
                .a((float) exitButtonX, (float) exitButtonTargetX)
                .a(a.a.a.a_2.b))
            .q()
            .a(pauseMenuTweens);
    }

    /**
     * This mirrors showPauseMenu and ends every button at (its x, screenHeight). Only this group
     * gets pauseMenuCallback with a(8), so the callback runs after hiding, not after showing.
     */
    private void hidePauseMenu() {
        a.a.c.o().p()
            .a(a.a.d.a(levelBanner, 3, 0.5f)
                .a((float) resumeButtonStartX, (float) GameResources.screenHeight)
                .a(a.a.a.a_2.a))
            .a(a.a.d.a(settingsButtonSprite, 3, 0.5f)
                .a((float) settingsButtonX, (float) GameResources.screenHeight)
                .a(a.a.a.a_2.a))
            .a(a.a.d.a(bottomBanner, 3, 0.5f)
                .a((float) helpButtonX, (float) GameResources.screenHeight)
                .a(a.a.a.a_2.a))
            .a(a.a.d.a(exitButtonSprite, 3, 0.5f)
                .a((float) exitButtonX, (float) GameResources.screenHeight)
                .a(a.a.a.a_2.a))
            .q()
            .a(pauseMenuCallback)
            .a(8)
            .a(pauseMenuTweens);
    }

    private void loadHelpScreen() {
        helpAtlas = new m("data/helpscreenatlas.pack");
        helpBoardFrame = GameResources.altAspectRatio
                ? new k(new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard_aspect2.png")))
                : new k(new com.badlogic.gdx.graphics.m(g.e.b("data/instructionboard.png")));
        boardTop = new k(new n(helpAtlas.a("howtoplay")));
        boardGrid = new k(new n(helpAtlas.a("helpscreennotes")));
        boardBottom = new k(new n(helpAtlas.a("gotit")));
        gemSprites[0] = new k(new n(helpAtlas.a("helpscreenline1")));
        gemSprites[1] = new k(new n(helpAtlas.a("helpscreenline2")));
        gemSprites[2] = new k(new n(helpAtlas.a("helpscreenline3")));
        bannerSprite2 = new k(new n(helpAtlas.a("helpscreenmodel")));
        boosterSprites[0] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        boosterSprites[1] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        boosterSprites[2] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        boosterSprites[3] = new k(new n(helpAtlas.a("helpscreenpinkball")));
        arrowSprites[0] = new k(new n(helpAtlas.a("finger")));
        arrowSprites[1] = new k(new n(helpAtlas.a("finger")));
        // The second finger differs from the first only by f(-90f).
        arrowSprites[1].f(-90f);
        hintSprite = new k(new n(helpAtlas.a("helpscreencellselected")));
        crownSprite = new k(new n(helpAtlas.a("helpscreenmodelcellallpath")));
        bottomTiles[0] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[1] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[2] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        bottomTiles[3] = new k(new n(helpAtlas.a("helpscreenmagicstars")));
        levelSprite = new k(new n(helpAtlas.a("youtube")));
        gemSprites[0].e(0f);
        gemSprites[1].e(0f);
        gemSprites[2].e(0f);
        hintSprite.e(0f);
        arrowSprites[0].e(0f);
        arrowSprites[1].e(0f);
        bottomTiles[0].e(0f);
        bottomTiles[1].e(0f);
        bottomTiles[2].e(0f);
        bottomTiles[3].e(0f);
        rewardFlagF = true;
        // Layout runs last because it reads sizes of the sprites created above.
        layoutHelpScreen();
    }

    private void layoutHelpScreen() {
        int xOffset = GameResources.altAspectRatio ? 190 : 50;
        boardPosition[0] = 0f;
        boardPosition[1] = boardView.getBottom();
        this.gemPosition[0] = 21;
        float[] gemPos = this.gemPosition;
        float boardY = boardView.getTop();
        float offsetY = 100;
        gemPos[1] = boardY - offsetY;
        // The x reuses offsetY's value of 100.
        keyPosition[0] = offsetY;
        keyPosition[1] = boardView.getBottom() + 250;
        // This centers boardBottom's e() inside helpBoardFrame's e(). For example, 1080 and 400
        // give 340.
        boltPosition[0] = helpBoardFrame.e() / 2f - boardBottom.e() / 2f;
        boltPosition[1] = boardView.getBottom() + gridHeight;
        levelPos[0] = 30f;
        // This centers levelSprite vertically on boardBottom, using f() of both.
        levelPos[1] = boltPosition[1] + boardBottom.f() / 2f - levelSprite.f() / 2f;
        float[] helpLine = helpLinePositions[0];
        float helpX = 16;
        helpLine[0] = helpX;
        helpLinePositions[0][1] = boardPosition[1] + 1137;
        helpLinePositions[1][0] = helpX;
        helpLinePositions[1][1] = boardPosition[1] + 980;
        helpLinePositions[2][0] = helpX;
        helpLinePositions[2][1] = boardPosition[1] + 820;
        bannerPos[0] = gemSprites[0].e() + xOffset;
        // This aligns the banner's top with the first help line's top, then raises it by 20.
        bannerPos[1] = helpLinePositions[0][1] + gemSprites[0].f()
                - bannerSprite2.f() + 20;
        itemPos[0][0] = bannerPos[0] + 80.5f;
        itemPos[0][1] = bannerPos[1] + 311.5f;
        itemPos[1][0] = bannerPos[0] + 157.5f;
        itemPos[1][1] = bannerPos[1] + 3.5f;
        itemPos[2][0] = bannerPos[0] + 234.5f;
        itemPos[2][1] = itemPos[1][1];
        itemPos[3][0] = itemPos[1][0];
        itemPos[3][1] = bannerPos[1] + 80.5f;
        // This centers the finger's e() over booster 0 and places it 10 above that booster's top.
        barBounds[0][0] = itemPos[0][0] + boosterSprites[0].e() / 2f
                - arrowSprites[0].e() / 2f;
        barBounds[0][1] = itemPos[0][1] + boosterSprites[0].f() + 10f;
        barBounds[1][0] = bannerPos[0] + 290f;
        barBounds[1][1] = bannerPos[1] + 100f - arrowSprites[0].e() / 2f;
    }

    private void loadSettingsPopup() {
        ensurePopupLoaded();
        atlas = new m("data/startscreensettingpopupatlas.pack");
        panelBottom = new k(new n(atlas.a("setting")));
        notificationSettingSprite = new k(new n(atlas.a("notificationsetting")));
        musicSettingSprite = new k(new n(atlas.a("musicsetting")));
        panelRight = new k(new n(atlas.a("soundsetting")));
        bannerSprite = new k(new n(atlas.a("ok")));
        coinsLow = true;
        // The toggles must exist before layout, which reads their f().
        updateSettingsToggles();
        layoutSettingsPopup();
    }

    /**
     * Each call replaces all three sprites with new objects, so atlas must already be loaded.
     * Music maps to arrowSprite, sound to arrowShadow and notifications to arrowHead.
     */
    private void updateSettingsToggles() {
        arrowSprite = musicEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
        arrowShadow = soundEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
        arrowHead = notificationsEnabled
                ? new k(new n(atlas.a("toggleon")))
                : new k(new n(atlas.a("toggleoff")));
    }

    /**
     * The three toggle rows are animScale (140) apart: the music label is at menuCenterY + 140,
     * sound at menuCenterY and notifications at menuCenterY - 140. Despite the field names,
     * levelIconY places arrowSprite (music), musicToggleY places arrowShadow (sound) and hintY
     * places arrowHead (notifications). headerSprite must be set before this runs.
     */
    private void layoutSettingsPopup() {
        menuCenterY = GameResources.screenHeight / 2 - musicSettingSprite.f() / 2f;
        animScale = 140f;
        // The toggles share one column, offset from the viewport center by a fraction of the screen width
        levelIconX = viewport.center.x + GameResources.screenWidth * 0.12962963f;
        musicToggleX = viewport.center.x + GameResources.screenWidth * 0.12962963f;
        hintX = viewport.center.x + GameResources.screenWidth * 0.12962963f;
        levelIconY = menuCenterY + animScale
                + musicSettingSprite.f() / 2f - arrowSprite.f() / 2f;
        musicToggleY = menuCenterY
                + panelRight.f() / 2f - arrowShadow.f() / 2f;
        hintY = menuCenterY - animScale
                + notificationSettingSprite.f() / 2f - arrowHead.f() / 2f;
        bannerPosition[0] = GameResources.screenWidth / 2 - bannerSprite.e() / 2f;
        bannerPosition[1] = GameResources.screenHeight / 2 - headerSprite.f() / 2f + 200f;
    }

    private void loadStatisticsPopup() {
        ensurePopupLoaded();
        stageOverlay = new m("data/gameScreenStatisticsPopupAtlas.pack");
        starSprites[0] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        starSprites[1] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        starSprites[2] = new k(new n(stageOverlay.a("stardisabledlevelcleared")));
        promoIcons[0] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        promoIcons[1] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        promoIcons[2] = new k(new n(stageOverlay.a("starenabledlevelcleared")));
        levelClearedSprite = new k(new n(stageOverlay.a("levelcleared")));
        levelClearedScoreSprite = new k(new n(stageOverlay.a("levelclearedscore")));
        lockBalls[0] = new k(new n(stageOverlay.a("gameccontroller")));
        lockBalls[1] = new k(new n(stageOverlay.a("leaderboardicon")));
        lockBalls[2] = new k(new n(stageOverlay.a("gplusshare")));
        lockBalls[3] = new k(new n(stageOverlay.a("googleappinviteicon")));
        lockBalls[4] = new k(new n(stageOverlay.a("facebookicon")));
        lockBalls[5] = new k(new n(stageOverlay.a("facebookinviteicon")));
        // Pick one of the two twinkle variants at random
        int index = randomIndex(2);
        k twinkle;
        if (index == 0) {
            twinkle = new k(new n(stageOverlay.a("twinkle1")));
            twinkleSprite = twinkle;
        } else if (index == 1) {
            twinkle = new k(new n(stageOverlay.a("twinkle2")));
            twinkleSprite = twinkle;
        }
        restartButton = new k(new n(stageOverlay.a("retry")));
        // This is set only after every region above has been looked up.
        statisticsPopupLoaded = true;
    }

    private void layoutStatisticsLabels() {
        dimensions[0] = viewport.center.x - GameResources.centerIcon.q() / 2;
        // This starts from the viewport bottom (center.y - screenHeight / 2), adds half the gap up
        // to the header's lower edge, and subtracts half the icon. For example, with center.y 960,
        // height 1920 and header f() 600, the bottom is 0 and the header edge is 660, so the icon
        // is centered on 330.
        dimensions[1] = viewport.center.y - GameResources.screenHeight / 2
                + (viewport.center.y - headerSprite.f() / 2f
                        - (viewport.center.y - GameResources.screenHeight / 2)) / 2f
                - GameResources.centerIcon.r() / 2;
        arrowPos[0] = dimensions[0] - GameResources.leftIcon.e() - 50f;
        arrowPos[1] = dimensions[1] + GameResources.centerIcon.f() / 2f
                - GameResources.leftIcon.f() / 2f;
        lastDrag[0] = dimensions[0] + GameResources.rightIcon.e() + 81f;
        lastDrag[1] = dimensions[1] + 10f;
    }
}
