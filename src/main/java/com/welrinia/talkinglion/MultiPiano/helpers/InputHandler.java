/*
 * Turns taps into game actions. On game over, a tap inside the restart rectangle calls
 * GameWorld.restart. While running, each tap drops the moving Piano onto the top fixed piece, the
 * last element of the shared arrayDiPianiFermi. The overlapping span becomes a new PianoFermo and
 * any overhang becomes a falling PezzoCadente. A nearly aligned drop snaps to full width and
 * counts as perfect, and a drop with no overlap ends the game through setHaiPerso. The lists and
 * Piano are the same objects GameWorld updates each frame.
 */
package com.welrinia.talkinglion.MultiPiano.helpers;

import com.welrinia.talkinglion.MultiPiano.gameobjects.PezzoCadente;
import com.welrinia.talkinglion.MultiPiano.gameobjects.Piano;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PianoFermo;
import com.welrinia.talkinglion.MultiPiano.gameworld.GameWorld;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class InputHandler implements InputProcessor {

    // Questa classe gestisce i controlli sullo schermo


    public final float PPM = 0.1f;
    /**
     * Tolerance in world units for a perfect drop, recomputed from the Piano width on every
     * running tap.
     */
    private float distanzaWow = 30;

    private GameWorld myWorld;
    OrthographicCamera cam;
    Vector3 touch;
    private int rightPointer;
    private int leftPointer;
    private float initialX;
    private float initialY;
    private float lastX;
    private float lastY;

    private float gameHeight;

    private Array<PezzoCadente> arrayDiPezziCadenti;
    private Array<PianoFermo> arrayDiPianiFermi;
    private Piano piano;



    /**
     * Caches the world's arrays and Piano. These references stay valid across games because
     * GameWorld.restart clears and refills the same Arrays and resets the same Piano.
     */
    public InputHandler(GameWorld myWorld, OrthographicCamera cam, float gameHeigth) {

        this.myWorld = myWorld;
        this.cam = cam;
        touch = new Vector3();
        this.gameHeight = gameHeigth;

        arrayDiPezziCadenti = myWorld.getArrayDiPezziCadenti();
        arrayDiPianiFermi = myWorld.getArrayDiPianiFermi();
        piano = myWorld.getPiano();

    }

    @Override
    public boolean keyDown(int keycode) {

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {


        // Converts the screen point to world coordinates through the camera, which scrolls while
        // running, so the checks below compare world positions.
        cam.unproject(touch.set(x, y, 0));

        switch (myWorld.getCurrentState()) {
            // The restart button area is x between 213 and 387 and y between gameHeight - 184 and
            // gameHeight - 40, with all bounds exclusive. Taps outside it do nothing.
            case GAMEOVER:
                // pulsante restart
                if (touch.x > 240 - 27 && touch.x < 387
                        && touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
                    myWorld.restart();
                }
                break;
            case RUNNING:
                // PARTE LOGICA DEL GIOCO

                AssetLoader.blop.play();



                //gestione dei posizionamenti

                // soglia entro cui il posizionamento conta come perfetto
                if(piano.getWidth() < 100){
                    // Below 100 units the tolerance is width/20, so 80 gives 4 and 60 gives 3. At
                    // 100 or more it is 5, the same as width/20 at exactly 100.
                    distanzaWow = piano.getWidth() / 20;
                } else {
                    distanzaWow = 5;
                }







                // This branch covers a Piano whose left edge lies at or right of the top piece's x
                // and before that piece's tail. Both branches read the last fixed piece, so the
                // list must hold at least one; the world constructor and restart each seed one.
                if( ((piano.getX()) >= arrayDiPianiFermi.get(arrayDiPianiFermi.size - 1).getX()) && ( ( piano.getX() ) < (arrayDiPianiFermi.get(arrayDiPianiFermi.size - 1).getTailX()) ) ) {
                    // An offset below the tolerance counts as perfect: the new piece copies the
                    // top piece's x and width, so the stack loses nothing, and the drop scores 22.
                    if ( ( (piano.getX() ) - (arrayDiPianiFermi.get(arrayDiPianiFermi.size - 1).getX()) ) < distanzaWow ) {

                        myWorld.perfect();

                        arrayDiPianiFermi.add(new PianoFermo(arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX(), piano.getY() , arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getWidth() , piano.getHeight(), piano.getTipo(), piano.getPallino() ));
                        myWorld.addScore(22);

                    } else {
                        // creo nuovo piano fermo con la sola parte sovrapposta
                        arrayDiPianiFermi.add(new PianoFermo( piano.getX() , piano.getY() , piano.getWidth() - (piano.getX()  - arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX() ) , piano.getHeight(), piano.getTipo(), piano.getPallino() ));


                        // creo un nuovo pezzo cadente con la parte in eccesso, tipo a true
                        arrayDiPezziCadenti.add(new PezzoCadente( arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getTailX(), piano.getY(), piano.getTailX() - arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getTailX() , piano.getHeight(),true, piano.getTipo(), piano.getPallino() ));
                        // In the trimmed case above, the kept piece starts at the Piano's x with
                        // the Piano's width minus the offset. For example, top x 100 and Piano x
                        // 160 with width 400 give a 340-wide piece at 160. The offcut is built
                        // after that piece is added, so size - 1 already points at the new piece,
                        // and the offcut runs from its tail to the Piano's tail.
                        myWorld.addScore(13);
                    }
                    // After any successful drop, a new tipo is generated and the Piano moves one
                    // height lower in y so the next drop stacks on the new piece. Its width is
                    // then set to the new top's width, so it can never widen.
                    piano.generateTipo();
                    piano.setY(piano.getY() - piano.getHeight());
                    piano.setWidth(arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getWidth());

                    // dopo aver generato l'oggetto devo settare la nuova y e mettere una width uguale all'ultimo piano

                } else {
                    // Mirror case: the Piano's left edge is left of the top piece and its tail
                    // falls strictly inside that piece. The offset is now top x minus Piano x.
                    if( (piano.getTailX()) > arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX() && (piano.getTailX() ) < (arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getTailX()) ) {
                        if ((arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX() - (piano.getX())) < distanzaWow) {
                            myWorld.perfect();

                            arrayDiPianiFermi.add(new PianoFermo(arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX(), piano.getY() , arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getWidth() , piano.getHeight(), piano.getTipo(), piano.getPallino() ));
                            myWorld.addScore(22);

                        } else {
                            // creo nuovo piano fermo con la sola parte sovrapposta
                            arrayDiPianiFermi.add(new PianoFermo(arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX(), piano.getY() , piano.getWidth() - ( arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX() - (piano.getX()) ) , piano.getHeight(), piano.getTipo(), piano.getPallino() ));

                            // creo un nuovo pezzo cadente con la parte in eccesso, tipo a false
                            arrayDiPezziCadenti.add(new PezzoCadente( piano.getX() , piano.getY() , (   (arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getX() ) - piano.getX() ), piano.getHeight(),false, piano.getTipo(), piano.getPallino()  ));
                            // In the trimmed case above, the kept piece starts at the top's x with
                            // the Piano's width minus the offset, and the offcut spans that offset
                            // from the Piano's x. For example, top x 100 and Piano x 70 with width
                            // 400 give a 370-wide piece at 100 and a 30-wide offcut at 70.
                            myWorld.addScore(13);
                        }
                        piano.generateTipo();
                        piano.setY(piano.getY() - piano.getHeight());
                        piano.setWidth(arrayDiPianiFermi.get(arrayDiPianiFermi.size -1).getWidth());

                        // dopo aver generato l'oggetto devo settare la nuova y e mettere una width uguale all'ultimo piano

                    } else {

                        // No overlap with the top piece. GameWorld.updateRunning reads this flag
                        // and ends the game on its next frame.
                        myWorld.setHaiPerso(true);

                    }
                }

                // A piece narrower than 10 units also ends the game, even after a successful drop.
                if(piano.getWidth() < 10){
                    myWorld.setHaiPerso(true);
                }

                initialX = touch.x;
                initialY = touch.y;

                lastX = touch.x;
                lastY = touch.y;
                break;
            default:
                break;


        }

        // Every tap is reported as handled, whatever the state.
        return true;
    }

    /**
     * touchUp and touchDragged only unproject the point; their switches have no state cases, so
     * they change nothing and return false.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {


        cam.unproject(touch.set(x, y, 0));

        switch (myWorld.getCurrentState()) {

            default:
                break;

        }

        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {


        cam.unproject(touch.set(x, y, 0));

        switch (myWorld.getCurrentState()) {

            default:
                break;

        }

        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {

        return false;
    }


}
