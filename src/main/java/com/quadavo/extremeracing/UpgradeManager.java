/*
 * Keeps the player's share count in Profile and uses it to decide when the police car package
 * unlocks. It unlocks at five shares or when the score stored under the "cars" key reaches 200.
 * initiatePackages then swaps the player's car textures and looping sound for the police set.
 */
package com.quadavo.extremeracing;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.util.Profile;

public class UpgradeManager {

    public static String SHARES = "shares";
    public static String MODE = "cars";
    public static final UpgradeManager instance = new UpgradeManager();
    public float soundTimer = 10.0f;
    /**
     * These defaults are read when the singleton class initializes. Assets.instance.loadAssets
     * must already have run, or sounds and assetGame are still null and creating the instance
     * throws.
     */
    public Sound sound = Assets.instance.sounds.driving1;
    public TextureRegion texture1 = Assets.instance.assetGame.playercar1;
    public TextureRegion texture2 = Assets.instance.assetGame.playercar2;
    
    private UpgradeManager() {        
    }
    
    public void updateShares() {
        // Shares are stored as a float score, and each call adds exactly one.
        float shares = Profile.instance.getScore(SHARES) + 1.0f;
        Profile.instance.updateScore(SHARES, shares);
    }

    public boolean policeCarUnlocked() {
        return getShares()>=5 || Profile.instance.getScore(MODE) >= 200;
    }

    public int getShares() {
        return (int) Profile.instance.getScore(SHARES);
    }

    public int getSharesToUnlock() {
        // The result is not clamped: with 7 shares it returns -2.
        return 5 - (int) Profile.instance.getScore(SHARES);
    }
    
    /**
     * The values are switched only toward the police set. When the package is locked the current
     * values stay as they are, and nothing here switches them back.
     */
    public void initiatePackages(){
        if (policeCarUnlocked()) {
            texture1 = Assets.instance.assetGame.policecar1;
            texture2 = Assets.instance.assetGame.policecar2;
            sound = Assets.instance.sounds.sirene;
            soundTimer = 11.0f;
        }
    }
}
