package com.pathfinding.grid.solver;

import com.game.model.CellInfo;
import com.game.model.counter.Counter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shortest paths for a ball over the free cells of the board: breadth-first search, a step goes to
 * one of the 4 side neighbours (8 with diagonals when asked). The grid is [row][column]: 0 no cell,
 * 1 a free cell, 2 and up a ball. A wall (Counter, x = column, y = row) blocks its cell while its
 * count is above 0.
 */
public class BoardSolver {
	/** Board size of the last search (from its grid). */
	private int rows, columns;
	/** Board origin in pixels from setup; cell size from the last findPaths (100 px cells until then). */
	private int originX, originY, cellSize = 100;
	/** Per cell of the last search: the cell it was reached from, -1 where it was not reached. */
	private int[] cameFrom;
	private boolean[] blocked;

	/** The board's size, layout and walls are not needed: each search takes the grid and walls it is given. */
	public BoardSolver(int rows, int columns, int[][] layout, List<Counter> walls) {
	}

	/** Board origin (pixels) for the x and y of found cells; the layout and walls are not needed. */
	public void setup(int originX, int originY, int[][] layout, List<Counter> walls) {
		this.originX = originX;
		this.originY = originY;
	}

	/**
	 * From the cell (column, row): if (targetColumn, targetRow) is a board cell, the shortest path to
	 * it (empty if it cannot be reached); otherwise every cell that can be reached, nearest first.
	 * includeStart puts the start cell first. The cells get x and y from the origin and cellSize.
	 */
	public List<CellInfo> findPaths(int originX, int originY, int column, int row, boolean diagonal,
			int targetColumn, int targetRow, int cellSize, boolean crossWalls, int[][] grid, List<Counter> walls,
			boolean includeStart) {
		this.cellSize = cellSize;
		List<CellInfo> cells = search(column, row, targetColumn, targetRow, diagonal, crossWalls ? null : walls, grid);
		if (includeStart) {
			cells.add(0, new CellInfo(column, row));
		}
		place(cells, originX, originY);
		return cells;
	}

	/**
	 * The shortest path from (fromColumn, fromRow) to (toColumn, toRow), without the start cell; empty
	 * if there is none. x and y come from the origin of setup and the cell size of the last findPaths.
	 */
	public List<CellInfo> findPath(int fromColumn, int fromRow, int toColumn, int toRow, List<Counter> walls,
			int[][] grid) {
		if (toRow < 0 || toRow >= grid.length || toColumn < 0 || toColumn >= grid[0].length) {
			return new ArrayList<>();
		}
		List<CellInfo> cells = search(fromColumn, fromRow, toColumn, toRow, false, walls, grid);
		place(cells, originX, originY);
		return cells;
	}

	private void place(List<CellInfo> cells, int originX, int originY) {
		for (CellInfo cell : cells) {
			cell.setX(originX + cell.getColumn() * cellSize);
			cell.setY(originY + cell.getRow() * cellSize);
		}
	}

	private List<CellInfo> search(int column, int row, int targetColumn, int targetRow, boolean diagonal,
			List<Counter> walls, int[][] grid) {
		rows = grid.length;
		columns = grid[0].length;
		int size = rows * columns;
		if (cameFrom == null || cameFrom.length != size) {
			cameFrom = new int[size];
			blocked = new boolean[size];
		}
		for (int i = 0; i < size; i++) {
			cameFrom[i] = -1;
			blocked[i] = grid[i / columns][i % columns] != 1;
		}
		if (walls != null) {
			for (Counter wall : walls) {
				if (wall.getRemaining() > 0 && wall.getY() >= 0 && wall.getY() < rows && wall.getX() >= 0
						&& wall.getX() < columns) {
					blocked[wall.getY() * columns + wall.getX()] = true;
				}
			}
		}
		boolean toCell = targetRow >= 0 && targetRow < rows && targetColumn >= 0 && targetColumn < columns;
		int start = row * columns + column;
		int target = toCell ? targetRow * columns + targetColumn : -1;
		List<CellInfo> reached = new ArrayList<>();
		int[] queue = new int[size];
		int head = 0, tail = 0;
		cameFrom[start] = start;
		queue[tail++] = start;
		while (head < tail && (target < 0 || cameFrom[target] < 0)) {
			int cell = queue[head++];
			int r = cell / columns, c = cell % columns;
			for (int dr = -1; dr <= 1; dr++) {
				for (int dc = -1; dc <= 1; dc++) {
					boolean side = (dr == 0) != (dc == 0), corner = dr != 0 && dc != 0;
					if (!side && !(diagonal && corner)) {
						continue;
					}
					int nr = r + dr, nc = c + dc;
					if (nr < 0 || nr >= rows || nc < 0 || nc >= columns) {
						continue;
					}
					int next = nr * columns + nc;
					if (cameFrom[next] < 0 && !blocked[next]) {
						cameFrom[next] = cell;
						queue[tail++] = next;
						if (!toCell) {
							reached.add(new CellInfo(nc, nr));
						}
					}
				}
			}
		}
		return toCell ? pathTo(start, target) : reached;
	}

	private List<CellInfo> pathTo(int start, int target) {
		List<CellInfo> path = new ArrayList<>();
		if (target == start || cameFrom[target] < 0) {
			return path;
		}
		for (int cell = target; cell != start; cell = cameFrom[cell]) {
			path.add(0, new CellInfo(cell % columns, cell / columns));
		}
		return path;
	}

	/** Forgets the last search. */
	public void reset() {
		if (cameFrom != null) {
			Arrays.fill(cameFrom, -1);
		}
	}

	/** Frees the search tables; a later search makes them again. */
	public void release() {
		reset();
		cameFrom = null;
		blocked = null;
	}
}
