/*
 * Declares the platform hooks the game calls to show interstitial and banner ads, open store
 * pages, and prompt for rating and sharing.
 */
package com.quadavo.extremeracing;

public interface ActionResolver {    
    public void showOrLoadInterstital();
    public void showInterstital();
    public void loadInterstital();
    public void moreGames();
    public void rateGame();
    public void showAdBanner();
    public void hideAdBanner();
    public void rateAndShareStartup();
}
