/*
 * Base type for game screens. It holds the shared GameContext and declares the lifecycle callbacks
 * each screen must implement. ScreenManager.setScreen calls create when a screen is installed and
 * dispose when it is replaced.
 */
package com.rentenor.game.screen;

import com.badlogic.gdx.graphics.g2d.l;

import jewel.app.core.main.GameContext;

public abstract class BaseScreen {

        protected GameContext game;

        public BaseScreen(GameContext game) {
                this.game = game;
        }

        public abstract void create();
        public abstract void render(l spriteBatch);
        public abstract void resize(int width, int height);
        public abstract void pause();
        public abstract void resume();
        public abstract void dispose();
        public abstract void hide();


}
