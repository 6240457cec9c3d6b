/*
 * A grid of bytes stored row by row as cells[y][x], height rows of width bytes, with get and set
 * taking x before y. fill writes one value to every cell, and toString prints two characters per
 * cell, " 0" for 0, " 1" for 1 and two spaces for any other value, then a newline per row.
 * getCells returns the backing array itself, so writes through it show in the matrix.
 */
package util.bitgrid;

import java.util.Arrays;

public final class BitMatrix {
    private final byte[][] cells;
    private final int width;
    private final int height;

    public BitMatrix(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] row : cells) {
            Arrays.fill(row, value);
        }
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public byte[][] getCells() {
        return cells;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void set(int x, int y, int value) {
        // The cast keeps only the low 8 bits, so a value of 257 is stored as 1.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean value) {
        cells[y][x] = value ? (byte) 1 : (byte) 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte cell = cells[y][x];
                if (cell == 0) {
                    sb.append(" 0");
                } else if (cell != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
