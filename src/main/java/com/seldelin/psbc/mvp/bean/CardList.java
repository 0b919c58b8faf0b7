/*
 * Pairs the list of card types with the list of cards; either list is null if not filled.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class CardList {
    private List<CardType> cardItems;
    private List<Card> cards;

    public List<CardType> getCardItems() {
        return cardItems;
    }

    public List<Card> getCards() {
        return cards;
    }
}
