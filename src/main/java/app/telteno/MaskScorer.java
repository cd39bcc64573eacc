/*
 * Scores a QR module matrix under the four penalty rules and decides whether a mask pattern flips
 * a given module. Each rule method reads ByteMatrix.getArray() indexed as [row][column], treats
 * the value 1 as dark and returns its own points. The class doesn't add the four scores together.
 * isMasked doesn't use the matrix; it maps a pattern number and a position to true or false.
 */
package app.telteno;

/**
 * QR code mask penalty scoring and mask pattern evaluation.
 *
 * Penalty rules:
 *   Rule 1: Runs of 5+ modules of the same color (horizontal and vertical).
 *   Rule 2: 2×2 blocks of same color.
 *   Rule 3: Finder-like patterns in the matrix.
 *   Rule 4: Proportion of dark modules, see {@link #balancePenalty}.
 */
abstract class MaskScorer {

    // ==================== Rule 1: Runs of same color ====================

    static int rule1Penalty(ByteMatrix matrix) {
        // Row runs and column runs are scored in two separate passes and added.
        return runLengthPenalty(matrix, true) + runLengthPenalty(matrix, false);
    }

    private static int runLengthPenalty(ByteMatrix matrix, boolean horizontal) {
        int constantDim = horizontal ? matrix.getHeight() : matrix.getWidth();
        int variableDim = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] mat = matrix.getArray();
        int total = 0;
        for (int i = 0; i < constantDim; i++) {
            int runLength = 0;
            int prev = -1;
            for (int j = 0; j < variableDim; j++) {
                int curr = horizontal ? mat[i][j] : mat[j][i];
                if (curr == prev) {
                    runLength++;
                } else {
                    // A run of n ≥ 5 scores 3 + (n − 5), so 5 gives 3 and 7 gives 5; the same
                    // check after the loop catches a run that reaches the end of the line.
                    if (runLength >= 5) total += 3 + (runLength - 5);
                    prev = curr;
                    runLength = 1;
                }
            }
            if (runLength >= 5) total += 3 + (runLength - 5);
        }
        return total;
    }

    // ==================== Rule 2: 2×2 blocks of same color ====================

    static int blockPenalty(ByteMatrix matrix) {
        byte[][] mat = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int total = 0;
        for (int i = 0; i < height - 1; i++) {
            for (int j = 0; j < width - 1; j++) {
                int val = mat[i][j];
                // Overlapping 2×2 blocks each count, so a 3×3 area of one color holds four blocks
                // and scores 12.
                if (val == mat[i][j + 1] && val == mat[i + 1][j] && val == mat[i + 1][j + 1]) {
                    total++;
                }
            }
        }
        return total * 3;
    }

    // ==================== Rule 3: Finder-like patterns ====================

    static int finderPatternPenalty(ByteMatrix matrix) {
        byte[][] mat = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int total = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                byte[] row = mat[i];
                // Looks for the sequence 1011101 starting at j, with four non-dark modules either
                // before or after it; j + 6 < width keeps all seven cells inside the row.
                if (j + 6 < width
                        && row[j] == 1 && row[j + 1] == 0
                        && row[j + 2] == 1 && row[j + 3] == 1
                        && row[j + 4] == 1 && row[j + 5] == 0
                        && row[j + 6] == 1
                        && (isClearRow(row, j - 4, j) || isClearRow(row, j + 7, j + 11))) {
                    total++;
                }
                // The same test runs down column j, starting at row i; each match in either
                // direction adds 40.
                if (i + 6 < height
                        && mat[i][j] == 1 && mat[i + 1][j] == 0
                        && mat[i + 2][j] == 1 && mat[i + 3][j] == 1
                        && mat[i + 4][j] == 1 && mat[i + 5][j] == 0
                        && mat[i + 6][j] == 1
                        && (isClearColumn(mat, j, i - 4, i) || isClearColumn(mat, j, i + 7, i + 11))) {
                    total++;
                }
            }
        }
        return total * 40;
    }

    // ==================== Rule 4: Dark module proportion ====================

    static int balancePenalty(ByteMatrix matrix) {
        byte[][] mat = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int i = 0; i < height; i++) {
            byte[] row = mat[i];
            for (int j = 0; j < width; j++) {
                if (row[j] == 1) count++;
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // numerator / total is twice the distance of the dark share from one half, so the result
        // rises by 10 per full 5% step. Example: a 21×21 matrix with 250 dark modules gives |500 −
        // 441| = 59, then 590 / 441 = 1, then 10.
        int numerator = Math.abs((count << 1) - total);
        return (numerator * 10) / total * 10;
    }

    // ==================== Mask pattern evaluation ====================

    static boolean isMasked(int pattern, int col, int row) {
        // The parameter order is column, then row; a pattern outside 0 to 7 throws, and a module
        // is masked exactly when the formula gives 0, e.g. pattern 3 at row 1, column 2 gives 3 %
        // 3 = 0, so true.
        int val;
        switch (pattern) {
            case 0: val = (row + col) & 1; break;
            case 1: val = row & 1; break;
            case 2: val = col % 3; break;
            case 3: val = (row + col) % 3; break;
            case 4: val = ((row / 2) + (col / 3)) & 1; break;
            case 5: int p5 = row * col; val = (p5 & 1) + (p5 % 3); break;
            case 6: int p6 = row * col; val = ((p6 & 1) + (p6 % 3)) & 1; break;
            case 7: val = (((row * col) % 3) + ((row + col) & 1)) & 1; break;
            default: throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
        }
        return val == 0;
    }

    private static boolean isClearRow(byte[] row, int from, int to) {
        // The range [from, to) is clipped to the row, so cells beyond the edge count as clear: for
        // a pattern at j = 0 the range before it becomes empty and the check passes.
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (; from < to; from++) {
            if (row[from] == 1) return false;
        }
        return true;
    }

    private static boolean isClearColumn(byte[][] mat, int col, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, mat.length);
        for (; from < to; from++) {
            if (mat[from][col] == 1) return false;
        }
        return true;
    }
}
