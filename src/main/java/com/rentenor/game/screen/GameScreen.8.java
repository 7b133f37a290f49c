package com.rentenor.game.screen;

import a.a.a.j;
import a.a.a_2;
import a.a.c;
import a.a.d;
import a.a.f;
import a.a.i;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.l;
import com.badlogic.gdx.o;
import com.core.view.GameCamera;
import com.puzzle.game.level.LevelData;

/**
 * This builds the per-level booster HUD row from LevelData's available powers, and a three-row
 * deal board for the selected booster.
 */
public class GameScreen extends GameScreen2 implements l
{
	/**
	 * Static, so one flag covers all instances. It is set true by playIntro and false only by
	 * animationEndListener.
	 */
	private static boolean boosterActive = false;
	
	private Sprite panelBackground;
	private Sprite dealHeading;
	private Sprite addCoins;
	private Sprite closeButton;
	private Sprite buttonGlows[];	
	private Sprite buttonIcons[];
	private Sprite buttonSprites[];
	private Sprite buttonFrames[];
	private Sprite neutralDisplay;
	private i bgActions = new i();
	
	private float dealHeadingPos[];
	private float addCoinsPos[];
	private float closePos2[];
	private float dealBarPos[][];
	private float claimPos[][];		
	private float largeIconPos[][];
	private float plusPos[][];
	private float fadeScale[];
	
	private String promoText = "Bored with 2s or 3s, Let have fun with Gem Puzzles. https://links.example/promo";
	private int gemCounterKey;
	private int hudGap;
	private int[] ballShots;
	private Sprite bottomBar, anchorSprite;
	private Sprite barSprite;
	private Sprite dialogFrame;
	private Sprite burstSprite;
	private String[] boosterKinds;
	private float[][] gemPositions;
	private int boosterCount;
	private Sprite[] ballSprites;
	private Sprite[] cellSprites;
	private int[] boostCounts;
	private Texture backgroundTexture;
	private Pixmap dimPixmap;
	private i iconGroup = new i();
	private Sprite[] gemAnimations;
	private Sprite[] gemGlows;
	private String[] powerNames;
	private Sprite flashIcon;
	private String arrowHint = "Drag and drop the arrow near the ball";
	private String hammerHint = "Drag and drop the hammer near the ball";
	private String wandHint = "Drag and drop the wand near the ball";
	private String spawnStopHint = "Stop spawning new balls for next 3 moves";
	private String destroyHalfHint = "Destroy 50 % of Balls in board";	
	private i animationQueue = new i();
	private String[] hintTexts;
	private i animExplode = new i();
	private i animGemGlow = new i();
	private String[] exhaustedMessages;
	private int selectedIndex2;
	private boolean gemRevealed[];
	private i animHud = new i();
	private boolean shown;
	private o preferences;
	private GameCamera camera;
	private LevelData levelData;
	private int levelIndex;
	
	/**
	 * This listener is static and so shared by every instance. It is the only place that clears
	 * boosterActive, and it runs when the flash tween ends.
	 */
	private static f animationEndListener = new f()
	{
		@Override
		public void a(int type, a_2<?> source)
		{
			boosterActive = false;			
		}
	};
	private int[] buttonIds;
	private int[] buttonCounts;
	private void playIntro()
	{		
		// boosterActive is raised before the tween starts and stays true until the tween's end
		// listener fires.
		boosterActive = true;
		
		// selectedIndex2 must index a filled gemPositions slot, so createIconSprites must have run
		// first.
		flashIcon.b(gemPositions[selectedIndex2][0], gemPositions[selectedIndex2][1]);
		flashIcon.e(0.7f);
		flashIcon.h(1.0f);
		
		applyMoveCounts(animHud);
				
		// scale and fade the flash icon in parallel, then run animationEndListener
		c.o().p()
		.a(d.a(flashIcon, 4, 1.4f).a(1.1f, 1.1f).a(j.b))
		.a(d.a(flashIcon, 8, 1.4f).d(1f).a(j.b))
		.a(animationEndListener)
		.a(8).q().a(animHud);
	}
	
	/**
	 * This sets the board sprites to the positions stored by computeLayout. Call computeLayout
	 * again first whenever the camera or selected booster changes.
	 */
	private void applyLayout()
	{
		panelBackground.b(fadeScale[0], fadeScale[1]);
		
		dealHeading.b(dealHeadingPos[0], dealHeadingPos[1]);
		
		addCoins.b(addCoinsPos[0], addCoinsPos[1]);
		
		closeButton.b(closePos2[0], closePos2[1]);

		// The deal board always has exactly three rows.
		for(int i = 0; i<3; i++)
		{
			buttonFrames[i].b(dealBarPos[i][0], dealBarPos[i][1]);
			
			buttonGlows[i].b(claimPos[i][0], claimPos[i][1]);
			
			buttonSprites[i].b(largeIconPos[i][0], largeIconPos[i][1]);
			
			buttonIcons[i].b(plusPos[i][0], plusPos[i][1]);
			
		}
	
	}
	
	/**
	 * Panel, heading, close, frame and claim sprites are built once, guarded by the
	 * panelBackground null check. The large icons and plus icons are rebuilt on every call,
	 * because they depend on the selected booster. buttonFrames, buttonGlows, buttonSprites and
	 * buttonIcons must each hold at least 3 slots.
	 */
	private void createBoardSprites()
	{
		if(panelBackground==null)
		{
			panelBackground = new Sprite(GameConstants.uiAtlas.a("storeboard"));
			dealHeading = new Sprite(GameConstants.uiAtlas.a("dealboardheading"));
			closeButton = new Sprite(GameConstants.uiAtlas.a("close"));
			buttonFrames[0] = new Sprite(GameConstants.uiAtlas.a("dealbar"));
			buttonFrames[1] = new Sprite(GameConstants.uiAtlas.a("dealbar"));
			buttonFrames[2] = new Sprite(GameConstants.uiAtlas.a("dealbar"));
			addCoins = new Sprite(GameConstants.uiAtlas.a("addcoins"));
			buttonGlows[0] = new Sprite(GameConstants.uiAtlas.a("storeclaim"));
			buttonGlows[1] = new Sprite(GameConstants.uiAtlas.a("storeclaim"));
			buttonGlows[2] = new Sprite(GameConstants.uiAtlas.a("storeclaim"));
			
		}
		// boosterKinds[selectedIndex2] must be one of the seven keys. Otherwise buttonSprites and
		// buttonIcons keep their previous contents or stay null, and computeLayout reads them.
		if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_TIME)){ // time booster

			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("timebig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("timebig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("timebig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus100"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus130"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus200"));			
			
			for(int i=0; i<GameConstants.timeDealIds.length;i++){				
				buttonIds[i] = GameConstants.timeDealIds[i];
				buttonCounts[i] = GameConstants.timeDealCounts[i];				
			}

		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_MOVES)){ // move booster
			
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("movebig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("movebig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("movebig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus10"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus25"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus50"));
			
			for(int i=0; i<GameConstants.moveDealIds.length;i++){				
				buttonIds[i] = GameConstants.moveDealIds[i];
				buttonCounts[i] = GameConstants.moveDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_HAMMER)){ // hammer booster
				
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("hammerbig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("hammerbig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("hammerbig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus3"));
			
			// powerDealIds is indexed by the same power slot as getAvailablePowers: 1 hammer, 2
			// arrow, 3 wand, 4 stop spawn, 5 destroy half. Row 0 is not used here, because time
			// and moves have their own id arrays.
			for(int i=0; i<GameConstants.powerDealIds[1].length;i++){				
				buttonIds[i] = GameConstants.powerDealIds[1][i];
				buttonCounts[i] = GameConstants.hammerDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_ARROW)){ // arrow booster
			
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("doubleheadarrowbig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("doubleheadarrowbig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("doubleheadarrowbig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealIds[2].length;i++){				
				buttonIds[i] = GameConstants.powerDealIds[2][i];
				buttonCounts[i] = GameConstants.arrowDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_WAND)){ // wand booster
			
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("magicwandbig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("magicwandbig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("magicwandbig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealIds[3].length;i++){				
				buttonIds[i] = GameConstants.powerDealIds[3][i];
				buttonCounts[i] = GameConstants.wandDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_STOP_SPAWN)){ // spawn stop booster
			
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("stopspawnbig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("stopspawnbig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("stopspawnbig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus3"));
			
			// This branch copies ids from powerDealIds[4] but takes the loop bound from
			// powerDealIds[3], so both rows must be at least as long as the copy needs. buttonIds
			// and buttonCounts must have room for every id copied.
			for(int i=0; i<GameConstants.powerDealIds[3].length;i++){				
				buttonIds[i] = GameConstants.powerDealIds[4][i];
				buttonCounts[i] = GameConstants.stopSpawnDealCounts[i];				
			}
		}
		else if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_DESTROY_HALF)){ // destoy 50 % of balls booster
			
			buttonSprites[0] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("destroy50percbig"))); 
			buttonSprites[1] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("destroy50percbig")));
			buttonSprites[2] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("destroy50percbig")));
			buttonIcons[0] = new Sprite(GameConstants.uiAtlas.a("plus1"));
			buttonIcons[1] = new Sprite(GameConstants.uiAtlas.a("plus2"));
			buttonIcons[2] = new Sprite(GameConstants.uiAtlas.a("plus3"));
			
			for(int i=0; i<GameConstants.powerDealIds[3].length;i++){				
				buttonIds[i] = GameConstants.powerDealIds[5][i];
				buttonCounts[i] = GameConstants.stopSpawnDealCounts[i];				
			}
		}
		
	}

	/**
	 * This must run after createBoardSprites, because it reads every board sprite. applyLayout
	 * only copies the positions computed here, so it must run after this.
	 */
	private void computeLayout()
	{
		// f() is halved and then scaled by 0.7142. With panelBackground.f() 700, that is 350 ×
		// 0.7142 ≈ 250, so fadeScale[1] = camera y − 250 − 270.
		fadeScale[0] = ((float) camera.position.x - (float) panelBackground.e() / 2.0f);
		fadeScale[1] = ((float) camera.position.y - (float) panelBackground.f() / 2.0f*0.7142f)-270;
	
		// topLimit is the same value without the extra 270. The heading, close button and first
		// deal bar are all measured up from it by panelBackground.f() × 0.7142.
		float topLimit = ((float) camera.position.y - (float) panelBackground.f() / 2.0f*0.7142f);
		
		dealHeadingPos[0] = ((float) camera.position.x - (float) dealHeading.e() / 2.0f);
		dealHeadingPos[1] = topLimit+ panelBackground.f()*0.7142f - dealHeading.f()*0.7142f/2 - 50;

		addCoinsPos[0] = ((float) camera.position.x - (float) addCoins.e() / 2.0f);
		addCoinsPos[1] = topLimit + addCoins.f()/2;
		
		closePos2[0] = fadeScale[0]+ panelBackground.e() -  closeButton.q()/2 - 20;
		closePos2[1] = topLimit + panelBackground.f()*0.7142f - closeButton.f()*0.7142f/2 - 60;
		
		for(int i=0;i<3;i++){
			// All three bars share the x of buttonFrames[0], so they are assumed to match in e().
			dealBarPos[i][0] = ((float) camera.position.x - (float) buttonFrames[0].e() / 2.0f);
			
			if(i==0)
			{
				dealBarPos[i][1] = topLimit + panelBackground.f()*0.7142f -  360;
			}
			else
			{
				// Each bar sits 72 plus its own f() below the one above it. With f() 100 and a
				// first bar at y 400, the bars land at 400, 228 and 56.
				dealBarPos[i][1] = dealBarPos[i-1][1] - 72*1 -  buttonFrames[i].f();
			}
			
			claimPos[i][0] = dealBarPos[i][0] + buttonFrames[i].e() - buttonGlows[i].e() - 15;
			claimPos[i][1] = dealBarPos[i][1] + buttonFrames[i].f()/2 - buttonGlows[i].f()/2;
			
			largeIconPos[i][0] = dealBarPos[i][0] + buttonSprites[i].e()/10;
			largeIconPos[i][1] = dealBarPos[i][1] + buttonFrames[i].f()/2 - buttonSprites[i].f()/2;
			
			// This divides the plus icon's e() to give its gap past the large icon. Time uses 6
			// and the rest use 4, so with e() 60 the gap is 10 for time and 15 otherwise.
			int plusIconSize = 4;
			
			if(boosterKinds[selectedIndex2].equals(GameConstants.KEY_TIME))
				plusIconSize = 6;
			
			plusPos[i][0] = largeIconPos[i][0] + buttonSprites[i].e() + buttonIcons[i].e()/plusIconSize;
			plusPos[i][1] = dealBarPos[i][1] + 0.7f*buttonFrames[i].f();		
		}
		
	}
	
	
	/**
	 * The order matters. createCounterLabel and createIconSprites need levelData and levelIndex
	 * set, and createIconSprites also needs preferences, gemCounterKey and hudGap.
	 */
	private void createOverlay()
	{
		loadCellTextures();
		
		createCounterLabel();
		createIconSprites();
		
		// The bar follows the level mode: the time bar for timed levels and the moves bar
		// otherwise.
		barSprite = levelData.isTimed(levelIndex) ? GameConstants.timeBarSprite : GameConstants.movesBarSprite;
		
		// This is a single 1×1 pixel of dark grey at 70% alpha. Nearest filtering keeps it one
		// flat colour at any size.
		dimPixmap = new Pixmap(1, 1, Format.RGBA8888);
		dimPixmap.setColor(0.129f, 0.129f, 0.129f, 0.7f);
		dimPixmap.a();
		// The arguments are useMipMaps false, disposePixmap false and managed true. The texture
		// does not dispose dimPixmap, so this class keeps ownership of it. Being managed, the
		// texture is rebuilt from the pixmap after a GL context loss.
		PixmapTextureData pxldata = new PixmapTextureData(dimPixmap, Format.RGBA8888, false, false, true);
		backgroundTexture = new Texture(pxldata);
		backgroundTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
	}
	
	private void createIconSprites(){
		
		burstSprite = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("magicstars")));
		bottomBar = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("movestimesflash")));

		// altAspect picks between the two dialog frame images. A new Texture is loaded on each
		// call.
		if (GameConstants.altAspect == true) {
			Texture d = new Texture(Gdx.e.b("data/specialpoweroveraspect2.png"));
			dialogFrame = new Sprite(d);
		} else {
			Texture d = new Texture(Gdx.e.b("data/specialpowerover.png"));
			dialogFrame = new Sprite(d);
		}
		
		// boosterCount is only ever incremented here and never reset, so it must be 0 on entry.
		// Every per-booster array below is sized from it, and index must end equal to it.
		for (int i = 0; i < levelData.getAvailablePowers(levelIndex).length; i++) {
			if(levelData.getAvailablePowers(levelIndex)[i])
				boosterCount++;
		}
		
		cellSprites = new Sprite[boosterCount];
		ballSprites = new Sprite[boosterCount];
		gemPositions = new float[boosterCount][2];
		ballShots = new int[boosterCount];
		boostCounts = new int[boosterCount];
		powerNames = new String[boosterCount];
		boosterKinds = new String[boosterCount];
		hintTexts = new String[boosterCount];
		gemGlows = new Sprite[boosterCount];
		gemRevealed = new boolean[boosterCount];

		gemAnimations  = new Sprite[boosterCount];

		exhaustedMessages = new String[boosterCount];
		
		flashIcon = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasesuccessflash")));
		
		int index = 0;
		
		// flash positions are filled right to left, the icons themselves left to right
		for ( int i = 0; i < levelData.getAvailablePowers(levelIndex).length; i++) {

			if(levelData.getAvailablePowers(levelIndex)[i])	{

				// Power slot 0 is time or moves, chosen by isTimed. getTimeMoveAmounts supplies
				// [0] for time and [1] for moves. hintTexts stays null for this slot, since only
				// slots 1 to 5 set a hint.
				if(i == 0){
					
					if(levelData.isTimed(levelIndex)){ // add time		
						
						boostCounts[index]  = levelData.getTimeMoveAmounts(levelIndex)[0];
						cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasetime")));
						ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasetime")));
						boosterKinds[index] = GameConstants.KEY_TIME;
						ballShots[index] = preferences.b(GameConstants.KEY_TIME);						
						powerNames[index] = GameConstants.NAME_TIME_MOVES;
						
						// A count of 0 or 1 takes the singular noun, and anything above 1 takes
						// the plural. The moves text below is always plural.
						if (boostCounts[index] > 1) 
							exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" seconds";
						else
							exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" second";
						
					}
					else{// add moves
						
						boostCounts[index] = levelData.getTimeMoveAmounts(levelIndex)[1];						
						cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasemove")));
						ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasemove")));
						boosterKinds[index] = GameConstants.KEY_MOVES;
						ballShots[index] = preferences.b(GameConstants.KEY_MOVES);						
						powerNames[index] = GameConstants.NAME_TIME_MOVES;
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" moves";
					}
					
					// Flash positions are stored in reverse, at boosterCount-1-index, and step
					// left from hudOffsetX. For example, with hudOffsetX 600, cellSprites[0].q()
					// 80, gemCounterKey 10 and hudGap 20, index 0 gives 500 in the last slot and
					// index 1 gives 410 in the slot before it. Every slot uses the first cell's
					// q(), not its own.
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					// Cells step right from hudOffsetX. With the same numbers, index 0 sits at 610
					// and index 1 at 700.
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					index++;
				}else if(i == 1){ // hammer
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasehammer")));
					ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("hammerbig")));
					boosterKinds[index] = GameConstants.KEY_HAMMER;
					hintTexts[index] = hammerHint;
					ballShots[index] = preferences.b(GameConstants.KEY_HAMMER);					
					powerNames[index] = GameConstants.NAME_HAMMER;
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammers";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammers";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" hammer";
					
					index++;
				}
				else if(i == 2){ // arrow
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasedoubleheadarrow")));
					ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("doubleheadarrowbig")));
					boosterKinds[index] = GameConstants.KEY_ARROW;
					hintTexts[index] = arrowHint;
					ballShots[index] = preferences.b(GameConstants.KEY_ARROW);					
					powerNames[index] = GameConstants.NAME_ARROW;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
										
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" arrows";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" arrow";
					
					index++;
				}
				else if(i == 3){ // magic wand
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasemagicwand")));
					ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("magicwandbig")));
					boosterKinds[index] = GameConstants.KEY_WAND;
					hintTexts[index] = wandHint;
					ballShots[index] = preferences.b(GameConstants.KEY_WAND);					
					powerNames[index] = GameConstants.NAME_WAND;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wands";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wands";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" magic wand";
					
					index++;
				}
				else if(i == 4){ // spawn stop
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasestopspawn")));
					ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("stopspawnbig")));
					boosterKinds[index] = GameConstants.KEY_STOP_SPAWN;
					hintTexts[index] = spawnStopHint;
					ballShots[index] = preferences.b(GameConstants.KEY_STOP_SPAWN);					
					powerNames[index] = GameConstants.NAME_STOP_SPAWN;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawn";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawns";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" Stop-Spawn";
					
					index++;
				}
				else if(i == 5){ // destroy 50 % balls
					
					boostCounts[index] = levelData.getPowerAmounts(levelIndex)[i];					
					cellSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasedestroy50perc")));
					ballSprites[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbasedestroy50perc")));
					boosterKinds[index] = GameConstants.KEY_DESTROY_HALF;
					hintTexts[index] = destroyHalfHint;
					ballShots[index] = preferences.b(GameConstants.KEY_DESTROY_HALF);					
					powerNames[index] = GameConstants.NAME_DESTROY_HALF;
					
					gemPositions[boosterCount-1-(index)][0] = GameConstants.hudOffsetX
							- (cellSprites[0].q()  * (index + 1)
							+ gemCounterKey * (index) + hudGap);
					gemPositions[boosterCount-1-(index)][1] = 0;
					cellSprites[index].b(GameConstants.hudOffsetX + gemCounterKey + (cellSprites[index].q()
							+ gemCounterKey) * index, 0);
					gemGlows[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconlock")));		
					
					gemAnimations[index] = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("iconbaselocktransparent")));
					
					exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroy";
					if (boostCounts[index] > 1) 
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroys";
					else
						exhaustedMessages[index] = "You have exhausted "+boostCounts[index]+" destroy";
					
					index++;
				}
			}
			
			
		}
	}
	
	private void createCounterLabel(){
								
		// The label matches the level mode, using the time icon for timed levels and the moves
		// icon otherwise.
		if(levelData.isTimed(levelIndex))
			anchorSprite = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("time")));
		else
			anchorSprite = new Sprite(new TextureRegion(GameConstants.iconAtlas.a("moves")));
	}
}
