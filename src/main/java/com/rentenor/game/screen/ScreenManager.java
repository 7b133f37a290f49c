/*
 * Keeps one static current screen. setScreen disposes the old screen before creating the new one,
 * then requests garbage collection. A null screen fails at create.
 */
package com.rentenor.game.screen;

public class ScreenManager {
	
	private static BaseScreen currentScreen;
	
	public static BaseScreen getScreen(){
		return currentScreen;
	}
	
	public static void setScreen(BaseScreen screen){
		if(currentScreen != null)
			currentScreen.dispose();
		currentScreen = screen;
		currentScreen.create();
		System.gc();
	}
	
	
	public ScreenManager()
	{
		
	}
}
