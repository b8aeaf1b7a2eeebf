/*
 * Contract a camera fulfils: it is bound to a player, maps game positions to screen positions, and
 * reports the visible area in game coordinates.
 */
package com.cyvolin.bb.secondgame.view;

import android.graphics.Rect;

import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.vector.PVector;

public interface ViewPort {
    void           setPlayer( Player player );
    PVector        translateGamePositionToScreen( PVector gamePosition );
    Rect           getCurrentViewRectangle();
}
