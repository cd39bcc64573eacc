package vision.pattern;

import f4.c_2;
import f4.s_2;

import m4.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Searches the matrix for a start pattern followed by a middle pattern. Each match is an
 * eight-slot array filled from the corners of both patterns.
 */
public abstract class FinderPatternLocator {
    /**
     * Slots of the eight-point result that the four corners found with the start pattern fill.
     */
    private static final int[] LEFT_PATTERN_INDEXES = {0, 4, 1, 5};
    /**
     * Slots of the eight-point result that the four corners found with the second pattern fill.
     */
    private static final int[] RIGHT_PATTERN_INDEXES = {6, 2, 7, 3};
    /**
     * Module widths of the pattern searched first.
     */
    private static final int[] START_GUARD_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    /**
     * Module widths of the pattern searched second.
     */
    private static final int[] MIDDLE_GUARD_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Entry i of source goes to slot pattern[i] of target, so source needs at least pattern.length
     * entries.
     */
    private static void placeResults(s_2[] target, s_2[] source, int[] pattern) {
        for (int i = 0; i < pattern.length; i++) {
            target[pattern[i]] = source[i];
        }
    }

    public static DetectorResult detect(c_2 image,
                                        Map hints,
                                        boolean tryHarder) {
        b_2 matrix = image.a();

        List barcodeCoords = collectPatterns(tryHarder, matrix);
        // There is only one retry, on matrix.clone() after o(). The list can still be empty, and
        // the result carries whichever matrix was searched last.
        if (barcodeCoords.isEmpty()) {
            // Nothing found: retry on a transformed copy of the matrix
            matrix = matrix.clone();
            matrix.o();
            barcodeCoords = collectPatterns(tryHarder, matrix);
        }

        return new DetectorResult(matrix, barcodeCoords);
    }

    /**
     * Without tryHarder the search stops after the first match. With it, the search continues to
     * the right of each match, then below all matches.
     */
    private static List collectPatterns(boolean tryHarder,
                                        b_2 image) {

        List results = new ArrayList<>();

        int column = 0;
        int row = 0;
        boolean foundInRow = false;

        while (row < image.j()) {
            s_2[] patternPair = findRowPatterns(image, row, column);

            // A row counts as empty only when neither pattern was found. A match holding only one
            // of the two patterns is still added.
            if (patternPair[0] == null && patternPair[3] == null) {
                // foundInRow starts false, so a failed first search ends the scan at once.
                if (!foundInRow) {
                    break;
                }
                // Nothing more beside the previous finds: continue below all of them, from the left edge
                foundInRow = false;
                column = 0;
                for (Object coords : results) {
                    s_2[] points = (s_2[]) coords;
                    // Slots 1 and 3 hold the bottom rows of the two patterns. The next search
                    // starts 5 rows below the lowest of them.
                    if (points[1] != null) {
                        row = (int) Math.max(row, points[1].d());
                    }
                    if (points[3] != null) {
                        row = Math.max(row, (int) points[3].d());
                    }
                }
                row += 5;
                continue;
            }

            results.add(patternPair);
            if (!tryHarder) {
                break;
            }

            // Continue the search to the right of the pattern just found
            foundInRow = true;
            // Slot 2 is the middle pattern's top end, and slot 4 is the start pattern's top end. A
            // pattern's four corners are set together or all left null, so the fallback slot is
            // set whenever slot 2 is not.
            if (patternPair[2] != null) {
                column = (int) patternPair[2].c();
                row = (int) patternPair[2].d();
            } else {
                column = (int) patternPair[4].c();
                row = (int) patternPair[4].d();
            }
        }

        return results;
    }

    /**
     * @param column    the candidate column
     * @param rowNumber candidate row
     * @param end       column where the scan stops
     * @param pattern   looking for
     * @return start and end of the pattern inside the row, or null
     */
    private static int[] scanForGuard(b_2 image, int column, int rowNumber,
                                      int end, int[] pattern,
                                      int[] counters) {
        // Counters are reused across calls and must have pattern.length entries.
        Arrays.fill(counters, 0, counters.length, 0);

        // Step left over at most three set pixels
        int minSkippedScanLine = 3;
        int skipped = 0;
        while (image.e(column, rowNumber) && column > 0 && skipped++ < minSkippedScanLine) {
            column--;
        }

        int x = column;
        int patternStart = column;
        int counterPosition = 0;
        // The first counted run is the one where e() returns true. After that the runs alternate.
        boolean isWhite = false;
        int patternLength = pattern.length;

        while (x < end) {
            if (image.e(x, rowNumber) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // 0.42 bounds the average deviation per pixel returned by patternVariance.
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }

                    // Drop the first two runs and shift the rest back
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);

                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }

                // The run that broke the previous one starts with this pixel.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }

            x++;
        }

        // A pattern reaching end is checked once more. Its end is reported as x - 1, the last
        // scanned column, where the loop reports x, the first column after it.
        if (counterPosition == patternLength - 1 && patternVariance(counters, pattern) < .42f) {
            return new int[]{patternStart, x - 1};
        }

        return null;
    }

    /**
     * Returns {top start, top end, bottom start, bottom end}, or four nulls when no match at least
     * 10 rows tall is found.
     */
    private static s_2[] findPatternRow(b_2 matrix, int rowEnd, int rowIncrement,
                                        int startingRow, int startingColumn, int[] patternLength) {
        int row = startingRow;
        boolean foundMatch = false;
        s_2[] result = new s_2[4];
        int[] counters = new int[patternLength.length];

        // Look for the pattern every fifth row
        while (row < rowEnd) {
            int[] guardPattern = scanForGuard(matrix, startingColumn, row, rowIncrement, patternLength, counters);
            int startGuard;
            int endGuard;
            if (guardPattern != null) {
                // Walk up while the previous row still holds the pattern
                while (row > 0) {
                    int[] previousGuardPattern = scanForGuard(matrix, startingColumn, --row, rowIncrement, patternLength, counters);
                    if (previousGuardPattern != null) {
                        guardPattern = previousGuardPattern;
                    } else {
                        row++;
                        break;
                    }
                }

                startGuard = guardPattern[0];
                endGuard = guardPattern[1];

                result[0] = new s_2(startGuard, row);
                result[1] = new s_2(endGuard, row);

                foundMatch = true;
                break;
            }

            row += 5;
        }

        // With no match, row has reached rowEnd, so the height below is 1 and the result stays
        // empty.
        int middleOfFinder = row + 1;

        // Follow the pattern downwards while it stays in place, tolerating up to 25 missed rows
        if (foundMatch) {
            // A row is accepted only when both edges are within 4 pixels of the last accepted row.
            // Later scans start from the last accepted start column.
            int[] runningXBoundaries = new int[]{(int) result[0].c(), (int) result[1].c()};
            int blanks = 0;
            for (; middleOfFinder < rowEnd; middleOfFinder++) {
                int[] xBoundaries = scanForGuard(matrix, runningXBoundaries[0], middleOfFinder, rowIncrement, patternLength, counters);

                boolean matched = xBoundaries != null && Math.abs(runningXBoundaries[0] - xBoundaries[0]) < 5 && Math.abs(runningXBoundaries[1] - xBoundaries[1]) < 5;

                if (matched) {
                    runningXBoundaries = xBoundaries;
                    blanks = 0;
                } else {
                    // Breaks on the 27th consecutive miss, so up to 26 missed rows are bridged.
                    if (blanks > 25) {
                        break;
                    }

                    blanks++;
                }
            }

            // Steps back to the last accepted row. For example, a last match at 100 and misses
            // from 101 to 126 break at 127, and 127 - 27 gives 100. Trailing misses at rowEnd
            // resolve the same way.
            middleOfFinder -= blanks + 1;

            result[2] = new s_2(runningXBoundaries[0], middleOfFinder);
            result[3] = new s_2(runningXBoundaries[1], middleOfFinder);
        }

        int barcodeHeight = middleOfFinder - row;

        // Too short to be a real pattern
        if ((barcodeHeight < 10)) {
            Arrays.fill(result, null);
        }

        return result;
    }

    private static s_2[] findRowPatterns(b_2 matrix, int startingRow, int startingColumn) {
        int rowEnd = matrix.j();
        int rowIncrement = matrix.n();

        s_2[] result = new s_2[8];

        s_2[] startPoint = findPatternRow(
                matrix,
                rowEnd,
                rowIncrement,
                startingRow,
                startingColumn,
                START_GUARD_PATTERN
        );

        placeResults(result, startPoint, LEFT_PATTERN_INDEXES);

        // Search the second pattern from where the first one's top row ends
        if (result[4] != null) {
            startingColumn = (int) result[4].c();
            startingRow = (int) result[4].d();
        }

        s_2[] endPoint = findPatternRow(
                matrix,
                rowEnd,
                rowIncrement,
                startingRow,
                startingColumn,
                MIDDLE_GUARD_PATTERN
        );

        placeResults(result, endPoint, RIGHT_PATTERN_INDEXES);

        return result;
    }

    /**
     * Returns the mean absolute deviation per pixel, or infinity. For example, START_GUARD_PATTERN
     * has 17 modules, so counters totalling 34 give a unit of 2.0. Each run may then miss its
     * expected width (8 modules means 16 pixels) by at most 1.6.
     */
    private static float patternVariance(int[] counters, int[] pattern) {
        //sum of all
        int total = 0;
        int patternLength = 0;

        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // fewer pixels than modules in the pattern
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = total / (float) patternLength;
        float maxIndividualVariance = 0.8f * unitBarWidth;

        float totalVariance = 0.0f;
        float variance;

        for (int i = 0; i < counters.length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }

        return totalVariance / total;
    }
}
