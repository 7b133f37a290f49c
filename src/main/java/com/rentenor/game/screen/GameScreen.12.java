package com.rentenor.game.screen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.game.camera.GameCamera;
import com.game.model.counter.BoardView;

import jewel.app.platform.services.Analytics;

/**
 * Game screen whose touch handling and drawing are routed by the static mode flags below.
 */
public class GameScreen extends BaseScreen implements l {
    /**
     * Mode flags are static, so they keep their values across GameScreen instances. The touch and
     * draw dispatch both branch on them.
     */
    private static boolean hintActive;
    private static boolean bonusPending;
    private static boolean comboTabActive;
    private static boolean tutorialShown;
    private static boolean coinsTabSwitching;
    private static boolean comboActive;
    private static boolean bonusPending2;
    private static boolean gameOver;
    private static boolean animating2;
    private static boolean hintVisible2;
    private static boolean hintPending;
    private static boolean gameEnding;
    private static boolean aimingMode;
    private static boolean bonusMode;
    private static boolean boardSettled;
    private static boolean comboFlagC;
    private static boolean dialogOpen;
    private static boolean autoFireMode;
    /**
     * Shared by every instance because the flag it clears is static. Clearing is idempotent, so
     * repeated calls are harmless.
     */
    private static f coinsTabListener = new f() {

        @Override
        public void a(int type, a.a.a_2<?> source) {
            coinsTabSwitching = false;
        }
    };
    /**
     * Same pattern as coinsTabListener, but clears comboActive. It is attached in
     * animateComboStore.
     */
    private static f comboTabListener = new f() {

        @Override
        public void a(int type, a.a.a_2<?> source) {
            comboActive = false;
        }
    };
    private int[] boardOrigin;
    private int[][] extraToyPositions;
    private int minutes;
    private int ballsPocketed;
    private k berryIcon;
    private k exitButton;
    private k[] coinPackSprites;
    private k[] bounceSprites;
    private k[] coinPackBadges;
    private k[] coinPackPrices;
    public k buttonPlay;
    private k musicSettingSprite;
    private k panelRight;
    private k notificationSettingSprite;
    private k panelBottom;
    private k arrowSprite;
    private k arrowShadow;
    private k arrowHead;
    private k[] ballSprites;
    private float[][] storeBarPositions;
    private float[][] rowOffsets;
    private int itemRowCount;
    private String[] itemKeys;
    private String[] saleKeys;
    private k balanceSprite;
    private o preferences;
    public k pauseSprite;
    private boolean aimLocked;
    private com.badlogic.gdx.graphics.m backgroundTexture;
    private boolean ballReleased;
    private boolean cleared;
    private int[] ballShots;
    private int[] boostCounts;
    private String[] exhaustedMessages;
    public k backgroundSprite;
    private com.badlogic.gdx.graphics.g2d.b_2 fontNormal;
    private int selectedIndex2;
    public k addGemSprite;
    private k settingsButtonSprite;
    private k bottomBanner;
    private k bannerSprite;
    private k exitButtonSprite;
    private k panelBackground;
    private k dealHeading;
    private k addCoins;
    private k dialogFrame;
    private k dialogClose;
    private com.badlogic.gdx.graphics.g2d.b_2 fontArialLarge;
    private k headerSprite;
    private k footerSprite;
    private k closeButton;
    private k boardFrame;
    private k boardGrid;
    private k boardTop;
    private k boardBottom;
    private k bannerSprite2;
    private k hintSprite;
    private k crownSprite;
    private k levelSprite;
    private k levelBanner;
    private GameCamera viewport;
    private BoardView boardView;
    private boolean ready;
    private boolean finished;
    private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://share.example/app";
    private String moreAppsEvent = "More Apps Clicked";
    private String gemClickEvent2 = "Gem Clicked";
    private String comboLabel = "Combo Clicked";
    private String saleLabel = "Sale Clicked";
    private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();
    private String arrowHint = "Drag and drop the arrow near the ball";
    private i animationQueue = new i();
    private i ballActions = new i();
    private i exitButtonPosition = new i();
    private i effectActions = new i();
    private i animQueue = new i();
    private i gemTapActions = new i();
    private i boosterTween = new i();
    private k[] storeTabs = new k[3];
    private float[][] slotOffsets2;
    private int cellCount;
    private k[] coinIcons;
    private k[] comboIcons;
    private k[] bonusIcons;
    private k[] lockSprites;
    private int optionRowCount;
    private float[] backButtonPos;
    private k[] optionSprites;
    private k[] buyButtons;
    private k[][] comboItemIcons;
    private k[][] comboItemCounts;
    private String[][] comboItemSuffixes;
    private String[][] comboItemTypes;
    private int gemCounterKey;
    private k[] gemSprites;
    private k[] arrowSprites;
    private k[] bottomTiles;
    private k[] boosterSprites;
    private k[] buttonSprites;
    private k[] buttonIcons;
    private k[] buttonFrames;
    private k[] buttonGlows;
    private int[] buttonIds;
    private float[][] dealBarPos;
    private float[][] largeIconPos;
    private Analytics analytics;
    private int levelIndex;

    private void pulseCoinIcons() {
        for (int index = 0; index < this.cellCount; ++index) {
            ((a.a.c) ((a.a.c) a.a.c.o().p()
                    .a(a.a.d.a(this.coinIcons[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(this.comboIcons[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(this.lockSprites[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                    .a(a.a.d.a(this.bonusIcons[index], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(coinsTabListener)).a(8)).q().a(this.animationQueue);
        }

    }

    private void loadStoreSprites() {
        int row = 0;

        for (int rowCount = this.optionRowCount; row < rowCount; ++row) {
            this.optionSprites[row] = new k(GameConstants.textureAtlas.a("storebar"));
            this.buyButtons[row] = new k(GameConstants.textureAtlas.a("storebuy"));

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                // Types are matched against the five item keys. Any other type leaves the icon
                // slot as it was, but a count sprite is still created for it.
                if (this.comboItemTypes[row][item].equals(GameConstants.hammerItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.textureAtlas.a("storecombohammer"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.arrowItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.textureAtlas.a("storecomboarrow"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.magicWandItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.textureAtlas.a("storecombomagicwand"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.stopSpawnItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.textureAtlas.a("storecombostopspawn"));
                } else if (this.comboItemTypes[row][item].equals(GameConstants.destroyItem)) {
                    this.comboItemIcons[row][item] = new k(GameConstants.textureAtlas.a("storecombodestroy"));
                }

                // The count sprite's region name is "comboitemcount" followed by the row and item
                // suffix.
                this.comboItemCounts[row][item] = new k(GameConstants.textureAtlas.a("comboitemcount" + this.comboItemSuffixes[row][item]));
            }
        }

    }

    /**
     * optionSprites and buyButtons must already hold sprites for every row, because their sizes
     * are read here.
     */
    private void layoutStoreBars2() {
        this.storeBarPositions = new float[this.optionRowCount][2];
        this.rowOffsets = new float[this.optionRowCount][2];

        for (int row = 0; row < this.optionRowCount; ++row) {
            // Every bar is centred on viewport.a.a using the width of bar 0, so this assumes all
            // bars share that width.
            this.storeBarPositions[row][0] = this.viewport.a.a - this.optionSprites[0].e() / 2.0F;
            // Rows stack downward. Row 0 sits 20 below slotOffsets2[0][1], and each later row sits
            // 10 below the one before. For example, with a slot y of 800 and bars 100 high, row 0
            // is at 680 and row 1 at 570.
            if (row == 0) {
                this.storeBarPositions[row][1] = (float) (this.slotOffsets2[0][1] - 20) - this.optionSprites[row].f();
            } else {
                this.storeBarPositions[row][1] = this.storeBarPositions[row - 1][1] - 10 -
                        this.optionSprites[row].f();
            }

            // The buy button is right-aligned 15 inside its bar. For example, a bar at x 40 that
            // is 400 wide, with a buy button 100 wide, puts the button at x 325.
            this.rowOffsets[row][0] =
                    this.storeBarPositions[row][0] + this.optionSprites[row].e() - this.buyButtons[row].e() - 15.0F;
            // Centres the buy button vertically on its bar.
            this.rowOffsets[row][1] =
                    this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F - this.buyButtons[row].f() / 2.0F;
        }

    }

    private void positionStoreItems() {
        for (int row = 0; row < this.optionRowCount; ++row) {
            this.optionSprites[row].b(this.storeBarPositions[row][0], this.storeBarPositions[row][1]);

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                if (item == 0) {
                    // Item 0 gets an extra 20 of left padding that later items do not. The x
                    // offset is (item+1)*10 + item*2*iconWidth, with twice the icon width reserved
                    // so the count sprite fits beside it. With a bar at x 0 and icons 60 wide,
                    // item 0 goes to 30 and item 1 goes to 20 + 120 = 140.
                    this.comboItemIcons[row][item].b(this.storeBarPositions[row][0] + 20.0F + (float) ((item + 1) * 10) +
                            (float) item * (this.comboItemIcons[row][item].e() + this.comboItemIcons[row][item].e()),
                            this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F -
                                    this.comboItemIcons[row][item].f() / 2.0F);
                    // The count sprite sits 10 to the right of its icon, at the icon's y.
                    this.comboItemCounts[row][item].b(this.comboItemIcons[row][item].c() + this.comboItemIcons[row][item]
                            .e() + 10.0F, this.comboItemIcons[row][item].d());
                } else {
                    this.comboItemIcons[row][item]
                            .b(this.storeBarPositions[row][0] + (float) ((item + 1) * 10) + (float) item * (this.comboItemIcons[row][item]
                                    .e() + this.comboItemIcons[row][item].e()),
                                    this.storeBarPositions[row][1] + this.optionSprites[row].f() / 2.0F -
                                            this.comboItemIcons[row][item].f() / 2.0F);
                    this.comboItemCounts[row][item].b(this.comboItemIcons[row][item].c() + this.comboItemIcons[row][item]
                            .e() + 10.0F, this.comboItemIcons[row][item].d());
                }
            }

            this.buyButtons[row].b(this.rowOffsets[row][0], this.rowOffsets[row][1]);
        }

    }

    private void animateStoreItemsIn() {
        // Sprites are placed first so the grow tween starts from their final positions.
        this.positionStoreItems();

        int row;
        int item;
        for (row = 0; row < this.optionRowCount; ++row) {
            // Everything starts at 0.9 scale and is tweened back to 1.0 over 0.41 below.
            this.optionSprites[row].h(0.9F);
            this.buyButtons[row].h(0.9F);

            for (item = 0; item < this.comboItemIcons[row].length; ++item) {
                this.comboItemIcons[row][item].h(0.9F);
                this.comboItemCounts[row][item].h(0.9F);
            }
        }

        for (row = 0; row < this.optionRowCount; ++row) {
            a.a.c.o().p()
                    .a(a.a.d.a(this.optionSprites[row], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).a(a.a.d.a(this.buyButtons[row], 4, 0.41F)
                    .a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(this.animationQueue);

            for (item = 0; item < this.comboItemIcons[row].length; ++item) {
                a.a.c.o().p().a(a.a.d.a(this.comboItemIcons[row][item], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b))
                        .a(a.a.d.a(this.comboItemCounts[row][item], 4, 0.41F).a(1.0F, 1.0F).a(a.a.a.a_2.b)).q().a(this
                        .animationQueue);
            }
        }

    }

    private void animateComboStore() {
        for (int row = 0; row < this.optionRowCount; ++row) {
            a.a.c.o().p().a(a.a.d.a(this.optionSprites[row], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).a(a.a.d.a(this
                    .buyButtons[row], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a)).q().a(this.animationQueue);

            for (int item = 0; item < this.comboItemIcons[row].length; ++item) {
                ((a.a.c) ((a.a.c) a.a.c.o().p().a(a.a.d.a(this.comboItemIcons[row]
                        [item], 4, 0.41F).a(0.95F, 0.95F).a(a.a.a.a_2.a))
                        .a(a.a.d.a(this.comboItemCounts[row][item], 4, 0.41F).a(0.95F, 0.95F)
                                .a(a.a.a.a_2.a)).a(comboTabListener)).a(8)).q().a(this.animationQueue);
            }
        }

    }

    private void applyPurchase() {
        // A negative index means no gem pack is waiting. Otherwise the pack's amount from
        // gemPackAmounts is added to the stored gem count.
        int purchaseIndex = this.analytics.getPurchasedGemPack();
        if (purchaseIndex >= 0) {
            System.out.println("gemsCount before buying : " + this.preferences.b(GameConstants.gemsCountKey));
            this.preferences.a(GameConstants.gemsCountKey, this.preferences.b(GameConstants.gemsCountKey) + GameConstants.gemPackAmounts[purchaseIndex]);
            // Called after the new count is written, so the log line below reads it back.
            this.preferences.a();
            System.out.println("gemsCount after  buying : " + this.preferences.b(GameConstants.gemsCountKey));
        }

        // Combo packs 0 to 4 each grant a fixed pair of item keys through buyItems. Any other
        // non-negative index grants nothing.
        purchaseIndex = this.analytics.getPurchasedComboPack();
        String firstItem;
        String secondItem;
        if (purchaseIndex >= 0) {
            if (purchaseIndex == 0) {
                firstItem = GameConstants.fifthComboItemKey;
                secondItem = GameConstants.thirdComboItemKey;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 1) {
                firstItem = GameConstants.fifthComboItemKey;
                secondItem = GameConstants.fourthComboItemKey;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 2) {
                firstItem = GameConstants.thirdComboItemKey;
                secondItem = GameConstants.fourthComboItemKey;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 3) {
                firstItem = GameConstants.secondComboItemKey;
                secondItem = GameConstants.firstComboItemKey;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            } else if (purchaseIndex == 4) {
                firstItem = GameConstants.firstComboItemKey;
                secondItem = GameConstants.thirdComboItemKey;
                this.buyItems(purchaseIndex, firstItem, secondItem);
            }
        }

        // Sale packs map through saleGemPackIndices into gemPackAmounts. For example, if
        // saleGemPackIndices[p] is 2, the gems added are gemPackAmounts[2].
        purchaseIndex = this.analytics.getPurchasedSalePack();
        if (purchaseIndex >= 0) {
            System.out.println("gemsCount before buying : " + this.preferences.b(GameConstants.gemsCountKey));
            System.out.println("gemsCount before buying+ sale item gem : " + GameConstants.gemPackAmounts[GameConstants.saleGemPackIndices[purchaseIndex]]);
            this.preferences.a(GameConstants.gemsCountKey, this.preferences.b(GameConstants.gemsCountKey) + GameConstants.gemPackAmounts[GameConstants.saleGemPackIndices[purchaseIndex]]);
            this.preferences.a();
            System.out.println("gemsCount after  buying : " + this.preferences.b(GameConstants.gemsCountKey));
        }

    }

    private void handleTap(float x, float y) {
        int row;
        String productId;
        Analytics platform;
        // The back button is checked before any tab or buy button. It closes the store and plays
        // the closing tween for whichever tab was active.
        if (!this.isInside(x, y, this.backButtonPos[0], this.backButtonPos[1], this.exitButton)) {
            if (this.isInside(x, y, this.slotOffsets2[0][0], this.slotOffsets2[0][1], this.storeTabs[0])) {
                this.hideMessagePanel();
                this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.gemClickEvent2);
                // Exactly one of bonusPending, comboTabActive and tutorialShown is set per tab:
                // coins, combo and sale in that order. The buy-button routing below relies on
                // this.
                bonusPending = true;
                comboTabActive = false;
                tutorialShown = false;
                this.storeTabs[0].a(new n(GameConstants.textureAtlas.a("storecoinsselected")));
                this.storeTabs[1].a(new n(GameConstants.textureAtlas.a("storecombounselected")));
                this.storeTabs[2].a(new n(GameConstants.textureAtlas.a("storesaleunselected")));
                // Tap feedback drops the tab to 0.9 scale and tweens it back to 1.0 over 0.81.
                this.storeTabs[0].h(0.9F);
                a.a.d.a(this.storeTabs[0], 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b)
                        .a(this.animationQueue);
                coinsTabSwitching = false;
            } else if (this.isInside(x, y, this.slotOffsets2[1][0], this.slotOffsets2[1][1], this.storeTabs[1])) {
                this.hideMessagePanel();
                this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.comboLabel);
                bonusPending = false;
                comboTabActive = true;
                tutorialShown = false;
                this.storeTabs[0].a(new n(GameConstants.textureAtlas.a("storecoinsunselected")));
                this.storeTabs[1].a(new n(GameConstants.textureAtlas.a("storecomboselected")));
                this.storeTabs[2].a(new n(GameConstants.textureAtlas.a("storesaleunselected")));
                this.storeTabs[1].h(0.9F);
                a.a.d.a(this.storeTabs[1], 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b)
                        .a(this.animationQueue);
                comboActive = false;
            } else if (this.isInside(x, y, this.slotOffsets2[2][0], this.slotOffsets2[2][1], this.storeTabs[2])) {
                this.hideMessagePanel();
                this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex + 1) + " " + this.saleLabel);
                bonusPending = false;
                comboTabActive = false;
                tutorialShown = true;
                this.storeTabs[0].a(new n(GameConstants.textureAtlas.a("storecoinsunselected")));
                this.storeTabs[1].a(new n(GameConstants.textureAtlas.a("storecombounselected")));
                this.storeTabs[2].a(new n(GameConstants.textureAtlas.a("storesaleselected")));
                this.storeTabs[2].h(0.9F);
                a.a.d.a(this.storeTabs[2], 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b)
                        .a(this.animationQueue);
                bonusPending2 = false;
                // The sale tab shows getMinStars rows. When there are none, only the "bigsale"
                // sprite is shown, centred on the viewport.
                this.itemRowCount = this.getMinStars();
                if (this.itemRowCount > 0) {
                    this.coinPackSprites = new k[this.itemRowCount];
                    this.bounceSprites = new k[this.itemRowCount];
                    this.coinPackBadges = new k[this.itemRowCount];
                    this.coinPackPrices = new k[this.itemRowCount];
                    this.itemKeys = this.getTimeLabels();
                    this.saleKeys = this.getPriceLabels();
                } else {
                    this.balanceSprite = new k(GameConstants.textureAtlas.a("bigsale"));
                    this.balanceSprite.b(this.viewport.a.a - this.balanceSprite.e() / 2.0F,
                            this.viewport.a.b - this.balanceSprite.f() / 2.0F);
                    this.balanceSprite.h(0.9F);
                    a.a.d.a(this.balanceSprite, 4, 0.81F).a(1.0F, 1.0F).a(a.a.a.b_2.b)
                            .a(this.animationQueue);
                }
            } else if (!bonusPending) {
                if (comboTabActive) {
                    for (row = 0; row < this.optionRowCount; ++row) {
                        if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.buyButtons[row])) {
                            this.hideMessagePanel();
                            this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex) + "1 " + GameConstants.comboProductIds[row] +
                                    " buy clicked");
                            this.buyButtons[row].h(0.9F);
                            a.a.d.a(this.buyButtons[row], 4, 0.81F).a(1.0F, 1.0F)
                                    .a(a.a.a.b_2.b).a(this.animationQueue);
                            platform = this.analytics;
                            productId = GameConstants.comboProductIds[row];
                            platform.purchase(productId);
                            // Only the first buy button hit is purchased for each tap.
                            break;
                        }
                    }
                } else if (tutorialShown) {
                    for (row = 0; row < this.itemRowCount; ++row) {
                        if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.coinPackBadges[row])) {
                            this.hideMessagePanel();
                            this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex) + "1 " + GameConstants.saleProductIds[row] +
                                    " buy clicked");
                            this.coinPackBadges[row].h(0.9F);
                            a.a.d.a(this.coinPackBadges[row], 4, 0.81F).a(1.0F, 1.0F)
                                    .a(a.a.a.b_2.b).a(this.animationQueue);
                            platform = this.analytics;
                            productId = GameConstants.saleProductIds[row];
                            platform.purchase(productId);
                            break;
                        }
                    }
                }
            } else {
                // Coin cells are hit-tested at rowOffsets, the same positions used for combo rows.
                for (row = 0; row < this.cellCount; ++row) {
                    if (this.isInside(x, y, this.rowOffsets[row][0], this.rowOffsets[row][1], this.bonusIcons[row])) {
                        this.hideMessagePanel();
                        this.analytics.logEvent("Game Screen - Level " + Integer.toString(this.levelIndex) + "1 " + GameConstants.gemProductIds[row] +
                                " buy clicked");
                        this.bonusIcons[row].h(0.9F);
                        a.a.d.a(this.bonusIcons[row], 4, 0.81F).a(1.0F, 1.0F)
                                .a(a.a.a.b_2.b).a(this.animationQueue);
                        platform = this.analytics;
                        productId = GameConstants.gemProductIds[row];
                        platform.purchase(productId);
                        break;
                    }
                }
            }
        } else {
            // hideStore runs before the closing tween of the tab that was open.
            this.hideStore();
            if (bonusPending) {
                this.pulseCoinIcons();
            } else if (comboTabActive) {
                this.animateComboStore();
            } else if (tutorialShown) {
                this.animateStoreShow();
            }
        }

    }

    /**
     * This function is used to handle touch inputs in the game based on its current
     * state.
     *
     * @param screenX x-coordinate of touch location
     * @param screenY y-coordinate of touch location
     */
    private void handleTouch(int screenX, int screenY) {
        // convert touch coordinates to world coordinates using the camera
        com.badlogic.gdx.math.k touchPoint = new com.badlogic.gdx.math.k(screenX, screenY, 0);
        this.viewport.a(touchPoint);
        // check various flags and conditions to handle touch inputs appropriately
        if (gameOver) {
            if (dialogOpen) {
                this.handleTouchUp(touchPoint);
                return;
            } else if (bonusMode) {
                this.handleTouch(touchPoint.a, touchPoint.b);
                return;
            } else if (!boardSettled) {
                if (this.cleared) {
                    if (GameConstants.rewardEnabled) {
                        this.handleRewardClick(touchPoint.a, touchPoint.b);
                    } else {
                        this.handleTap2(touchPoint.a, touchPoint.b);
                    }
                } else if (hintActive) {
                    this.handleTap(touchPoint.a, touchPoint.b);
                } else if (aimingMode) {
                    if (this.aimLocked) {
                        this.handleAim(touchPoint);
                    } else if (this.boostCounts[this.selectedIndex2] <= 0) {
                        return;
                    } else if (autoFireMode) {
                        this.handleTouch(touchPoint);
                    }
                } else {
                    this.handleTouchDown(touchPoint);
                }
                return;
            }
        } else {
            // Outside game over, every tap is dropped until animating2 is set.
            if (!animating2) {
                return;
            }
            if (!boardSettled) {
                this.disposeButton(touchPoint);
                return;
            }
        }
        // This is reached only when gameOver and boardSettled are both set, or when gameOver is
        // clear and both animating2 and boardSettled are set.
        this.onTap(touchPoint.a, touchPoint.b);
    }

    private void drawScene(com.badlogic.gdx.graphics.g2d.l batch) {
        // Drawing follows the same flag priority as handleTouch, so each screen state is drawn for
        // exactly the state that receives touches.
        if (dialogOpen) {
            batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
            // Each tween set is advanced with g.b.d() only in the branch that draws its sprites.
            // Sprites not drawn this frame do not animate.
            this.ballActions.a(g.b.d());
            this.levelBanner.a(batch);
            this.settingsButtonSprite.a(batch);
            this.bottomBanner.a(batch);
            this.exitButtonSprite.a(batch);
        } else if (comboFlagC) {
            this.onLevelEnd();
        } else if (!bonusMode) {
            int count;
            k sprite;
            int index;
            k[] sprites;
            k[] tiles;
            if (boardSettled) {
                batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
                this.animQueue.a(g.b.d());
                this.boardFrame.a(batch);
                this.boardGrid.a(batch);
                this.boardTop.a(batch);
                this.boardBottom.a(batch);
                this.levelSprite.a(batch);
                this.gemSprites[0].a(batch);
                this.gemSprites[1].a(batch);
                this.gemSprites[2].a(batch);
                this.bannerSprite2.a(batch);
                this.hintSprite.a(batch);
                this.crownSprite.a(batch);
                sprites = this.boosterSprites;
                count = sprites.length;

                for (index = 0; index < count; ++index) {
                    sprite = sprites[index];
                    sprite.a(batch);
                }

                this.arrowSprites[0].a(batch);
                this.arrowSprites[1].a(batch);
                tiles = this.bottomTiles;
                count = tiles.length;

                for (index = 0; index < count; ++index) {
                    sprite = tiles[index];
                    sprite.a(batch);
                }

                // The step only advances while the settled board is being drawn.
                if (gameEnding) {
                    this.advanceStep();
                }
            } else if (hintActive) {
                this.drawGameLayer(batch);
            } else if (aimingMode) {
                if (this.aimLocked) {
                    this.renderStage(batch);
                } else if (this.boostCounts[this.selectedIndex2] <= 0) {
                    if (hintVisible2) {
                        this.boosterTween.a(g.b.d());
                        this.dialogFrame.a(batch);
                        this.dialogClose.a(batch);
                        this.layout.a(this.fontNormal, this.exhaustedMessages[this.selectedIndex2]);
                        this.fontNormal.a(batch, this.exhaustedMessages[this.selectedIndex2], this.dialogFrame.c() + 236.0F, this
                                .dialogFrame.d() + this.dialogFrame.f() - 81.0F);
                        // hintPending is cleared before hideTip, so hideTip runs once for each
                        // time the flag is set.
                        if (hintPending) {
                            hintPending = false;
                            this.hideTip();
                        }
                    }
                } else {
                    // The deal panel appears when the selected ball has no shots left, or in
                    // auto-fire mode.
                    if (this.ballShots[this.selectedIndex2] <= 0 || autoFireMode) {
                        batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
                        this.gemTapActions.a(g.b.d());
                        this.panelBackground.a(batch);
                        this.dealHeading.a(batch);
                        this.addCoins.a(batch);
                        this.closeButton.a(batch);

                        for (int button = 0; button < 3; ++button) {
                            this.buttonFrames[button].a(batch);
                            this.buttonGlows[button].a(batch);
                            this.buttonSprites[button].a(batch);
                            this.buttonIcons[button].a(batch);
                            // Each button label is built from its buttonIds value.
                            String label = "Spend " + Integer.toString(this.buttonIds[button]) + " Gems";
                            this.layout.a(this.fontArialLarge, label);
                            // The text is measured into layout first, so half of c_3 can be added
                            // to centre the label on its frame.
                            this.fontArialLarge.a(batch, label, this.largeIconPos[button][0] + this.buttonSprites[button]
                                            .e() + 70.0F,
                                    this.dealBarPos[button][1] + this.buttonFrames[button].f() / 2.0F + this.layout.c_3 / 2.0F);
                        }

                        // The add-gems dialog is compared only against buttonIds[0], not against
                        // the other two buttons.
                        if (this.preferences.b(GameConstants.gemsCountKey) < this.buttonIds[0]) {
                            this.renderAddGemsDialog(batch);
                        }
                    }
                }
            }
        } else {
            batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConstants.screenWidth, GameConstants.screenHeight);
            this.drawHud(batch);
            this.effectActions.a(g.b.d());
            this.headerSprite.a(batch);
            this.footerSprite.a(batch);
            this.notificationSettingSprite.a(batch);
            this.musicSettingSprite.a(batch);
            this.panelRight.a(batch);
            this.panelBottom.a(batch);
            this.exitButtonPosition.a(g.b.d());
            this.arrowSprite.a(batch);
            this.arrowShadow.a(batch);
            this.arrowHead.a(batch);
            this.bannerSprite.a(batch);
        }

    }

    /**
     * The touch must land on the selected ball sprite at its current position. Touches elsewhere
     * leave aiming mode untouched.
     */
    private void handleAim(com.badlogic.gdx.math.k touchPoint) {
        if (this.isInside(touchPoint.a, touchPoint.b, this.ballSprites[this.selectedIndex2].c(), this.ballSprites[this
                .selectedIndex2].d(), this.ballSprites[this.selectedIndex2])) {
            // Aiming ends and ballReleased is set before the board test, so a release off the
            // board still leaves aiming mode, through onUnusedItem.
            aimingMode = false;
            this.ballReleased = true;
            if (this.boardView.containsPoint(touchPoint.a, touchPoint.b)) {
                this.handleBoardTouch(touchPoint, true);
            } else {
                this.onUnusedItem();
            }
        }

    }
}
