package com.rentenor.game.screen;

import a.a.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.l;
import com.common.view.Viewport;
import com.rentenor.game.level.LevelData;
import com.game.model.counter.BoardView;
import com.rentenor.game.model.counter.GoalTracker;

public class GameScreen extends BaseScreen implements l {

    /**
     * These flags are static, so every GameScreen shares them and a new screen starts with
     * whatever the previous one left.
     */
    private static boolean paused;

    private static boolean restarting;

    private static boolean exiting;

    private static boolean gameOver;

    private static boolean animating;

    private static boolean ballsHidden;

    private static boolean bonusActive;

    private static boolean aimingMode;

    private static boolean ballsSettled;

    private static boolean boardSettled;

    private static boolean helpPending;

    private static boolean boardVisible;

    private static boolean firstLoadFlag = true;

    private boolean active;

    private int[][] jewelPositions;

    private int ballsPocketed;

    private Sprite maskSprite;

    private Sprite goalIcon;

    private Sprite[] bounceSprites;

    private String[] boosterKinds;

    private String[] hintTexts;

    public Sprite backgroundSprite;

    private Sprite arrowSprite;

    private Sprite arrowShadow;

    private Sprite arrowHead;

    private Sprite[] jewelSprites;

    private Sprite[] ballSprites;

    private Sprite progressBar;

    private float levelIconX;

    private float levelIconY;

    private float musicToggleX;

    private float musicToggleY;

    private TextureAtlas atlas;

    private Preferences preferences;

    public Sprite berryIcon;

    private boolean barVisible;

    private boolean entered;

    private boolean cuePlaced;

    private float hintX;

    private float hintY;

    private float animScale;

    private Texture backgroundTexture;

    private boolean musicEnabled;

    private boolean soundEnabled;

    private boolean notificationsEnabled;

    private boolean ballReleased;

    private boolean gemsLow;

    public Sprite instructionBackground;

    private int goalCount;

    private int[] ballShots;

    private int[] boostCounts;

    public Sprite buttonPlay;

    private BitmapFont fontNormal;

    private BitmapFont fontScore;

    private BitmapFont fadeBatch;

    private int selectedItem;

    private int retryY;

    public Sprite pauseSprite;

    private Sprite bannerSprite;

    private Sprite addCoins;

    private Sprite burstSprite;

    private Sprite bottomBar;

    private BitmapFont balanceFont;

    private Sprite anchorSprite;

    private Sprite headerSprite;

    private Sprite footerSprite;

    public Sprite boosterButton;

    private Viewport viewport;

    private BoardView boardView;

    private GoalTracker goalTracker;

    private String goalText;

    private boolean assetsAdded;

    public Sprite[] icons;

    public Sprite[] ballImages;

    public String[][] texts;

    private boolean ready;

    private boolean finished;

    private String PROMO_MESSAGE = "Bored with 2s or 3s, Let have fun with Jewel Games. https://app.example/invite";

    private String tapHelp = "Help Clicked";

    private String GemClick = "Gem in Game Screen Clicked";

    private String AddGemClick = "Add Gem Clicked";

    private String LeaderBoard = "Leaderboard  Clicked";

    private String FBInvite = "FaceBook App Invite Clicked";

    private String FBShare = "FaceBook Share Clicked";

    private float[] startPos = new float[2];

    private float[] endPos = new float[2];

    private int[][] bombSpawnOffsets = {{55, 19}, {88, 41}, {21, 76}, {5, 55}, {15, 13}, {23, 75}};

    private GlyphLayout layout = new GlyphLayout();

    private i animBoard = new i();

    private i exitButtonPosition = new i();

    private i animTimer = new i();

    private i progressTimeline = new i();

    private i bonusActions = new i();

    private i boardActions = new i();

    private i dragActions = new i();

    private i boosterTween = new i();

    private Sprite[] storeTabs = new Sprite[3];

    private boolean[] cellDone;

    private int moveIndex;

    private Sprite[] starSprites;

    private Sprite[] promoIcons;

    private float[] bannerPosition;

    private String timeText;

    private LevelData levelData;

    private int attemptCount;

    private int levelIndex;

    private void handleTouch(float x, float y) {
        // This box is twice the footer's size, centred on the top-right corner of the header as it
        // sits centred on screen. A tap here closes the panel and falls through to animateMenuOut.
        if (x >= game.width / 2 + headerSprite.q() / 2 - footerSprite.q() &&
                x <= game.width / 2 + headerSprite.q() / 2 + footerSprite.q() &&
                y >= game.height / 2 + headerSprite.r() / 2 - footerSprite.r() &&
                y <= game.height / 2 + headerSprite.r() / 2 + footerSprite.r()) {
            hideMessagePanel();
        } else if (isInside(x, y, levelIconX, levelIconY, arrowSprite)) {
            hideMessagePanel();
            // The toggle branches return early, so animateMenuOut is not run for them. The sprite
            // shrinks to 0.81 and eases back to full size over 0.5 s as tap feedback.
            musicEnabled = !musicEnabled;
            if (musicEnabled) {
                arrowSprite.setRegion(new TextureRegion(atlas.a("toggleon")));
            } else {
                arrowSprite.setRegion(new TextureRegion(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowSprite.h(0.81f);
            a.a.d.a(arrowSprite, 4, 0.5f).a(1.0f, 1.0f).a(a.a.a.b_2.b).a(exitButtonPosition);
            saveSettings();
            return;
        } else if (isInside(x, y, musicToggleX, musicToggleY, arrowShadow)) {
            hideMessagePanel();
            soundEnabled = !soundEnabled;
            // Both the tracker and the board get the new sound state so they stay in step with
            // this screen.
            goalTracker.setSoundEnabled(soundEnabled);
            boardView.setSoundEnabled(soundEnabled);
            if (soundEnabled) {
                arrowShadow.setRegion(new TextureRegion(atlas.a("toggleon")));
            } else {
                arrowShadow.setRegion(new TextureRegion(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowShadow.h(0.81f);
            a.a.d.a(arrowShadow, 4, 0.5f).a(1.0f, 1.0f).a(a.a.a.b_2.b).a(exitButtonPosition);
            saveSettings();
            return;
        } else if (isInside(x, y, hintX, hintY, arrowHead)) {
            hideMessagePanel();
            notificationsEnabled = !notificationsEnabled;
            if (notificationsEnabled) {
                arrowHead.setRegion(new TextureRegion(atlas.a("toggleon")));
            } else {
                arrowHead.setRegion(new TextureRegion(atlas.a("toggleoff")));
            }
            saveSettings();
            arrowHead.h(0.81f);
            a.a.d.a(arrowHead, 4, 0.5f).a(1.0f, 1.0f).a(a.a.a.b_2.b).a(exitButtonPosition);
            saveSettings();

            return;
        } else if (isInside(x, y, bannerPosition[0], bannerPosition[1], bannerSprite)) {
            hideMessagePanel();
            bannerSprite.h(0.93f);
            a.a.d.a(bannerSprite, 4, 0.5f).a(1.0f, 1.0f).a(a.a.a.b_2.b).a(exitButtonPosition);


        } else {
            return;
        }


        animateMenuOut();
    }

    /**
     * The shared background texture and board texture are disposed and nulled here.
     * renderBackground reloads them when they are null, so each switch between these two layers
     * reloads the files.
     */
    private void renderBoardLayer(com.badlogic.gdx.graphics.g2d.l batch) {
        if (game.gameBackground != null) {

            game.gameBackground.d();
            game.gameBackground = null;
            game.gameBoard.n().d();
            game.gameBoard = null;

        }
        boardView.setEnabled(true);
        goalTracker.setStarted(true);

        batch.a(game.plainBackground, 0, 0, game.width, game.height);

        // While firstLoadFlag is set, the bottom bar and burst sprite are not drawn and
        // bonusActions is not advanced.
        if (!firstLoadFlag) {
            bonusActions.a(Gdx.b.d());
            bottomBar.draw(batch);
        }


        // A move count of 10000 marks a level without a move limit, so no move counter is drawn.
        if (levelData.getMoves(levelIndex) != 10000) {
            anchorSprite.draw(batch);
        }

        if (!firstLoadFlag) {

            burstSprite.draw(batch);
        }

        // Timed levels draw the time cell. Move-limited levels draw the move bar. Levels with
        // neither draw no bar.
        if (levelData.isTimed(levelIndex)) {
            drawCell(batch, levelData.getTimeLimit(levelIndex), ballsPocketed);
        } else if (levelData.getMoves(levelIndex) != 10000) {
            drawProgressBar(batch, levelData.getMoves(levelIndex), goalTracker.getMovesUsed());
        }


        // done[] is indexed by jewel sprite, so it must be at least as long as jewelSprites. While
        // jewels are shown, the tracker decides whether the board takes input, overriding the
        // earlier setEnabled(true).
        if (jewelPositions.length > 0) {
            boolean done[] = goalTracker.getCollectedJewels();
            boardView.setEnabled(goalTracker.isBoardEnabled());
            for (int i = 0; i < jewelSprites.length; i++) {
                if (!done[i]) {
                    jewelSprites[i].draw(batch);

                }

            }
        }


    }

    private void drawGoalIcon(com.badlogic.gdx.graphics.g2d.l batch) {
        if (levelData.isTimed(levelIndex)) {

            if (gameOver)
                updateTimer();
            layout.setText(fadeBatch, timeText);
            // The text is centred on a point 200 px right of the anchor sprite.
            fadeBatch.draw(batch, timeText, anchorSprite.c() + 200 - layout.b / 2, retryY + layout.c_3 / 2);
        } else {
            if (levelData.getMoves(levelIndex) == 10000) return;
            // Remaining moves are the level limit minus the moves the tracker has used.
            layout.setText(fadeBatch, Integer.toString(levelData.getMoves(levelIndex) - goalTracker.getMovesUsed()));
            fadeBatch.draw(batch, Integer.toString(levelData.getMoves(levelIndex) - goalTracker.getMovesUsed()), anchorSprite.c() + 200 - layout.b / 2, retryY + layout.c_3 / 2);
        }


    }

    private void renderBackground(com.badlogic.gdx.graphics.g2d.l batch) {

        // The background is loaded lazily, using the wide-aspect file when game.wideAspect is set.
        // Linear filtering smooths it when it is stretched to the screen.
        if (game.gameBackground == null) {
            if (game.wideAspect) {
                game.gameBackground = new Texture(Gdx.e.b("data/backgroundballpoolgametemp_aspect2.png"));

            } else {
                game.gameBackground = new Texture(Gdx.e.b("data/backgroundballpoolgametemp.png"));

            }

            game.gameBackground.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }


        batch.a(game.gameBackground, 0, 0, game.width, game.height);
        animBoard.a(Gdx.b.d());


        if (levelData.getMoves(levelIndex) != 10000) {
            anchorSprite.draw(batch);
            progressBar.draw(batch);
        }

        if (boardVisible) {


            if (game.gameBoard == null) {

                if (game.wideAspect) {
                    game.gameBoard = new Sprite(new Texture(Gdx.e.b("data/gameboard_aspect2.png")));
                } else {
                    game.gameBoard = new Sprite(new Texture(Gdx.e.b("data/gameboard.png")));
                }
                game.gameBoard.n().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // This runs on every frame while the board is visible and barVisible stays false.
            if (!barVisible) {
                playClickSound();
                animateButtonBounce();
            }
            game.gameBoard.draw(batch);
        }
    }

    private void drawGoalsPanel(com.badlogic.gdx.graphics.g2d.l batch) {
        if (!gameOver) {
            if (goalTracker.isIntroVisible()) {
                // On the first frame of the intro, the instruction boards are loaded (only if not
                // loaded yet) and laid out once.
                if (!entered) {
                    entered = true;
                    animating = true;
                    if (instructionBackground == null) {
                        loadInstructionBoards();
                    }
                    layoutBoard();
                }

                boardActions.a(Gdx.b.d());
                instructionBackground.draw(batch);
                buttonPlay.draw(batch);
                pauseSprite.draw(batch);
                boosterButton.draw(batch);

                layout.setText(fontNormal, goalText);
                fontNormal.draw(batch, goalText, instructionBackground.c() + 10, boardView.getOffsetY() + 1208 + layout.c_3 / 2);
                // A goal shows three, two or one text lines, 50 px apart, with an extra 55 px
                // before a third line. Other mixes of empty lines draw no text.
                for (int i = 0; i < goalCount; i++) {
                    icons[i].draw(batch);
                    ballImages[i].draw(batch);
                    if (!texts[i][0].isEmpty() && !texts[i][1].isEmpty() && !texts[i][2].isEmpty()) {
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41);
                        layout.setText(fontScore, texts[i][1]);
                        fontScore.draw(batch, texts[i][1], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41 - 50);
                        layout.setText(fontScore, texts[i][2]);
                        fontScore.draw(batch, texts[i][2], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 41 - 55 - 50);
                    } else if (!texts[i][0].isEmpty() && !texts[i][1].isEmpty() && texts[i][2].isEmpty()) {
                        // The first line must have at least five characters here, or substring
                        // throws. A "Break" or "Burst" prefix puts the matching icon 90 px left of
                        // the ball image.
                        if ((texts[i][0].substring(0, 5).equals("Break"))) {
                            berryIcon.b(ballImages[i].c() - 90, ballImages[i].d());
                            berryIcon.draw(batch);
                        } else if ((texts[i][0].substring(0, 5).equals("Burst"))) {
                            backgroundSprite.b(ballImages[i].c() - 90, ballImages[i].d());
                            backgroundSprite.draw(batch);
                        }
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 16);
                        layout.setText(fontScore, texts[i][1]);
                        fontScore.draw(batch, texts[i][1], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 + 16 - 50);
                    } else if (!texts[i][0].isEmpty() && texts[i][1].isEmpty() && texts[i][2].isEmpty()) {
                        layout.setText(fontScore, texts[i][0]);
                        fontScore.draw(batch, texts[i][0], icons[i].c() + icons[i].e() + 41, icons[i].d() + icons[i].e() / 2 + layout.c_3 / 2);
                    }
                }
                maybeShowEnd();


                // When the balls settle on the first attempt, help becomes pending and cuePlaced
                // is reset so it is shown at once. Otherwise a pending help is shown only once
                // while cuePlaced stays true.
                if (ballsSettled && attemptCount == 0) {
                    ballsSettled = false;
                    helpPending = true;
                    cuePlaced = false;
                    if (helpPending) {
                        if (!cuePlaced) {
                            cuePlaced = true;
                            boardSettled = true;

                            // Low gems skip loading the help screen, but the result animation
                            // still plays.
                            if (!gemsLow)
                                loadHelpScreen();

                            animateResultIn();
                        }
                    }
                } else if (helpPending) {
                    if (!cuePlaced) {
                        cuePlaced = true;
                        boardSettled = true;

                        if (!gemsLow)
                            loadHelpScreen();

                        animateResultIn();
                    }
                }


            }

        } else {
            // When the game ends, the intro sprites are disposed once. ballImages must be at least
            // as long as icons.
            if (!assetsAdded) {
                assetsAdded = true;
                disposeButton(instructionBackground);
                disposeButton(buttonPlay);
                disposeButton(pauseSprite);
                disposeButton(boosterButton);
                for (int i = 0; i < icons.length; i++) {
                    disposeButton(icons[i]);
                    disposeButton(ballImages[i]);
                }

            }

        }


    }

    private void renderStage(com.badlogic.gdx.graphics.g2d.l batch) {
        // The selected booster kind is matched against the game's item keys. A kind that matches
        // none does nothing.
        if (boosterKinds[selectedItem].equals(game.addItemKey) || boosterKinds[selectedItem].equals(game.secondAddItemKey)) {
            useAddUtilized();
        } else if (boosterKinds[selectedItem].equals(game.panelItemKey) || boosterKinds[selectedItem].equals(game.secondPanelItemKey) || boosterKinds[selectedItem].equals(game.thirdPanelItemKey)) {
            drawPowerPanel(batch);
        } else if (boosterKinds[selectedItem].equals(game.stopSpawnItemKey)) {
            activateStopSpawn();
        } else if (boosterKinds[selectedItem].equals(game.consumableItemKey)) {
            consumeItem(batch);
        }
    }

    private void consumeItem(com.badlogic.gdx.graphics.g2d.l batch) {
        handleBoardTouch(null, true);
        aimingMode = false;
        ballReleased = true;
        // The stored count for this item drops by one along with both in-memory counters for the
        // selected slot.
        preferences.a(game.consumableItemKey, preferences.b(game.consumableItemKey) - 1);
        preferences.a();
        ballShots[selectedItem]--;
        boostCounts[selectedItem]--;
    }

    private void drawPowerPanel(com.badlogic.gdx.graphics.g2d.l batch) {
        batch.a(backgroundTexture, 0, 0, game.width, game.height);
        dragActions.a(Gdx.b.d());
        ballSprites[selectedItem].draw(batch);
        // The hint sits 4 × animScale above the top of the panel anchor.
        fontNormal.draw(batch, hintTexts[selectedItem], game.panelAnchor.c(), game.panelAnchor.d() + game.panelAnchor.r() + 4 * animScale);
    }


    private void renderAddGemsDialog(com.badlogic.gdx.graphics.g2d.l batch) {

        layout.setText(balanceFont, "Add gems now");
        balanceFont.draw(batch, "Add gems now", viewport.width / 2 - layout.b / 2, addCoins.d() + addCoins.f() + layout.c_3 + 15);
        layout.setText(balanceFont, "Oh ! You do not have enough gems");
        // The second line sits one text height plus 15 px above the first, both above addCoins.
        balanceFont.draw(batch, "Oh ! You do not have enough gems", viewport.width / 2 - layout.b / 2, addCoins.d() + addCoins.f() + 2 * (layout.c_3 + 15));

    }

    private void renderTokens(com.badlogic.gdx.graphics.g2d.l batch) {

        // moveIndex from 1 to 3 puts that many promo icons on the star positions. Zero, larger
        // values, or hidden balls show none.
        if (moveIndex == 1 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[0].draw(batch);
        }

        if (moveIndex == 2 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[1].b(starSprites[1].c(), starSprites[1].d());
            promoIcons[0].draw(batch);
            promoIcons[1].draw(batch);
        }

        if (moveIndex == 3 && !ballsHidden) {
            promoIcons[0].b(starSprites[0].c(), starSprites[0].d());
            promoIcons[1].b(starSprites[1].c(), starSprites[1].d());
            promoIcons[2].b(starSprites[2].c(), starSprites[2].d());
            promoIcons[0].draw(batch);
            promoIcons[1].draw(batch);
            promoIcons[2].draw(batch);
        }
    }

    private void renderSlots(com.badlogic.gdx.graphics.g2d.l batch) {
        progressTimeline.a(Gdx.b.d());

        if (moveIndex == 1) {

            // cellDone makes each star's sound, animation and hint run once. It needs at least
            // three entries. Reaching a new star clears bonusActive.
            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            game.starPanel.draw(batch);
            // While bonusActive is set, one empty star slot is left out.
            if (bonusActive) {
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            } else {
                game.emptyStars[0].draw(batch);
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            }

            game.filledStars[0].draw(batch);


        } else if (moveIndex == 2) {


            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            if (!cellDone[1]) {
                playLoseSound();
                bonusActive = false;
                animateStar(1);
                cellDone[1] = true;
                showStarHint();

            }


            game.starPanel.draw(batch);
            if (bonusActive) {
                game.emptyStars[2].draw(batch);
            } else {
                game.emptyStars[1].draw(batch);
                game.emptyStars[2].draw(batch);
            }


            game.filledStars[0].draw(batch);
            game.filledStars[1].draw(batch);


        } else if (moveIndex == 3) {

            if (!cellDone[0]) {
                playLoseSound();
                bonusActive = false;
                animateStar(0);
                cellDone[0] = true;
                showStarHint();

            }
            if (!cellDone[1]) {
                playLoseSound();
                bonusActive = false;
                animateStar(1);
                cellDone[1] = true;
                showStarHint();

            }

            if (!cellDone[2]) {
                playLoseSound();
                bonusActive = false;
                animateStar(2);
                cellDone[2] = true;
                showStarHint();

            }

            game.starPanel.draw(batch);
            // With all three stars, the third empty star is drawn only when no bonus is active.
            if (!bonusActive) {
                game.emptyStars[2].draw(batch);
            }


            game.filledStars[0].draw(batch);
            game.filledStars[1].draw(batch);
            game.filledStars[2].draw(batch);


        } else if (moveIndex == 0) {

            game.emptyStars[0].draw(batch);
            game.emptyStars[1].draw(batch);
            game.emptyStars[2].draw(batch);
        }


    }


    private void updateGoalText() {
        if (levelData.isTimed(levelIndex)) {

            // The limit is in milliseconds; hours are dropped by the modulo, so 90000 gives "01"
            // and "30" and reads "1 min and 30 sec", while 3600000 gives "00" and "00" and reads
            // "00 sec".
            String minutes = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 3600 / 60);
            String seconds = String.format("%02d", levelData.getTimeLimit(levelIndex) / 1000 % 60);
            if (!minutes.equals("00")) {
                // Minutes are shown without their leading zero
                if (!seconds.equals("00")) {
                    goalText = "Reach the goals within " + (minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes) + " min and " + seconds + " sec";
                } else {
                    goalText = "Reach the goals within " + (minutes.substring(0, 1).equals("0") ? minutes.substring(1, 2) : minutes) + " min";
                }
            } else {
                goalText = "Reach the goals within " + seconds + " sec";
            }
        } else if (levelData.getMoves(levelIndex) == 10000) {
            // 10000 moves marks a level without a move limit
            goalText = "Reach the below goals";
        } else {
            goalText = "You have " + levelData.getMoves(levelIndex) + " moves to reach the below goals";
        }


    }
}
