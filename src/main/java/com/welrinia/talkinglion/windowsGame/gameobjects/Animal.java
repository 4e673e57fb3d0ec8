/*
 * Models one animal that appears in one of twelve window slots laid out three per row. attiva
 * places it and sets its slide offset to 64, and update shrinks that offset toward 0. After
 * toccato sets scendi, update grows the offset back and calls disattiva once it passes 64, which
 * also picks a new random texture. An infected animal carries a bomb overlay and, when touched,
 * shows an explosion for 0.2 s.
 */
package com.welrinia.talkinglion.windowsGame.gameobjects;

import com.welrinia.talkinglion.windowsGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Animal {

    private float x = 0f;
    private float y = 0f;

    /**
     * The vertical drawing offset is 64 when hidden and 0 when fully shown; because it is an int,
     * each compound update in update truncates toward zero.
     */
    private int animazioneComparsa = 64;
    private int finestraOccupata = 1;
    private int animale = 0;

    private float timer = 0f;

    private boolean attivo = false;
    private boolean vibra = false;
    private float vibraValue = 0f;
    private float vibraVel = 0f;
    private boolean infetto = false;
    private boolean scoppiando = false;
    private float tempoScoppio = 0;
    private boolean scendi = false;

    private float gameHeight;

    private Random random;

    private TextureRegion texture;

    public Animal(float gameHeight) {

        this.gameHeight = gameHeight;
        this.animale = 1;

        random = new Random();
        randomAnimal();
        // Starts the timer at a random whole value from -8 to 7.
        timer = random.nextInt(16) - 8;
        infetto = false;
        scoppiando = false;
        tempoScoppio = 0;
    }

    public void update(float delta) {

        timer += delta;
        // At delta 0.016, 64 - 4.8 truncates to 59, then 54 and so on down to 4; the next step
        // gives -0.8, which truncates to 0.
        if (animazioneComparsa > 0 && !scendi)
            animazioneComparsa -= 300 * delta;
        else if (!scendi)
            animazioneComparsa = 0;
        // Rising at delta 0.016 adds 6.4, which truncates to steps of 6 from 0, so 60 becomes 66
        // and the next check deactivates within the same call.
        if (animazioneComparsa <= 64 && scendi)
            animazioneComparsa += 400 * delta;
        if (animazioneComparsa > 64 && scendi) {
            disattiva();
        }

        if (scoppiando) {
            tempoScoppio += delta;
            if (tempoScoppio > 0.2f) {
                tempoScoppio = 0;
                scoppiando = false;
            }
        }

        // vibraVel is recomputed only past ±5 and keeps its last step in between, so the offset
        // swings between about -6 and +6.
        if (vibra) {
            if (vibraValue < -5) {
                vibraVel = 150 * delta;
            } else if (vibraValue > 5) {
                vibraVel = -150 * delta;
            }
            vibraValue += vibraVel;
        } else vibraValue = 0;
    }

    public void draw(SpriteBatch batcher, float runtime) {
        if (attivo)
            batcher.draw(texture, x + vibraValue, y + animazioneComparsa, 200f, 210f);
        // The bomb depends only on infetto, not on attivo, and its 83, 101 offset makes it follow
        // the sliding sprite.
        if (infetto) {
            batcher.draw(AssetLoader.animationBomb.getKeyFrame(runtime, true), x + vibraValue + 83, y + animazioneComparsa + 101, 59f, 51f);

        }
        if (scoppiando) {
            batcher.draw(AssetLoader.explosion, x + vibraValue, y, 200f, 210f);
        }
    }

    public void reset() {

        scendi = false;

        timer = random.nextInt(16) - 8;
        x = 0;
        y = 0;

        animazioneComparsa = 64;
        finestraOccupata = 1;
        animale = 0;

        timer = 0f;

        attivo = false;
        vibra = false;
        vibraValue = 0f;
        vibraVel = 0f;
        infetto = false;
        scoppiando = false;
    }

    public void randomAnimal() {
        // nextInt(6) + 1 gives 1 to 6, one value per AssetLoader region; the region that the field
        // holds at this moment is the one drawn.
        animale = random.nextInt(6) + 1;
        switch (animale) {
            case 1:
                texture = AssetLoader.animal1;
                break;
            case 2:
                texture = AssetLoader.animal2;
                break;
            case 3:
                texture = AssetLoader.animal3;
                break;
            case 4:
                texture = AssetLoader.animal4;
                break;
            case 5:
                texture = AssetLoader.animal5;
                break;
            case 6:
                texture = AssetLoader.animal6;
                break;
            default:
                texture = AssetLoader.animal1;
        }
    }

    public void toccato() {

        // disattiva does not clear scoppiando, so the explosion started here keeps drawing for its
        // 0.2 s after the animal slides away, as long as update keeps running.
        this.scendi = true;
        if (this.infetto) {
            scoppia();
        }
    }

    public void scoppia() {
        this.scoppiando = true;
        tempoScoppio = 0;
    }

    public void attiva(int finestra) {
        // The odds are 1/2 to enter this branch times 1/2 from nextBoolean, so one activation in
        // four is infected.
        if (random.nextInt(2) + 1 == 1)
            this.infetto = random.nextBoolean();
        else this.infetto = false;

        finestraOccupata = finestra;
        attivo = true;
        setPosition(finestra);
        timer = 0;
        animazioneComparsa = 64;
        scoppiando = false;
        scendi = false;
    }

    public void disattiva() {
        scendi = false;
        animazioneComparsa = 64;
        attivo = false;
        timer = 0f;
        randomAnimal();
        vibra = false;
        vibraValue = 0f;
        vibraVel = 0f;
        infetto = false;
    }

    public void setPosition(int finestra) {

        // Slots 1 to 12 fill a grid three wide: x is 0, 200 or 400 by column, and y is gameHeight
        // minus 840, 620, 400 or 180 by row. Slot 5 with gameHeight 960 gives (200, 340), and any
        // other number leaves x and y unchanged.
        switch (finestra) {
            case 1:
                x = 0;
                y = gameHeight - 850 + 10;
                break;
            case 2:
                x = 200;
                y = gameHeight - 850 + 10;
                break;
            case 3:
                x = 400;
                y = gameHeight - 850 + 10;
                break;
            case 4:
                x = 0;
                y = gameHeight - 630 + 10;
                break;
            case 5:
                x = 200;
                y = gameHeight - 630 + 10;
                break;
            case 6:
                x = 400;
                y = gameHeight - 630 + 10;
                break;
            case 7:
                x = 0;
                y = gameHeight - 410 + 10;
                break;
            case 8:
                x = 200;
                y = gameHeight - 410 + 10;
                break;
            case 9:
                x = 400;
                y = gameHeight - 410 + 10;
                break;
            case 10:
                x = 0;
                y = gameHeight - 190 + 10;
                break;
            case 11:
                x = 200;
                y = gameHeight - 190 + 10;
                break;
            case 12:
                x = 400;
                y = gameHeight - 190 + 10;
                break;
            default:
                break;
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getTimer() {
        return timer;
    }

    public boolean isAttivo() {
        return attivo;
    }

    public int getFinestraOccupata() {
        return finestraOccupata;
    }

    public void vibra() {
        this.vibraValue = -6;
        this.vibra = true;
    }

    public boolean getVibra() {
        return vibra;
    }

    public boolean isInfetto() {
        return infetto;
    }

    public boolean isScendi() {
        return scendi;
    }
}
