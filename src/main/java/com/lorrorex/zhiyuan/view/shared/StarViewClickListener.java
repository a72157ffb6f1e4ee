/*
 * Turns a click on a star into a score: the star's view id indexes scoreLevels, and the owner's
 * stars are then redrawn.
 */
package com.lorrorex.zhiyuan.view.shared;

import android.view.View;

class StarViewClickListener implements View.OnClickListener {
    final StarView owner;

    StarViewClickListener(StarView starView) {
        owner = starView;
    }

    @Override
    public void onClick(View view) {
        if (owner.scoreLevels != null && owner.scoreLevels.length > 0) {
            // Ids outside the level range fall back to the first level.
            if (view.getId() >= 0 && view.getId() < owner.scoreLevels.length) {
                owner.score = (float) owner.scoreLevels[view.getId()];
            } else {
                owner.score = (float) owner.scoreLevels[0];
            }

            owner.refreshStars();
        }
    }
}
