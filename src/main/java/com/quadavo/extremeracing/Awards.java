/*
 * Holds achievement and leaderboard ID strings as mutable statics, and picks the achievement a
 * score has earned.
 */
package com.quadavo.extremeracing;

public class Awards {

    public static String RACING_BEGINNER = "YOUR_ACHIEVEMENT_ID_1";
    public static String RISING_STAR = "YOUR_ACHIEVEMENT_ID_2";
    public static String DRAG_RACER = "YOUR_ACHIEVEMENT_ID_3";
    public static String SKY_ROCKET = "YOUR_ACHIEVEMENT_ID_4";
    public static String GOLDEN_CARPET = "YOUR_ACHIEVEMENT_ID_5";
    public static String MAIN_LEADERBOARD = "YOUR_LEADERBOARD_ID";
    
    /**
     * Despite the name, it returns an achievement ID and never MAIN_LEADERBOARD. Any score below
     * 5, negatives included, gives null. Example: 29 gives RISING_STAR and 30 gives DRAG_RACER.
     */
    public static String getLeaderBoardID(int score) {
        if (score >= 5 && score < 15) {
            return RACING_BEGINNER;
        } else if (score >= 15 && score < 30) {
            return RISING_STAR;
        } else if (score >= 30 && score < 100) {
            return DRAG_RACER;
        } else if (score >= 100 && score < 200) {
            return SKY_ROCKET;
        } else if (score >= 200) {
            return GOLDEN_CARPET;
        }
        return null;
    }
}
