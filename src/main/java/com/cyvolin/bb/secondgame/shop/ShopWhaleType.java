/*
 * Six whale kinds, named like the WhalePrice and WhaleProperties constants.
 */
package com.cyvolin.bb.secondgame.shop;

public enum ShopWhaleType {
    WHALE0,
    WHALE1,
    WHALE2,
    WHALE3,
    WHALE4,
    WHALE5
};
