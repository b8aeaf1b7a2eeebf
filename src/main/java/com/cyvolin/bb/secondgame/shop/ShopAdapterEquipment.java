package com.cyvolin.bb.secondgame.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.R;

/**
 * This class is a custom adapter for a ListView that displays the equipment on the shop screen.
 */
public class ShopAdapterEquipment extends ArrayAdapter<ShopItemEquipment> {

    private final Context m_context;
    private final ShopItemEquipment[] m_shopItemEquipments;
    private final ShopListener m_onBuyListener;

    /**
     * The array is kept by reference and indexed by position in getView, so it must hold the same
     * items as the adapter.
     */
    public ShopAdapterEquipment(Context context, ShopItemEquipment[] values, ShopListener onBuyListener) {
        super(context, R.layout.shop_item_equipment, values);
        m_context = context;
        m_shopItemEquipments = values;
        m_onBuyListener = onBuyListener;
    }

    /**
     * Gets individual list item view to display equipment on shop screen.
     *
     * @param position the position of equipment
     * @param convertView contains view of Listview
     * @param parent the parent view group
     * @return individual list item view to display equipment on shop screen
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShopItemEquipment shopItemEquipment = m_shopItemEquipments[position];
        // A recycled row keeps the state of a previous item, so every visibility, text and
        // listener below is reset on each call.
        View rowView = convertView;

        if (rowView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(m_context);

            rowView = inflater.inflate(R.layout.shop_item_equipment, parent, false);
        }

        final Button btnPrice = rowView.findViewById(R.id.btn_price);
        final Button btnCancel = rowView.findViewById(R.id.btn_cancel);
        ImageView imgEquipment = rowView.findViewById(R.id.img_equipment);
        TextView txtItemName = rowView.findViewById(R.id.txt_item_name);

        imgEquipment.setImageResource(shopItemEquipment.getIconResource());
        btnPrice.setText(Integer.toString(shopItemEquipment.getPrice()));
        txtItemName.setText(getContext().getString(shopItemEquipment.getNameTextID()).toUpperCase());

        // Show price on the button if the item is not bought.
        if (shopItemEquipment.getNumber() > 0) {
            btnPrice.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnPrice.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        }

        /**
         * Add on click listener to get information about equipment.
         *
         * @param v the ImageView
         */
        imgEquipment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_onBuyListener.onSelect(shopItemEquipment);
            }
        });

        /**
         * Add onBuy listener to get information about click with the price button.
         *
         * @param v the Button view
         */
        btnPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hide the price button and show the cancel button when bought.
                if (m_onBuyListener.onBuy(shopItemEquipment)) {
                    btnCancel.setVisibility(View.VISIBLE);
                    btnPrice.setVisibility(View.GONE);
                }
            }
        });

        /**
         * Add onCancel listener to get information about click with the cancel button.
         *
         * @param v the Button view
         */
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The buttons always swap back before the listener is told, whatever the listener
                // does with the cancel.
                btnCancel.setVisibility(View.GONE);
                btnPrice.setVisibility(View.VISIBLE);
                m_onBuyListener.onCancelBuy(shopItemEquipment);
            }
        });

        // Rows slide in from 300 pixels to the right over 300 ms while fading in over 500 ms; this
        // is applied to every bound row, recycled ones included.
        TranslateAnimation translateAnimation = new TranslateAnimation(300.0f, 0.0f, 0.0f, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        translateAnimation.setDuration(300);
        alphaAnimation.setDuration(500);

        // true makes both animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        rowView.setAnimation(animationSet);

        return rowView;
    }
}
