package com.rentenor.game.screen;

import com.badlogic.gdx.graphics.g2d.l;

import jewel.app.core.main.GameContext;

/**
 * Base for screens switched by ScreenManager, which calls create when a screen is set and dispose
 * when it is replaced.
 */
public abstract class GameScreen2 {

        protected GameContext game;

        public GameScreen2(GameContext g) {
                this.game = g;
        };

        public abstract void create();
        public abstract void render(l spriteBatch);
        public abstract void resize(int width, int height);
        public abstract void pause();
        public abstract void resume();
        public abstract void dispose();
        public abstract void hide();


}
