package com.game.model.counter;

import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.game.model.CellInfo;
import com.game.model.NamedRegion;
import com.rentenor.game.level.LevelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The rules of a level, played on the grid of a BoardView. A move takes a ball along a free path to
 * a free cell. Where it lands, the biggest shape of its colour that it completes is removed: a cross
 * or a plus (9 balls), a rectangle (2 x 3, 6 balls), a square (2 x 2, 4 balls). A move that removes
 * nothing adds balls at random free cells, unless spawning is paused; added balls can complete
 * shapes too. The board is stuck when no cell is free.
 * <p>
 * Goals: score; squares, rectangles, plus shapes and crosses of the goal colour (goal colours:
 * 0 square, 1 rectangle, 2 plus, 3 cross, 4 toy, 5 wall, "any" or a colour); toys, collected when
 * removed shapes of the toy colour have broken the cover of their cell; walls, hit once by each
 * removed shape of the wall colour next to them. Each removed ball scores 10 (square), 15
 * (rectangle) or 20 (plus, cross) points, twice that on a special cell, and all of it twice in
 * bonus mode.
 * <p>
 * The balls are dealt by a Random seeded with the level index, so a level deals the same balls for
 * the same moves. Sounds are GameContext.effectSounds: 0 shape removed, 1 toy, 2 destroy half,
 * 3 hammer, 4 arrow, 5 magic wand, 6 toy cover hit.
 */
public class BoardGoals {
	private static final String ANY = "any";
	/** Booster names as the game screen gives them (its NAME_HAMMER, NAME_ARROW, NAME_WAND, NAME_DESTROY_HALF). */
	private static final String HAMMER = "hammer", ARROW = "arrow", MAGIC_WAND = "wand", DESTROY_HALF = "destroy";

	private static final int SQUARE = 0, RECTANGLE = 1, PLUS = 2, CROSS = 3;
	/** Shapes as cells {column, row} from one of their balls, and the kind of each. */
	private static final int[][][] SHAPES = {
			{ { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 } },
			{ { 0, 0 }, { 1, 0 }, { 2, 0 }, { 0, 1 }, { 1, 1 }, { 2, 1 } },
			{ { 0, 0 }, { 1, 0 }, { 0, 1 }, { 1, 1 }, { 0, 2 }, { 1, 2 } },
			{ { 0, 0 }, { -1, 0 }, { -2, 0 }, { 1, 0 }, { 2, 0 }, { 0, -1 }, { 0, -2 }, { 0, 1 }, { 0, 2 } },
			{ { 0, 0 }, { -1, -1 }, { -2, -2 }, { 1, 1 }, { 2, 2 }, { -1, 1 }, { -2, 2 }, { 1, -1 }, { 2, -2 } } };
	private static final int[] SHAPE_KIND = { SQUARE, RECTANGLE, RECTANGLE, PLUS, CROSS };
	private static final int[] POINTS = { 10, 15, 20, 20 };

	private static final int SHAPE_SOUND = 0, TOY_SOUND = 1, DESTROY_SOUND = 2, HAMMER_SOUND = 3, ARROW_SOUND = 4,
			WAND_SOUND = 5, COVER_SOUND = 6;

	/** Seconds a moving ball takes per cell, and a removed ball takes to vanish. */
	private static final float STEP_TIME = 0.05F, POP_TIME = 0.25F;

	private final BoardView view;
	private final int[] starScores;
	private final int targetScore;
	private final Random random;
	private final b_2[] sounds;
	private final k meter, star, ball;
	private final n starOn, starOff;

	private int[][] grid;
	private int[][] goalCells;
	private int[] covers;
	private boolean[] collected;
	private String[] goalColors;
	private List<Counter> walls;
	private int[] spawnRules;
	private int colorCount;
	private int maxMoves = Integer.MAX_VALUE;

	private int score, movesUsed, movesForStars, toyCount, wallHits, spawnPause;
	private final int[] shapeCounts = new int[4];
	private boolean started, locked, bonusMode, soundEnabled = true;
	private float positionX, positionY;

	/** The ball on its way: its path (first cell = where it left), its grid value, seconds travelled. */
	private List<CellInfo> movingPath;
	private int movingValue;
	private float movingTime;
	/** Removed balls still vanishing: {x, y, grid value, seconds}. */
	private final List<float[]> pops = new ArrayList<>();

	/**
	 * The board of boardView: layout, walls and special cells are the ones given to the view.
	 * tileAssets are the sounds (GameContext.effectSounds), goalColors the six goal colours; the spawn
	 * rules and the level index come from the view. screenWidth centres the score meter under the
	 * board. Deals the first balls.
	 */
	public BoardGoals(int screenWidth, int screenHeight, BoardView boardView, int oneStarScore, int twoStarScore,
			int threeStarScore, int[][] layout, int[][] goalCells, int targetScore, m atlas, b_2[] tileAssets,
			String[] goalColors, List<Counter> walls, int[][] specialCells) {
		view = boardView;
		starScores = new int[] { oneStarScore, twoStarScore, threeStarScore };
		this.targetScore = targetScore;
		sounds = tileAssets;
		this.goalColors = goalColors;
		setLayout(layout);
		setBlockers(walls);
		setSpecialCells(specialCells);
		random = new Random(view.level);
		meter = new k(new n(atlas.a("progressbargoals")));
		starOn = new n(atlas.a("starenabled"));
		starOff = new n(atlas.a("stardisabled"));
		star = new k(starOff);
		ball = new k(view.balls[0].getRegion());
		setPosition(screenWidth / 2 - meter.e() / 2, view.getBottomY() - meter.f() - 20);
		fill(view.spawnRules[2], null, goalCells, null, true, view.spawnRules);
	}

	// ---- setting the board up (the constructor does all of it) ----

	/** Number of ball colours (the first of LevelData.BALL_COLORS) and the move limit. */
	public void configure(int colorCount, int maxMoves) {
		this.colorCount = colorCount;
		this.maxMoves = maxMoves;
	}

	public void setLayout(int[][] layout) {
		grid = layout;
		view.grid = layout;
	}

	/** Toy cells {column, row, cover hits}. */
	public void setPattern(int[][] goalCells) {
		this.goalCells = goalCells;
		covers = new int[goalCells.length];
		collected = new boolean[goalCells.length];
		for (int i = 0; i < goalCells.length; i++) {
			covers[i] = goalCells[i][2];
		}
	}

	/** The six goal colours. */
	public void setCellTypes(String[] goalColors) {
		this.goalColors = goalColors;
	}

	/** {balls at the start, balls added after a move, colours}. */
	public void setSpawnRules(int[] spawnRules) {
		this.spawnRules = spawnRules;
		colorCount = spawnRules[2];
	}

	/** Cells where removed balls score double (kept by the view, which draws them). */
	public void setSpecialCells(int[][] specialCells) {
		view.specialCells = specialCells;
	}

	public void setBlockers(List<Counter> walls) {
		this.walls = walls;
		view.walls = walls;
		view.countWalls();
	}

	/** Moves the board (view and balls) to a design origin; refreshLayout places the cells again. */
	public void setOrigin(int originX, int originY) {
		view.setOrigin(originX, originY);
	}

	public void refreshLayout() {
		view.layoutCells();
	}

	/** Empties the board and starts the counts again: no balls, covers whole, no score, no moves. */
	public void clearBoard() {
		for (int[] row : grid) {
			for (int column = 0; column < row.length; column++) {
				row[column] = Math.min(row[column], 1);
			}
		}
		setPattern(goalCells);
		score = movesUsed = movesForStars = toyCount = wallHits = spawnPause = 0;
		for (int i = 0; i < shapeCounts.length; i++) {
			shapeCounts[i] = 0;
		}
		movingPath = null;
		pops.clear();
	}

	/**
	 * Clears the board and deals the first balls: the grid values of preset ([row][column], 2 and up a
	 * ball) or, without one, spawnRules[0] balls at random; with noShapes no dealt ball completes a
	 * shape. The layout name is not needed.
	 */
	public void fill(int colorCount, String layoutName, int[][] goalCells, int[][] preset, boolean noShapes,
			int[] spawnRules) {
		this.goalCells = goalCells;
		clearBoard();
		setSpawnRules(spawnRules);
		this.colorCount = colorCount;
		if (preset != null) {
			for (int row = 0; row < grid.length; row++) {
				for (int column = 0; column < grid[row].length; column++) {
					if (grid[row][column] != 0 && preset[row][column] >= 2) {
						grid[row][column] = preset[row][column];
					}
				}
			}
			return;
		}
		deal(spawnRules[0], noShapes);
	}

	public void setScore(int score) {
		this.score = score;
	}

	/** A locked board takes no moves. */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** In bonus mode removed balls score double. */
	public void setBonusMode(boolean bonusMode) {
		this.bonusMode = bonusMode;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isStarted() {
		return started;
	}

	/** The level's goals are shown until the level starts. */
	public boolean isIntroVisible() {
		return !started;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	/** Lower left corner of the score meter (a bar with the three star scores). */
	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	// ---- playing ----

	/** No ball is moving or vanishing. */
	public boolean isReady() {
		return movingPath == null && pops.isEmpty();
	}

	/** The board takes a move or a booster: it is ready and not locked. */
	public boolean acceptsInput() {
		return isReady() && !locked;
	}

	/** No free cell is left. */
	public boolean isStuck() {
		return freeCells().isEmpty();
	}

	/** What a cell shows: its ball, or the cell itself when free; null where no ball can go. */
	public NamedRegion getGem(int column, int row) {
		if (!onBoard(column, row) || grid[row][column] == 0 || wallAt(column, row) != null) {
			return null;
		}
		return view.regionAt(column, row);
	}

	/** The cell touched last on the view holds a ball. */
	public boolean isPrimaryLayer() {
		return view.isTouchValid() && grid[view.getTouchRow()][view.getTouchColumn()] >= 2;
	}

	/**
	 * Moves a ball along path (first cell: the ball, then free cells, each next to the one before, the
	 * last one the target). ball, if given, must be the ball's colour; target must not be a ball. The
	 * ball lands when its travel is drawn (or at settle); then shapes are removed or balls are added.
	 */
	public void moveBall(NamedRegion ball, NamedRegion target, List<CellInfo> path) {
		if (!acceptsInput() || movesUsed >= maxMoves || path == null || path.size() < 2 || isBall(target)) {
			return;
		}
		CellInfo first = path.get(0);
		int value = grid[first.getRow()][first.getColumn()];
		if (value < 2 || (ball != null && !ball.getName().equals(LevelData.BALL_COLORS[value - 2]))) {
			return;
		}
		for (int i = 1; i < path.size(); i++) {
			CellInfo cell = path.get(i), before = path.get(i - 1);
			int steps = Math.max(Math.abs(cell.getColumn() - before.getColumn()), Math.abs(cell.getRow() - before.getRow()));
			if (steps != 1 || !isFree(cell.getColumn(), cell.getRow())) {
				return;
			}
		}
		grid[first.getRow()][first.getColumn()] = 1;
		movingPath = new ArrayList<>(path);
		movingValue = value;
		movingTime = 0;
		movesUsed++;
		movesForStars++;
	}

	/** Ends what is under way at once: the moving ball lands, vanishing balls are gone. */
	public void settle() {
		if (movingPath != null) {
			land();
		}
		pops.clear();
	}

	private void land() {
		CellInfo last = movingPath.get(movingPath.size() - 1);
		movingPath = null;
		grid[last.getRow()][last.getColumn()] = movingValue;
		boolean removed = removeShape(last.getColumn(), last.getRow()) > 0;
		if (spawnPause > 0) {
			spawnPause--;
		} else if (!removed) {
			for (int[] cell : deal(spawnRules[1], false)) {
				if (grid[cell[1]][cell[0]] >= 2) {
					removeShape(cell[0], cell[1]);
				}
			}
		}
	}

	/** The next moves add no balls. */
	public void pauseSpawning(int moves) {
		spawnPause = moves;
	}

	/** Moves that will still add no balls. */
	public int getPendingCount() {
		return spawnPause;
	}

	/** Gives moves back (the add-moves booster). */
	public void addMoves(int moves) {
		movesUsed -= moves;
	}

	/**
	 * Uses a booster on the cell: "hammer" removes its ball (or hits its wall), "arrow" removes the
	 * balls of its row, "wand" turns its ball into target's colour. True if the board changed; other
	 * names change nothing. "destroy" removes half of all balls, whatever the cell, and answers false:
	 * the game screen charges it where its slot is used, not as a booster spent on a cell.
	 */
	public boolean usePower(int row, int column, String power, NamedRegion target) {
		if (!acceptsInput()) {
			return false;
		}
		if (DESTROY_HALF.equals(power)) {
			List<int[]> balls = new ArrayList<>();
			for (int r = 0; r < grid.length; r++) {
				for (int c = 0; c < grid[r].length; c++) {
					if (grid[r][c] >= 2) {
						balls.add(new int[] { c, r });
					}
				}
			}
			Collections.shuffle(balls, random);
			for (int i = 0; i < (balls.size() + 1) / 2; i++) {
				pop(balls.get(i)[0], balls.get(i)[1]);
			}
			play(DESTROY_SOUND);
			return false;
		}
		if (!onBoard(column, row)) {
			return false;
		}
		int value = grid[row][column];
		if (HAMMER.equals(power)) {
			Counter wall = wallAt(column, row);
			if (value >= 2) {
				pop(column, row);
			} else if (wall != null) {
				wall.decrement();
				wallHits++;
			} else {
				return false;
			}
			play(HAMMER_SOUND);
			return true;
		}
		if (ARROW.equals(power)) {
			boolean removed = false;
			for (int c = 0; c < grid[row].length; c++) {
				if (grid[row][c] >= 2) {
					pop(c, row);
					removed = true;
				}
			}
			play(ARROW_SOUND);
			return removed;
		}
		if (MAGIC_WAND.equals(power)) {
			int color = target == null ? -1 : colorIndex(target.getName());
			if (value < 2 || color < 0 || color == value - 2) {
				return false;
			}
			grid[row][column] = color + 2;
			play(WAND_SOUND);
			removeShape(column, row);
			return true;
		}
		return false;
	}

	/** After changes from outside a move (boosters): removes every shape now on the board. */
	public void setChanged(boolean changed) {
		if (!changed) {
			return;
		}
		for (int row = 0; row < grid.length; row++) {
			for (int column = 0; column < grid[row].length; column++) {
				if (grid[row][column] >= 2) {
					removeShape(column, row);
				}
			}
		}
	}

	// ---- goals ----

	public int getScore() {
		return score;
	}

	/** Squares of the square colour. */
	public int getFirstGoalCount() {
		return shapeCounts[SQUARE];
	}

	/** Rectangles of the rectangle colour. */
	public int getSecondGoalCount() {
		return shapeCounts[RECTANGLE];
	}

	/** Plus shapes of the plus colour. */
	public int getThirdGoalCount() {
		return shapeCounts[PLUS];
	}

	/** Crosses of the cross colour. */
	public int getFourthGoalCount() {
		return shapeCounts[CROSS];
	}

	/** Toys collected. */
	public int getToyCount() {
		return toyCount;
	}

	/** Per toy cell: collected. */
	public boolean[] getCollectedJewels() {
		return collected;
	}

	/** Hits the walls took. */
	public int getTargetHitCount() {
		return wallHits;
	}

	/** Every wall is broken. */
	public boolean isTargetDone() {
		for (Counter wall : walls) {
			if (wall.getRemaining() > 0) {
				return false;
			}
		}
		return true;
	}

	/** Moves counted against the level's limit (addMoves gives some back). */
	public int getMovesUsed() {
		return movesUsed;
	}

	/** Every move made, for the star rating. */
	public int getMovesForStars() {
		return movesForStars;
	}

	// ---- drawing ----

	/** Advances and draws the moving and the vanishing balls, then the score meter. */
	public void draw(l batch) {
		float delta = g.b.d();
		if (movingPath != null) {
			movingTime += delta;
			if (movingTime >= (movingPath.size() - 1) * STEP_TIME) {
				land();
			}
		}
		if (movingPath != null) {
			int step = Math.min((int) (movingTime / STEP_TIME), movingPath.size() - 2);
			float part = movingTime / STEP_TIME - step;
			float[] from = view.getCellPosition(cellOf(movingPath.get(step)));
			float[] to = view.getCellPosition(cellOf(movingPath.get(step + 1)));
			drawBall(batch, movingValue, from[0] + (to[0] - from[0]) * part, from[1] + (to[1] - from[1]) * part, 1, 1);
		}
		for (int i = pops.size() - 1; i >= 0; i--) {
			float[] pop = pops.get(i);
			pop[3] += delta;
			if (pop[3] >= POP_TIME) {
				pops.remove(i);
			} else {
				float left = 1 - pop[3] / POP_TIME;
				drawBall(batch, (int) pop[2], pop[0], pop[1], left, left);
			}
		}
		float full = targetScore > 0 ? targetScore : starScores[2];
		float width = meter.q();
		meter.a(positionX, positionY, width * Math.min(1, score / full), meter.r());
		meter.a(batch);
		for (int i = 0; i < starScores.length; i++) {
			star.a(score >= starScores[i] ? starOn : starOff);
			star.b(positionX + width * Math.min(1, starScores[i] / full) - star.e() / 2, positionY + meter.r());
			star.a(batch);
		}
	}

	private void drawBall(l batch, int value, float x, float y, float scale, float alpha) {
		float size = (view.cellSize - 2 * view.ballInset) * scale;
		ball.a(view.balls[value - 2].getRegion());
		ball.a(x + (view.cellSize - size) / 2, y + (view.cellSize - size) / 2, size, size);
		ball.e(alpha);
		ball.a(batch);
	}

	/** Drops the board; the object is not used after this. */
	public void release() {
		movingPath = null;
		pops.clear();
		walls = null;
	}

	// ---- rules ----

	private static int[] cellOf(CellInfo cell) {
		return new int[] { cell.getColumn(), cell.getRow() };
	}

	private boolean isBall(NamedRegion region) {
		return region != null && colorIndex(region.getName()) >= 0;
	}

	private static int colorIndex(String name) {
		for (int i = 0; i < LevelData.BALL_COLORS.length; i++) {
			if (LevelData.BALL_COLORS[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean matches(String goalColor, String color) {
		return ANY.equals(goalColor) || goalColor.equals(color);
	}

	private Counter wallAt(int column, int row) {
		for (Counter wall : walls) {
			if (wall.getX() == column && wall.getY() == row && wall.getRemaining() > 0) {
				return wall;
			}
		}
		return null;
	}

	private boolean onBoard(int column, int row) {
		return row >= 0 && row < grid.length && column >= 0 && column < grid[row].length;
	}

	private boolean isFree(int column, int row) {
		return onBoard(column, row) && grid[row][column] == 1 && wallAt(column, row) == null;
	}

	private List<int[]> freeCells() {
		List<int[]> free = new ArrayList<>();
		for (int row = 0; row < grid.length; row++) {
			for (int column = 0; column < grid[row].length; column++) {
				if (isFree(column, row)) {
					free.add(new int[] { column, row });
				}
			}
		}
		return free;
	}

	/** Puts count balls of random colours on random free cells; with noShapes none completes a shape. */
	private List<int[]> deal(int count, boolean noShapes) {
		List<int[]> free = freeCells();
		List<int[]> dealt = new ArrayList<>();
		for (int i = 0; i < count && !free.isEmpty(); i++) {
			int[] cell = free.remove(random.nextInt(free.size()));
			int color = random.nextInt(colorCount);
			grid[cell[1]][cell[0]] = color + 2;
			for (int tries = 1; noShapes && tries < colorCount && findShape(cell[0], cell[1]) != null; tries++) {
				grid[cell[1]][cell[0]] = (color + tries) % colorCount + 2;
			}
			dealt.add(cell);
		}
		return dealt;
	}

	/**
	 * The biggest kind of shape that the ball at the cell completes with balls of its colour: {kind,
	 * number of such shapes} followed by their cells {column, row}; null if none.
	 */
	private List<int[]> findShape(int column, int row) {
		int value = grid[row][column];
		for (int kind = CROSS; kind >= SQUARE; kind--) {
			List<int[]> found = new ArrayList<>();
			found.add(new int[] { kind, 0 });
			boolean[] taken = new boolean[grid.length * grid[0].length];
			for (int s = 0; s < SHAPES.length; s++) {
				if (SHAPE_KIND[s] != kind) {
					continue;
				}
				for (int[] anchor : SHAPES[s]) {
					int baseColumn = column - anchor[0], baseRow = row - anchor[1];
					if (!sameColor(SHAPES[s], baseColumn, baseRow, value)) {
						continue;
					}
					found.get(0)[1]++;
					for (int[] part : SHAPES[s]) {
						int c = baseColumn + part[0], r = baseRow + part[1];
						if (!taken[r * grid[0].length + c]) {
							taken[r * grid[0].length + c] = true;
							found.add(new int[] { c, r });
						}
					}
				}
			}
			if (found.get(0)[1] > 0) {
				return found;
			}
		}
		return null;
	}

	private boolean sameColor(int[][] shape, int baseColumn, int baseRow, int value) {
		for (int[] part : shape) {
			int c = baseColumn + part[0], r = baseRow + part[1];
			if (!onBoard(c, r) || grid[r][c] != value) {
				return false;
			}
		}
		return true;
	}

	/** Removes the shape the ball at the cell completes, if any, and counts it; returns the balls removed. */
	private int removeShape(int column, int row) {
		List<int[]> shape = findShape(column, row);
		if (shape == null) {
			return 0;
		}
		int kind = shape.get(0)[0];
		String color = LevelData.BALL_COLORS[grid[row][column] - 2];
		if (matches(goalColors[kind], color)) {
			shapeCounts[kind] += shape.get(0)[1];
		}
		int points = 0;
		List<int[]> cells = shape.subList(1, shape.size());
		for (int[] cell : cells) {
			points += POINTS[kind] * (view.isSpecial(cell[0], cell[1]) ? 2 : 1);
			hitToy(cell[0], cell[1], color);
			pop(cell[0], cell[1]);
		}
		hitWalls(cells, color);
		score += bonusMode ? 2 * points : points;
		play(SHAPE_SOUND);
		return cells.size();
	}

	private void hitToy(int column, int row, String color) {
		for (int i = 0; i < goalCells.length; i++) {
			if (!collected[i] && goalCells[i][0] == column && goalCells[i][1] == row && matches(goalColors[4], color)) {
				covers[i]--;
				if (covers[i] <= 0) {
					collected[i] = true;
					toyCount++;
					play(TOY_SOUND);
				} else {
					play(COVER_SOUND);
				}
			}
		}
	}

	private void hitWalls(List<int[]> cells, String color) {
		if (!matches(goalColors[5], color)) {
			return;
		}
		for (Counter wall : walls) {
			for (int[] cell : cells) {
				if (wall.getRemaining() > 0
						&& Math.abs(cell[0] - wall.getX()) + Math.abs(cell[1] - wall.getY()) == 1) {
					wall.decrement();
					wallHits++;
					break;
				}
			}
		}
	}

	/** Takes the ball off the grid and lets it vanish. */
	private void pop(int column, int row) {
		float[] position = view.getCellPosition(new int[] { column, row });
		pops.add(new float[] { position[0], position[1], grid[row][column], 0 });
		grid[row][column] = 1;
	}

	private void play(int sound) {
		if (soundEnabled && sounds != null) {
			sounds[sound].a();
		}
	}
}
