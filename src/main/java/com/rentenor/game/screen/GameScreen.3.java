package com.rentenor.game.screen;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.m;
import com.rentenor.game.model.LevelData;
import com.game.model.counter.BoardView;

/**
 * This screen lays out the goal instruction rows for the current level and keeps their images,
 * positions and text in public parallel arrays.
 */
public class GameScreen extends GameScreen2 implements com.badlogic.gdx.l {

	private String promoText = "Bored with 2s or 3s, Let have fun with Jewel Games. https://share.example/app";

	private boolean ready;

	private float[] dimensions = new float[2];

	private int levelIndex;
	private LevelData levelData;

	/**
	 * These names are matched against level data with equals, so the case must match exactly.
	 */
	private String glassName = "Glass";
	private String woodName = "Wood";
	private String marbleName = "Marble";
	private String stoneName = "Stone";

	private int goalCount;
	private boolean hasGoalRed;
	private boolean hasGoalViolet;
	private boolean hasGoalGreen;
	private boolean ballTouched;
	private boolean cellLockA;
	private boolean cellLockB;
	private boolean cellLockD;

	private float[][] ballPositionsLeft;
	private float[][] ballPositionsRight;

	private BoardView boardView;

	private k[] coinPackSprites;

	public k[] icons;
	public k[] ballImages;
	public String[][] texts;

	public k berryIcon;
	public k backgroundSprite;
	public k backgroundSprite2;

	/**
	 * Builds one instruction row per enabled goal, in a fixed order: score, square, rectangle,
	 * plus, cross, toy, wall. goalCount must equal the number of enabled goal flags. A larger
	 * count leaves null rows at the end, and a smaller one overruns the arrays.
	 */
	private void buildInstructions() {

		//If the total number of goals is 4 decrease the gap between rows
		int y = 160;
		int spacing = 160;
		boolean firstRow = true;
		// With four goals, the first row starts 90 below the top instead of 160, and rows are 129
		// apart instead of 160. The gaps then total 90 + 3*129 = 477 instead of 160 + 3*160 = 640,
		// which leaves room for the extra icon heights.
		if(goalCount == 4) {
			spacing = 129;
			y = 90;
		}

		//Side margin of the icons and symbols
		int xOffset = GameConfig.largeLayout ? 45 : 12;

		// icons, ballImages, both position arrays and texts are parallel arrays. Index i describes
		// the same goal row in each one.
		icons = new k[goalCount];
		ballImages = new k[goalCount];

		ballPositionsLeft = new float[goalCount][2];
		ballPositionsRight = new float[goalCount][2];
		// Each row holds exactly three text lines. Lines that a goal does not use are set to empty
		// strings.
		texts = new String[goalCount][3];

		layoutLabels();

		// goalIndex is the next free row. Every enabled block fills that row and then increments
		// it, so rows are packed with no gaps.
		int goalIndex = 0;

		if (hasGoalRed) {
			icons[goalIndex] = new k(new m (g.e.b("data/instructionscoreicon.png")));
			ballImages[goalIndex] = new k(new m (g.e.b("data/instructionscoresymbol.png")));
			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			// The score row can only be the first row, so it is placed from the top using spacing,
			// not y, and firstRow is cleared unconditionally.
			ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - spacing - icons[goalIndex].f();
			firstRow = false;
            // The symbol is mirrored to the right edge of backgroundSprite2 with the same side
            // margin. For example, a width of 720, xOffset 45 and a symbol width of 80 give 720 -
            // 45 - 80 = 595.
            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                    ballImages[goalIndex].e();
            // This centers the symbol vertically on its icon. For example, with an icon height of
            // 100 and a symbol height of 60, the symbol sits at the row y + 50 - 30 = row y + 20.
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Score "+ levelData.getTargetScore(levelIndex) +" Points";
			texts[goalIndex][1] = "";
			texts[goalIndex][2] = "";

			goalIndex++;
		}

		if (hasGoalViolet) {
			// Index 0 of getGoalColors is the square color. The other indices are 1 for rectangle,
			// 2 for plus, 3 for cross, 4 for toy and 5 for wall. The color must match one of these
			// branches, or icons[goalIndex] stays null and the filter call below throws.
			if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionsquareiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionsquaresymbolany.png")));
			}

			// Both images use Linear filtering in both filter slots. Each goal block repeats this
			// once its images exist.
			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			// The first row placed is measured down from 1208 plus the board offset. Every later
			// row is measured down from the row above it, so a row can only be positioned after
			// the previous row is filled.
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				// Rows stack downward. For example, with offset 0, y 160, spacing 160 and icons
				// 100 high, the first row is at 1208 - 160 - 100 = 948 and the next at 948 - 160 -
				// 100 = 688.
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getSquareCount(levelIndex) +" square symbols.";
			texts[goalIndex][1] = "Each Square should be formed";

			// The ANY color prints a generic phrase, while the named colors insert the color value
			// itself. Any other value leaves this line null.
			if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 4 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[0].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 4 "+ GameConfig.PINK +" colored gems";
			}

			goalIndex++;
		}

		//Rectangle goal
		if (cellLockA) {
			// cellLockA enables the rectangle goal, which reads color index 1 and needs 6 gems.
			if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionrectangleiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionrectanglesymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e()- ballPositionsLeft[goalIndex][0] -
					ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getRectangleCount(levelIndex) +" rectangle symbols.";
			texts[goalIndex][1] = "Each rectangle should be formed";

			if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 6 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[1].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 6 "+ GameConfig.PINK +" colored gems";
			}

			goalIndex++;
		}

		// cellLockB enables the plus goal, which reads color index 2 and needs 9 gems.
		if (cellLockB) {
			if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructionplusiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getPlusCount(levelIndex) +" plus symbols.";
			texts[goalIndex][1] = "Each '+' should be formed";

			if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 9 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[2].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.PINK +" colored gems";
			}
			goalIndex++;
		}

		// cellLockD enables the cross goal, which reads color index 3. The cross has its own icon
		// but reuses the plus symbol images.
		if (cellLockD) {
			if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.RED)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconred.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolred.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.VIOLET)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconviolet.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolviolet.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.GREEN)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossicongreen.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolgreen.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.PINK)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconpink.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolpink.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ORANGE)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconorange.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolorange.png")));
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ANY)) {
				icons[goalIndex] = new k(new m (g.e.b("data/instructioncrossiconany.png")));
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructionplussymbolany.png")));
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			//The cross symbol is actually just a rotated plus symbol, so rotate it by 45 degrees
			ballImages[goalIndex].f(45);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			texts[goalIndex][0] = "Form "+ levelData.getCrossCount(levelIndex) +" cross symbols.";
			texts[goalIndex][1] = "Each 'X' should be formed";

			if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ANY)) {
				texts[goalIndex][2] = "using 9 same colored gems ";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.RED)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.RED +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.VIOLET)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.VIOLET +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.GREEN)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.GREEN +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.ORANGE)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.ORANGE +" colored gems";
			} else if (levelData.getGoalColors(levelIndex)[3].equals(GameConfig.PINK)) {
				texts[goalIndex][2] = "using 9 "+ GameConfig.PINK +" colored gems";
			}
			goalIndex++;
		}


		//Toy goal
		if (ballTouched) {
			// ballTouched enables the toy goal. The icon is the same for every toy level, and only
			// the symbol depends on the cover.
			icons[goalIndex] = new k(new m (g.e.b("data/instructiontoyicon.png")));

			// The cover type is compared case-sensitively with glassName or woodName. Glass has a
			// single symbol, while wood picks by strength 1 to 3. Any other type or strength
			// leaves the symbol null, and the filter call below throws.
			if (levelData.getToyCoverType(levelIndex).equals(glassName)) {
				ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbolglass.png")));
			} else if (levelData.getToyCoverType(levelIndex).equals(woodName)) {
				if (levelData.getToyCoverStrength(levelIndex) == 3) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol3wood.png")));
				} else if (levelData.getToyCoverStrength(levelIndex) == 2) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol2wood.png")));
				} else if (levelData.getToyCoverStrength(levelIndex) == 1) {
					ballImages[goalIndex] = new k(new m (g.e.b("data/instructiontoysymbol1wood.png")));
				}
			}

			icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

			// Only glass and wood produce a first text line. This matches the symbol choice above.
			if (levelData.getToyCoverType(levelIndex).equals(glassName)) {
				texts[goalIndex][0] = "Break the glass and unearth";
			} else if (levelData.getToyCoverType(levelIndex).equals(woodName)) {
				texts[goalIndex][0] = "Break the wood and unearth";
			}

			// Index 4 is the toy color. It chooses the wording and also replaces berryIcon from
			// the atlas. An unmatched color leaves berryIcon and this text line as they were.
			if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.ANY)) {
				texts[goalIndex][1] = "the berry using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("anyballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.RED)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("redballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.VIOLET)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("violetballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.GREEN)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("greenballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.ORANGE)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("orangeballsmall")));
			} else if (levelData.getGoalColors(levelIndex)[4].equals(GameConfig.PINK)) {
				texts[goalIndex][1] = "the berry only using "+levelData.getGoalColors(levelIndex)[4]+" balls";

				berryIcon = new k(new n (GameConfig.atlas.a("pinkballsmall")));
			}

			// The toy goal never uses a third text line.
			texts[goalIndex][2] = "";

			goalIndex++;
		}

        //Marble/wall goal
        if (hasGoalGreen) {
            // hasGoalGreen enables the wall goal. The wall type must be marbleName or stoneName
            // with a strength of 1 to 3, or the images stay null and the filter call below throws.
            if (levelData.getWallType(levelIndex).equals(marbleName)) {
                if (levelData.getWallStrength(levelIndex) == 3) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble3icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol3marble.png")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol2marble.png")));
                } else if (levelData.getWallStrength(levelIndex) == 1) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallmarble1icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwallsymbol1marble.png")));
                }
            } else if (levelData.getWallType(levelIndex).equals(stoneName)) {
                if (levelData.getWallStrength(levelIndex) == 3) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick3icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall3symbolbrick.png")));
                } else if (levelData.getWallStrength(levelIndex) == 2) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall2symbolbrick.png")));
                } else if (levelData.getWallStrength(levelIndex) == 1) {
                    icons[goalIndex] = new k(new m (g.e.b("data/instructionwallbrick2icon.png")));
			        ballImages[goalIndex] = new k(new m (g.e.b("data/instructionwall1symbolbrick.png")));
                }
            }

            icons[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);
			ballImages[goalIndex].n().a(m.a_2.Linear, m.a_2.Linear);

			ballPositionsLeft[goalIndex][0] = xOffset;
			if (firstRow) {
				firstRow = false;
				ballPositionsLeft[goalIndex][1] = 1208 + boardView.getOffsetY() - y - icons[goalIndex].f();
			} else {
				ballPositionsLeft[goalIndex][1] = ballPositionsLeft[goalIndex-1][1] - spacing - icons[goalIndex].f();
			}

            ballPositionsRight[goalIndex][0] = backgroundSprite2.e() - ballPositionsLeft[goalIndex][0] -
                ballImages[goalIndex].e();
            ballPositionsRight[goalIndex][1] = ballPositionsLeft[goalIndex][1] + icons[goalIndex].f()/2f -
                    ballImages[goalIndex].f()/2f;

            // Index 5 is the wall color. ANY prints the color value without "only".
            if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ANY)) {
                texts[goalIndex][0] = "Crush "+levelData.getGoalColors(levelIndex)[5]+" gem over the ";
            } else {
                texts[goalIndex][0] = "Crush only the "+levelData.getGoalColors(levelIndex)[5]+" gem over the ";
            }

            if (levelData.getWallType(levelIndex).equals(marbleName)) {
                texts[goalIndex][1] = "glass to break it";
            } else if (levelData.getWallType(levelIndex).equals(stoneName)) {
                texts[goalIndex][1] = "stone to break it";
            }

            texts[goalIndex][2] = "";

            // The wall color also replaces backgroundSprite. ANY uses the ball image, while the
            // named colors use gem images.
            if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ANY)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("anyballsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.RED)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("redgemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.VIOLET)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("violetgemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.GREEN)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("greengemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.ORANGE)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("orangegemsmall")));
            } else if (levelData.getGoalColors(levelIndex)[5].equals(GameConfig.PINK)) {
                backgroundSprite = new k(new n (GameConfig.atlas.a("pinkgemsmall")));
            } else {
				// Any other color leaves backgroundSprite unchanged. This is the last step, so
				// returning only skips nothing further.
				return;
			}
        }
	}

}
