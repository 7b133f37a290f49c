package com.game.model.counter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.m;
import com.game.model.CellInfo;
import com.pathfinding.grid.solver.BoardSolver;
import com.rentenor.game.level.LevelData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules a level is played by, through LevelData, BoardView, BoardGoals and BoardSolver joined as the game
 * screen joins them: a move is the ball's cell followed by the solver's path, and the ball lands (settle).
 */
public class BoardRulesTest {
	private static final String[] ANY = { "any", "any", "any", "any", "any", "any" };
	/** Letters of LevelData.BALL_COLORS: grid value = index + 2. */
	private static final String BALLS = "rvgpob";
	private static final String[] REGIONS = { "redball", "violetball", "greenball", "pinkball", "orangeball",
			"blueball", "cell", "cellspecial", "cellallpath", "wall", "progressbargoals", "starenabled", "stardisabled" };

	private final LevelData levels = new LevelData();
	private final List<Counter> walls = new ArrayList<>();
	private int[][] grid;
	private BoardGoals goals;
	private BoardSolver solver;
	private Files files;

	@Before
	public void atlasFiles() {
		files = g.e;
		g.e = new Files(null) {
			@Override
			public FileHandle b(String path) {
				return file(path);
			}
		};
	}

	@After
	public void restoreFiles() {
		g.e = files;
	}

	@Test
	public void theLargestShapeTheLandingBallCompletesIsRemovedAndCounted() {
		// Balls placed from (1, 1); the red ball from (8, 8) lands on '*'. Then: squares, rectangles, plus
		// shapes, crosses, score, balls left.
		Object[][] cases = {
				{ new String[] { "r*", "rr" }, new int[] { 1, 0, 0, 0, 40, 0 } },
				{ new String[] { "rrr", "r*r" }, new int[] { 0, 1, 0, 0, 90, 0 } },
				{ new String[] { "rr", "r*", "rr" }, new int[] { 0, 1, 0, 0, 90, 0 } },
				{ new String[] { "..*r.", "..rr.", "rrrrr", "..r..", "..r.." }, new int[] { 0, 0, 1, 0, 180, 2 } },
				{ new String[] { "r...r", ".r.r.", "..*..", ".r.r.", "r...r" }, new int[] { 0, 0, 0, 1, 180, 0 } },
				{ new String[] { "rr*r" }, new int[] { 0, 0, 0, 0, 0, 4 + 2 } } };
		for (Object[] c : cases) {
			String shape = String.join("/", (String[]) c[0]);
			start(0, ANY, new int[0][]);
			goals.clearBoard();
			int[] gap = place(1, 1, (String[]) c[0]);
			grid[8][8] = 2;
			assertTrue(shape, move(8, 8, gap[0], gap[1]));
			int[] expected = (int[]) c[1];
			assertArrayEquals(shape, expected, new int[] { goals.getFirstGoalCount(), goals.getSecondGoalCount(),
					goals.getThirdGoalCount(), goals.getFourthGoalCount(), goals.getScore(), balls() });
			assertEquals(shape, expected[4] == 0 ? 2 : 1, grid[gap[1]][gap[0]]);
		}
	}

	@Test
	public void aColouredGoalCountsOnlyItsColourAndIsMetAtTheLevelsTarget() {
		int level = 2;
		String color = levels.getGoalColors(level)[0];
		int target = levels.getFirstGoalTarget(level);
		start(level, levels.getGoalColors(level), new int[0][]);
		goals.clearBoard();
		for (int i = 0; i <= target; i++) {
			// A square of another colour first: scored, not counted.
			char ball = BALLS.charAt((Arrays.asList(LevelData.BALL_COLORS).indexOf(color) + (i == 0 ? 1 : 0)) % 4);
			int[] gap = place(1, 1, ball + "*", ball + "" + ball);
			grid[8][8] = BALLS.indexOf(ball) + 2;
			assertTrue(move(8, 8, gap[0], gap[1]));
			assertEquals(40 * (i + 1), goals.getScore());
			assertEquals(i, goals.getFirstGoalCount());
			assertEquals(i >= target, goals.getFirstGoalCount() >= target);
		}
	}

	@Test
	public void toysAndWallsAreHitByRemovedShapesOfTheirColour() {
		Counter wall = new Counter(2, 1, 2);
		walls.add(wall);
		start(0, new String[] { "any", "any", "any", "any", "green", "green" }, new int[][] { { 1, 1, 2 } });
		goals.clearBoard();
		grid[8][8] = 2;
		assertFalse("a standing wall takes no ball", move(8, 8, 2, 1));
		// A red square, then two green ones, over the toy (1, 1) next to the wall: toys, wall's hits left, hits.
		int[][] expected = { { 0, 2, 0 }, { 0, 1, 1 }, { 1, 0, 2 } };
		for (int i = 0; i < expected.length; i++) {
			String ball = i == 0 ? "r" : "g";
			grid[8][8] = BALLS.indexOf(ball) + 2;
			place(0, 0, ball + "*", ball + ball);
			assertTrue(move(8, 8, 1, 1));
			assertArrayEquals(expected[i], new int[] { goals.getToyCount(), wall.getRemaining(), goals.getTargetHitCount() });
			assertEquals(i == 2, goals.getCollectedJewels()[0]);
			assertEquals(i == 2, goals.isTargetDone());
		}
		grid[8][8] = 2;
		assertTrue("a broken wall frees its cell", move(8, 8, 2, 1));
	}

	@Test
	public void ballsComeInAfterAMoveThatRemovesNothingUnlessSpawningIsStopped() {
		start(50, ANY, new int[0][]);
		int[] spawn = levels.getSpawnRules(50);
		assertEquals(spawn[0], balls());
		goals.clearBoard();
		place(0, 7, "*v", "g.");
		grid[3][0] = 2;
		// No path, or a path that jumps: the ball stays, no move is counted, nothing comes in.
		assertFalse(move(0, 3, 0, 8));
		goals.moveBall(null, null, Arrays.asList(new CellInfo(0, 3), new CellInfo(0, 5)));
		goals.settle();
		assertArrayEquals(new int[] { 3, 2, 0 }, new int[] { balls(), grid[3][0], goals.getMovesUsed() });

		int[] ball = moveOn(0, 3);
		assertEquals(3 + spawn[1], balls());
		goals.pauseSpawning(3);
		for (int i = 2; i >= 0; i--) {
			ball = moveOn(ball[0], ball[1]);
			assertEquals(3 + spawn[1], balls());
			assertEquals(i, goals.getPendingCount());
		}
		moveOn(ball[0], ball[1]);
		assertEquals(3 + 2 * spawn[1], balls());
		for (int[] row : grid) {
			for (int value : row) {
				assertTrue(value < 2 + spawn[2]);
			}
		}
	}

	@Test
	public void aLevelEndsWhenItsMovesRunOutOrTheBoardIsFull() {
		start(0, levels.getGoalColors(0), levels.getGoalCellSets(0)[0]);
		int limit = levels.getMoves(0);
		for (int i = 0; i < limit; i++) {
			assertTrue(anyMove());
		}
		assertEquals(limit, goals.getMovesUsed());
		int[][] before = copy(grid);
		assertFalse("no move past the limit", anyMove());
		assertArrayEquals(before, grid);
		goals.addMoves(levels.getTimeMoveAmounts(0)[1]);
		assertTrue(anyMove());

		// Two free cells left and no shape possible: a move that removes nothing fills them.
		goals.clearBoard();
		for (int row = 0; row < 9; row++) {
			for (int column = 0; column < 9; column++) {
				grid[row][column] = 2 + (column + 2 * row) % 4;
			}
		}
		grid[8][7] = grid[8][8] = 1;
		assertFalse(goals.isStuck());
		assertTrue(move(6, 8, 7, 8));
		assertTrue(goals.isStuck());

		// Every level ends by its time, by its moves, or (plus and cross levels) by a full board only.
		for (int level = 0; level < 150; level++) {
			boolean[] flags = levels.getGoalFlags(level);
			assertEquals(levels.isTimed(level), levels.getTimeLimit(level) > 0);
			assertEquals(levels.isTimed(level) || flags[3] || flags[4], levels.getMoves(level) == 10000);
		}
	}

	/** The board of a level as the game screen builds it, with these goal colours and toy cells. */
	private void start(int level, String[] colors, int[][] toys) {
		grid = levels.getGrid(0);
		m atlas = new m("data/gamescreenatlas.pack");
		BoardView view = new BoardView(1080, 1920, 90, 300, level, grid, atlas, toys, null, colors,
				levels.getSpawnRules(level), levels.getLayout(level), walls, levels.getSpecialCells(level),
				new int[] { 100, 8 });
		goals = new BoardGoals(1080, 1920, view, levels.getOneStarScore(level), levels.getTwoStarScore(level),
				levels.getThreeStarScore(level), grid, toys, levels.getBasicGoal(level), atlas, null, colors, walls,
				levels.getSpecialCells(level));
		goals.configure(levels.getColorCount(level), levels.getMoves(level));
		solver = new BoardSolver(view.getRows(), view.getColumns(), grid, walls);
	}

	/** Balls by letter, the last string on `row` from `column` on; returns the '*' cell. */
	private int[] place(int column, int row, String... rows) {
		int[] gap = null;
		for (int i = 0; i < rows.length; i++) {
			for (int c = 0; c < rows[i].length(); c++) {
				char letter = rows[i].charAt(c);
				int r = row + rows.length - 1 - i;
				if (letter == '*') {
					gap = new int[] { column + c, r };
				} else if (letter != '.') {
					grid[r][column + c] = BALLS.indexOf(letter) + 2;
				}
			}
		}
		return gap;
	}

	/** The game screen's move, landed at once; true if it was taken. */
	private boolean move(int column, int row, int toColumn, int toRow) {
		List<CellInfo> path = new ArrayList<>();
		path.add(new CellInfo(column, row));
		path.addAll(solver.findPath(column, row, toColumn, toRow, walls, grid));
		int moves = goals.getMovesUsed();
		goals.moveBall(goals.getGem(column, row), goals.getGem(toColumn, toRow), path);
		goals.settle();
		return goals.getMovesUsed() > moves;
	}

	/** Moves the ball to the nearest cell it reaches; returns that cell. */
	private int[] moveOn(int column, int row) {
		CellInfo to = solver.findPaths(90, 300, column, row, false, 100, 100, 100, false, grid, walls, false).get(0);
		assertTrue(move(column, row, to.getColumn(), to.getRow()));
		return new int[] { to.getColumn(), to.getRow() };
	}

	/** Moves the first ball that can go somewhere. */
	private boolean anyMove() {
		for (int cell = 0; cell < 81; cell++) {
			List<CellInfo> reached = solver.findPaths(0, 0, cell % 9, cell / 9, false, 100, 100, 100, false, grid, walls,
					false);
			if (grid[cell / 9][cell % 9] >= 2 && !reached.isEmpty()) {
				return move(cell % 9, cell / 9, reached.get(0).getColumn(), reached.get(0).getRow());
			}
		}
		return false;
	}

	private int balls() {
		int count = 0;
		for (int[] row : grid) {
			for (int value : row) {
				count += value >= 2 ? 1 : 0;
			}
		}
		return count;
	}

	private static int[][] copy(int[][] grid) {
		int[][] copy = new int[grid.length][];
		for (int i = 0; i < grid.length; i++) {
			copy[i] = grid[i].clone();
		}
		return copy;
	}

	/** The board's atlas, made here so the rules need no assets: every region asked for, on a 1 x 1 page (a PNG header). */
	private static FileHandle file(String path) {
		return new FileHandle(null, path) {
			@Override
			public InputStream read() {
				if (path.endsWith(".png")) {
					return new ByteArrayInputStream(ByteBuffer.allocate(24).putInt(16, 1).putInt(20, 1).array());
				}
				StringBuilder pack = new StringBuilder("board.png\n");
				for (String region : REGIONS) {
					pack.append(region).append("\n  xy: 0, 0\n  size: 1, 1\n");
				}
				return new ByteArrayInputStream(pack.toString().getBytes());
			}

			@Override
			public FileHandle sibling(String name) {
				return file(name);
			}
		};
	}
}
