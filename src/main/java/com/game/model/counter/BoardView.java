package com.game.model.counter;

import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.model.CellInfo;
import com.game.model.NamedRegion;
import com.rentenor.game.level.LevelData;

import java.util.ArrayList;
import java.util.List;

/**
 * The board on screen: cells, special cells, walls, the balls of the grid, the selected ball and
 * the shown paths; and which cell a touch falls on. The grid ([row][column], row 0 at the bottom;
 * 0 no cell, 1 free, 2 and up a ball of LevelData.BALL_COLORS[value - 2]) is shared with BoardGoals,
 * which moves the balls. Atlas regions: "cell", "cellspecial", "cellallpath", "wall" and
 * colour + "ball" for each ball colour.
 */
public class BoardView {
	private static final int DESIGN_WIDTH = 1080, DESIGN_HEIGHT = 1920;

	private final int screenWidth, screenHeight;
	/** Cell size and the gap between a cell's edge and its ball, in pixels (boardSettings). */
	final int cellSize, ballInset;
	int originX, originY;
	int[][] grid;
	int level;
	int[] spawnRules;
	List<Counter> walls;
	int[][] specialCells;
	private int[] wallCounts = new int[0];

	/** Ball region per colour, in the order of LevelData.BALL_COLORS. */
	final NamedRegion[] balls;
	private final NamedRegion cellRegion, specialRegion;
	private final n pathRegion, wallRegion;
	private final k sprite;
	private final b_2[] sounds;
	private final List<CellInfo> cells = new ArrayList<>();

	private int touchRow = -1, touchColumn = -1, selectedRow = -1, selectedColumn = -1;
	private boolean touchValid, enabled = true, highlight, soundEnabled = true;
	private List<CellInfo> reachableCells = new ArrayList<>(), pathCells = new ArrayList<>();

	/**
	 * goalCells, goalColors and layoutName are not needed to draw the board; level and spawnRules are
	 * kept for BoardGoals (the ball dealer's seed and the spawn rules). tileAssets are the board's
	 * sounds in GameContext.effectSounds order (7 = wall hit); boardSettings is {cell size, ball inset}.
	 */
	public BoardView(int screenWidth, int screenHeight, int originX, int originY, int level, int[][] layout, m atlas,
			int[][] goalCells, b_2[] tileAssets, String[] goalColors, int[] spawnRules, String layoutName,
			List<Counter> walls, int[][] specialCells, int[] boardSettings) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		cellSize = boardSettings[0];
		ballInset = boardSettings[1];
		sounds = tileAssets;
		this.spawnRules = spawnRules;
		balls = new NamedRegion[LevelData.BALL_COLORS.length];
		for (int i = 0; i < balls.length; i++) {
			balls[i] = new NamedRegion(new n(atlas.a(LevelData.BALL_COLORS[i] + "ball")), LevelData.BALL_COLORS[i]);
		}
		cellRegion = new NamedRegion(new n(atlas.a("cell")), "cell");
		specialRegion = new NamedRegion(new n(atlas.a("cellspecial")), "cellspecial");
		pathRegion = new n(atlas.a("cellallpath"));
		wallRegion = new n(atlas.a("wall"));
		sprite = new k(pathRegion);
		load(originX, originY, level, layout, goalCells, goalColors, layoutName, walls, specialCells);
	}

	/**
	 * Sets the board up for a level, as the constructor does; the origin is in design pixels.
	 * goalCells, goalColors and layoutName are not needed to draw the board.
	 */
	public void load(int originX, int originY, int level, int[][] layout, int[][] goalCells, String[] goalColors,
			String layoutName, List<Counter> walls, int[][] specialCells) {
		setOrigin(originX, originY);
		this.level = level;
		grid = layout;
		this.walls = walls;
		this.specialCells = specialCells;
		countWalls();
		touchRow = touchColumn = selectedRow = selectedColumn = -1;
		touchValid = false;
		highlight = false;
		reachableCells.clear();
		pathCells.clear();
		layoutCells();
	}

	/** Places the board at a design origin: a wider or taller screen moves it by half the extra. */
	void setOrigin(int originX, int originY) {
		this.originX = originX + (screenWidth - DESIGN_WIDTH) / 2;
		this.originY = originY + (int) getOffsetY();
	}

	/** Notes the walls' counts, so that draw hears a wall being hit. */
	void countWalls() {
		wallCounts = new int[walls.size()];
		for (int i = 0; i < wallCounts.length; i++) {
			wallCounts[i] = walls.get(i).getRemaining();
		}
	}

	/** Makes the cell list again: one CellInfo per cell, with its pixel position. */
	void layoutCells() {
		cells.clear();
		for (int row = 0; row < getRows(); row++) {
			for (int column = 0; column < getColumns(); column++) {
				if (grid[row][column] != 0) {
					CellInfo cell = new CellInfo(column, row);
					cell.setX(originX + column * cellSize);
					cell.setY(originY + row * cellSize);
					cells.add(cell);
				}
			}
		}
	}

	/** The design is 1920 px high; a taller screen moves the board and the panels up by half the extra. */
	public float getOffsetY() {
		return (screenHeight - DESIGN_HEIGHT) / 2;
	}

	public int getRows() {
		return grid.length;
	}

	public int getColumns() {
		return grid[0].length;
	}

	public float getTop() {
		return originY + getRows() * cellSize;
	}

	public float getBottomY() {
		return originY;
	}

	public int getCellSize() {
		return cellSize;
	}

	/** The live grid, for the path search. */
	public int[][] getGrid() {
		return grid;
	}

	/** Every cell of the board, with its position and what it shows: its ball, or the cell itself. */
	public List<CellInfo> getCells() {
		for (CellInfo cell : cells) {
			cell.setSprite(regionAt(cell.getColumn(), cell.getRow()));
		}
		return cells;
	}

	/** The ball at a cell, or the cell's own region when it is free. */
	NamedRegion regionAt(int column, int row) {
		int value = grid[row][column];
		if (value >= 2) {
			return balls[value - 2];
		}
		return isSpecial(column, row) ? specialRegion : cellRegion;
	}

	boolean isSpecial(int column, int row) {
		for (int[] special : specialCells) {
			if (special[0] == column && special[1] == row) {
				return true;
			}
		}
		return false;
	}

	/** Lower left corner {x, y} of the cell {column, row}. */
	public float[] getCellPosition(int[] cell) {
		return new float[] { originX + cell[0] * cellSize, originY + cell[1] * cellSize };
	}

	public boolean contains(float x, float y) {
		return x >= originX && x < originX + getColumns() * cellSize && y >= originY && y < getTop();
	}

	/** Finds the cell under the point; the touch is valid on a cell of the board. Ignored while disabled. */
	public void handleTouch(com.badlogic.gdx.math.k point) {
		if (!enabled) {
			return;
		}
		touchValid = contains(point.a, point.b);
		touchColumn = touchValid ? (int) ((point.a - originX) / cellSize) : -1;
		touchRow = touchValid ? (int) ((point.b - originY) / cellSize) : -1;
		touchValid = touchValid && grid[touchRow][touchColumn] != 0;
	}

	public int getTouchRow() {
		return touchRow;
	}

	public int getTouchColumn() {
		return touchColumn;
	}

	public boolean isTouchValid() {
		return touchValid;
	}

	/** While disabled, touches are not taken and the last touch is no longer valid. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			touchValid = false;
		}
	}

	/** Marks the ball of the touched cell as selected (drawn larger), or clears the mark. */
	public void setSelecting(boolean selecting) {
		selectedRow = selecting ? touchRow : -1;
		selectedColumn = selecting ? touchColumn : -1;
	}

	/** Shows or hides the paths given to showPath. */
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	/** Shows cells: layer 0 where the selected ball can go (faint), layer 1 the path it takes. */
	public void showPath(List<CellInfo> path, int layer) {
		if (layer == 0) {
			reachableCells = new ArrayList<>(path);
		} else {
			pathCells = new ArrayList<>(path);
		}
		highlight = true;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void draw(l batch) {
		for (CellInfo cell : cells) {
			NamedRegion region = isSpecial(cell.getColumn(), cell.getRow()) ? specialRegion : cellRegion;
			batch.a(region.getRegion(), cell.getX(), cell.getY(), cellSize, cellSize);
		}
		if (highlight) {
			drawCells(batch, reachableCells, 0.4F);
			drawCells(batch, pathCells, 1.0F);
		}
		for (int i = 0; i < walls.size(); i++) {
			Counter wall = walls.get(i);
			if (wall.getRemaining() < wallCounts[i] && soundEnabled && sounds != null) {
				sounds[7].a();
			}
			wallCounts[i] = wall.getRemaining();
			if (wall.getRemaining() > 0) {
				sprite.a(wallRegion);
				sprite.a(originX + wall.getX() * cellSize, originY + wall.getY() * cellSize, cellSize, cellSize);
				sprite.e(0.4F + 0.2F * Math.min(3, wall.getRemaining()));
				sprite.a(batch);
			}
		}
		for (CellInfo cell : cells) {
			int value = grid[cell.getRow()][cell.getColumn()];
			if (value >= 2) {
				boolean selected = cell.getRow() == selectedRow && cell.getColumn() == selectedColumn;
				float inset = selected ? ballInset / 2 : ballInset;
				batch.a(balls[value - 2].getRegion(), cell.getX() + inset, cell.getY() + inset, cellSize - 2 * inset,
						cellSize - 2 * inset);
			}
		}
	}

	private void drawCells(l batch, List<CellInfo> shown, float alpha) {
		for (CellInfo cell : shown) {
			sprite.a(pathRegion);
			sprite.a(originX + cell.getColumn() * cellSize, originY + cell.getRow() * cellSize, cellSize, cellSize);
			sprite.e(alpha);
			sprite.a(batch);
		}
	}

	/** Drops the cells and paths; the view is not used after this. */
	public void release() {
		cells.clear();
		reachableCells.clear();
		pathCells.clear();
		walls = null;
	}
}
