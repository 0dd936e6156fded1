/*
 * A singleton that owns the textures, atlases, sounds, music and fonts the game uses. Loading
 * takes two phases. init queues files on an AssetManager; once that manager has finished,
 * loadAssets pulls the loaded objects into typed groups that the rest of the game reads through
 * public fields. Those group fields stay null until loadAssets runs. Load failures reach the error
 * callback, and dispose releases both the manager's contents and the objects built outside it.
 */
package com.quadavo.extremeracing.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.quadavo.extremeracing.util.Log;

public class Assets implements Disposable, AssetErrorListener {
    
    public static final Assets instance = new Assets();
    /**
     * Set by init; the atlas, background, sound and music groups all read their objects from it.
     */
    public AssetManager assetManager;
    public AssetGame assetGame;
    public AssetUI ui;
    public AssetSounds sounds;
    public AssetMusic music;
    public AssetFonts fonts;
    public AssetBackgroundTexture assetBackgroundTexture;

    private Assets() {
    }

    public void init(AssetManager assetManager) {
        // These texture parameters apply only to the five background JPEGs below, which get
        // mipmaps generated.
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        param.genMipMaps = true;
        this.assetManager = assetManager;
        // The listener is registered before any load call, so failures in the queued files reach
        // error.
        this.assetManager.setErrorListener(this);
        // AssetManager.load only adds the file to a queue; the objects exist once the manager has
        // finished loading.
        this.assetManager.load("images/assets.pack", TextureAtlas.class);
        // This queued copy of the UI pack is separate from the TextureAtlas that AssetUI builds
        // for its skin.
        assetManager.load("images/assets-ui.pack", TextureAtlas.class);
        assetManager.load("data/mainbackground.jpg", Texture.class, param);
        assetManager.load("data/gamebackground.jpg", Texture.class, param);
        assetManager.load("data/failurebackground.jpg", Texture.class, param);
        assetManager.load("data/successbackground.jpg", Texture.class, param);
        assetManager.load("data/instruction.jpg", Texture.class, param);
        assetManager.load("sounds/click.mp3", Sound.class);
        assetManager.load("sounds/success.mp3", Sound.class);
        assetManager.load("sounds/failure.mp3", Sound.class);
        assetManager.load("sounds/loose.mp3", Sound.class);
        assetManager.load("sounds/driving1.mp3", Sound.class);
        assetManager.load("sounds/horn.mp3", Sound.class);
        assetManager.load("sounds/crash.mp3", Sound.class);
        assetManager.load("sounds/sirene.mp3", Sound.class);
        assetManager.load("music/main_track.mp3", Music.class);
    }

    public void loadAssets() {
        // AssetManager.get throws if the file has not finished loading, so the queue must be
        // complete before this runs.
        TextureAtlas atlas = assetManager.get("images/assets.pack");
        // Every page of the game atlas is set to linear filtering, so every region taken from it
        // below is drawn with that filter.
        for (Texture t : atlas.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        
        // Fonts and the UI skin read their files directly rather than through the asset manager.
        // dispose releases them separately.
        fonts = new AssetFonts();
        // The background group reads the outer assetManager field, so init must have set it before
        // this point.
        assetBackgroundTexture = new AssetBackgroundTexture();        
        ui = new AssetUI(atlas);
        assetGame = new AssetGame(atlas);
        sounds = new AssetSounds(assetManager);
        music = new AssetMusic(assetManager);
    }

    /**
     * Each asset group is an inner, non-static class and can only be created through an Assets
     * instance; AssetBackgroundTexture relies on this to reach assetManager.
     */
    public class AssetUI {

        public final Skin skin;
        public final TextureAtlas.AtlasRegion pausebutton;
        public final TextureAtlas.AtlasRegion playbutton;
        public final TextureAtlas.AtlasRegion musicon;
        public final TextureAtlas.AtlasRegion musicoff;
        public final TextureAtlas.AtlasRegion soundoff;
        public final TextureAtlas.AtlasRegion soundon;
        public final Image pausebackground;

        public AssetUI(TextureAtlas atlas) {
            // The skin gets its own TextureAtlas for images/assets-ui.pack rather than the
            // manager's copy, which is why dispose frees ui.skin separately.
            skin = new Skin(Gdx.files.internal("images/assets-ui.json"), new TextureAtlas("images/assets-ui.pack"));
            // findRegion returns null for a name missing from the atlas, and the field then stays
            // null without any error.
            pausebutton = atlas.findRegion("pausebutton");
            playbutton = atlas.findRegion("playbutton");
            musicon = atlas.findRegion("musicon");
            musicoff = atlas.findRegion("musicoff");
            soundoff = atlas.findRegion("soundoff");
            soundon = atlas.findRegion("soundon");
            // The pause background is looked up by name among the skin's resources, so the skin
            // JSON must define it.
            pausebackground = new Image(skin, "pausebackground");
        }
    }

    /**
     * Holds the traffic, road, explosion and player car regions. UpgradeManager chooses between
     * the playercar and policecar pairs.
     */
    public class AssetGame
    {
        public final TextureAtlas.AtlasRegion car1;
        public final TextureAtlas.AtlasRegion car2;
        public final TextureAtlas.AtlasRegion car3;
        public final TextureAtlas.AtlasRegion road;
        public final TextureAtlas.AtlasRegion playercar1;
        public final TextureAtlas.AtlasRegion playercar2;
        public final TextureAtlas.AtlasRegion explosioncenter;
        public final TextureAtlas.AtlasRegion explosionsmoke;
        public final TextureAtlas.AtlasRegion policecar1;
        public final TextureAtlas.AtlasRegion policecar2;

        public AssetGame(TextureAtlas atlas)
        {
            car1 = atlas.findRegion("car1");
            car2 = atlas.findRegion("car2");
            car3 = atlas.findRegion("car3");
            road = atlas.findRegion("road");
            playercar1 = atlas.findRegion("playercar1");
            playercar2 = atlas.findRegion("playercar2");
            explosioncenter = atlas.findRegion("explosioncenter");
            explosionsmoke = atlas.findRegion("explosionsmoke");
            policecar1 = atlas.findRegion("policecar1");
            policecar2 = atlas.findRegion("policecar2");
        }
    }

    public class AssetSounds
    {
        public final Sound click;
        public final Sound success;
        public final Sound failure;
        public final Sound loose;
        public final Sound driving1;
        public final Sound horn;
        public final Sound crash;
        public final Sound sirene;

        /**
         * Each get throws if that sound failed to load or is not loaded yet.
         */
        public AssetSounds(AssetManager am)
        {
            click = am.get("sounds/click.mp3", Sound.class);
            success = am.get("sounds/success.mp3", Sound.class);
            failure = am.get("sounds/failure.mp3", Sound.class);
            loose = am.get("sounds/loose.mp3", Sound.class);
            driving1 = am.get("sounds/driving1.mp3", Sound.class);
            horn = am.get("sounds/horn.mp3", Sound.class);
            crash = am.get("sounds/crash.mp3", Sound.class);
            sirene = am.get("sounds/sirene.mp3", Sound.class);
        }
    }

    public  class AssetBackgroundTexture
    {
        public final Texture mainbackground;
        public final Texture gamebackground;        
        public final Texture failurebackground;        
        public final Texture successbackground;        
        public final Texture instruction;

        /**
         * Fetches each background from the outer manager and applies linear filtering to it.
         */
        public AssetBackgroundTexture()
        {
            mainbackground = assetManager.get("data/mainbackground.jpg", Texture.class);    
            gamebackground = assetManager.get("data/gamebackground.jpg", Texture.class);    
            failurebackground = assetManager.get("data/failurebackground.jpg", Texture.class);    
            successbackground = assetManager.get("data/successbackground.jpg", Texture.class);    
            instruction = assetManager.get("data/instruction.jpg", Texture.class);    
                       
            setupImage(mainbackground);
            setupImage(gamebackground);
            setupImage(failurebackground);
            setupImage(successbackground);
            setupImage(instruction);
        }

        protected void setupImage(Texture texture)
        {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public class AssetFonts
    {
        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;
        public final BitmapFont defaultBig;

        /**
         * The true argument flips glyphs vertically to suit a y-down camera. Each font loads its
         * own texture.
         */
        public AssetFonts()
        {
            defaultSmall = new BitmapFont(Gdx.files.internal("images/fonts/skranji-20.fnt"), true);
            defaultNormal = new BitmapFont(Gdx.files.internal("images/fonts/skranji-22.fnt"), true);
            defaultBig = new BitmapFont(Gdx.files.internal("images/fonts/skranji-25.fnt"), true);
            // set font texture to linear filtering
            defaultSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultNormal.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            defaultBig.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public class AssetMusic
    {
        public final Music song01;

        /**
         * The main track is fetched from the manager; CoreGame starts it once the level select
         * screen loads.
         */
        public AssetMusic(AssetManager am)
        {
            // load music
            song01 = am.get("music/main_track.mp3", Music.class);
        }
    }

    /**
     * Only the file name is logged; the throwable itself is dropped.
     */
    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Log.debug("", "Couldn't load asset '" + asset.fileName + "'");
    }

    @Override
    public void dispose() {

        // The asset manager disposes everything it loaded. Fonts and the skin, with its own atlas,
        // were created outside it, so they are released here. This throws if loadAssets never ran,
        // because fonts is still null.
        assetManager.dispose();
        // Releasing the skin also releases the separate atlas built for it in AssetUI.
        ui.skin.dispose();
        fonts.defaultSmall.dispose();
        fonts.defaultNormal.dispose();
        fonts.defaultBig.dispose();
    }
}
