package com.rentenor.game.level;

/**
 * The levels of the game, made by a small rule instead of a stored table. The level index is flat:
 * world * 10 + level in the world; every index from 0 up has a level. The ten levels of a world
 * follow the goal mix of KINDS; targets, moves, walls, toys and colours grow with the world.
 * <p>
 * A board is 9 x 9 cells of 100 px; its grid is indexed [row][column], row 0 at the bottom, with
 * 1 for a cell and 0 for a hole. Cells of toys, walls and special cells are {column, row} pairs.
 */
public class LevelData {

	/** Ball colours in the order of their grid value (2 = red, 3 = violet, ...); a level uses the first getColorCount. */
	public static final String[] BALL_COLORS = { "red", "violet", "green", "pink", "orange", "blue" };

	private static final String ANY = "any";

	/** The move count that means "no move limit". */
	private static final int NO_LIMIT = 10000;

	private static final int SIZE = 9;

	private static final int SCORE = 1, SQUARE = 2, RECTANGLE = 4, PLUS = 8, CROSS = 16, TOY = 32, WALL = 64,
			TIMED = 128, COLOURED = 256;

	/** Goals of the ten levels of every world; COLOURED asks squares and rectangles of one colour. */
	private static final int[] KINDS = {
			SCORE,
			SQUARE,
			SCORE | SQUARE | COLOURED,
			RECTANGLE,
			SCORE | TOY | TIMED,
			SQUARE | COLOURED | TOY,
			SCORE | WALL,
			PLUS,
			CROSS | WALL,
			RECTANGLE | COLOURED | TOY | WALL | TIMED };

	/** Toy places, the walls and the special cells never meet each other or a hole of any layout. */
	private static final int[][] TOY_PLACES = { { 1, 1 }, { 7, 7 }, { 1, 7 }, { 7, 1 }, { 4, 1 }, { 4, 7 }, { 1, 4 }, { 7, 4 } };

	private static final int[][] WALL_PLACES = { { 4, 2 }, { 4, 6 }, { 2, 4 }, { 6, 4 }, { 3, 3 }, { 5, 5 }, { 3, 5 }, { 5, 3 } };

	private static final int[][] SPECIAL_PLACES = { { 2, 3 }, { 6, 5 }, { 3, 6 }, { 5, 2 } };

	private static int world(int level) {
		return level / 10;
	}

	private static int kind(int level) {
		return KINDS[level % 10];
	}

	private static boolean has(int level, int goal) {
		return (kind(level) & goal) != 0;
	}

	/** Colour asked by the coloured goals: one of the first four, which every level uses. */
	private static String levelColor(int level) {
		return BALL_COLORS[(world(level) + level % 10) % 4];
	}

	public boolean isTimed(int level) {
		return has(level, TIMED) && world(level) > 0;
	}

	/** Milliseconds; 0 when the level counts moves. */
	public int getTimeLimit(int level) {
		return isTimed(level) ? (60 + 5 * (estimatedMoves(level) / 2)) * 1000 : 0;
	}

	/** 10000 means no limit: timed levels, and plus and cross levels, which end only when the board is full. */
	public int getMoves(int level) {
		if (isTimed(level) || has(level, PLUS | CROSS)) {
			return NO_LIMIT;
		}
		return estimatedMoves(level);
	}

	private int estimatedMoves(int level) {
		int squareMoves = has(level, COLOURED) ? 7 : 4;
		int rectangleMoves = has(level, COLOURED) ? 16 : 10;
		return 15 + getBasicGoal(level) / 12 + getFirstGoalTarget(level) * squareMoves
				+ getSecondGoalTarget(level) * rectangleMoves
				+ toyCount(level) * getToyCoverStrength(level) * 6 + wallCount(level) * getWallStrength(level) * 3;
	}

	/** Toys of a level (the size of each of its toy cell sets). */
	private static int toyCount(int level) {
		return has(level, TOY) ? Math.min(5, 2 + world(level) / 4) : 0;
	}

	/** Walls of a level. */
	private static int wallCount(int level) {
		return has(level, WALL) ? Math.min(WALL_PLACES.length, 2 + world(level) / 2) : 0;
	}

	/** Which goals: 0 score, 1 square, 2 rectangle, 3 plus, 4 cross, 5 toy (walls: getCounterCells). */
	public boolean[] getGoalFlags(int level) {
		return new boolean[] { has(level, SCORE), has(level, SQUARE), has(level, RECTANGLE), has(level, PLUS),
				has(level, CROSS), has(level, TOY) };
	}

	/** Score to reach. */
	public int getBasicGoal(int level) {
		return has(level, SCORE) ? 200 + 60 * world(level) + 20 * (level % 10) : 0;
	}

	/** Squares (2 x 2 balls) to form. */
	public int getFirstGoalTarget(int level) {
		if (!has(level, SQUARE)) {
			return 0;
		}
		return has(level, COLOURED) ? 2 + world(level) / 3 : 3 + world(level) / 2;
	}

	/** Rectangles (2 x 3 or 3 x 2 balls) to form. */
	public int getSecondGoalTarget(int level) {
		if (!has(level, RECTANGLE)) {
			return 0;
		}
		return has(level, COLOURED) ? 1 + world(level) / 6 : 1 + world(level) / 5;
	}

	/** Plus shapes (a ball and two more on each side, 9 balls) to form. */
	public int getThirdGoalTarget(int level) {
		return has(level, PLUS) ? 1 + world(level) / 8 : 0;
	}

	/** Crosses (a ball and two more on each diagonal, 9 balls) to form. */
	public int getFourthGoalTarget(int level) {
		return has(level, CROSS) ? 1 + world(level) / 8 : 0;
	}

	/** Colour per goal: 0 square, 1 rectangle, 2 plus, 3 cross, 4 toy, 5 wall; "any" takes every colour. */
	public String[] getGoalColors(int level) {
		String[] colors = { ANY, ANY, ANY, ANY, ANY, ANY };
		if (has(level, COLOURED)) {
			colors[0] = levelColor(level);
			colors[1] = levelColor(level);
		}
		if (world(level) >= 5) {
			colors[4] = levelColor(level);
			colors[5] = levelColor(level);
		}
		return colors;
	}

	/** "Glass" (one hit) in even worlds, "Wood" in odd ones. */
	public String getToyCoverType(int level) {
		return world(level) % 2 == 0 ? "Glass" : "Wood";
	}

	/** Hits that break a toy's cover: 1 for glass, 1 to 3 for wood. */
	public int getToyCoverStrength(int level) {
		return world(level) % 2 == 0 ? 1 : 1 + world(level) / 2 % 3;
	}

	/**
	 * Alternative sets of toy cells, one picked per play; each cell is {column, row, cover hits}. A
	 * level without toys has one empty set.
	 */
	public int[][][] getGoalCellSets(int level) {
		if (!has(level, TOY)) {
			return new int[][][] { {} };
		}
		int count = toyCount(level);
		int[][][] sets = new int[3][count][];
		for (int set = 0; set < sets.length; set++) {
			for (int i = 0; i < count; i++) {
				int[] place = TOY_PLACES[(2 * set + i) % TOY_PLACES.length];
				sets[set][i] = new int[] { place[0], place[1], getToyCoverStrength(level) };
			}
		}
		return sets;
	}

	/** Wall cells {column, row}; each becomes a Counter of getWallStrength hits. */
	public int[][] getCounterCells(int level) {
		int count = wallCount(level);
		int[][] cells = new int[count][];
		for (int i = 0; i < count; i++) {
			cells[i] = WALL_PLACES[i].clone();
		}
		return cells;
	}

	/** Hits a wall takes: 1 to 3. */
	public int getWallStrength(int level) {
		return 1 + Math.min(2, world(level) / 5);
	}

	/** "Stone" in even worlds, "Marble" in odd ones. */
	public String getWallType(int level) {
		return world(level) % 2 == 0 ? "Stone" : "Marble";
	}

	/**
	 * Score meter stars, as the result's stars on a score level: half the goal one star, three
	 * quarters two, the goal (the clear) three.
	 */
	public int getOneStarScore(int level) {
		return has(level, SCORE) ? getBasicGoal(level) / 2 : 150 + 50 * world(level);
	}

	public int getTwoStarScore(int level) {
		return getOneStarScore(level) * 3 / 2;
	}

	public int getThreeStarScore(int level) {
		return getOneStarScore(level) * 2;
	}

	/** Boosters offered: 0 add time or moves, 1 hammer, 2 arrow, 3 magic wand, 4 stop spawn, 5 destroy half. */
	public boolean[] getAvailablePowers(int level) {
		int w = world(level);
		return new boolean[] { true, level > 0, w >= 1, w >= 2, w >= 3, w >= 4 };
	}

	/** Uses of boosters 1 to 5 in the level (slot 0 is given by getTimeMoveAmounts). */
	public int[] getPowerAmounts(int level) {
		int uses = 1 + world(level) / 5;
		return new int[] { 0, uses, uses, uses, uses, uses };
	}

	/** Seconds added by the add-time booster, moves added by the add-moves booster. */
	public int[] getTimeMoveAmounts(int level) {
		return new int[] { 30, 5 };
	}

	/** Name of the board layout: "LAYOUT_0" ... "LAYOUT_32" (the game screen's LAYOUT_n), index = number. */
	public String getLayout(int level) {
		return "LAYOUT_" + (3 * world(level) + level % 10) % 33;
	}

	/**
	 * A fresh copy of layout 0 to 32 ([row][column], 1 cell, 0 hole), so the board may write its balls
	 * into it. The index mixes four features: corner cuts, a centre hole, edge notches, inner holes.
	 */
	public int[][] getGrid(int layout) {
		int corner = layout % 3, centre = layout / 3 % 3, notch = layout / 9 % 2, inner = layout / 18 % 2;
		int[][] grid = new int[SIZE][SIZE];
		for (int row = 0; row < SIZE; row++) {
			for (int column = 0; column < SIZE; column++) {
				int edgeRow = Math.min(row, SIZE - 1 - row), edgeColumn = Math.min(column, SIZE - 1 - column);
				int fromCentre = Math.abs(row - 4) + Math.abs(column - 4);
				boolean hole = edgeRow + edgeColumn < corner
						|| (centre > 0 && (row == 4 || column == 4) && fromCentre < centre)
						|| (notch == 1 && (row == 4 || column == 4) && fromCentre == 4)
						|| (inner == 1 && (row == 2 || row == 6) && (column == 2 || column == 6));
				grid[row][column] = hole ? 0 : 1;
			}
		}
		return grid;
	}

	/** Board origin {x, y} of a layout, in pixels of the 1080 x 1920 design: the 900 px board centred. */
	public int[] getCells(int layout) {
		return new int[] { 90, 300 };
	}

	/** Number of ball colours: 4, 5 from world 5, 6 from world 10. */
	public int getColorCount(int level) {
		return 4 + Math.min(2, world(level) / 5);
	}

	/** {balls at the start, balls added after a move that removed nothing, colours}. */
	public int[] getSpawnRules(int level) {
		return new int[] { 5 + world(level) / 5, world(level) == 0 ? 2 : 3, getColorCount(level) };
	}

	/** Cells {column, row} where a removed ball scores double: none before world 2, then up to four. */
	public int[][] getSpecialCells(int level) {
		int count = Math.min(SPECIAL_PLACES.length, world(level) / 2);
		int[][] cells = new int[count][];
		for (int i = 0; i < count; i++) {
			cells[i] = SPECIAL_PLACES[i].clone();
		}
		return cells;
	}

	/** Even worlds use the primary board textures, odd ones the secondary. */
	public boolean usesPrimaryTextures(int level) {
		return world(level) % 2 == 0;
	}
}
