/*
 * Builds the shop's item lists and the game objects behind an equipment item. The two list
 * builders each create one new item per equipment or whale type from the price constants, drawable
 * and string resources and the given ShopData, then sort the list cheapest first. The two
 * equipment factories switch on a ShopItemEquipment's type to build the matching controller or
 * demo scene for a GameEngine. All methods are static and share no state, so they can be called in
 * any order.
 */
package com.cyvolin.bb.secondgame.shop;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.activity.WhaleHelper;
import com.cyvolin.bb.secondgame.data.ShopData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.scene.BubbleShieldDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.CamouflageDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.DemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.GreenpeaceDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.HealthPackDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.KnifeDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.OceancleanupDemoScene;
import com.cyvolin.bb.secondgame.gamecontroller.scene.SpeedRocketDemoScene;
import com.cyvolin.bb.secondgame.gameobject.Equipment.BubbleShieldController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.CamouflageController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.EquipmentController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.GreenpeaceController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.HealthPackController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.KnifeController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.OceanCleanupController;
import com.cyvolin.bb.secondgame.gameobject.Equipment.SpeedRocketController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * This helper class prepare game assets of the shop game items for the game.
 */
public class ShopHelper {

    /**
     * Creates an equipment controller based on the shop equipment item.
     *
     * @param shopItemEquipment shop equipment item
     * @return the equipment controller
     */
    public static EquipmentController createEquipmentController(ShopItemEquipment shopItemEquipment) {
        // Each of the seven ShopEquipmentType values maps to one controller built from the item;
        // the default branch is reached only by a type this switch does not list, and it throws
        // AssertionError instead of returning null. A null type makes the switch itself throw
        // NullPointerException.
        EquipmentController equipmentController = null;
        switch (shopItemEquipment.getType()) {
            case HEALTHPACK:
                equipmentController = new HealthPackController(shopItemEquipment);
                break;
            case GREENPEACE:
                equipmentController = new GreenpeaceController(shopItemEquipment);
                break;
            case OCEANCLEANUP:
                equipmentController = new OceanCleanupController(shopItemEquipment);
                break;
            case KNIFE:
                equipmentController = new KnifeController(shopItemEquipment);
                break;
            case BUBBLESHIELD:
                equipmentController = new BubbleShieldController(shopItemEquipment);
                break;
            case CAMOUFLAGE:
                equipmentController = new CamouflageController(shopItemEquipment);
                break;
            case SPEEDROCKET:
                equipmentController = new SpeedRocketController(shopItemEquipment);
                break;
            default: throw new AssertionError("Unknown shop item type!");
        }
        // equipmentController is always assigned when this line is reached, since the default
        // branch throws.
        return equipmentController;
    }

    /**
     * Creates an equipment demonstration scene based on the shop equipment item.
     *
     * @param shopItemEquipment shop equipment item
     * @param gameEngine the GameEngine parent
     * @return the equipment demo scene controller
     */
    public static DemoScene createShopEquipmentScene(ShopItemEquipment shopItemEquipment, GameEngine gameEngine) {
        // Same mapping as createEquipmentController, but each case builds a demo scene bound to
        // the given engine; only the item's type is read, and an unlisted type throws
        // AssertionError.
        DemoScene demoScene = null;
        switch (shopItemEquipment.getType()) {
            case HEALTHPACK:
                demoScene = new HealthPackDemoScene(gameEngine);
                break;
            case GREENPEACE:
                demoScene = new GreenpeaceDemoScene(gameEngine);
                break;
            case OCEANCLEANUP:
                demoScene = new OceancleanupDemoScene(gameEngine);
                break;
            case KNIFE:
                demoScene = new KnifeDemoScene(gameEngine);
                break;
            case BUBBLESHIELD:
                demoScene = new BubbleShieldDemoScene(gameEngine);
                break;
            case CAMOUFLAGE:
                demoScene = new CamouflageDemoScene(gameEngine);
                break;
            case SPEEDROCKET:
                demoScene = new SpeedRocketDemoScene(gameEngine);
                break;
            default: throw new AssertionError("Unknown shop item type!");
        }
        return demoScene;
    }

    /**
     * Creates shop list items with available equipment and sorts the list in ascending order by price.
     *
     * @param shopData the shop data
     * @return the list of shop equipments
     */
    public static ArrayList<ShopItemEquipment> createShopListEquipments(ShopData shopData) {
        // Each item gets its type, its EquipmentPrice constant, icon drawable, help string and
        // name string, plus the shared shopData; the order they are added in does not matter
        // because the list is sorted before it is returned.
        ArrayList<ShopItemEquipment> shopEquipmentList = new ArrayList<ShopItemEquipment>();

        ShopItemEquipment shopItemHealthPack = new ShopItemEquipment(ShopEquipmentType.HEALTHPACK,
                EquipmentPrice.HEALTHPACK, R.drawable.iconhealthpack, R.string.help_healthpack, R.string.shop_healthpak, shopData);
        shopEquipmentList.add(shopItemHealthPack);

        ShopItemEquipment shopItemGreenpeace = new ShopItemEquipment(ShopEquipmentType.GREENPEACE,
                EquipmentPrice.GREENPEACE, R.drawable.icongreenpeace, R.string.help_greenpeace, R.string.shop_greenpeace, shopData);
        shopEquipmentList.add(shopItemGreenpeace);

        ShopItemEquipment shopItemOceanCleanup = new ShopItemEquipment(ShopEquipmentType.OCEANCLEANUP,
                EquipmentPrice.OCEANCLEANUP, R.drawable.iconoceancleanup, R.string.help_oceancleanup, R.string.shop_oceancleanup, shopData);
        shopEquipmentList.add(shopItemOceanCleanup);

        ShopItemEquipment shopItemKnife = new ShopItemEquipment(ShopEquipmentType.KNIFE,
                EquipmentPrice.KNIFE, R.drawable.iconknife, R.string.help_knife, R.string.shop_knife, shopData);
        shopEquipmentList.add(shopItemKnife);

        // Camouflage is added before bubble shield, unlike the enum order; the sort below decides
        // the final position anyway.
        ShopItemEquipment shopItemCamouflage = new ShopItemEquipment(ShopEquipmentType.CAMOUFLAGE,
                EquipmentPrice.CAMOUFLAGE, R.drawable.iconcamouflage, R.string.help_camouflage, R.string.shop_camouflage, shopData);
        shopEquipmentList.add(shopItemCamouflage);

        ShopItemEquipment shopItemBubbleShield = new ShopItemEquipment(ShopEquipmentType.BUBBLESHIELD,
                EquipmentPrice.BUBBLESHIELD, R.drawable.iconbubbleshield, R.string.help_bubbleshield, R.string.shop_bubbleshield, shopData);
        shopEquipmentList.add(shopItemBubbleShield);

        ShopItemEquipment shopItemSpeedRocket = new ShopItemEquipment(ShopEquipmentType.SPEEDROCKET,
                EquipmentPrice.SPEEDROCKET, R.drawable.iconspeedrocket, R.string.help_speedrocket, R.string.shop_speedrocket, shopData);
        shopEquipmentList.add(shopItemSpeedRocket);

        // Sort the shop item list ascending by price.
        Collections.sort(shopEquipmentList, new Comparator<ShopItemEquipment>() {
            @Override
            public int compare(ShopItemEquipment lhs, ShopItemEquipment rhs) {
                // Integer.compare orders by price without the overflow risk of subtraction. With
                // the prices 40, 100, 60, 200, 160, 140, 80 in insertion order, the result is
                // HEALTHPACK 40, OCEANCLEANUP 60, SPEEDROCKET 80, GREENPEACE 100, BUBBLESHIELD
                // 140, CAMOUFLAGE 160, KNIFE 200. Collections.sort is stable, so two items at the
                // same price would keep the order they were added in.
                return Integer.compare(lhs.getPrice(), rhs.getPrice());
            }
        });

        // A new list of seven new items is built on each call, so the caller may reorder or change
        // it without affecting later calls.
        return shopEquipmentList;
    }

    /**
     * Creates shop list items with available whales and sorts the list in ascending order by price.
     *
     * @param shopData the shop data
     * @param shopWhaleType the current selected whale type.
     * @return the list of shop whales
     */
    public static ArrayList<ShopItemWhale> createShopListWhales(ShopData shopData, ShopWhaleType shopWhaleType) {
        // Whale prices come from WhalePrice, not EquipmentPrice; after sorting the order is WHALE0 0,
        // WHALE2 200, WHALE3 250, WHALE4 300, WHALE5 350, WHALE1 400.
        ArrayList<ShopItemWhale> shopWhalesList = new ArrayList<ShopItemWhale>();

        // The last two arguments are whether shopData records this whale as bought and whether it
        // equals shopWhaleType, the currently chosen whale. Since each whale compares against a
        // different type, at most one item starts selected, and none if shopWhaleType is null or
        // not one of these six.
        ShopItemWhale shopItemWhale0 = new ShopItemWhale(ShopWhaleType.WHALE0,
                WhalePrice.WHALE0, R.drawable.iconwhale0, R.string.help_whale0,
                R.string.shop_whale0, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE0),
                shopData.isWhaleBought(ShopWhaleType.WHALE0), shopWhaleType == ShopWhaleType.WHALE0);
        shopWhalesList.add(shopItemWhale0);

        // Each whale block differs only in its type, its WhalePrice constant, its resources and
        // the properties WhaleHelper.createWhaleProperties returns for that type.
        ShopItemWhale shopItemWhale1 = new ShopItemWhale(ShopWhaleType.WHALE1,
                WhalePrice.WHALE1, R.drawable.iconwhale1, R.string.help_whale1,
                R.string.shop_whale1, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE1),
                shopData.isWhaleBought(ShopWhaleType.WHALE1), shopWhaleType == ShopWhaleType.WHALE1);
        shopWhalesList.add(shopItemWhale1);

        ShopItemWhale shopItemWhale2 = new ShopItemWhale(ShopWhaleType.WHALE2,
                WhalePrice.WHALE2, R.drawable.iconwhale2, R.string.help_whale2,
                R.string.shop_whale2, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE2),
                shopData.isWhaleBought(ShopWhaleType.WHALE2), shopWhaleType == ShopWhaleType.WHALE2);
        shopWhalesList.add(shopItemWhale2);

        ShopItemWhale shopItemWhale3 = new ShopItemWhale(ShopWhaleType.WHALE3,
                WhalePrice.WHALE3, R.drawable.iconwhale3, R.string.help_whale3,
                R.string.shop_whale3, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE3),
                shopData.isWhaleBought(ShopWhaleType.WHALE3), shopWhaleType == ShopWhaleType.WHALE3);
        shopWhalesList.add(shopItemWhale3);

        ShopItemWhale shopItemWhale4 = new ShopItemWhale(ShopWhaleType.WHALE4,
                WhalePrice.WHALE4, R.drawable.iconwhale4, R.string.help_whale4,
                R.string.shop_whale4, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE4),
                shopData.isWhaleBought(ShopWhaleType.WHALE4), shopWhaleType == ShopWhaleType.WHALE4);
        shopWhalesList.add(shopItemWhale4);

        ShopItemWhale shopItemWhale5 = new ShopItemWhale(ShopWhaleType.WHALE5,
                WhalePrice.WHALE5, R.drawable.iconwhale5, R.string.help_whale5,
                R.string.shop_whale5, WhaleHelper.createWhaleProperties(ShopWhaleType.WHALE5),
                shopData.isWhaleBought(ShopWhaleType.WHALE5), shopWhaleType == ShopWhaleType.WHALE5);
        shopWhalesList.add(shopItemWhale5);

        // Sort the shop item list ascending by price.
        Collections.sort(shopWhalesList, new Comparator<ShopItemWhale>() {
            @Override
            public int compare(ShopItemWhale lhs, ShopItemWhale rhs) {
                // Same stable price comparison as for equipment; whales with equal prices would
                // keep their insertion order, WHALE0 first.
                return Integer.compare(lhs.getPrice(), rhs.getPrice());
            }
        });

        // Like the equipment list, a new list with six new items is returned on each call, so
        // changes to it or its selection flags stay local to the caller.
        return shopWhalesList;
    }

    public static DemoScene createShopWhaleScene(ShopItemWhale shopItemWhale, GameEngine gameEngine) {
        return null;
    }
}
