/*
 * Shared constants: four data file names plus the mColumns and mRows counts, 13 and 7.
 */
package Liquid;

public class Constant {
    public static final String level = "level.dat";
    public static final String FileLife = "life.dat";
    public static final String Screen = "screen.dat";
    public static final String score = "score.dat";
    static byte mColumns = 13;
    static byte mRows = 7;
}
