/*
 * Runnable that hands the controller's dataList to the card adapter and then calls
 * notifyDataSetChanged, so the list redraws with the new items.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

final class BankCardRefreshTask implements Runnable {
    final PayBankCardListController controller;

    BankCardRefreshTask(PayBankCardListController payBankCardListController) {
        this.controller = payBankCardListController;
    }

    @Override
    public final void run() {
        this.controller.adapter.setItems(this.controller.dataList);
        this.controller.adapter.notifyDataSetChanged();
    }
}
