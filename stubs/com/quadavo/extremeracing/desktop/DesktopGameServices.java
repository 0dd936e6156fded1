/*
 * Sign-in always succeeds here: loginGPGS sets the flag and calls onSignInSucceeded. A leaderboard
 * keeps a submitted score only when it beats the stored best, so submitting 120 and then 90 leaves
 * 120, while equal or lower scores are still printed as submitted.
 */
package com.quadavo.extremeracing.desktop;

import com.quadavo.extremeracing.AdsManager;
import com.quadavo.extremeracing.Awards;
import com.quadavo.extremeracing.GoogleGameServices;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for Google Play Games, the ad network, sharing, rating and notifications, which the
 * desktop build does not have. It keeps sign-in, the best score per leaderboard and the unlocked
 * achievements in memory, gates interstitials through AdsManager, and prints every request to
 * standard output.
 */
public class DesktopGameServices implements GoogleGameServices {

    private boolean signedIn;
    private final Map<String, Integer> leaderboards = new TreeMap<String, Integer>();
    private final Set<String> achievements = new LinkedHashSet<String>();

    private void print(String message) {
        System.out.println("[services] " + message);
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        print("Play Games sign-in requested");
        signedIn = true;
        onSignInSucceeded();
    }

    @Override
    public void logoutGPGS() {
        signedIn = false;
        print("signed out of Play Games");
    }

    @Override
    public void onSignInSucceeded() {
        print("signed in to Play Games");
    }

    @Override
    public void onSignInFailed() {
        print("Play Games sign-in failed");
    }

    @Override
    public void submitScoreGPGS(int score, String leaderBoardID) {
        Integer best = leaderboards.get(leaderBoardID);
        if (best == null || score > best) {
            leaderboards.put(leaderBoardID, score);
        }
        print("score " + score + " submitted to leaderboard " + leaderBoardID);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        achievements.add(achievementId);
        print("achievement unlocked: " + achievementId);
    }

    @Override
    public void getAchievementsGPGS() {
        print("achievements: " + achievements);
    }

    @Override
    public void getLeaderboardGPGS(String leaderBoard) {
        Integer best = leaderboards.get(leaderBoard);
        print("leaderboard " + leaderBoard + ": " + (best == null ? "no score yet" : "best " + best));
    }

    @Override
    public void showLeaderBoard() {
        mainLeaderboard();
    }

    @Override
    public void showLeaderBoard(String leaderBoardId) {
        getLeaderboardGPGS(leaderBoardId);
    }

    @Override
    public void mainLeaderboard() {
        getLeaderboardGPGS(Awards.MAIN_LEADERBOARD);
    }

    @Override
    public void loadInterstital() {
        print(AdsManager.instance.loadAd() ? "interstitial loaded" : "interstitial not loaded: one is pending or the 45 s wait is not over");
    }

    @Override
    public void showInterstital() {
        print(AdsManager.instance.showAd() ? "interstitial shown" : "no interstitial ready to show");
    }

    @Override
    public void showOrLoadInterstital() {
        if (AdsManager.instance.isAdLoaded()) {
            showInterstital();
        } else {
            loadInterstital();
        }
    }

    @Override
    public void showAdBanner() {
        print("banner shown");
    }

    @Override
    public void hideAdBanner() {
        print("banner hidden");
    }

    @Override
    public void facebookShare() {
        print("Facebook share requested");
    }

    @Override
    public void twitterShare() {
        print("Twitter share requested");
    }

    @Override
    public void showShareDialog() {
        print("share dialog requested");
    }

    @Override
    public void rateGame() {
        print("rating requested");
    }

    @Override
    public void moreGames() {
        print("more games requested");
    }

    @Override
    public void rateAndShareStartup() {
        print("rate and share prompt requested");
    }

    @Override
    public void userNotification(String title, String message) {
        print("notification: " + title + ": " + message);
    }
}
