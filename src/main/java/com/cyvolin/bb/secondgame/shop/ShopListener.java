/*
 * Callbacks for buying, cancelling a purchase and selecting a shop item.
 */
package com.cyvolin.bb.secondgame.shop;

public interface ShopListener {
    public boolean onBuy(ShopItem item);
    public void onCancelBuy(ShopItem item);
    public void onSelect(ShopItem item);
}
