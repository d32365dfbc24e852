/*
 * Event posted on RxBus after an order status change. Each int field is a flag, and a non-zero
 * value means the matching list should reload; every flag starts at 0. updateOrderStatus always
 * sets allOrder and may set one more flag. MyOrderActivity acts on allOrder, waitingOrder,
 * finishOrder and payOrder.
 */
package com.galrivo.xc.ui.order;

public class OrderStatusUpdate {
    int allOrder;
    int waitingOrder;
    int intoOrder;
    /**
     * Separate from waitingOrder: updateOrderStatus sets it for status 4, and MyOrderActivity does
     * not read it.
     */
    int waitintIntoOrder;
    int exchageOrder;
    int finishOrder;
    int payOrder;
    /**
     * Not set by updateOrderStatus and not read by MyOrderActivity.
     */
    int noSend;

    public int getNoSend() {
        return noSend;
    }

    public void setNoSend(int noSend) {
        this.noSend = noSend;
    }

    public int getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(int payOrder) {
        this.payOrder = payOrder;
    }

    public int getAllOrder() {
        return allOrder;
    }

    public void setAllOrder(int allOrder) {
        this.allOrder = allOrder;
    }

    public int getWaitingOrder() {
        return waitingOrder;
    }

    public void setWaitingOrder(int waitingOrder) {
        this.waitingOrder = waitingOrder;
    }

    public int getIntoOrder() {
        return intoOrder;
    }

    public void setIntoOrder(int intoOrder) {
        this.intoOrder = intoOrder;
    }

    public int getWaitintIntoOrder() {
        return waitintIntoOrder;
    }

    public void setWaitintIntoOrder(int waitintIntoOrder) {
        this.waitintIntoOrder = waitintIntoOrder;
    }

    public int getExchageOrder() {
        return exchageOrder;
    }

    public void setExchageOrder(int exchageOrder) {
        this.exchageOrder = exchageOrder;
    }

    public int getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(int finishOrder) {
        this.finishOrder = finishOrder;
    }
}
