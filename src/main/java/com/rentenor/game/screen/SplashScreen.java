/*
 * Shows the splash and loading sprites tweening in, then drives asset loading from render. When
 * the intro timeline completes, the static callback sets assetsReady. The next render queues every
 * atlas and sound once, then polls game.assets.a() each frame. When it reports true, the loaded
 * textures and sounds are copied into the shared GameContext and the screen switches to
 * StartScreen. Input callbacks return false; only the back key triggers anything.
 */
package com.rentenor.game.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.g;
import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.l;
import com.rentenor.game.tween.SpriteTweenAccessor;
import com.view.camera.Viewport;
import jewel.app.core.main.Analytics;
import jewel.app.core.main.GameContext;

public class SplashScreen extends BaseScreen implements l {

	/**
	 * Static so the static callback can set it. dispose resets it, so a later SplashScreen waits
	 * for its own intro again.
	 */
	private static boolean assetsReady = false;

	private k splashSprite;
	private Analytics platform;
	/**
	 * One-shot guards; render repeats every frame, but queueing and the final load-and-switch must
	 * each happen only once.
	 */
	private boolean gameStarted;
	private boolean assetsQueued;
	private Viewport viewport;
	/**
	 * Advanced in render with g.b.d(), and cleared in dispose so no callback outlives the screen.
	 */
	private TweenManager actionSet = new TweenManager();
	// Flags the assets for loading once the intro tween reports event 8
	private static TweenCallback loadListener = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// 8 is TweenCallback.COMPLETE, the only trigger playIntroAnimation registers, so this
			// runs when the whole timeline ends.
			if (type == 8)
				assetsReady = true;
		}

	};

	public SplashScreen(Analytics platform, String name, GameContext game) {
		super(game);
		System.out.println("SplashScreen - Constructor ");
		this.platform = platform;

	}

	/**
	 * Tolerates a null manager; killAll stops every running tween so none call back later.
	 */
	private void clearActions(TweenManager actions) {
		if (actions != null)
			actions.killAll();

	}

	// Queue game assets
	private void queueAssets() {
		// Each path and type here must match exactly the ones read back in loadTextures and
		// loadSounds, which fetch by the same path.
		game.assets.b("data/startscreenatlas.pack", m.class);
		game.assets.b("data/gamescreenatlas.pack", m.class);
		game.assets.b("data/storescreenatlas.pack", m.class);
		game.assets.b("data/clicksound.mp3", b_2.class);
		game.assets.b("data/gameboard.mp3", b_2.class);
		game.assets.b("data/goalcoming.mp3", b_2.class);
		game.assets.b("data/starsettled.mp3", b_2.class);
		game.assets.b("data/smokesound.mp3", b_2.class);
		game.assets.b("data/toysound.mp3", b_2.class);
		game.assets.b("data/burstsound.mp3", b_2.class);
		game.assets.b("data/hammer.mp3", b_2.class);
		game.assets.b("data/fire.mp3", b_2.class);
		game.assets.b("data/magic.mp3", b_2.class);
		game.assets.b("data/glassbreak.mp3", b_2.class);
		game.assets.b("data/brickbreak.mp3", b_2.class);
		game.assets.b();
	}

	// Load game audio
	private void loadSounds() {
		// The effectSounds slots 0 to 7 follow the queue order, from smokesound to brickbreak.
		game.clickSound = game.assets.a("data/clicksound.mp3", b_2.class);
		game.gameBoardSound = game.assets.a("data/gameboard.mp3", b_2.class);
		game.goalComingSound = game.assets.a("data/goalcoming.mp3", b_2.class);
		game.starSettledSound = game.assets.a("data/starsettled.mp3", b_2.class);
		game.effectSounds[0] = game.assets.a("data/smokesound.mp3", b_2.class);
		game.effectSounds[1] = game.assets.a("data/toysound.mp3", b_2.class);
		game.effectSounds[2] = game.assets.a("data/burstsound.mp3", b_2.class);
		game.effectSounds[3] = game.assets.a("data/hammer.mp3", b_2.class);
		game.effectSounds[4] = game.assets.a("data/fire.mp3", b_2.class);
		game.effectSounds[5] = game.assets.a("data/magic.mp3", b_2.class);
		game.effectSounds[6] = game.assets.a("data/glassbreak.mp3", b_2.class);
		game.effectSounds[7] = game.assets.a("data/brickbreak.mp3", b_2.class);

	}

	// Load game assets
	private void loadTextures() {
		game.startScreenAtlas = game.assets
				.a("data/startscreenatlas.pack", m.class);
		game.storeAtlas = game.assets
				.a("data/storescreenatlas.pack", m.class);
		game.gameScreenAtlas = game.assets
				.a("data/gamescreenatlas.pack", m.class);

		// Backgrounds and the board are read straight from files, not through the asset manager,
		// so they are not queued. wideAspect picks the _aspect2 files, as it does for the splash.
		if (game.wideAspect) {
			game.gameBackground = new com.badlogic.gdx.graphics.m(
					g.e.b("data/backgroundballpoolgametemp_aspect2.png"));
			game.gameBackgroundFinal = new com.badlogic.gdx.graphics.m(
					g.e.b("data/backgroundballpoolgamefinal_aspect2.png"));
			game.gameBoard = new k(new com.badlogic.gdx.graphics.m(
					g.e.b("data/gameboard_aspect2.png")));
		} else {
			game.gameBackground = new com.badlogic.gdx.graphics.m(
					g.e.b("data/backgroundballpoolgametemp.png"));
			game.gameBackgroundFinal = new com.badlogic.gdx.graphics.m(
					g.e.b("data/backgroundballpoolgamefinal.png"));
			game.gameBoard = new k(new com.badlogic.gdx.graphics.m(
					g.e.b("data/gameboard.png")));
		}

		game.gameBackground.a(com.badlogic.gdx.graphics.m.a_2.Linear,
				com.badlogic.gdx.graphics.m.a_2.Linear);
		game.gameBackgroundFinal.a(com.badlogic.gdx.graphics.m.a_2.Linear,
				com.badlogic.gdx.graphics.m.a_2.Linear);
		game.gameBoard.n().a(com.badlogic.gdx.graphics.m.a_2.Linear,
				com.badlogic.gdx.graphics.m.a_2.Linear);

		// These look up regions by name in the game-screen atlas, so each name must exist in that
		// pack.
		game.redBall = game.gameScreenAtlas.a("redball");
		game.blueBall = game.gameScreenAtlas.a("blueball");
		game.greenBall = game.gameScreenAtlas.a("greenball");
		game.cell = game.gameScreenAtlas.a("cell");
		game.cellAllPath = game.gameScreenAtlas.a("cellallpath");

		game.gameOver = game.gameScreenAtlas.a("gameover");
		game.goalSprite = new k(new n(game.gameScreenAtlas.a("goal")));
		game.scoreSprite = new k(new n(game.gameScreenAtlas.a("score")));
		game.levelSprite = new k(new n(game.gameScreenAtlas.a("level")));
		// Every slot gets its own k, so the two level sprites, the three empty and three filled
		// stars and the five bar bases are separate objects, even where they share a region name.
		game.secondLevelSprite = new k(new n(game.gameScreenAtlas.a("level")));

		game.emptyStars[0] = new k(new n(game.gameScreenAtlas.a("stardisabled")));
		game.emptyStars[1] = new k(new n(game.gameScreenAtlas.a("stardisabled")));
		game.emptyStars[2] = new k(new n(game.gameScreenAtlas.a("stardisabled")));
		game.filledStars[0] = new k(new n(game.gameScreenAtlas.a("starenabled")));
		game.filledStars[1] = new k(new n(game.gameScreenAtlas.a("starenabled")));
		game.filledStars[2] = new k(new n(game.gameScreenAtlas.a("starenabled")));
		game.pauseSprite = new k(new n(game.gameScreenAtlas.a("pause")));
		game.movesLeftSprite = new k(new n(game.gameScreenAtlas.a("movesleftfitting")));
		game.timesLeftSprite = new k(new n(game.gameScreenAtlas.a("timesleftfitting")));
		game.starSettledSprite = new k(new n(game.gameScreenAtlas.a("starsettled")));
		game.barBase1 = new k(new n(game.gameScreenAtlas.a("barbase")));
		game.barBase2 = new k(new n(game.gameScreenAtlas.a("barbase")));
		game.barBase4 = new k(new n(game.gameScreenAtlas.a("barbase")));
		game.barBase3 = new k(new n(game.gameScreenAtlas.a("barbase")));
		game.barBase5 = new k(new n(game.gameScreenAtlas.a("barbase")));
		game.progressBarGoals = game.gameScreenAtlas.a("progressbargoals");
		game.coinSprite = new k(new n(game.gameScreenAtlas.a("coin")));
	}

	// Animate the splash sprites; the callback then lets the assets load
	private void playIntroAnimation() {
		// Both sprites start from 0.1. The splash tween runs 3.1 s and the loading tween 1 s in
		// parallel, so completion, and with it loadListener, comes after 3.1 s.
		splashSprite.e(0.1f);
		game.loadingSprite.e(0.1f);
		Timeline.createSequence().beginParallel()
				.push(Tween.to(splashSprite, 8, 3.1f).target(1.f))
				.push(Tween.to(game.loadingSprite, 8, 1f).target(1.f)).end()
				.setCallback(loadListener).setCallbackTriggers(TweenCallback.COMPLETE).start(actionSet);
	}

	@Override
	public void create() {
		System.out.println("SplashScreen - Create ");
		g.d.a(this);
		g.d.a(true);
		viewport = new Viewport(game.screenWidth, game.screenHeight);
		viewport.setup(false, game.screenWidth, game.screenHeight);
		splashSprite = (!game.wideAspect ? new k(
				new com.badlogic.gdx.graphics.m(g.e.b("data/splash.png")))
				: new k(new com.badlogic.gdx.graphics.m(
						g.e.b("data/splash_aspect2.png"))));

		game.loadingSprite = new k(
				new com.badlogic.gdx.graphics.m(
						g.e.b("data/splashloading.png")));

		splashSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear,
				com.badlogic.gdx.graphics.m.a_2.Linear);

		game.loadingSprite.n().a(com.badlogic.gdx.graphics.m.a_2.Linear,
				com.badlogic.gdx.graphics.m.a_2.Linear);

		// x is half the screen width minus half of q(), with y fixed at 1300. For example,
		// screenWidth 1080 and q() 400 give x 340.
		game.loadingSprite.b(game.screenWidth / 2 - game.loadingSprite.q() / 2, 1300);

		// Registering must precede playIntroAnimation, because Tween.to on a k needs an accessor
		// for that class.
		Tween.registerAccessor(k.class, new SpriteTweenAccessor());
		Tween.setWaypointsLimit(10);

		playIntroAnimation();

	}

	@Override
	public void render(com.badlogic.gdx.graphics.g2d.l spriteBatch) {

		spriteBatch.a(viewport.projection);
		spriteBatch.b();
		// Tweens advance before drawing, so this frame shows their updated values.
		actionSet.update(g.b.d());
		// The splash is stretched over the whole screen, whatever its own size.
		spriteBatch.a(splashSprite, 0, 0, game.screenWidth, game.screenHeight);
		game.loadingSprite.a(spriteBatch);
		// Loading starts only after the intro completes, at least 3.1 s after create.
		if (assetsReady) {
			if (!assetsQueued) {
				assetsQueued = true;
				queueAssets();
			}
			System.out.println("game.manager.isLoaded : "
					+ game.assets.c());
			// Polled every frame. Loading and the switch happen in the first frame where this
			// returns true.
			if (game.assets.a()) {
				if (!gameStarted) {
					gameStarted = true;
					// Both fill GameContext fields before setScreen, which creates StartScreen
					// inside the call.
					loadTextures();
					loadSounds();
					// setScreen disposes this screen before returning, so nothing after it in this
					// frame may use splashSprite or viewport.
					ScreenManager.setScreen(new StartScreen(platform, game));
				}
			}
		}

		// spriteBatch is not held by this screen, so this call still runs after the switch above.
		spriteBatch.c();

	}

	/**
	 * Returning false from each input callback leaves the event unhandled by this screen.
	 */
	@Override
	public boolean a(char character) {

		return false;
	}

	@Override
	public boolean a(int keycode) {
		// 4 is the back key
		if (keycode == 4) {
			System.out.println("splash Screen - back key pressed");
			// Checks 13 of the queued paths; storescreenatlas.pack and brickbreak.mp3 are not
			// among them. g.a.d() runs only when all 13 report true through c.
			if (game.assets
					.c("data/startscreenatlas.pack")
					&& game.assets
							.c("data/gamescreenatlas.pack")
					&& game.assets
							.c("data/clicksound.mp3")
					&& game.assets.c("data/gameboard.mp3")
					&& game.assets
							.c("data/goalcoming.mp3")
					&& game.assets
							.c("data/starsettled.mp3")
					&& game.assets
							.c("data/smokesound.mp3")
					&& game.assets.c("data/toysound.mp3")
					&& game.assets
							.c("data/burstsound.mp3")
					&& game.assets.c("data/hammer.mp3")
					&& game.assets.c("data/fire.mp3")
					&& game.assets
							.c("data/magic.mp3")
					&& game.assets
							.c("data/glassbreak.mp3")) {

				g.a.d();
			}

		}

		return false;
	}

	@Override
	public boolean a(int x, int y) {
		return false;

	}

	@Override
	public boolean a(int x, int y, int pointer) {

		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {

		return false;

	}

	@Override
	public void hide() {
		viewport.update();

	}

	@Override
	public void resize(int width, int height) {
		// Ignores width and height and only refreshes the viewport.
		viewport.refresh();

	}

	@Override
	public boolean b(int keycode) {

		return false;
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {

		return false;
	}

	@Override
	public void dispose() {
		// game.loadingSprite lives in GameContext and is left alone. Only the splash sprite's n()
		// value is released here, through d().
		System.out.println("SplashScreen - dispose ");
		assetsReady = false;
		if (viewport != null)
			viewport = null;
		if (splashSprite != null) {
			splashSprite.n().d();
			splashSprite = null;
		}

		platform = null;
		clearActions(actionSet);
		System.gc();

	}

	@Override
	public boolean c(int amount) {

		return false;
	}

	@Override
	public void pause() {
		System.out.println("SplashScreen - pause");

	}

	@Override
	public void resume() {
		System.out.println("SplashScreen - Resume");

	}

}
