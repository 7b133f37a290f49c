package com.rentenor.game.screen;

import a.a.f;
import a.a.i;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.rentenor.game.core.logic.GoalTracker;
import com.screen.camera.Viewport;

import jewel.app.platform.services.AnalyticsService;

public class GameScreen extends GameScreen2 implements l {
   private static boolean hintActive;
   private static boolean bonusPending;
   private static boolean comboTabActive;
   private static boolean tutorialShown;
   private static boolean helpShown;
   private static boolean coinsTabSwitching;
   private static boolean comboActive;
   private static boolean bonusPending2;
   private static boolean adClosed;
   private static boolean gameOver;
   private static boolean bonusAFlag;
   private static boolean addPowerSelected;
   private static boolean ballsHidden;
   private static boolean gameEnding;
   private static boolean boardCleared;
   private static boolean exitRequested;
   private static boolean adShown;
   private static boolean bonusActive;
   private static boolean aimingMode;
   private static boolean addMoveVisible;
   private static boolean addTimeVisible;
   private static boolean ballsSettled;
   private static boolean bonusMode;
   private static boolean boardSettled;
   private static boolean comboFlagC;
   private static boolean comboFlagD;
   private static boolean comboFlagE;
   private static boolean boardTapped;
   private static boolean alternateView;
   private static boolean boosterFlagB;
   private static boolean boosterFlagC;
   private static boolean boardVisible;
   private static boolean dialogOpen;
   private static boolean backClicked;
   private static boolean finishFlag;
   private static boolean gameOver2;
   private static boolean pendingSave;
   private static boolean boardActive;
   private static boolean autoFireMode;
   private static boolean addPowerUsed;
   private static boolean dealBarVisible;
   /**
    * Six entries; dispose clears it using the length of ballSettled, so ballSettled must never be
    * longer than six.
    */
   private static boolean[] cellStates = new boolean[6];
   /**
    * Shared by every instance and created once; it only raises the static adClosed flag and keeps
    * no reference to any screen.
    */
   private static f adCloseListener = new f() {
      @Override
      public void a(int type, a.a.a_2<?> source) {
         GameScreen.adClosed = true;
      }
   };
   private boolean active;
   private boolean gameActive;
   private int[][] grid;
   private int ballsPocketed;
   private int minutes;
   private int comboCount;
   private int boardHeight;
   com.badlogic.gdx.graphics.g2d.f font;
   private k addGemSprite;
   private k boardSprite;
   private k exitButton;
   private k[] coinPackSprites;
   private k[] bounceSprites;
   private k[] coinPackBadges;
   private k[] coinPackPrices;
   private String[] boosterKinds;
   private String[] hintTexts;
   public k backgroundSprite;
   private k[] ballSprites;
   private float[][] storeBarPositions;
   private float[][] rowOffsets;
   private int itemRowCount;
   private String[] itemKeys;
   private k balanceSprite;
   private m pauseAtlas;
   private m stageOverlay;
   private m atlas;
   private m helpAtlas;
   private o preferences;
   private boolean cellLockA;
   private boolean cellLockB;
   private boolean ballTouched;
   private boolean cellLockD;
   private boolean barVisible;
   private boolean ballInHand;
   private boolean hasBonusB;
   private boolean boardOver;
   private boolean dragging;
   private boolean aimLocked;
   private boolean entered;
   private boolean endGameReady;
   private boolean cuePlaced;
   private boolean levelInitialized;
   private boolean chargeDone;
   private boolean ballsReady;
   private boolean arrowUnlocked;
   private boolean dealClickable;
   private boolean animating;
   private boolean hintVisible;
   private com.badlogic.gdx.graphics.m backgroundTexture;
   private com.badlogic.gdx.graphics.k dimPixmap;
   private boolean musicEnabled;
   private boolean soundEnabled;
   private boolean notificationsEnabled;
   private boolean ballReleased;
   private boolean rewardFlagB;
   private boolean cleared;
   private boolean coinsLow;
   private boolean gemsLow;
   private boolean rewardFlagF;
   private boolean rewardFlagG;
   private boolean hasGoalRed;
   private boolean hasGoalViolet;
   private boolean hasGoalGreen;
   private m popupAtlas;
   private int boosterCount;
   private int[] ballShots;
   public k buttonPlay;
   private com.badlogic.gdx.graphics.g2d.b_2 fontNormal;
   private com.badlogic.gdx.graphics.g2d.b_2 fontScore;
   private com.badlogic.gdx.graphics.g2d.b_2 fontMoves;
   private com.badlogic.gdx.graphics.g2d.b_2 fontTitle;
   private com.badlogic.gdx.graphics.g2d.b_2 fadeBatch;
   private com.badlogic.gdx.graphics.g2d.b_2 fontBold;
   private int selectedIndex2;
   public k pauseSprite;
   private com.badlogic.gdx.graphics.g2d.b_2 fontArialLarge;
   private com.badlogic.gdx.graphics.g2d.b_2 balanceFont;
   private k bannerSprite2;
   private Viewport viewport;
   private GoalTracker goalTracker;
   private boolean aimLocked2;
   private boolean boostB;
   public k[] ballImages;
   private boolean ready;
   private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://promo.example/games";
   private String addGemLabel = "Add Gem Clicked";
   private String moreAppsEvent = "More Apps Clicked";
   private String gemClickEvent2 = "Gem Clicked";
   private String comboLabel = "Combo Clicked";
   private String saleLabel = "Sale Clicked";
   private String plusOneLabel = "+ 1  Clicked";
   private String leaderboardLabel = "Leaderboard  Clicked";
   private String gPlusLabel = "Google Plue Share Clicked";
   private String facebookInviteLabel = "FaceBook App Invite Clicked";
   private float[] popupPos = new float[2];
   private float[] yesPos = new float[2];
   private float[] noPos = new float[2];
   private com.badlogic.gdx.graphics.g2d.d layout = new com.badlogic.gdx.graphics.g2d.d();
   private String spawnStopHint = "Stop spawning new balls for next 3 moves";
   private i bgActions = new i();
   private i animationQueue = new i();
   private i ballActions = new i();
   private i bounceTimeline = new i();
   private i hammerActions = new i();
   private i dragActions = new i();
   private k[] storeTabs = new k[3];
   private float[] ballRestPosB = new float[2];
   private float[][] slotOffsets2;
   private float[] ballRowY;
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
   private String bannerText;
   private AnalyticsService analytics;
   private int startMenuIndex;

   /**
    * The help flag gates a one-time setup: the first pass builds or resets the store tabs and
    * shows the store, and later frames only draw. dispose clears the flag, so a new session runs
    * the setup again.
    */
   private void drawGameLayer(com.badlogic.gdx.graphics.g2d.l batch) {
      batch.a(this.backgroundTexture, 0.0F, 0.0F, GameConfig.worldWidth, GameConfig.worldHeight);
      this.animationQueue.a(g.b.d());
      if (!helpShown) {
         // addGemSprite doubles as the "sprites already built" marker. When it exists, only the
         // three tab regions are reset so the coins tab starts selected and the other two
         // unselected.
         if (this.addGemSprite == null) {
            this.createStoreSprites();
            this.layoutStore();
         } else {
            this.storeTabs[0].a(new n(GameConfig.storeAtlas.a("storecoinsselected")));
            this.storeTabs[1].a(new n(GameConfig.storeAtlas.a("storecombounselected")));
            this.storeTabs[2].a(new n(GameConfig.storeAtlas.a("storesaleunselected")));
         }

         this.showStore();
         helpShown = true;
      }

      this.addGemSprite.a(batch);
      this.exitButton.a(batch);
      this.boardSprite.a(batch);
      k[] tabs = this.storeTabs;
      int count = tabs.length;

      for(int index = 0; index < count; ++index) {
         k tab = tabs[index];
         tab.a(batch);
      }

      // Only one tab section is drawn per frame, checked in the order bonusPending,
      // comboTabActive, tutorialShown. Each has its own once-flag for layout and an
      // existing-sprite check so its sprites are only created the first time.
      if (bonusPending) {
         if (!coinsTabSwitching) {
            if (this.lockSprites[0] == null) {
               this.createStoreBarSprites();
            }

            this.layoutStoreBars();
            this.showStoreBars();
            coinsTabSwitching = true;
         }

         this.drawSlotRows(batch);
      } else if (comboTabActive) {
         if (!comboActive) {
            if (this.comboItemCounts[0][0] == null) {
               this.loadStoreSprites();
            }

            this.layoutStoreBars2();
            this.animateStoreItemsIn();
            comboActive = true;
         }

         this.drawOptionRows(batch);
      } else if (tutorialShown) {
         // With no item rows, the banner text is drawn instead. Its x is shifted left by half of
         // layout.b so the text sits across viewport.a.a.
         if (this.itemRowCount > 0) {
            if (!bonusPending2) {
               if (this.coinPackPrices[0] == null) {
                  this.createStoreIcons();
               }

               this.computeStorePositions();
               this.animateStoreHide();
               bonusPending2 = true;
            }

            this.drawItemRows(batch);
         } else {
            this.balanceSprite.a(batch);
            this.layout.a(this.balanceFont, this.bannerText);
            this.balanceFont.a(batch, this.bannerText, this.viewport.a.a - this.layout.b / 2.0F, this.viewport.a.b + this.balanceSprite.e() - this.layout.c_3 / 2.0F);
         }
      }

   }

   /**
    * Worked example: popup width 400 and viewport.a.a at 240 give popupPos[0] = 40. A yes button
    * 100 wide gives 40 + 100 - 50 = 90, and a no button 100 wide gives 40 + 200 + 25 = 265. Both
    * buttons sit 50 above popupPos[1]. The reward sprites must be loaded before this runs.
    */
   private void layoutNotification() {
      this.popupPos[0] = this.viewport.a.a - GameConfig.rewardPopup.e() / 2.0F;
      this.popupPos[1] = this.viewport.a.b - GameConfig.rewardPopup.f() / 2.0F;
      this.yesPos[0] = this.popupPos[0] + GameConfig.rewardPopup.e() / 4.0F - GameConfig.rewardYesButton.e() / 2.0F;
      this.yesPos[1] = this.popupPos[1] + 50;
      this.noPos[0] = this.popupPos[0] + GameConfig.rewardPopup.e() / 2.0F + GameConfig.rewardNoButton.e() / 4.0F;
      this.noPos[1] = this.popupPos[1] + 50;
   }

   private void drawItemRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.itemRowCount; ++i) {
         this.coinPackSprites[i].a(batch);
         this.bounceSprites[i].a(batch);
         this.coinPackPrices[i].a(batch);
         this.coinPackBadges[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.salePackTitles[i]);
         // The title's right edge stops 30 units left of rowOffsets[i][0], and it is centred on
         // the row sprite's height. Each pack-title array must have at least itemRowCount entries.
         this.fontArialLarge.a(batch, GameConfig.salePackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.coinPackSprites[i].f() / 2.0F + this.layout.c_3 / 2.0F);
      }

   }

   /**
    * This sets the start points for animateNotificationIn: each sprite is pushed left by one popup
    * width but keeps its offset within the popup. All three start at popupPos[1], not at the
    * buttons' own y.
    */
   private void positionNotification() {
      GameConfig.rewardPopup.b(-GameConfig.rewardPopup.e(), this.popupPos[1]);
      GameConfig.rewardYesButton.b(-GameConfig.rewardPopup.e() + this.yesPos[0], this.popupPos[1]);
      GameConfig.rewardNoButton.b(-GameConfig.rewardPopup.e() + this.noPos[0], this.popupPos[1]);
   }

   private void drawSlotRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.cellCount; ++i) {
         this.coinIcons[i].a(batch);
         this.comboIcons[i].a(batch);
         this.lockSprites[i].a(batch);
         this.bonusIcons[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.coinPackTitles[i]);
         this.fontArialLarge.a(batch, GameConfig.coinPackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.coinIcons[i].f() / 2.0F + this.layout.c_3 / 2.0F);
      }

   }

   /**
    * These replace shared GameConfig fields, so every later read of the reward sprites, including
    * layoutNotification, sees the new objects.
    */
   private void loadRewardTextures() {
      GameConfig.rewardPopup = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationscreen"));
      GameConfig.rewardYesButton = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationyes"));
      GameConfig.rewardNoButton = new k(GameConfig.rewardAtlas.a("rewardgemsnotificationno"));
   }

   private void drawOptionRows(com.badlogic.gdx.graphics.g2d.l batch) {
      for(int i = 0; i < this.optionRowCount; ++i) {
         this.optionSprites[i].a(batch);
         this.buyButtons[i].a(batch);
         this.layout.a(this.fontArialLarge, GameConfig.comboPackTitles[i]);
         // Height comes from coinIcons, not optionSprites, so coinIcons must have at least
         // optionRowCount entries.
         this.fontArialLarge.a(batch, GameConfig.comboPackTitles[i], this.rowOffsets[i][0] - this.layout.b - 30.0F, this.storeBarPositions[i][1] + this.coinIcons[i].f() / 2.0F + this.layout.c_3 / 2.0F);

         for(int j = 0; j < this.comboItemIcons[i].length; ++j) {
            this.comboItemIcons[i][j].a(batch);
            this.comboItemCounts[i][j].a(batch);
         }
      }

   }

   private void animateNotificationIn() {
      this.positionNotification();
      ((a.a.c)a.a.c.o().p().a(a.a.d.a(GameConfig.rewardPopup, 3, 0.41F).a(this.popupPos[0], this.popupPos[1]).a(a.a.a.a_2.b)).a(a.a.d.a(GameConfig.rewardYesButton, 3, 0.41F).a(this.yesPos[0], this.yesPos[1]).a(a.a.a.a_2.b)).a(a.a.d.a(GameConfig.rewardNoButton, 3, 0.41F).a(this.noPos[0], this.noPos[1]).a(a.a.a.a_2.b)).q().a(8)).a(this.bgActions);
   }

   /**
    * The off-screen x targets mirror positionNotification. adCloseListener is attached to this
    * sequence, so adClosed is raised from here and not when the popup is dismissed.
    */
   private void animateNotificationOut() {
      ((a.a.c)((a.a.c)a.a.c.o().p().a(a.a.d.a(GameConfig.rewardPopup, 3, 0.41F).a(-GameConfig.rewardPopup.e(), this.popupPos[1]).a(a.a.a.a_2.a)).a(a.a.d.a(GameConfig.rewardYesButton, 3, 0.41F).a(this.yesPos[0] - GameConfig.rewardPopup.e(), this.yesPos[1]).a(a.a.a.a_2.a)).a(a.a.d.a(GameConfig.rewardNoButton, 3, 0.41F).a(this.noPos[0] - GameConfig.rewardPopup.e(), this.noPos[1]).a(a.a.a.a_2.a)).q().a(adCloseListener)).a(8)).a(this.bgActions);
   }

   private void maybeShowEnd() {
      // endGameReady makes slideOutBoard run at most once until dispose clears it.
      if (boosterFlagB && !this.endGameReady) {
         this.endGameReady = true;
         this.slideOutBoard();
      }

   }

   @Override
   public void create() {
      System.out.println("BallPoolGame Screen - Create");
      this.analytics.onGameScreenCreated();
      GameConfig.setLoading(false);
      this.analytics.setScreenName(GameConfig.screenTag);
      g.d.a(this);
      g.d.a(true);
      // The viewport must be built here before any render or resize, because both read it without
      // a null check.
      this.viewport = new Viewport(GameConfig.worldWidth, GameConfig.worldHeight);
      this.viewport.a(false, GameConfig.worldWidth, GameConfig.worldHeight);
      this.loadResources();
      this.updateGoalText();
      this.showPauseMenu(this.startMenuIndex);
   }

   public void disposeButton(k button) {
      if (button != null) {
         button.n().d();
      }

   }

   @Override
   public void render(com.badlogic.gdx.graphics.g2d.l batch) {
      batch.a(this.viewport.f);
      batch.b();
      if (alternateView) {
         this.renderBoardLayer(batch);
      } else {
         this.renderBackground(batch);
      }

      this.drawInfoBar(batch);
      this.drawHud2(batch);
      this.drawHud3(batch);
      this.drawScene(batch);
      if (!this.boostB) {
         this.drawMenu(batch);
      }

      if (!this.boostB) {
         this.drawBoard(batch);
      }

      batch.c();
   }

   @Override
   public boolean a(char character) {
      return false;
   }

   /**
    * Every path returns true, so this screen consumes all key-down events, including unhandled
    * ones. Checks run from the innermost overlay outward: pause menu, message panel, store, then
    * board, aiming and game-over states.
    */
   @Override
   public boolean a(int keycode) {
      // 4 is the Android back key
      if (keycode == 4) {
         if (dialogOpen) {
            this.hidePauseMenu();
            return true;
         }

         if (bonusMode) {
            this.hideMessagePanel();
            return true;
         }

         if (hintActive) {
            // If none of the three tab flags is set, the store is still hidden and the event falls
            // through to the final return true.
            this.hideStore();
            if (bonusPending) {
               this.applyStoreLayout();
               return true;
            }

            if (comboTabActive) {
               this.animateComboStore();
               return true;
            }

            if (tutorialShown) {
               this.animateStoreShow();
               return true;
            }
         } else {
            if (boardSettled) {
               this.animateMenuIn();
               return true;
            }

            if (aimingMode) {
               this.animateMenuOut();
               if (this.dealClickable) {
                  dealBarVisible = true;
                  this.aimLocked2 = false;
                  // selectedIndex2 must be a valid index into ballShots here. A count of zero or
                  // less sends the player to the unused-item path instead of continuing.
                  if (this.ballShots[this.selectedIndex2] <= 0) {
                     this.onUnusedItem();
                     return true;
                  }
               }
            } else if (gameOver) {
               // Setting dialogOpen here means the next back press takes the first branch and
               // closes the pause menu.
               if (!boardActive) {
                  this.fadeOutPanel();
                  this.hideOverlay();
                  bonusMode = false;
                  boardSettled = false;
                  comboFlagC = false;
                  comboFlagD = false;
                  comboFlagE = false;
                  boardTapped = false;
                  dialogOpen = true;
                  return true;
               }

               if (boardActive) {
                  // An open reward popup is dismissed first, so exiting takes a second back press.
                  if (GameConfig.rewardPopupShown) {
                     this.dismissRewardPopup();
                     this.animateNotificationOut();
                     return true;
                  }

                  gameOver2 = true;
                  this.refreshLayout();
                  this.analytics.onGameExit();
                  return true;
               }
            } else if (!gameOver) {
               this.exitToMenu();
            }
         }
      }

      return true;
   }

   @Override
   public boolean a(int screenX, int screenY) {
      return false;
   }

   @Override
   public boolean a(int screenX, int screenY, int pointer) {
      // The dragged sprite follows the pointer after it is unprojected through the viewport,
      // centred by half its q()/r(). Returning false leaves the event for other handlers.
      if (this.dragging) {
         com.badlogic.gdx.math.k vector = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
         this.viewport.a(vector);
         this.ballSprites[this.selectedIndex2].b(vector.a - this.ballSprites[this.selectedIndex2].q() / 2, vector.b - this.ballSprites[this.selectedIndex2].r() / 2);
      }

      return false;
   }

   @Override
   public boolean a(int screenX, int screenY, int pointer, int button) {
      com.badlogic.gdx.math.k vector = new com.badlogic.gdx.math.k(screenX, screenY, 0.0F);
      this.viewport.a(vector);
      // A drag starts only while boosterCount is positive and the touch lands on the selected
      // sprite. dragActions is cleared before the sprite jumps to the pointer.
      if (this.boosterCount > 0 && this.hitsSprite(vector.a, vector.b, this.ballSprites[this.selectedIndex2].c(), this.ballSprites[this.selectedIndex2].d(), this.ballSprites[this.selectedIndex2])) {
         this.dragActions.a();
         this.ballSprites[this.selectedIndex2].b(vector.a - this.ballSprites[this.selectedIndex2].q() / 2, vector.b - this.ballSprites[this.selectedIndex2].r() / 2);
         this.dragging = true;
      }

      return false;
   }

   @Override
   public void hide() {
      this.viewport.a();
   }

   @Override
   public void resize(int width, int height) {
      System.out.println("BallPoolGame Screen - Resize");
      this.viewport.c();
      // Board sprites are only re-laid out when aiming is active and the aim is locked; otherwise
      // a resize only updates the viewport.
      if (aimingMode && this.aimLocked) {
         this.recalcBoardSprites();
         this.layoutBoardSprites();
         this.applyBoardLayout();
      }

   }

   @Override
   public boolean b(int keycode) {
      return false;
   }

   @Override
   public boolean b(int screenX, int screenY, int pointer, int button) {
      // Touch releases are ignored while goalTracker refuses input. The return value is always
      // false.
      if (this.goalTracker.acceptsInput()) {
         this.handleTouch(screenX, screenY);
      }

      return false;
   }

   /**
    * Most flags are static, so they outlive this instance. They are reset here so the next
    * GameScreen does not inherit this session's state. dispose must not run twice: boardSolver,
    * pathCells, matchedItems, goalTracker and boardView are used without null checks and then set
    * to null.
    */
   @Override
   public void dispose() {
      System.out.println("BallPoolGame Screen - Dispose");
      this.dealClickable = false;
      this.active = false;
      ballsSettled = false;
      this.disposeButton(this.dialogFrame);
      this.gameActive = false;
      adClosed = false;
      this.initialized = false;
      if (this.spriteBatch != null) {
         this.spriteBatch.d();
      }

      if (this.font != null) {
         this.font.d();
      }

      // cellStates is indexed by ballSettled's length; see the six-entry limit on its declaration.
      for(int i = 0; i < this.ballSettled.length; ++i) {
         this.ballSettled[i] = false;
         cellStates[i] = false;
      }

      gameEnding = false;
      this.scoreUpdated = false;
      hintActive = false;
      bonusPending = false;
      comboTabActive = false;
      tutorialShown = false;
      helpShown = false;
      coinsTabSwitching = false;
      comboActive = false;
      bonusPending2 = false;

      for(int i = 0; i < this.cellDone.length; ++i) {
         this.cellDone[i] = false;
      }

      hintActive = false;
      addPowerUsed = false;
      this.isBonusMode = false;
      this.minutes = 0;
      this.comboCount = 0;
      this.boardHeight = 0;
      this.elapsedSeconds = 0.0F;
      this.animTime = 0.0F;
      this.ballsPocketed = 0;
      this.resultShown = false;
      this.aimLocked = false;
      this.aimLocked2 = false;
      this.dragging = false;
      this.ballsReady = false;
      this.arrowUnlocked = false;
      aimingMode = false;
      this.animating = false;
      dealBarVisible = false;
      this.musicEnabled = false;
      this.soundEnabled = false;
      this.notificationsEnabled = false;
      this.ballReleased = false;
      this.rewardFlagB = false;
      this.cleared = false;
      this.ready = false;
      gameOver = false;
      this.entered = false;
      this.endGameReady = false;
      this.cuePlaced = false;
      this.coinsLow = false;
      this.gemsLow = false;
      this.rewardFlagF = false;
      this.rewardFlagG = false;
      this.hasGoalRed = false;
      this.hasGoalViolet = false;
      this.hasGoalGreen = false;
      this.cellLockA = false;
      this.cellLockB = false;
      this.ballTouched = false;
      this.cellLockD = false;
      this.barVisible = false;
      this.ballInHand = false;
      this.boardOver = false;
      this.hasBonusB = false;
      this.levelInitialized = false;
      this.hintVisible = false;
      bonusAFlag = false;
      addTimeVisible = false;
      addMoveVisible = false;
      addPowerSelected = false;
      bonusMode = false;
      boardSettled = false;
      comboFlagC = false;
      comboFlagD = false;
      comboFlagE = false;
      boardTapped = false;
      alternateView = false;
      boosterFlagB = false;
      boosterFlagC = false;
      boardVisible = false;
      dialogOpen = false;
      backClicked = false;
      finishFlag = false;
      gameOver2 = false;
      pendingSave = false;
      boardActive = false;
      autoFireMode = false;
      ballsHidden = false;
      boardCleared = false;
      exitRequested = false;
      this.chargeDone = false;
      adShown = false;
      bonusActive = false;
      // Each reference is nulled after release so a later null check skips it.
      if (this.dimPixmap != null) {
         this.dimPixmap.d();
         this.dimPixmap = null;
      }

      if (this.backgroundTexture != null) {
         this.backgroundTexture.d();
         this.backgroundTexture = null;
      }

      if (this.gridTileSprite != null) {
         this.gridTileSprite.n().d();
         this.gridTileSprite = null;
      }

      // This clears a shared GameConfig field, so other screens that read it afterwards see null.
      if (GameConfig.sharedAsset != null) {
         GameConfig.sharedAsset.d();
         GameConfig.sharedAsset = null;
      }

      if (this.viewport != null) {
         this.viewport = null;
      }

      this.disposeLabel(this.fontNormal);
      this.disposeLabel(this.fontScore);
      this.disposeLabel(this.fadeBatch);
      this.disposeLabel(this.fontBold);
      this.disposeLabel(this.countFont);
      this.disposeLabel(this.fontArialLarge);
      this.disposeLabel(this.balanceFont);
      this.disposeLabel(this.bonusFont);
      this.disposeLabel(this.fontMoves);
      this.disposeLabel(this.fontTitle);
      this.boardSolver.release();
      this.boardSolver = null;
      this.pathCells.clear();
      this.pathCells = null;
      this.matchedItems.clear();
      this.matchedItems = null;
      this.analytics = null;
      this.goalTracker.release();
      this.goalTracker = null;
      this.boardView.release();
      this.boardView = null;
      this.disposeAtlas(this.pauseAtlas);
      this.disposeAtlas(this.stageOverlay);
      this.disposeAtlas(this.atlas);
      this.disposeAtlas(this.helpAtlas);
      this.disposeAtlas(this.popupAtlas);
      this.preferences = null;
      this.killAllTweens();
      System.gc();
   }

   @Override
   public boolean c(int amount) {
      return false;
   }

   @Override
   public void pause() {
      // Only an active screen marks the ad as closed and drops the reward popup; statusMessage is
      // cleared in either case.
      if (this.active) {
         adClosed = true;
         GameConfig.rewardPopupShown = false;
         this.gameActive = false;
      }

      this.statusMessage = null;
      System.out.println("BallPoolGame Screen - Pause");
   }

   @Override
   public void resume() {
      System.out.println("BallPoolGame Screen - Resume");
      // The length check keeps an empty ballSettled from failing on the read of element zero.
      if (this.ballSettled.length > 0 && this.ballSettled[0]) {
         this.pulseLockBalls();
      }

      this.applyPurchase();
   }

   /**
    * preferences is set to null in dispose, so this may only be called between create and dispose.
    */
   public void loadSettings() {
      this.musicEnabled = this.preferences.a("musicToggle");
      this.soundEnabled = this.preferences.a("soundToggle");
      this.notificationsEnabled = this.preferences.a("notificationToggle");
   }
}
