/*
 * Runs the game state for a board of 40 Box2D balls and a container, advanced once per frame
 * through update(). In the running state each frame moves the special-ball and fuse effects onto
 * their balls, updates and recycles pooled explosion effects, and checks whether any counter ball
 * has run out of moves. It then steps the physics on a fixed timestep and reshuffles the ball
 * types once every body is asleep and no match is left. Score, level and high score live here. The
 * ball array, the effect list and the particle effects are handed out by reference through
 * getters, so callers draw the same objects this class updates.
 */
package com.welrinia.talkinglion.colorsGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.colorsGame.gameobjects.Ball;
import com.welrinia.talkinglion.colorsGame.gameobjects.Contenitore;
import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

/*
 * la classe che controlla il mondo
 */
public class GameWorld {
    /**
     * Converts pixel-style sizes to physics meters at 100 pixels per meter, so 80 * PPM is a 0.8 m
     * ball.
     */
    public final float PPM = 1/100f;
    private int livesLeft = 5;
    private boolean started = false;
    private boolean allBallsSleep = false;
    private int score = 0;
    private int level = 1;
    private int highScore = 0;
    private boolean isHighScore = false;
    /**
     * Selects which update branch update() runs; gameOver() sets GAMEOVER and start() sets RUNNING
     * again.
     */
    private GameState currentState = GameState.RUNNING;
    private boolean haiPerso= false;
    /**
     * Seconds spent with haiPerso true; once it passes 0.5, updateRunning calls gameOver().
     */
    private float tempoPerdita = 0.0f;

    //PARTICLES EFFECTS E BOMBING
    ParticleEffect peMiccia;
    ParticleEffect peSpecial;
    /**
     * Explosion effects are copied from peBallExplo, with room for one at creation and at most 2
     * freed effects kept for reuse.
     */
    ParticleEffectPool bombEffectPool;
    /**
     * Active explosions: filled by startExplo's timer task, and emptied in updateRunning once an
     * effect is complete, or all at once in restart.
     */
    Array<ParticleEffectPool.PooledEffect> effects;
    private float[] color = {1f,1f,1f,1f};


    //SUONI E MUSICA
    private Music runMusic;
    private Sound swosh;

    //ALTRE VARIABLI UTILI
    private OrthographicCamera cam;
    private int midPointY;
    private Contenitore contenitore;
    private float gameHeight;
    private ParticleEffect peConfetti;


    public enum GameState{
        RUNNING,GAMEOVER
    }

    //LE MIE PALLONE
    Array<Ball> arrayDiPalle;

    //UTILITY
    private ActionResolver actionResolver;
    Random random;

    //vars per il world fisico
    private World physicWorld;
    /**
     * Fixed physics step of 1/45 s; the accumulator keeps the time not yet stepped from one frame
     * to the next.
     */
    static final float STEP_TIME = 1f / 45f;
    float accumulator = 0;




    /**
     * The physics world must already exist, because every Ball and the container create their
     * bodies in it here; highScore is read last from AssetLoader's stored value.
     */
    public GameWorld(ActionResolver actionResolver,OrthographicCamera cam, float gameHeight, final World physicWorld){
        //inizializzo gli oggetti
        this.actionResolver = actionResolver;
        this.gameHeight = gameHeight;
        this.physicWorld = physicWorld;

        //vado a inizializzare le particle effects
        effects = new Array<ParticleEffectPool.PooledEffect>();
        ParticleEffect bombEffect = AssetLoader.peBallExplo;
        peSpecial = AssetLoader.peSpecial;
        // Both shared effects are started once and then only moved and updated each frame, so a
        // single instance serves every special ball.
        peSpecial.start();
        peMiccia = AssetLoader.peMiccia;
        peMiccia.start();
        bombEffectPool = new ParticleEffectPool(bombEffect, 1, 2);


        //inizializzo musica e suoni
        runMusic = AssetLoader.runMusic;
        swosh = AssetLoader.swosh;

        //assegno alla mia classe la mia camera
        this.cam = cam;

        //inizializzo le mie particelleeeeee
        peConfetti = AssetLoader.pe;

        //questo oggetto mi serve per dei numeri casuali
        random = new Random();

        //avvio la musica
        playRunMusic();

        // Cast to int, so the fraction is dropped: a gameHeight of 7.5 gives 3.
        midPointY = (int) (gameHeight / 2);


        //inizializzo le palline
        arrayDiPalle = new Array<Ball>();
        // Balls are spawned in a column at x 4.9 below the view, one meter apart: i = 0 starts at
        // y -1.0 and i = 39 at y -40.0.
        for (int i =0; i < 40; i++){
            if (i != 17 && i != 13) {
                // Only indices 13 and 17 pass true as the last constructor argument.
                arrayDiPalle.add(new Ball(4.9f, -(100 + i * 100) * PPM, 80 * PPM, 80 * PPM, physicWorld,false));
            } else {
                arrayDiPalle.add(new Ball(4.9f, -(100 + i * 100) * PPM, 80 * PPM, 80 * PPM, physicWorld,true));
            }
        }


         //il nostro contenitore fisso e costante!
        contenitore = new Contenitore(0,gameHeight - 10.5f,physicWorld);


        //inizializzo l'highscore
        highScore = AssetLoader.getHighScore();


    }


    public void playRunMusic() {
        runMusic.play();

    }
    public void playSwosh(){
        swosh.play();
    }


    public  void update(float delta){

        switch (currentState){
            case RUNNING:
                updateRunning(delta);
                break;
            case GAMEOVER:
                updateGameOver(delta);

                break;
            default:
                break;
        }


    }





    /**
     * Keeps the confetti animating at the same fixed point used while running, so a high-score
     * burst started in gameOver() plays out.
     */
    public void updateGameOver(float delta){
        peConfetti.update(delta);
        peConfetti.setPosition(200,-200);

    }


    //passo per passo tutto il mondo
    private void stepWorld() {
        // Uses the frame time from Gdx rather than a passed-in delta; it is capped at 0.25 s so
        // one long frame can run at most 11 steps.
        float delta = Gdx.graphics.getDeltaTime();
        accumulator += Math.min(delta, 0.25f);

        // Example: a 0.05 s frame runs two steps of about 0.0222 s and leaves about 0.0056 s for
        // the next frame.
        while (accumulator >= STEP_TIME) {
            accumulator -= STEP_TIME;

            physicWorld.step(STEP_TIME, 6, 2);
        }


    }


    public void updateRunning(float delta){

        //prima di aggiornare mi faccio sui gli effetti particellari

        int i;
        // Every ball whose type is above 5 moves peSpecial onto itself and advances it, so the
        // effect ends each frame on the last such ball in the array.
        for (i = 0; i<40; i++) {
            if (arrayDiPalle.get(i).getType() > 5){
                peSpecial.setPosition(arrayDiPalle.get(i).getBody().getPosition().x, arrayDiPalle.get(i).getBody().getPosition().y);
                peSpecial.update(delta);
                if (arrayDiPalle.get(i).getType() == 11){
                    // The fuse point sits 0.29 m from the ball's centre, in a direction given by
                    // the body angle minus a constant, so it turns as the ball rolls.
                    double x = arrayDiPalle.get(i).getBody().getPosition().x + Math.cos( arrayDiPalle.get(i).getBody().getAngle() - 2.618) * 0.29f;
                    double y = arrayDiPalle.get(i).getBody().getPosition().y + Math.sin( arrayDiPalle.get(i).getBody().getAngle() - 2.618 ) * 0.29f;

                    peMiccia.setPosition((float)x , (float)y);
                    peMiccia.update(delta);
                }
            }
        }

        peConfetti.update(delta);
        peConfetti.setPosition(200,-200);

        // aggiorna effects
        for (i = effects.size - 1; i >= 0; i--){
            // Walks backwards so removeIndex does not skip the entry that slides into the freed
            // slot; free() returns the effect to bombEffectPool.
            ParticleEffectPool.PooledEffect effect = effects.get(i);
            effect.update(delta);
            if (effect.isComplete()){
                effect.free();
                effects.removeIndex(i);
            }
        }
        //prima aggiorno
        physicWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                contact.getFixtureA();
                contact.getFixtureB();

            }

            @Override
            public void endContact(Contact contact) {
                contact.getFixtureA();
                contact.getFixtureB();
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });

        started = true;






        //vedo se devo finire
        for(i = 0; i < 40; i++) {
            // A counter ball with zero or fewer moves left ends the game right away; break avoids
            // calling gameOver() twice in one frame.
            if (arrayDiPalle.get(i).isContatore() && arrayDiPalle.get(i).getMosseRimaste() <= 0){
                gameOver();
                break;

            }
        }

        if(haiPerso){
            tempoPerdita += delta;
        }

        if (haiPerso && tempoPerdita > 0.5f){
            gameOver();
        }


        cam.update();

        stepWorld();

        // Starts true and is cleared by any ball whose body is still awake after this frame's
        // physics steps.
        allBallsSleep = true;  //true se le palline si sono fermate
        //for per tutto
        for (i = 0; i < 40; i++){
            arrayDiPalle.get(i).update(delta);
            if (arrayDiPalle.get(i).getBody().isAwake()) allBallsSleep = false;
        }



        //mescolo subito se  so scatenati
        if (allBallsSleep && !ciSonoSpecialBalls() && devoMescolare()) {

            // Reshuffling needs three things together: the board is at rest, no ball of type 6 or
            // higher is present, and devoMescolare finds no group; then each ball gets a new
            // random type with argument 5.
            Gdx.app.log("forse devo mescolare ",""+devoMescolare());
            for (i = 0; i<40; i++){
                arrayDiPalle.get(i).generateRandomBall(5);
            }
        }


        contenitore.update(delta);


        Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));
    }

    /**
     * Returns false, meaning no shuffle, as soon as one ball has two or more other balls of the
     * same type within 1 m of its centre. Balls at 0.8 m spacing that touch count. If no ball
     * meets that, it returns true.
     */
    public boolean devoMescolare(){
        for (int i =0; i < 40; i++) {
            int k = 0;
            for (int j = 0; j < 40; j++) {
                if (i != j) {
                    // Compares centre distances in meters, so with 0.8 m balls only neighbours and
                    // near neighbours fall under the limit of 1.
                    if (Vector2.dst(arrayDiPalle.get(i).getBody().getPosition().x, arrayDiPalle.get(i).getBody().getPosition().y,
                            arrayDiPalle.get(j).getBody().getPosition().x, arrayDiPalle.get(j).getBody().getPosition().y) < 1 && arrayDiPalle.get(i).getType() == arrayDiPalle.get(j).getType()){
                       if(++k >=2 ){
                           Gdx.app.log("No non devo mescolare","");
                           return false;
                       }
                    }


                }
            }
        }

        Gdx.app.log("Si devo mescolare","");
        return true;
    }




    public void addScore(int increment) {
        score += increment;
    }

    public void levelUp() {
        level++;
    }

    /**
     * Adds 33 to the score at once, but the effect and explode() wait delay seconds. The position
     * is read now, so the burst appears where the ball was when this was called.
     */
    public void startExplo(final Ball  ball,final int i,final float delay, final boolean creaSpecialBalls){

        addScore(33);
        final float x = ball.getBody().getPosition().x;
        final float y = ball.getBody().getPosition().y;
        ball.getColor();
        color = ball.getColor();
        Timer.schedule(new Timer.Task() {

            @Override
            public void run() {


                ParticleEffectPool.PooledEffect creoeffect = bombEffectPool.obtain();
                creoeffect.setPosition(x,y);
                effects.add(creoeffect);
                ParticleEmitter emitter = creoeffect.findEmitter("colore");
                // Tints the burst with the ball's colour as it is when the timer fires, not when
                // the explosion was requested.
                emitter.getTint().setColors(ball.getColor());


                creoeffect.start();

                // explode gets 12 only when creaSpecialBalls is set and no ball of type 6 or
                // higher exists when the timer fires; in every other case it gets 5.
                if(!ciSonoSpecialBalls() && creaSpecialBalls ) {
                    ball.explode(i,delay,12);
                }
                else {
                    ball.explode(i,delay,5);
                }
            }
        }, delay );


    }


    /**
     * Treats a type of 6 or higher as special; this matches the "> 5" checks in updateRunning.
     */
    public boolean ciSonoSpecialBalls(){
        for (int j =0; j<40; j++) {
            if (arrayDiPalle.get(j).getType() >= 6) {
                return true;
            }
        }
        return false;
    }

    public void orderPositions(){
        float x = 1.5f;
        for (int i =0; i<40; i++){
            // Rows start alternately at 1.5 and 1.1, which is 0.4, half the 0.8 spacing, to the
            // left. The breaks fall at indices 5, 11, 16, 22, 27, 33 and 38, and each break puts
            // the rest 2 higher.
            if (i == 0){x= 1.5f;}
            float y= 0;
            if (i == 5){x = 1.1f;}
            if (i >= 5){y -= 2;}
            if (i == 11){x = 1.5f;}
            if (i >= 11){y -= 2;}
            if (i == 16){x = 1.1f;}
            if (i >= 16){y -= 2;}
            if (i == 22){x = 1.5f;}
            if (i >= 22){y -= 2;}
            if (i == 27){x = 1.1f;}
            if (i >= 27){y -= 2;}
            if (i == 33){x = 1.5f;}
            if (i >= 33){y -= 2;}
            if (i == 38){x = 1.1f;}
            if (i >= 38){y -= 2;}

            // x moves forward before it is used, so ball 0 lands at (2.3, 0), ball 4 at (5.5, 0),
            // ball 5 at (1.9, -2), and ball 38 and ball 39 at y -14.
            x += 80 * PPM;

            arrayDiPalle.get(i).setPosition(x,y);
        }

    }

    /**
     * Shows the interstitial before switching state. The stored high score is read again, so a new
     * record is checked against the saved value, then saved, with sounds and confetti.
     */
    public void gameOver(){

        showInterstitial();


        currentState = GameState.GAMEOVER;
        highScore = AssetLoader.getHighScore();
        if (score > highScore) {
            AssetLoader.applause.play();
            AssetLoader.yeah.play();
            isHighScore = true;
            AssetLoader.setHighScore(score);
            peConfetti.start();
        }
    }

    public void start() {
            currentState = GameState.RUNNING;
            score = 0;
            highScore = AssetLoader.getHighScore();

    }

    /**
     * Resets the camera, counters and balls, and frees every pooled effect before clearing the
     * list so the pool can reuse them; start() then sets RUNNING and zeroes the score again.
     */
    public void restart() {
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);

        score = 0;
        level = 1;
        livesLeft = 5;

        isHighScore = false;
        peConfetti.reset();

        int i;
        for (i = 0; i< 40; i++) {
            arrayDiPalle.get(i).onRestart(3, 3.6f);
        }

        for (i = effects.size - 1; i >= 0; i--){
            effects.get(i).free();
        }
        effects.clear();


        started = false;
        haiPerso = false;
        tempoPerdita = 0;

        highScore = AssetLoader.getHighScore();

        start();


    }

    public GameState getCurrentState(){
        return currentState;
    }

    public void setCurrentState(GameState gameState){
        currentState = gameState;
    }

    public int getLivesLeft() {
        return livesLeft;
    }

    public void setLivesMenoUno() {
        livesLeft--;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getHighScore() {
        return highScore;
    }

    public ParticleEffect getPeConfetti() {
        return peConfetti;
    }

    public boolean isHighScore() {
        return isHighScore;
    }

    /**
     * Returns the live array, not a copy, so changes to it are seen by this class.
     */
    public Array getArrayDiPalle() {
        return arrayDiPalle;
    }

    public Contenitore getContenitore(){
        return contenitore;
    }

    public boolean isStarted(){
        return started;
    }

    public void setStarted(){
        this.started = true;
    }


    public Array getArrayDiEffects() {
        return effects;
    }

    public ParticleEffect getPeSpecial() {
        return peSpecial;
    }

    public ParticleEffect getPeMiccia() {
        return peMiccia;
    }

    //chiamata dagli eventi
    public void showInterstitial(){
        actionResolver.showInterstital();
        Gdx.app.log("","show interstitial!!!!");
    }

}
