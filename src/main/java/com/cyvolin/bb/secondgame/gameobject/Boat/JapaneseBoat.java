package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;

/**
 * Boat with a canon that aims at the player and fires pooled harpoons on a timer.
 */
public class JapaneseBoat extends Boat implements FireBoat {

    private long m_milliesBetweenFire;
    final private JapaneseBoatCanon m_canon;
    //kanon relatief plaatst, geeft afstand vanuit linksboven tekening
    private final double m_relativePositionCanonX;
    private final double m_relativePositionCanonY;
    private long m_elapsedMillies;
    private Harpoen m_loadedHarpoen;
    /**
     * Raw list. reload casts entries to Harpoen, so only harpoons may end up here.
     */
    private final List m_poolHarpoen = new ArrayList();

    private boolean m_firedEventSearching = false;

    private double m_lastAimX;
    private double m_lastAimY;

    private final Matrix m_matrix = new Matrix();

    /**
     * shotsPerMinute must not be 0, or the integer division throws. Example: 20 gives 3000 ms.
     */
    public JapaneseBoat(GameEngine gameEngine, int shotsPerMinute) {
        super(gameEngine, R.drawable.japaneseboat, false);

        //milisecodes ipv schoten per minuut om makkelijker te controleren
        m_milliesBetweenFire = 60000 / shotsPerMinute;

        //canon aanmaken
        m_canon = new JapaneseBoatCanon(gameEngine);

        //geeft afstand vanuit linksboven tekening
        m_relativePositionCanonX = (double) width * 14.9/100;
        // Canon anchor as a fraction of size from the top-left, e.g. width 200 gives 29.8 px.
        // reload must follow, because onDraw and onUpdate use m_loadedHarpoen without a null
        // check.
        m_relativePositionCanonY = (double) height * 27.9/100;

        //harpoen laden
        reload(gameEngine);
        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_halfImageWidth);
        m_collisionShapes.finalize();
    }

    @Override
    public void changeFireRate(int shotsPerMinute) {
        //schoten per minuut omzetten naar tijd tussen schoten door 1 minuut / schotenPerminuut = tijd tussen schoten
        m_milliesBetweenFire = 60000 / shotsPerMinute;
    }

    @Override
    public void childRemoved(GameObject gameObject) {
        super.childRemoved(gameObject);
        // Reset before pooling so a reused harpoon starts fresh.
        if (gameObject instanceof Harpoen) {
            ((Harpoen) gameObject).reset();
        }
        m_poolHarpoen.add(gameObject);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // boot
        super.onDraw(canvas, viewPort);
        // canon
        m_canon.onDraw(canvas, viewPort);
        // geladen harpoen
        m_loadedHarpoen.onDraw(canvas, viewPort);
    }

    @Override
    public void reset() {
        super.reset();
        //reset schuss
        m_elapsedMillies = 0;
    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        // Cleared on every entry so BOAT_TARGET_SEARCHING fires at most once per visit.
        m_firedEventSearching = false;
        gameEngine.sendEvent(GameEvent.BOAT_JAPANESE_ENTER);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        //canon en harpoen positioneren
        if (m_flipImageHorizontal) {
            //boot gespiegeld
            double newHarpoonPositionX = positionVector.x + m_imageWidth - m_relativePositionCanonX - m_loadedHarpoen.getHalfImageWidth();
            // Mirrored: measure the anchor from the right edge and subtract half sizes so both
            // sprites centre on it.
            double newHarpoonPositionY = positionVector.y + m_relativePositionCanonY - m_loadedHarpoen.getHalfImageHeight();
            m_loadedHarpoen.setPosition(newHarpoonPositionX, newHarpoonPositionY);
            //canon
            double newCanonPositionX = positionVector.x + m_imageWidth - m_relativePositionCanonX - m_canon.getHalfImageWidth();
            double newCanonPositionY = positionVector.y + m_relativePositionCanonY - m_canon.getHalfImageHeight();
            m_canon.setPosition(newCanonPositionX, newCanonPositionY);

            //positioneren relatief van boot
            m_matrix.reset();
            // Rotate both sprites' positions around the hull centre so they tilt with the boat.
            m_matrix.postRotate((float) rotation, (float) (positionVector.x + m_halfImageWidth),
                    (float) (positionVector.y + m_halfImageHeight));

            //canon-positie
            float[] points = new float[]{(float) (m_canon.positionVector.x), (float) (m_canon.positionVector.y),
                    //harpoen-positie
                    (float) m_loadedHarpoen.positionVector.x, (float) (m_loadedHarpoen.positionVector.y)};

            //matrix toepassen op punten
            m_matrix.mapPoints(points);


            // canon neerzetten op juiste plek (midden)
            m_canon.setPosition(points[0], points[1]);

            // harpoen neerzetten op juiste plek (midden)
            m_loadedHarpoen.setPosition(points[2], points[3]);
        } else {
            //normaal
            m_loadedHarpoen.setPosition(
                    positionVector.x + m_relativePositionCanonX - m_loadedHarpoen.getHalfImageWidth(),
                    positionVector.y + m_relativePositionCanonY - m_loadedHarpoen.getHalfImageHeight());

            m_canon.setPosition(
                    positionVector.x + m_relativePositionCanonX - m_canon.getHalfImageWidth(),
                    positionVector.y + m_relativePositionCanonY - m_canon.getHalfImageHeight());

            //positioneren relatief van boot
            m_matrix.reset();
            m_matrix.postRotate((float) rotation, (float) (positionVector.x + m_halfImageWidth),
                    (float) (positionVector.y + m_halfImageHeight));

            float[] points = new float[]{(float) (m_canon.positionVector.x), (float) (m_canon.positionVector.y),
                    (float) m_loadedHarpoen.positionVector.x, (float) (m_loadedHarpoen.positionVector.y)};
            // matrix toepassen op punten
            m_matrix.mapPoints(points);

            // canon neerzetten op juiste plek (midden)
            m_canon.setPosition(points[0], points[1]);

            // harpoen neerzetten op juiste plek (midden)
            m_loadedHarpoen.setPosition(points[2], points[3]);
        }

        // geen target kan niet richten
        if (gameEngine.getPlayer().isCamouflaged()) {
            // Only the first camouflaged update of a visit sends the event.
            if (!m_firedEventSearching) {
                m_firedEventSearching = true;
                gameEngine.sendEvent(GameEvent.BOAT_TARGET_SEARCHING);
            }
            // This skips aiming, the timer and firing, so the fire timer pauses while the player
            // is camouflaged.
            return; // als vermomt zijn niet meer draaien naar speler en niet meer schieten
        }

        //kanon richten op speler
        double angle = Math.atan2(
                (gameEngine.getPlayer().positionVector.y - positionVector.y) + gameEngine.getPlayer().getHalfImageHeight(),                  //y
                (gameEngine.getPlayer().positionVector.x - positionVector.x) + gameEngine.getPlayer().getHalfImageWidth()       //x
        );
        angle = Math.toDegrees(angle);
        // atan2 runs from the boat's top-left to the player's centre. Example: a player straight
        // to the right gives 0, which becomes -180, turning the image half a turn.
        angle -= 180;

        // start last bekende locatie
        m_lastAimX = gameEngine.getPlayer().positionVector.x;
        // The last aim is stored only while the player is visible.
        m_lastAimY = gameEngine.getPlayer().positionVector.y;

        m_canon.rotation = angle;
        m_loadedHarpoen.rotation = angle;

        //tijd tussen schoten berekenen
        m_elapsedMillies += elapsedMillis;
        // Strict check, and the timer resets to 0, dropping leftover time.
        if (m_elapsedMillies > m_milliesBetweenFire) {
            if (m_loadedHarpoen != null) {
                //timer terugzetten
                m_elapsedMillies = 0;

                fireHarpoen(gameEngine);
            }
        }
    }

    /**
     * Only new harpoons get setParent. Pooled ones were created here and keep it.
     */
    private void reload(GameEngine gameEngine) {
        if (m_poolHarpoen.size() == 0) {
            m_loadedHarpoen = new Harpoen(gameEngine);
            m_loadedHarpoen.setParent(this);
        } else {
            // Takes the oldest pooled harpoon first.
            m_loadedHarpoen = (Harpoen) m_poolHarpoen.remove(0); //verwijderen omdat hij nu geladen is
        }
    }

    private void fireHarpoen(GameEngine gameEngine) {
        PVector newSpeedHarpoen = new PVector(0, 0);
        //snelheid berekenen delta (verschil tussen x en y )
        if (!gameEngine.getPlayer().isCamouflaged()) {
            //positie speler
            newSpeedHarpoen.x =
                    gameEngine.getPlayer().positionVector.x + gameEngine.getPlayer().getHalfImageWidth() - m_loadedHarpoen.positionVector.x;
            newSpeedHarpoen.y =
                    gameEngine.getPlayer().positionVector.y + gameEngine.getPlayer().getHalfImageHeight() - m_loadedHarpoen.positionVector.y;
        } else {
            //laatste bekende positie speler
            newSpeedHarpoen.x =
                    m_lastAimX + gameEngine.getPlayer().getHalfImageWidth() - m_loadedHarpoen.positionVector.x;
            newSpeedHarpoen.y =
                    m_lastAimY + gameEngine.getPlayer().getHalfImageHeight() - m_loadedHarpoen.positionVector.y;
        }
        // Fixed speed whatever the distance. Example: delta (300,400) becomes (0.6,0.8), then
        // (600,800).
        newSpeedHarpoen.normalize();  //lengte 1 maken
        newSpeedHarpoen.mult(1000); //vermenigvuldigen voor extra snelheid, canon-vuursnelheid

        //harpoen richting laten gaan dmv vectoren
        m_loadedHarpoen.applyForce(newSpeedHarpoen);

        //harpoen toevoegen aan gameengine, harpoen gaat zelf wel verdwijnen
        m_loadedHarpoen.addToGameEngine(gameEngine, Harpoen.LAYER);

        //nieuwe laden voor volgende schot
        reload(gameEngine);

        //geef event af
        gameEngine.sendEvent(GameEvent.BOAT_FIRE_HARPOEN);
    }


    @Override
    public int getDamage() {
        return Damage.DAMAGE_BOAT;
    }

}
