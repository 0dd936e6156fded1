/*
 * Adds Google Play Games sign-in, sign-in callbacks, score submission, achievement unlocking,
 * leaderboard display, social sharing and user notifications to the ad hooks. CoreGame reaches all
 * of these through one implementation passed to its constructor.
 */
package com.quadavo.extremeracing;

public interface GoogleGameServices extends ActionResolver {

    //interface to the Google's Play Game services
    public boolean getSignedInGPGS();

    public void loginGPGS();

    public void submitScoreGPGS(int score, String leaderBoardID);

    public void unlockAchievementGPGS(String achievementId);

    public void getAchievementsGPGS();

    public void getLeaderboardGPGS(String leaderBoard);
    
    public void onSignInFailed();

    public void onSignInSucceeded();

    public void logoutGPGS();

    public void facebookShare();
    
    public void twitterShare();
    
    public void showShareDialog();

    public void userNotification(String title, String message);

    public void showLeaderBoard();
    
    public void showLeaderBoard(String leaderBoardId);
    
    public void mainLeaderboard();
    
}
