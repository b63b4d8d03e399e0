package com.evvinia.EvviniaClient.Controller.BankCard;

import java.util.List;

final class RefreshCardsRunnable implements Runnable {
    /**
     * The enclosing controller.
     */
    final PayeeCardListController controller;

    /**
     * The data which should be applied to the card adapter.
     */
    private final List cards;

    /**
     * Creates an instance of upcoming list refresher which binds a
     * <code>ListAdapter</code> with a list of bank card information.
     * 
     * @param controller
     *            The controller where the list view which substitutes the old
     *            assignment with new data.
     * @param cards
     *            The new data set which should be applied to the adapter of the
     *            list view to be updated.
     */
    RefreshCardsRunnable(PayeeCardListController controller, List cards)
    {
	this.controller = controller;
	this.cards = cards;
    }

    @Override
    public final void run()
    {
	if (controller.cards != cards)
	    controller.cardListAdapter.setItems(cards);
	controller.cards = cards;
	controller.cardListAdapter.notifyDataSetChanged();
    }
}
