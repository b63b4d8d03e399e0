/*
 * A grid with one byte per cell, stored by row as bits[y][x], so each accessor takes x then y but
 * indexes y first. toString prints cells of 0 and 1 as digits and any other value as blanks.
 */
package com.syderix.core.qrcode.encoder;

/**
 * Matrices of bits (not fully packed, so easier to work with during binary computations).
 *
 */
public final class BitMatrix {
  final byte[][] bits;
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    this.bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public final byte get(int x, int y) {
    return bits[y][x];
  }

  public final void set(int x, int y, int newValue) {
    bits[y][x] = (byte) newValue;
  }

  public final void setBoolean(int x, int y, boolean newValue) {
    bits[y][x] = (byte) (newValue ? 1 : 0);
  }

  @Override
  public final String toString() {
    // Each cell prints two characters, plus one newline per row; for example, a 3x2 matrix needs
    // 12 + 2 = 14, exactly what is reserved.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        switch (bits[y][x]) {
          case 0 : result.append(" 0"); break;
          case 1 : result.append(" 1"); break;
          default: result.append("  "); break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
