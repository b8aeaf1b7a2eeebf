/*
 * Builds the rows of the whale shop list and keeps track of which owned whale is selected. getView
 * fills a row from its ShopItemWhale (four property bars, icon, price, name), hides the price
 * button and lock icon once the whale is owned, and tints the row of the selected item. The three
 * selection fields are shared by every row's click handler: tapping an owned, unselected row
 * clears the old row's tint and flag, marks the new one and reports it through
 * ShopListener.onSelect. Tapping the price button asks ShopListener.onBuy, and unlocks the row
 * only if it returns true.
 */
package com.cyvolin.bb.secondgame.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.R;

/**
 * This class is a custom adapter for a ListView that displays the whales on the shop screen.
 */
public class ShopAdapterWhale extends ArrayAdapter<ShopItemWhale> {

    /**
     * Selection state shared by all rows; -1 means no whale has been selected through getView or a
     * click yet, and in that case m_selectedView and m_selectedShopItemWhale stay null and are not
     * touched.
     */
    private int m_selectedPosition = -1;
    private View m_selectedView = null;
    private ShopItemWhale m_selectedShopItemWhale = null;
    private final Context m_context;
    private final ShopItemWhale[] m_shopItemWhales;
    private final ShopListener m_onBuyListener;

    public ShopAdapterWhale(Context context, ShopItemWhale[] values, ShopListener onBuyListener) {
        super(context, R.layout.shop_item_whale, values);
        m_context = context;
        m_shopItemWhales = values;
        m_onBuyListener = onBuyListener;
    }

    /**
     * Gets individual list view item to display whale on the shop screen.
     *
     * @param position the position of whale
     * @param convertView contains view of Listview
     * @param parent the parent view group
     * @return individual list view item to display whale on the shop screen
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The same array is passed to the superclass, so position indexes it directly; a position
        // outside it throws ArrayIndexOutOfBoundsException.
        final ShopItemWhale shopItemWhale = m_shopItemWhales[position];
        View rowView = convertView;
        LayoutInflater inflater = LayoutInflater.from(m_context);
        // A recycled convertView is reused as is, so every view state below (visibility,
        // background, listeners) is set again on each call to drop what the previous row left
        // behind.
        if (rowView == null)
        {
            rowView = inflater.inflate(R.layout.shop_item_whale, parent, false);
        }

        final Button btnPrice = rowView.findViewById(R.id.btn_price);
        ImageView imgWhale = rowView.findViewById(R.id.img_whale);
        final ImageView imgLocked = rowView.findViewById(R.id.img_locked);
        TextView txtItemName = rowView.findViewById(R.id.txt_item_name);
        // rowView is reassigned above and so cannot be captured by the anonymous click listener;
        // this final copy is what the listener stores as the selected view.
        final View rowViewFinal = rowView;
        ProgressBar prgPropertySpeed = rowView.findViewById(R.id.prg_property_speed);
        ProgressBar prgPropertyHealth = rowView.findViewById(R.id.prg_property_health);
        ProgressBar prgPropertyHunger = rowView.findViewById(R.id.prg_property_hunger);
        ProgressBar prgPropertySize = rowView.findViewById(R.id.prg_property_size);
        prgPropertySpeed.setProgress(shopItemWhale.getWhaleProperties().getSpeed());
        prgPropertySize.setProgress(shopItemWhale.getWhaleProperties().getSize());
        prgPropertyHealth.setProgress(shopItemWhale.getWhaleProperties().getHealth());
        prgPropertyHunger.setProgress(shopItemWhale.getWhaleProperties().getHunger());
        imgWhale.setImageResource(shopItemWhale.getIconResource());
        btnPrice.setText(Integer.toString(shopItemWhale.getPrice()));
        txtItemName.setText(getContext().getString(shopItemWhale.getNameTextID()).toUpperCase());
        // Owned whales (number above zero) hide the price and the lock; INVISIBLE keeps their
        // space so the row layout does not shift.
        if (shopItemWhale.getNumber() > 0) {
            btnPrice.setVisibility(View.INVISIBLE);
            imgLocked.setVisibility(View.INVISIBLE);
        } else {
            btnPrice.setVisibility(View.VISIBLE);
            imgLocked.setVisibility(View.VISIBLE);
        }

        if (shopItemWhale.isSelected()) {
            m_selectedPosition = position;
            m_selectedView = rowView;
            m_selectedShopItemWhale = shopItemWhale;
            rowView.setBackgroundColor(Color.argb(50, 230, 230, 230));
        } else {
            rowView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }

        /**
         * Add onSelect to get information about click with the row view.
         */
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_shopItemWhales[position].getNumber() > 0) {
                    // Only owned whales can be selected, and tapping the row that is already
                    // selected does nothing, so onSelect fires only when the selection changes.
                    if (m_selectedPosition != position) {
                        if (m_selectedPosition != -1) {
                            m_selectedView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            m_selectedShopItemWhale.setSelect(false);
                        }
                        m_selectedPosition = position;
                        m_selectedView = rowViewFinal;
                        m_selectedShopItemWhale = shopItemWhale;
                        shopItemWhale.setSelect(true);
                        m_selectedView.setBackgroundColor(Color.argb(50, 230, 230, 230));

                        m_onBuyListener.onSelect(shopItemWhale);
                    }
                }
            }
        });
        /**
         * Add onBuy listener to get information about click with the price button.
         */
        btnPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onBuy decides whether the purchase happened; on false the row stays locked.
                if (m_onBuyListener.onBuy(shopItemWhale)) {
                    btnPrice.setVisibility(View.INVISIBLE);
                    imgLocked.setVisibility(View.INVISIBLE);
                }
            }
        });

        TranslateAnimation translateAnimation = new TranslateAnimation(-300.0f, 0.0f, 0.0f, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        translateAnimation.setDuration(300);
        alphaAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        rowView.setAnimation(animationSet);

        return rowView;
    }

}
