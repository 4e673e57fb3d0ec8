package com.welrinia.talkinglion.colorsGame.gameworld;

import com.welrinia.talkinglion.colorsGame.gameobjects.Ball;
import com.welrinia.talkinglion.colorsGame.gameobjects.Contenitore;
import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/*
 * classe che disegna il gioco
 */
public class GameRenderer {

    //costante utilizzata per convertire velocità e unità di misura degli oggetti
    //in metri e movimenti reali nelo schermo
    public final float PPM = 1/100f;

    //variabili del mondo fisico di riferimento
    private GameWorld myWorld;
    World physicWorld;
    private Array<Ball> arrayDiPalle;
    private Contenitore contenitore;

    //variabili di riferimento nel gioco-->cameras e viewport
    private float gameHeight;
    private float gameHeight600;
    private float midPointY;
    private OrthographicCamera cam,cam600;
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix;
    private Viewport viewport;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    //variabili di utilità nella classe
    GlyphLayout layout;
    Vector3 position;

    //colori del cielo
    private Color lightSky;
    private Color darkSky;

    //variabili per le particelleeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee
    ParticleEffect peMiccia;
    ParticleEffect peSpecial;
    ParticleEffect peConfetti;
    Array<ParticleEffectPool.PooledEffect> effects;

    //altre variabili utili
    private float scoreStringWidth;
    private float centerScoremin;
    private float centerScoremax;



    @SuppressWarnings("LibGDXDefaultEnvironmentOrForced")
    public GameRenderer(GameWorld world, float gameHeight,float gameHeight600, float midPointY,
                        OrthographicCamera cam,OrthographicCamera cam600, World physicWorld){
        //assegno il mio mondo alla classe
        myWorld = world;
        //e lo stesso il mio mondo fisico
        this.physicWorld = physicWorld;

        //un array di riferimento per i palloncini già esistenti nel mondo
        arrayDiPalle = myWorld.getArrayDiPalle();

        //il contenitore costante
        contenitore = myWorld.getContenitore();

        //le variabili con le informazioni dello schermo
        this.gameHeight = gameHeight;
        this.gameHeight600 = gameHeight600;
        this.midPointY = midPointY;

        //la mia camera per visualizzare
        this.cam = cam;
        this.cam600 = cam600;

        debugRenderer = new Box2DDebugRenderer();
        debugMatrix = new Matrix4(cam.combined);

        //creo l'oggetto viewport che utilizzerò come visuale di gioco
        viewport = new FitViewport(400,gameHeight,cam);

        batcher = new SpriteBatch();
        //assegno alla camera alla batcher e alla renderer
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initObjects();

        // The layout must exist before initSomeVariables, which measures text through textWidth.
        layout = new GlyphLayout();
        initSomeVariables();


        position = cam.position;
        lightSky = new Color(0.84705882352941f, 0.93333333333333f, 1f, 1f);
        darkSky = new Color(0.42745098039216f, 0.75686274509804f, 0.97647058823529f, 1f);
    }

    //metodo che inizializza gli oggetti
    public void initObjects(){

        // These are the same instances GameWorld updates and positions. Here they are only drawn.
        peMiccia = myWorld.getPeMiccia();
        peSpecial = myWorld.getPeSpecial();
        peConfetti = myWorld.getPeConfetti();
        effects = myWorld.getArrayDiEffects();

    }


    //metodo che fa il render in base allo stato del gioco
    public void render(float runTime){

        // Any other state draws nothing.
        switch ((myWorld.getCurrentState())){
            case GAMEOVER:
                drawGameOver(runTime);
                break;
            case RUNNING:
                drawRunning(runTime);
                break;
            default:
                break;
        }


    }


    //il metodo che disegna il mondo durante il gioco in condizione RUNNING
    public  void drawRunning(float runTime){

        Gdx.gl.glClearColor(0.078431375f, 0.14117648f, 0.14117648f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        //dico alla mia batcher che in questo rendernig si usa questa camera
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        debugMatrix.set(cam.combined);


        //aggiungo palle
        batcher.begin();

        //lo sfondo
        batcher.draw(AssetLoader.sfondo, 0, 0,6,gameHeight);


        //disegno il contenitore
        contenitore.draw(batcher,shapeRenderer);

        // Every loop reads indices 0 to 39, so the ball array must hold at least 40 balls.
        // GameWorld builds exactly 40.
        int i;
        //disegno l'effetto delle palle speciali
        for (i = 0; i< 40; i++){
            // peSpecial is one shared effect, positioned in GameWorld.updateRunning. It is drawn
            // once for each ball of type above 5, before the balls so it lies behind them.
            if (arrayDiPalle.get(i).getType() > 5){
                peSpecial.draw(batcher);
            }
        }
        //disegno ball
        for (i = 0; i < 40; i++){
            arrayDiPalle.get(i).draw(batcher,shapeRenderer);
        }


        //disegno la miccia
        for (i = 0; i< 40; i++){
            // Type 11 balls carry a fuse. Drawing it after the balls keeps it on top.
            if (arrayDiPalle.get(i).getType() == 11){
                peMiccia.draw(batcher);
            }
        }



        //disegno leeffects che sono prese da un pool
        for (i = effects.size - 1; i>=0; i--){
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.draw(batcher);
        }


        batcher.end();


        batcher.begin();
        batcher.end();



        // Text uses the 600-wide camera, so its coordinates do not depend on the physics scale.
        batcher.setProjectionMatrix(cam600.combined);
        shapeRenderer.setProjectionMatrix(cam600.combined);
        debugMatrix.set(cam600.combined);

        //disegno il numero delle lancette
        batcher.begin();


        for (i = 0; i< 40; i++) {
            if (arrayDiPalle.get(i).isContatore()) {
                // Body positions are in metres, so multiplying by 100 gives cam600 units: x = 3 m
                // draws at 300. The number is centred on the ball and sits 20 below its centre.
                AssetLoader.scoreFont50.draw(batcher, "" + arrayDiPalle.get(i).getMosseRimaste(),
                        arrayDiPalle.get(i).getBody().getPosition().x * 100 - textWidth(AssetLoader.scoreFont50, "" + arrayDiPalle.get(i).getMosseRimaste()) / 2,
                        arrayDiPalle.get(i).getBody().getPosition().y * 100 - 20);
            }

        }
        //fine disegno delle lancette



        //disegno Level

        AssetLoader.scoreFontNero50.draw(batcher, "Level: " + myWorld.getLevel(),
                20, 20);
        // The score is right-aligned with a 20 margin: x = 600 - width - 20.
        AssetLoader.scoreFont50.draw(batcher, "Score: " + myWorld.getScore(),
                600 - textWidth(AssetLoader.scoreFont50, "Score: " + myWorld.getScore()) - 20, 20);


        batcher.end();
        //fine di disegno level


    }


    /**
     * The running scene is drawn first so the overlay, panel and text cover it.
     */
    public void drawGameOver(float runTime){

        //prima ridegno il gioco cosi sotto vanno posizionati
        drawRunning(runTime);

        batcher.setProjectionMatrix(cam600.combined);
        shapeRenderer.setProjectionMatrix(cam600.combined);


        // Blending is needed for the 0.8 alpha of the orange layer. It is turned off before the
        // opaque panel.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);


        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1f, 123/255f, 16/255f, 0.8f);
        shapeRenderer.rect(0, 0, 600 ,gameHeight600);
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
        Gdx.gl.glLineWidth(2);


        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(253/255f, 223/255f, 193/255f, 1f);
        // The panel starts 224 below the top: the 144-high restart image plus 40 above and 40
        // below it.
        shapeRenderer.rect(0,gameHeight600 - 144 - 40 - 40,600,gameHeight600);
        shapeRenderer.end();





        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        shapeRenderer.setColor(Color.GRAY);
        shapeRenderer.line(30, 300 , 570, 300);
        shapeRenderer.line(30, 300 + 70 , 570, 300 + 70);


        //top
        shapeRenderer.line(0, gameHeight600 - 144 - 40 - 40 , 600, gameHeight600 - 144 - 40 - 40);

        shapeRenderer.end();

        batcher.begin();


        // Draw
        AssetLoader.scoreFontNero.draw(batcher, "Score:",
                300 - scoreStringWidth / 2, 70);
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(),
                300 - textWidth(AssetLoader.scoreFont,"" + myWorld.getScore()) / 2, 180);

        AssetLoader.scoreFontNero50.draw(batcher, "Best Score:",
                40, 300 + 10);
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(),
                600 - 40 - textWidth(AssetLoader.scoreFont50, "" + myWorld.getHighScore()), 300 + 10);

        // x = 213 with width 175 centres the image near 300, the middle of the 600-wide screen.
        batcher.draw(AssetLoader.restart, 213, gameHeight600 - 144 - 40, 175, 144);

        if (myWorld.isHighScore()){
            // Confetti appear only when this run set a new high score.
            peConfetti.draw(batcher);

        }



        batcher.end();
    }

    public void initSomeVariables() {

        centerScoremin = textWidth(AssetLoader.scoreFont, "0");
        centerScoremax = textWidth(AssetLoader.scoreFont, "10");
        scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");
    }

    /**
     * All measurements share one GlyphLayout, so each result must be read before the next call.
     */
    public float textWidth(BitmapFont font, String string) {

        layout.setText(font, string);
        return layout.width;
    }

    public float textHeight(BitmapFont font, String string) {
        layout.setText(font, string);
        return layout.height;
    }


}
