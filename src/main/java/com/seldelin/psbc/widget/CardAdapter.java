/*
 * Supplies a card count, a shared elevation, and the CardView at each position.
 */
package com.seldelin.psbc.widget;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int getCount();

    float getCardElevation();

    CardView getCardView(int position);
}
