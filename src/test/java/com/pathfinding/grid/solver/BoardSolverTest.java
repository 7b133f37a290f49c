package com.pathfinding.grid.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.model.CellInfo;
import com.game.model.counter.Counter;
import com.rentenor.game.level.LevelData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The path search as the game screen asks it: a ball's way to a touched cell, and every cell it can reach. */
public class BoardSolverTest {
	// 9 x 9 free cells with a column of balls at column 4, rows 1 to 8: the one way across is (4, 0).
	private final int[][] grid = new LevelData().getGrid(0);
	private final List<Counter> walls = new ArrayList<>();
	private final BoardSolver solver = new BoardSolver(9, 9, grid, walls);

	public BoardSolverTest() {
		for (int row = 1; row < 9; row++) {
			grid[row][4] = 2;
		}
		solver.setup(90, 300, grid, walls);
	}

	@Test
	public void shortestPathGoesAroundBallsAndWalls() {
		List<CellInfo> path = solver.findPath(2, 4, 6, 4, walls, grid);
		assertPath(path, 2, 4, 6, 4, 12);
		assertEquals("the way leads through the gap (4, 0)", 4, path.get(5).getColumn());
		assertEquals(0, path.get(5).getRow());

		// A standing wall closes the gap; the screen's wall-crossing search still goes through.
		Counter wall = new Counter(4, 0, 1);
		walls.add(wall);
		assertEquals(0, solver.findPath(2, 4, 6, 4, walls, grid).size());
		assertPath(solver.findPaths(90, 300, 2, 4, false, 6, 4, 100, true, grid, walls, false), 2, 4, 6, 4, 12);
		wall.decrement();
		assertPath(solver.findPath(2, 4, 6, 4, walls, grid), 2, 4, 6, 4, 12);

		// No way to a ball, to the start itself, or off the board.
		assertEquals(0, solver.findPath(2, 4, 4, 5, walls, grid).size());
		assertEquals(0, solver.findPath(2, 4, 2, 4, walls, grid).size());
		assertEquals(0, solver.findPath(2, 4, 100, 100, walls, grid).size());
	}

	@Test
	public void offBoardTargetGivesEveryReachableCell() {
		walls.add(new Counter(4, 0, 2));
		List<CellInfo> reached = solver.findPaths(90, 300, 2, 4, false, 100, 100, 100, false, grid, walls, true);
		assertEquals("start first", 2, reached.get(0).getColumn());
		assertEquals(4, reached.get(0).getRow());
		assertEquals("columns 0 to 3, start included", 36, reached.size());
		for (CellInfo cell : reached) {
			assertTrue(cell.getColumn() < 4);
			assertEquals(90 + 100 * cell.getColumn(), cell.getX(), 0);
			assertEquals(300 + 100 * cell.getRow(), cell.getY(), 0);
		}
		// Crossing walls: the wall cell and the right side too (81 cells less 8 balls).
		assertEquals(73, solver.findPaths(90, 300, 2, 4, false, 100, 100, 100, true, grid, walls, true).size());
	}

	/** A path (start left out) of the given length from the start to the target, side step by side step, on free cells. */
	private void assertPath(List<CellInfo> path, int column, int row, int toColumn, int toRow, int length) {
		assertEquals(length, path.size());
		for (CellInfo cell : path) {
			assertEquals(1, Math.abs(cell.getColumn() - column) + Math.abs(cell.getRow() - row));
			assertEquals(1, grid[cell.getRow()][cell.getColumn()]);
			column = cell.getColumn();
			row = cell.getRow();
		}
		assertEquals(toColumn, column);
		assertEquals(toRow, row);
	}
}
