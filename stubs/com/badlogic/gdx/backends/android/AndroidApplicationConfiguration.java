package com.badlogic.gdx.backends.android;

/** Stand-in for libGDX's AndroidApplicationConfiguration (real name): the game sets nothing on it. */
public class AndroidApplicationConfiguration {
}
