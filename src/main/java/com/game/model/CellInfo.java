/*
 * Holds one grid cell's column and row, fixed at construction, plus a settable drawing position
 * and the NamedRegion sprite for it. x and y start at 0 and the sprite at null until they are set.
 */
package com.game.model;

public class CellInfo {
	private int column, row;
	private float x;
	private float y;

	private NamedRegion sprite;

	public CellInfo(int column, int row) {
		this.column = column;
		this.row = row;
	}

	public int getRow() {
		return row;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setSprite(NamedRegion sprite) {
		this.sprite = sprite;
	}

	public int getColumn() {
		return column;
	}
	
	public void setX(float x)
	{
		this.x = x;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public NamedRegion getSprite(){
		return sprite;
	}

}
