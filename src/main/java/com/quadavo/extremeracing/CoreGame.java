/*
 * Starts the game, then acts as a thin bridge to platform services. create turns logging off,
 * records the screen size as the GUI viewport, shows a loading screen and queues every asset. When
 * loading completes, the assets are unpacked and the main screen replaces the loading screen. The
 * ad, sign-in, score, achievement and sharing methods only forward to the GoogleGameServices
 * object passed to the constructor; forceLoadAd first resets AdsManager.
 */
package com.quadavo.extremeracing;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.DirectedGame;
import com.quadavo.extremeracing.screens.LoadingScreen;
import com.quadavo.extremeracing.screens.MainScreen;
import com.quadavo.extremeracing.util.AudioManager;
import com.quadavo.extremeracing.util.Constants;
import com.quadavo.extremeracing.util.GamePreferences;

public class CoreGame extends DirectedGame {

    /**
     * Every platform call below goes through this one object; nothing here checks it for null.
     */
    private GoogleGameServices actionResolver;
 
    public CoreGame(GoogleGameServices actionResolver) { 
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        // Disable logging  
        Gdx.app.setLogLevel(Application.LOG_NONE);

        // The GUI viewport is set to the real pixel size once, when the game starts.
        Constants.VIEWPORT_GUI_WIDTH  =  Gdx.graphics.getWidth();
        Constants.VIEWPORT_GUI_HEIGHT  =  Gdx.graphics.getHeight();

        // onLoadComplete must unpack the assets before switching screens, because
        // loadLevelSelectScreen reads Assets.instance.music, which stays null until loadAssets
        // runs. getInputProcessor returns null, so this screen supplies no input processor.
        LoadingScreen loading = new LoadingScreen(this) {
            public void onLoadComplete() {
                Assets.instance.loadAssets();                
                CoreGame.this.loadLevelSelectScreen();
            }

            @Override
            public InputProcessor getInputProcessor() { 
                return null;
            }
        };

        setScreen(loading, null);

        // This call only queues the files; none of Assets' public groups can be used until
        // loadAssets runs in onLoadComplete.
        Assets.instance.init(new AssetManager());
    }

    /**
     * Loads preferences, starts the main track and shows the main screen. A sign-in is requested
     * only when the player is not already signed in. It needs loadAssets to have run first.
     */
    public void loadLevelSelectScreen() {
        GamePreferences.instance.load();
        AudioManager.instance.play(Assets.instance.music.song01);
        setScreen(new MainScreen(this), null);        
        if (!getSignedInGPGS()) {
            loginGPGS();
        }
    }
        
    protected void playStartupSound() {
        AudioManager.instance.play(Assets.instance.sounds.driving1);
    }

    /**
     * Releases only the assets; the platform bridge is left alone.
     */
    @Override
    public void dispose() {
        Assets.instance.dispose();
    }
    
    public void showAdd() {
        actionResolver.showInterstital();
    }
    
    public void loadAd() {
        actionResolver.loadInterstital();
    }
    
    /**
     * Resetting AdsManager to NEW makes its next loadAd check pass however little time has gone by
     * since the last ad.
     */
    public void forceLoadAd() {
        AdsManager.instance.forceNew();
        actionResolver.loadInterstital();
    }
    
    public void moreGames() {
        actionResolver.moreGames();
    }
    
    public void rateGames() {
        actionResolver.rateGame();
    }
    
    public void showAdBanner() {
        actionResolver.showAdBanner();
    }
    
    public void hideAdBanner() {
        actionResolver.hideAdBanner();
    }
    
    public boolean getSignedInGPGS() {
        return actionResolver.getSignedInGPGS();
    }

    public void loginGPGS() {
        actionResolver.loginGPGS();
    }

    public void unlockAchievementGPGS(String achievementID) {
        actionResolver.unlockAchievementGPGS(achievementID);
    }

    public void submitScoreGPGS(int score, String leaderBoardID) {
        actionResolver.submitScoreGPGS(score, leaderBoardID);
    }

    public void showLeaderBoard() {
        actionResolver.showLeaderBoard();
    }

    public void showLeaderBoard(String leaderBaordId) {
        actionResolver.showLeaderBoard(leaderBaordId);
    }

    /**
     * Forwards to getAchievementsGPGS, the interface's achievements call.
     */
    public void showAchievements() {
        actionResolver.getAchievementsGPGS();
    }

    public void facebookShare() {
        actionResolver.facebookShare();
    }
    
    public void twitterShare() {
        actionResolver.twitterShare();
    }
    
    public void showShareDialog() {
        actionResolver.showShareDialog();
    }
    
    public void rateAndShareStartup() {
        actionResolver.rateAndShareStartup();
    }
    

    public void userNotification(String title, String message) {
        actionResolver.userNotification(title, message);
    }
}
