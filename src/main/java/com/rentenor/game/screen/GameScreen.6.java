package com.rentenor.game.screen;

import a.a.a.j;
import a.a.f;
import a.a.h;
import a.a.i;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.engine.view.ViewCamera;
import com.game.model.counter.BoardGoals;
import com.game.model.counter.BoardView;

/**
 * Screen that drives its intro, menu and HUD animations through the i fields, one per group, and
 * the static open flags and listeners shared by all instances.
 */
public class GameScreen extends GameScreen2 implements l {
	private static boolean menuOpen;
	private static boolean scoreOpen;
	private static boolean settingsOpen;
	private static boolean pauseOpen;
	private static boolean storeOpen;
	private static boolean hintOpen;
	private static boolean popupOpen;
	private static boolean tutorialOpen;
	private static boolean shareOpen;

	// Tween callbacks; event type 8 marks a finished tween.
	private static f noopListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
		}
	};
	/**
	 * On a type 8 event sets the static adShown; both branches of togglePulse use this listener.
	 */
	private static f onBonusStartListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.adShown = true;
			}
		}
	};
	/**
	 * Clears bonusMode once animateMenuOut finishes.
	 */
	private static f onBonusEndListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.bonusMode = false;
			}
		}
	};
	/**
	 * Clears boardSettled once animateMenuIn finishes.
	 */
	private static f onMenuHideListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.boardSettled = false;
			}
		}
	};
	/**
	 * Sets alternateView once animateButtonBounce finishes.
	 */
	private static f onLevelStartListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.alternateView = true;
			}
		}
	};
	/**
	 * Sets boardVisible once the title banner in renderHud has arrived.
	 */
	private static f onLevelEndListener = new f() {
		@Override
		public void a(int type, a.a.a_2<?> source) {
			if (type == 8) {
				GameScreen.boardVisible = true;
			}
		}
	};
	private k addGemSprite;
	private k boardSprite;
	private k exitButton;
	private k[] coinPackSprites;
	public k backgroundSprite;
	private k musicSettingSprite;
	private k panelRight;
	private k notificationSettingSprite;
	private k panelBottom;
	private k arrowSprite;
	private k arrowShadow;
	private k arrowHead;
	private k[] cellSprites;
	private k[] ballSprites;
	private k progressBar;
	private float levelIconX;
	private float levelIconY;
	private float musicToggleX;
	private float musicToggleY;
	private float[][] gemPositions;
	private o preferences;
	private boolean cellLockA;
	private boolean cellLockB;
	private boolean ballTouched;
	private boolean barVisible;
	private boolean hintVisible;
	private float hintX;
	private float hintY;
	private float menuCenterY;
	private float animScale;
	private boolean musicEnabled;
	private boolean soundEnabled;
	private boolean notificationsEnabled;
	private boolean hasGoalRed;
	private boolean hasGoalViolet;
	private boolean hasGoalGreen;
	public k backgroundSprite2;
	private int hudX;
	private int hudY;
	private float addGemY;
	private float[][] goalPositions;
	private int selectedIndex2;
	private int levelClearedX;
	private int levelClearedY;
	private int menuButtonStartX;
	private int menuButtonY;
	private int menuButtonTargetX;
	private int menuButtonTargetY;
	private float addGemX;
	public k pauseSprite;
	private k bannerSprite;
	private k anchorSprite;
	private k barSprite;
	private k gridTileSprite;
	private k boardActor;
	private k headerSprite;
	private k footerSprite;
	private k boardFrame;
	private k boardGrid;
	private k boardTop;
	private k boardBottom;
	private k bannerSprite2;
	private k hintSprite;
	private k crownSprite;
	private k levelSprite;
	private ViewCamera viewport;
	private BoardView boardView;
	private BoardGoals goalTracker;
	private String promoText = "Bored with 2s or 3s, Let have fun with Sample Studio. https://promo.example/app";
	private i ballActions = new i();
	private i bgActions = new i();
	private i topTween = new i();
	private i bottomTween = new i();
	private i iconTweens = new i();
	private i animBoard = new i();
	private i boardActions = new i();
	private i bounceTimeline = new i();
	private i animTimer = new i();
	private i adTween = new i();
	private i bonusTimeline = new i();
	private i progressTimeline = new i();
	private i bonusActions = new i();
	private i levelTimeline = new i();
	private i animHud = new i();
	private i effectActions = new i();
	private i animQueue = new i();
	private i overlayTweens = new i();
	private i dragActions = new i();
	private i gemTapActions = new i();
	private i boosterTween = new i();
	private k[] storeTabs = new k[3];
	private float[] addGemPosition;
	private float[] ballSlotLeft;
	private float[] ballSlotRight;
	private int gridWidth;
	private int barOffset;
	private float[][] starPositions;
	private float hintStartScale;
	private float hintMaxY;
	private float[] closePos;
	private float[] boardPosition;
	private float[] gemPosition;
	private float[] keyPosition;
	private float[] boltPosition;
	private float[] bannerPos;
	private float[][] helpLinePositions;
	private float[][] itemPos;
	private float[] levelPos;
	private k[] gemSprites;
	private k[] arrowSprites;
	private k[] bottomTiles;
	private k[] boosterSprites;
	private float[] bannerPosition;

	private void animateMenuIn(){
		// animQueue is cleared here and not in killAllTweens, so repeated calls do not stack
		// timelines on the same sprites.
		clearTweens(animQueue);
		bottomTiles[0].e(0);
		bottomTiles[1].e(0);
		bottomTiles[2].e(0);
		bottomTiles[3].e(0);
		hintSprite.e(0);
		arrowSprites[0].e(0);
		arrowSprites[1].e(0);
		// Every target is the stored position plus screenHeight, so each sprite ends one screen
		// height above where animateScoreIn places its counterparts; the crown sits 3.5 units
		// right of and above bannerPos.
		a.a.c.o().p()
				.a(a.a.d.a(boardFrame, 3, 0.41f).a(boardPosition[0],boardPosition[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boardTop, 3, 0.41f).a(gemPosition[0],gemPosition[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boardGrid, 3, 0.41f).a(keyPosition[0],keyPosition[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boardBottom, 3, 0.41f).a(boltPosition[0],boltPosition[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(levelSprite, 3, 0.41f).a(levelPos[0],levelPos[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(gemSprites[0], 3, 0.41f).a(helpLinePositions[0][0],helpLinePositions[0][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(gemSprites[1], 3, 0.41f).a(helpLinePositions[1][0],helpLinePositions[1][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(gemSprites[2], 3, 0.41f).a(helpLinePositions[2][0],helpLinePositions[2][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(bannerSprite2, 3, 0.41f).a(bannerPos[0],bannerPos[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(crownSprite, 3, 0.41f).a(bannerPos[0]+3.5f,bannerPos[1]+3.5f+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boosterSprites[0], 3, 0.41f).a(itemPos[0][0],itemPos[0][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boosterSprites[1], 3, 0.41f).a(itemPos[1][0],itemPos[1][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boosterSprites[2], 3, 0.41f).a(itemPos[2][0],itemPos[2][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(boosterSprites[3], 3, 0.41f).a(itemPos[3][0],itemPos[3][1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.q()
				.a(onMenuHideListener).a(8).a(animQueue);

	}
	
	private void animateScoreIn(){
		// Start positions are the targets below plus screenHeight, so every tween covers exactly
		// one screen height; the footer starts where animateMenuOut sends it.
		headerSprite.b(GameConfig.screenWidth/2- headerSprite.e()/2,GameConfig.screenHeight);
		footerSprite.b( GameConfig.screenWidth/2+ headerSprite.q()/2- footerSprite.q(),GameConfig.screenHeight+ headerSprite.r()+ footerSprite.r());
		panelBottom.b( GameConfig.screenWidth /2- panelBottom.e()/2,GameConfig.screenHeight/2+ headerSprite.e()/2-150+GameConfig.screenHeight);
		notificationSettingSprite.b(viewport.position.x+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY-animScale+GameConfig.screenHeight);
		musicSettingSprite.b(viewport.position.x+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY+animScale+GameConfig.screenHeight);
		panelRight.b(viewport.position.x+(GameConfig.screenWidth*0.07f)- notificationSettingSprite.e(),menuCenterY+GameConfig.screenHeight);
	    bannerSprite.b(bannerPosition[0],bannerPosition[1]+GameConfig.screenHeight);
	    arrowShadow.b(musicToggleX,musicToggleY+GameConfig.screenHeight);
	    arrowSprite.b(levelIconX,levelIconY+GameConfig.screenHeight);
	    arrowHead.b(hintX,hintY+GameConfig.screenHeight);

		a.a.c.o().p()
				.a(a.a.d.a(headerSprite, 3, 0.41f).a(GameConfig.screenWidth/2-headerSprite.e()/2,GameConfig.screenHeight/2-headerSprite.f()/2).a(a.a.a.a_2.b))
				.a(a.a.d.a(footerSprite, 3, 0.41f).a(closePos[0],closePos[1]).a(a.a.a.a_2.b))
				.a(a.a.d.a(panelBottom, 3, 0.41f).a(GameConfig.screenWidth/2-panelBottom.e()/2,GameConfig.screenHeight/2+ headerSprite.e()/2-150).a(a.a.a.a_2.b))
				.a(a.a.d.a(musicSettingSprite, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY+animScale).a(a.a.a.a_2.b))
				.a(a.a.d.a(panelRight, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY).a(a.a.a.a_2.b))
				.a(a.a.d.a(notificationSettingSprite, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f)-notificationSettingSprite.e(),menuCenterY-animScale).a(a.a.a.a_2.b))
				.a(a.a.d.a(arrowSprite, 3, 0.41f).a(levelIconX,levelIconY).a(a.a.a.a_2.b))
				.a(a.a.d.a(arrowShadow, 3, 0.41f).a(musicToggleX,musicToggleY).a(a.a.a.a_2.b))
				.a(a.a.d.a(arrowHead, 3, 0.41f).a(hintX,hintY).a(a.a.a.a_2.b))
				.a(a.a.d.a(bannerSprite, 3, 0.41f).a(bannerPosition[0],bannerPosition[1]).a(a.a.a.a_2.b))
				.q()
				.a(noopListener).a(8).a(effectActions);
	}
	
	private void animateMenuOut() {
		// Mirrors animateScoreIn: the same sprites return to their targets plus screenHeight, and
		// bonusMode is cleared when the timeline ends.
		a.a.c.o().p()
				.a(a.a.d.a(headerSprite, 3, 0.41f).a(GameConfig.screenWidth/2-headerSprite.e()/2,GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(footerSprite, 3, 0.41f).a(GameConfig.screenWidth/2+ headerSprite.q()/2-footerSprite.q(),GameConfig.screenHeight+ headerSprite.r()+ footerSprite.r()).a(a.a.a.a_2.a))
				.a(a.a.d.a(panelBottom, 3, 0.41f).a(GameConfig.screenWidth/2-panelBottom.e()/2,GameConfig.screenHeight/2+ headerSprite.e()/2-150+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(musicSettingSprite, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f),menuCenterY+animScale+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(panelRight, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f),menuCenterY+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(notificationSettingSprite, 3, 0.41f).a(viewport.position.x+(GameConfig.screenWidth*0.07f),menuCenterY-animScale+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(arrowSprite, 3, 0.41f).a(levelIconX,levelIconY+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(arrowShadow, 3, 0.41f).a(musicToggleX,musicToggleY+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(arrowHead, 3, 0.41f).a(hintX,hintY+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.a(a.a.d.a(bannerSprite, 3, 0.41f).a(bannerPosition[0],bannerPosition[1]+GameConfig.screenHeight).a(a.a.a.a_2.a))
				.q()
				.a(onBonusEndListener).a(8).a(effectActions);
	}
	
	// Alternately spins the board actor in (fade, turn, grow) and out again.
	private void togglePulse(){
		// hintVisible flips as soon as the timeline is built, not when it ends, so a second call
		// during the 2.5 second run starts the opposite branch at once.
		if (!hintVisible){
			// Values 8, 7 and 4 are first set to 0, 0 and 0.1 so the in-spin always starts from
			// the same state.
			a.a.c.o()
			.a(a.a.d.a(boardActor, 8).d(0))
			.a(a.a.d.a(boardActor, 7).d(0))
			.a(a.a.d.a(boardActor, 4).a(0.1f,0.1f))		
			.p()
			.a(a.a.d.a(boardActor, 8, 2.5f).d(0.9f))
			.a(a.a.d.a(boardActor, 7, 2.5f).d(360))
			.a(a.a.d.a(boardActor, 4, 2.5f).b(1, 1))
			.a(onBonusStartListener).a(8).q().a(bonusTimeline);
			hintVisible=true;
		}else{
			
			// No start values are set here, so the turn runs from wherever the in-spin left it;
			// 720 after 360 adds one more full turn in the same direction.
			a.a.c.o().p()
					.a(a.a.d.a(boardActor, 8, 2.5f).d(0))
					.a(a.a.d.a(boardActor, 7, 2.5f).d(720))
					.a(a.a.d.a(boardActor, 4, 2.5f).b(0, 0))
					.a(onBonusStartListener).a(8).q().a(bonusTimeline);
			hintVisible=false;
		}
	}		
	
	// Moves the selected ball endlessly along a diamond path around the screen centre.
	private void animateRotator() {
		// Clearing first keeps two looping timelines from fighting over the same ball when this is
		// called again.
		clearTweens(dragActions);

		// Half the ball's e() is the diamond's radius; with e() = 80 the corners lie 40 units
		// left, above, right and below the screen centre.
		float actorSize = ballSprites[selectedIndex2].e()*0.5f;
		float[][] positions = {
				{GameConfig.screenWidth/2-actorSize,GameConfig.screenHeight/2}, 
				{GameConfig.screenWidth/2,GameConfig.screenHeight/2+actorSize}, 
				{GameConfig.screenWidth/2+actorSize,GameConfig.screenHeight/2}, 
				{GameConfig.screenWidth/2,GameConfig.screenHeight/2-actorSize}
			};
		// The ball is placed on the first corner so the path starts where the sprite already is,
		// and the waypoints end back on that corner.
		ballSprites[selectedIndex2].b(positions[0][0],positions[0][1]);	
		a.a.c.o()
			.p()
			.a(a.a.d.a(ballSprites[selectedIndex2], 3, 3).c(positions[1][0],positions[1][1])
					.c(positions[2][0],positions[2][1])
					.c(positions[3][0],positions[3][1])
					.c(positions[0][0],positions[0][1])
					.a(positions[0][0],positions[0][1])
					.a(a.a.a.g.a)
					.a(a.a.k.b))
			.a(-1, 0)
			.q()
			.a(dragActions);
	}
	
	/**
	 * Any new i field needs a line here; animQueue is the one field left to animateMenuIn.
	 */
	private void killAllTweens() {
		clearTweens(bgActions);
		clearTweens(ballActions);
		clearTweens(animBoard);
		clearTweens(boardActions);
		clearTweens(overlayTweens);
		clearTweens(effectActions);
		clearTweens(bounceTimeline);
		clearTweens(animTimer);
		clearTweens(adTween);
		clearTweens(bonusTimeline);
		clearTweens(progressTimeline);
		clearTweens(bonusActions);
		clearTweens(levelTimeline);
		clearTweens(animHud);
		clearTweens(dragActions);
		clearTweens(gemTapActions);
		clearTweens(boosterTween);
		clearTweens(iconTweens);
		clearTweens(bottomTween);
		clearTweens(topTween);
	}
	
	// Slides the HUD, goals, board cells and buttons into place one after another.
	private void renderHud() {

		// The banner starts at the right edge at its final y and only moves horizontally to
		// addGemX.
		GameConfig.titleBanner.b(GameConfig.screenWidth, addGemY);
		// d is the value handed to d() for each later group; it rises by 0.25 per goal shown.
		float d = 1.0f;
		a.a.d.a(GameConfig.titleBanner, 3, 1).a(addGemX,addGemY).a(j.b).a(onLevelEndListener).a(8).a(animBoard);

		//animate score background
		GameConfig.scoreBackground.b(hudX,GameConfig.screenHeight);
		gridTileSprite.b(levelClearedX,GameConfig.screenHeight);
		a.a.c.o().d(1.0f).p()	
		.a(a.a.d.a(GameConfig.scoreBackground, 3, 1.5f).a(hudX, hudY).a(a.a.a.a_2.b))
		.a(a.a.d.a(gridTileSprite, 3, 1.5f).a(levelClearedX,levelClearedY).a(a.a.a.a_2.b))				
		.q()
		.a(animBoard);

		//animate stars
		int i = 0;
		// starPositions needs a row for every entry in GameConfig.starSprites, indexed by i in
		// list order.
		for(k item : GameConfig.starSprites){
			k itemLayout = item;
			// h(0) is applied before the timeline so every star starts from the same value on each
			// call.
			itemLayout.b(starPositions[i][0], starPositions[i][1]);
			itemLayout.h(0);
			a.a.c.o().d(1.0f).p()	
			.a(a.a.d.a(itemLayout, 4, 3).a(1, 1).a(a.a.a.a_2.b))
			.q()
			.a(animBoard);
			i++;
		}
		
		GameConfig.sidePanel.b(-GameConfig.sidePanel.q(),GameConfig.screenHeight-barOffset-GameConfig.sidePanel.r());
		a.a.c.o().d(0.75f).p()
				.a(a.a.d.a(GameConfig.sidePanel, 3, 1.25f).a(barOffset, GameConfig.screenHeight-barOffset-GameConfig.sidePanel.r()).a(j.b))
				.q()
				.a(animBoard);
		
		//animate goals
		int g; 
		if(hasGoalRed){
			GameConfig.goalRedPanel.b(-GameConfig.goalRedPanel.q(),goalPositions[0][1]);
			a.a.c.o().d(1.0f).p()
					.a(a.a.d.a(GameConfig.goalRedPanel, 3, 1.25f).a(goalPositions[0][0], goalPositions[0][1]).a(j.b))
					.q()
					.a(animBoard);
			//increment the queue positions
			d+=0.25f;			
			// Red always takes row 0 when present, so the later goals start from row 1.
			g=1;
		}else{
			g=0;
		}
		if(hasGoalViolet){
			GameConfig.goalVioletPanel.b(-GameConfig.goalVioletPanel.q(),goalPositions[g][1]);
			GameConfig.goalVioletIcon.b(-GameConfig.goalVioletPanel.q(),goalPositions[g][1]);
			a.a.c.o().d(d).p()
					.a(a.a.d.a(GameConfig.goalVioletPanel, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.a(a.a.d.a(GameConfig.goalVioletIcon, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.q().a(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}	
		if(hasGoalGreen){
			GameConfig.goalGreenPanel.b(-GameConfig.goalGreenPanel.q(),goalPositions[g][1]);
			GameConfig.goalGreenIcon.b(-GameConfig.goalGreenPanel.q(),goalPositions[g][1]);
			a.a.c.o().d(d).p()
					.a(a.a.d.a(GameConfig.goalGreenPanel, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.a(a.a.d.a(GameConfig.goalGreenIcon, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.q().a(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}	
		if(cellLockA){
			GameConfig.lockAPanel.b(-GameConfig.lockAPanel.q(),goalPositions[g][1]);
			GameConfig.lockAIcon.b(-GameConfig.lockAPanel.q(),goalPositions[g][1]);
			a.a.c.o().d(d).p()
					.a(a.a.d.a(GameConfig.lockAPanel, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.a(a.a.d.a(GameConfig.lockAIcon, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.q().a(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}
		if(cellLockB){
			GameConfig.lockBPanel.b(-GameConfig.lockBPanel.q(),goalPositions[g][1]);
			GameConfig.lockBIcon.b(-GameConfig.lockBPanel.q(),goalPositions[g][1]);
			a.a.c.o().d(d).p()
					.a(a.a.d.a(GameConfig.lockBPanel, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.a(a.a.d.a(GameConfig.lockBIcon, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.q().a(animBoard);
			//increment the queue positions
			d+=0.25f;
			g++;
		}		
		// The ball goal is last, so g is not advanced, but d still is, which moves the cells and
		// buttons later.
		if(ballTouched) {
			GameConfig.ballGoalPanel.b(-GameConfig.ballGoalPanel.q(),goalPositions[g][1]);
			GameConfig.ballGoalIcon.b(-GameConfig.ballGoalPanel.q(),goalPositions[g][1]);
			// goalTracker is given the final row at once, not the start position used by the
			// panel.
			goalTracker.setPosition(goalPositions[g][0], goalPositions[g][1]);
			a.a.c.o().d(d).p()
					.a(a.a.d.a(GameConfig.ballGoalPanel, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.a(a.a.d.a(GameConfig.ballGoalIcon, 3, 1.25f).a(goalPositions[g][0], goalPositions[g][1]).a(j.b))
					.q().a(animBoard);
			//increment the queue positions
			d+=0.25f;
		}

		anchorSprite.b(GameConfig.screenWidth,menuButtonY);
		barSprite.b(GameConfig.screenWidth, menuButtonTargetY);
		// The progress bar keeps a 42 unit x offset (7 + 35) from the bar sprite both at start and
		// target, so the two move together; its y never changes.
		progressBar.b((GameConfig.screenWidth+7+35),boardView.getTop()+30+barOffset+5.6f);
		
		//animate the board and buttons
		
		GameConfig.addGemButton.b(-GameConfig.addGemButton.q(),0);
		
		for(int cell=0;cell<cellSprites.length;cell++){
			// Cells and buttons use d - 0.25, the value of the last goal group; with red and
			// violet shown d ends at 1.5 and these get 1.25, and with no goals they get 0.75.
			a.a.c.o().d(d-0.25f).p()	
			.a(a.a.d.a(cellSprites[cell], 3, 1.25f).a(gemPositions[cell][0], gemPositions[cell][1]).a(j.b))
			.q()
			.a(animBoard);
		}
		
		a.a.c.o().d(d-0.25f).p()	
		.a(a.a.d.a(GameConfig.addGemButton, 3, 1.25f).a(addGemPosition[0], addGemPosition[1]).a(j.b))
		.a(a.a.d.a(anchorSprite, 3, 1.25f).a(menuButtonStartX, menuButtonY).a(j.b))
		.a(a.a.d.a(barSprite, 3, 1.25f).a(menuButtonTargetX, menuButtonTargetY).a(j.b))
		.a(a.a.d.a(progressBar, 3, 1.25f).a((menuButtonTargetX+7+35), boardView.getTop()+30+barOffset+5.6f).a(j.b))
		.q()
		.a(animBoard);
			
	}
	
	private void animateButtonBounce(){
		// barVisible is set at once, not when the timeline finishes.
		barVisible=true;
		GameConfig.popupSprite.b(hintStartScale, hintMaxY);
		// e(1.0f, 0.0f) is applied before the timeline, so the popup starts from that value on
		// every call.
		GameConfig.popupSprite.e(1.0f,0.0f);

		a.a.c.o().d(1.1f).p()
				.a(a.a.d.a(GameConfig.popupSprite, 4, 0.75f).a(1,1).a(h.o))
				.q()
				.a(onLevelStartListener).a(8).a(animBoard);
	}

	/**
	 * All three toggles are written with their keys before the closing a() call on preferences.
	 */
	private void saveSettings() { preferences.a("musicToggle",musicEnabled);preferences.a("soundToggle",soundEnabled);preferences.a("notificationToggle",notificationsEnabled);preferences.a(); }
	/**
	 * The sound helpers check only soundEnabled; musicEnabled plays no part in them.
	 */
	private void playPanelSound() { if(soundEnabled)GameConfig.panelSound.a(); }
	private void playClickSound() { if(soundEnabled)GameConfig.clickSound.a(); }
	private void playWinSound() { if(soundEnabled)GameConfig.winSound.a(); }
	private void playLoseSound() { if(soundEnabled)GameConfig.loseSound.a(); }
	/**
	 * Both slots share the y of the board bottom plus gridWidth; the left x centres pauseSprite's
	 * e() within backgroundSprite2's e(), and the right x is fixed at 30.
	 */
	private void layoutLabels() { ballSlotLeft[0]=backgroundSprite2.e()/2-pauseSprite.e()/2; ballSlotLeft[1]=boardView.getBottom()+gridWidth; ballSlotRight[0]=30; ballSlotRight[1]=boardView.getBottom()+gridWidth; }
}
