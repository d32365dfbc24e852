package com.galrivo.xc.ui.home;

/**
 * RxBus event that takes MainActivity to the new-car tab or to the order list. With toOrder empty
 * it opens the new-car tab, filtered by brand name (type 0) or by price range text in 万 such as
 * "10-20" (type 1), or unfiltered (type 3). toOrder "1" opens the order list.
 */
public class CarEvent {
    private int type;
    private int position;
    private String id;
    private String name;
    private String toOrder;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToOrder() {
        return toOrder;
    }

    public void setToOrder(String toOrder) {
        this.toOrder = toOrder;
    }
}
