package com.syderix.core.qrcode.encoder;

/**
 * Computes the penalty for runs of five or more equal cells in a mask matrix pattern.
 *
 */
final class MaskPenalty {
  static int calculatePenalty(BitMatrix matrix, boolean isHorizontal) {
    int score = 0;
    // hmax counts the lines scanned and dmax the cells along each line. Horizontal means one row
    // at a time.
    int hmax = isHorizontal ? matrix.height : matrix.width;
    int dmax = isHorizontal ? matrix.width : matrix.height;

    byte[][] bits = matrix.bits;
    for (int i = 0; i < hmax; ++i) {
      // -1 never equals a 0 or 1 cell, so the first cell of every line starts a new run.
      byte prev = -1;
      int runLength = 0;
      for (int j = 0; j < dmax; ++j) {
        byte cell = isHorizontal ? bits[i][j] : bits[j][i];
        if (cell == prev) {
          runLength++;
        } else {
          // a run of 5 costs 3, each further cell costs 1 more
          if (runLength >= 5) score += runLength - 5 + 3;
          runLength = 1;
          prev = cell;
        }
      }
      // A run that reaches the end of a line is scored here. For example, a run of 7 adds 7 - 5 +
      // 3 = 5.
      if (runLength >= 5) score += runLength - 5 + 3;
    }

    return score;
  }
}
