/*
 * Pairs an n value with a name string. Both can be replaced after construction, and neither is
 * checked for null.
 */
package com.game.model;

import com.badlogic.gdx.graphics.g2d.n;

public class NamedRegion {
	
	private n region;
	
	private String name;
	
	public NamedRegion(n region, String name){
		this.region=region;
		this.name = name;
		
	}

	public n getRegion() {
		return region;
	}

	public void setRegion(n region) {
		this.region = region;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	

}
