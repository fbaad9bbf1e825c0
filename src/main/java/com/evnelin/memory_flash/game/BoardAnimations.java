/*
 * Static helpers that queue tile motion on a Board as a round event. One spins the whole board by
 * quarter-turns; the other two carry a column or row to an end of the grid while the tiles between
 * shift one slot to fill the gap. Only positions, scale and rotation are animated; board.tiles
 * keeps its original indices. Each call returns at once, leaving the work to scene2d actions.
 */
package com.evnelin.memory_flash.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class BoardAnimations {

    public static void rotateBoard(Board board, int turns) {
        board.setOrigin(Align.center);
        board.setTransform(true);
        // Flips Board.reversed on odd counts. The +10 keeps the dividend positive for turns down
        // to -10, since Java's % keeps the sign: -1 gives 9 % 2 = 1.
        if ((turns + 10) % 2 == 1) { // if turning sideways
            board.reversed = !board.reversed;
        }

        // One quarter-turn takes 1 s and each extra one adds 0.75 s, so two take 1.75 s.
        board.addAction(rotateBy(turns * 90f, 1 + (Math.abs(turns) - 1) * 0.75f, Interpolation.smoother));
    }

    public static void slideColumn(Board board, boolean force, boolean leftSlide) {
        int h = board.getRows();
        int w = board.getColumns();
        // Default pair, used when forced or when the last column is drawn: the last column moves
        // to slot 0.
        int from = w - 1;
        int to = 0;

        if (force) {
            if (!(Math.random() > 0.5)) {
                to = from;
                from = 0;
            }
        } else {
            // MathUtils.random(int) is inclusive, so from is any column 0..w-1. from 0 always goes
            // to w-1, an inner column goes to either end with even odds, and w-1 keeps to = 0.
            from = MathUtils.random(from);
            if (from != w - 1) {
                if (from > 0 && Math.random() > 0.5) {
                    to = 0;
                } else {
                    to = w - 1;
                }
            }
        }

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                ToggleColorImage tile = board.tiles[x][y];
                if (x == from) {
                    // Z-index 0 draws the travelling tile beneath the tiles it passes.
                    tile.setZIndex(0);
                    float dx = board.tiles[to][y].getX() - tile.getX();
                    // Bows toward the board's middle by 30% of the tile's offset from centre, out
                    // over 0.5 s and back, while shrinking by 0.3 and regrowing.
                    float dy= (tile.getY(Align.center) - tile.getParent().getHeight()/2) * -0.3f;
                    Interpolation interpolation = Interpolation.smooth;
                    tile.addAction(parallel(
                            sequence(
                                    scaleBy(-0.3f, -0.3f, 0.5f, interpolation),
                                    scaleBy(0.3f, 0.3f, 0.5f, interpolation)
                            ),
                            moveBy(dx, 0, 1, interpolation),
                            sequence(
                                    moveBy(0, dy, 0.5f, interpolation),
                                    moveBy(0, -dy, 0.5f, interpolation)
                            )
                    ));
                } else {
                    // Because to is always 0 or w-1, this picks every tile past from on the side
                    // of to, and each moves one column toward from. Example: w 4, from 1, to 3
                    // moves columns 2 and 3 into slots 1 and 2.
                    if ((from < to) == (x > from)) {
                        ToggleColorImage other = board.tiles[x + (int) Math.signum(from - to)][y];
                        tile.addAction(moveToAligned(
                            other.getX(Align.center),
                            other.getY(Align.center),
                                Align.center, 1, Interpolation.smooth));
                    }
                }
            }
        }
    }
    /**
     * Same choice of from and to and the same motion as slideColumn, with rows for columns; the
     * sideways bow uses the parent's width.
     */
    public static void slideRow(Board board, boolean force, boolean upSlide) {
        int h = board.getRows();
        int w = board.getColumns();
        int from = h - 1;
        int to = 0;

        if (force) {
            if (!(Math.random() > 0.5)) {
                to = from;
                from = 0;
            }
        } else {
            from = MathUtils.random(from);
            if (from != h - 1) {
                if (from > 0 && Math.random() > 0.5) {
                    to = 0;
                } else {
                    to = h - 1;
                }
            }
        }

        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                ToggleColorImage tile = board.tiles[x][y];
                if (y == from) {
                    tile.setZIndex(0);
                    float dy = board.tiles[x][to].getY() - tile.getY();
                    float dx= (tile.getX(Align.center) - tile.getParent().getWidth()/2) * -0.3f;
                    Interpolation interpolation = Interpolation.smooth;
                    tile.addAction(parallel(
                            sequence(
                                    scaleBy(-0.3f, -0.3f, 0.5f, interpolation),
                                    scaleBy(0.3f, 0.3f, 0.5f, interpolation)
                            ),
                            moveBy(0, dy, 1, interpolation),
                            sequence(
                                    moveBy(dx, 0, 0.5f, interpolation),
                                    moveBy(-dx, 0, 0.5f, interpolation)
                            )
                    ));
                } else {
                    if ((from < to) == (y > from)) {
                        ToggleColorImage other = board.tiles[x][y + (int) Math.signum(from - to)];
                        tile.addAction(moveToAligned(
                                other.getX(Align.center),
                                other.getY(Align.center),
                                Align.center, 1, Interpolation.smooth));
                    }
                }
            }
        }
    }
}
