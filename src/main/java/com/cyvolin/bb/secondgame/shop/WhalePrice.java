/*
 * Price per whale kind; WHALE0 is 0 and WHALE1, at 400, is highest.
 */
package com.cyvolin.bb.secondgame.shop;

public class WhalePrice {
    public static final int WHALE0 = 0;
    public static final int WHALE1 = 400;
    public static final int WHALE2 = 200;
    public static final int WHALE3 = 250;
    public static final int WHALE4 = 300;
    public static final int WHALE5 = 350;

}
