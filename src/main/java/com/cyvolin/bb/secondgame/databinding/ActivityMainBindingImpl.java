/*
 * Maps the main activity layout's views to the typed fields of ActivityMainBinding. A static table
 * gives each view id a slot number, and mapBindings fills an 87-slot array from the inflated root.
 * The private constructor then casts every slot to its view type and passes it to the superclass.
 * Binding state is a single dirty-flag long guarded by synchronized(this): invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. There are no layout variables or observed fields, so binding only resets that flag.
 */
package com.cyvolin.bb.secondgame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolin.bb.secondgame.R;

/**
 * Holds no bound expressions; its only work is wiring views into the superclass fields and keeping
 * the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Stays null, so mapBindings has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from R.id value to array slot, read by mapBindings when it walks the view tree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null is assigned explicitly because a static final field must be set exactly once, here
        // in the static block.
        sIncludes = null;
        // Holds 86 entries, for slots 1 through 86; slot 0 has no entry here.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay in step with the casts in the private constructor. For example,
        // slot 1 is cast to SurfaceGameView there, so giving it a view of another type would throw
        // ClassCastException.
        sViewsWithIds.put(R.id.game_view, 1);
        sViewsWithIds.put(R.id.btn_menu, 2);
        sViewsWithIds.put(R.id.fra_startup, 3);
        sViewsWithIds.put(R.id.fra_menu, 4);
        sViewsWithIds.put(R.id.txt_menu_pause, 5);
        sViewsWithIds.put(R.id.btn_resume, 6);
        sViewsWithIds.put(R.id.btn_replay, 7);
        sViewsWithIds.put(R.id.btn_start, 8);
        sViewsWithIds.put(R.id.btn_world, 9);
        sViewsWithIds.put(R.id.btn_settings, 10);
        sViewsWithIds.put(R.id.btn_home, 11);
        sViewsWithIds.put(R.id.btn_shop, 12);
        sViewsWithIds.put(R.id.btn_score, 13);
        sViewsWithIds.put(R.id.fra_settings, 14);
        sViewsWithIds.put(R.id.btn_settings_back, 15);
        sViewsWithIds.put(R.id.bar_sound_volume, 16);
        sViewsWithIds.put(R.id.layout_settings_input, 17);
        sViewsWithIds.put(R.id.radio_input_touch, 18);
        sViewsWithIds.put(R.id.radio_input_joystick, 19);
        sViewsWithIds.put(R.id.radio_input_tilt, 20);
        sViewsWithIds.put(R.id.fra_settings_input_joystick, 21);
        sViewsWithIds.put(R.id.bar_input_joystick_size, 22);
        sViewsWithIds.put(R.id.checkbox_joystick_floating, 23);
        sViewsWithIds.put(R.id.fra_shop, 24);
        sViewsWithIds.put(R.id.btn_shop_back, 25);
        sViewsWithIds.put(R.id.btn_showad, 26);
        sViewsWithIds.put(R.id.listview_shopitems_equipments, 27);
        sViewsWithIds.put(R.id.txt_shop_item_help, 28);
        sViewsWithIds.put(R.id.listview_shopitems_whales, 29);
        sViewsWithIds.put(R.id.fra_world, 30);
        sViewsWithIds.put(R.id.btn_world_back, 31);
        sViewsWithIds.put(R.id.img_world, 32);
        sViewsWithIds.put(R.id.img_garbagebeltatlantic, 33);
        sViewsWithIds.put(R.id.label_garbagebeltatlantic_new, 34);
        sViewsWithIds.put(R.id.img_garbagebeltatlantic_selected, 35);
        sViewsWithIds.put(R.id.img_garbagebeltatlantic_locked, 36);
        sViewsWithIds.put(R.id.img_garbagebeltpacific, 37);
        sViewsWithIds.put(R.id.label_garbagebeltpacific_new, 38);
        sViewsWithIds.put(R.id.img_garbagebeltpacific_selected, 39);
        sViewsWithIds.put(R.id.img_garbagebeltpacific_locked, 40);
        sViewsWithIds.put(R.id.img_garbagebeltindian, 41);
        sViewsWithIds.put(R.id.label_garbagebeltindian_new, 42);
        sViewsWithIds.put(R.id.img_garbagebeltindian_selected, 43);
        sViewsWithIds.put(R.id.img_garbagebeltindian_locked, 44);
        sViewsWithIds.put(R.id.img_garbagebeltcaribbian, 45);
        sViewsWithIds.put(R.id.label_garbagebeltcaribbian_new, 46);
        sViewsWithIds.put(R.id.img_garbagebeltcaribbian_selected, 47);
        sViewsWithIds.put(R.id.img_garbagebeltcaribbian_locked, 48);
        sViewsWithIds.put(R.id.txt_world_help, 49);
        sViewsWithIds.put(R.id.guideline_world_1, 50);
        sViewsWithIds.put(R.id.guideline_world_2, 51);
        sViewsWithIds.put(R.id.txt_world_selected_level, 52);
        sViewsWithIds.put(R.id.txt_world_best_score_label, 53);
        sViewsWithIds.put(R.id.txt_world_best_score, 54);
        sViewsWithIds.put(R.id.img_world_best_score_star, 55);
        sViewsWithIds.put(R.id.fra_achievement, 56);
        sViewsWithIds.put(R.id.btn_achievement_back, 57);
        sViewsWithIds.put(R.id.listview_achievement, 58);
        sViewsWithIds.put(R.id.fra_LevelFinished, 59);
        sViewsWithIds.put(R.id.img_level_finished, 60);
        sViewsWithIds.put(R.id.img_level_dead, 61);
        sViewsWithIds.put(R.id.guideline_1, 62);
        sViewsWithIds.put(R.id.guideline_2, 63);
        sViewsWithIds.put(R.id.guideline_3, 64);
        sViewsWithIds.put(R.id.txt_LevelFinished, 65);
        sViewsWithIds.put(R.id.txt_LevelDead, 66);
        sViewsWithIds.put(R.id.txt_AchievementsInfo, 67);
        sViewsWithIds.put(R.id.label_levelfinished_retry, 68);
        sViewsWithIds.put(R.id.label_levelfinished_congratulations, 69);
        sViewsWithIds.put(R.id.label_levelfinished_coins, 70);
        sViewsWithIds.put(R.id.img_levelfinished_coins, 71);
        sViewsWithIds.put(R.id.txt_levelfinished_coins, 72);
        sViewsWithIds.put(R.id.btn_showadcoins, 73);
        sViewsWithIds.put(R.id.txt_levelfinished_double_coins, 74);
        sViewsWithIds.put(R.id.label_levelfinished_distance, 75);
        sViewsWithIds.put(R.id.txt_levelfinished_distance, 76);
        sViewsWithIds.put(R.id.img_levelfinished_distance_bestscore, 77);
        sViewsWithIds.put(R.id.label_levelfinished_score, 78);
        sViewsWithIds.put(R.id.img_levelfinished_score, 79);
        sViewsWithIds.put(R.id.txt_levelfinished_score, 80);
        sViewsWithIds.put(R.id.img_levelfinished_score_bestscore, 81);
        sViewsWithIds.put(R.id.txt_levelfinished_score_helper, 82);
        sViewsWithIds.put(R.id.txt_levelfinished_coins_helper, 83);
        sViewsWithIds.put(R.id.fra_coins, 84);
        sViewsWithIds.put(R.id.img_coins, 85);
        // This is the highest slot, 86, which is why the public constructor asks for an array of
        // 87 (slots 0 to 86).
        sViewsWithIds.put(R.id.txt_coins, 86);
    }

    /**
     * Builds the slot array from the inflated root and hands it to the private constructor, so
     * views are looked up once and not on each field access.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 87 passed here must be one more than the largest slot in sViewsWithIds, or the array
        // would be too short for slot 86.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is one array slot cast to the type the superclass field expects. Slot 0 is the
     * only slot without an id-table entry and is cast to FrameLayout. The 0 right after root is
     * the count of observed local fields, which matches onFieldChange never reacting.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[22]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[73]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[31]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[84]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[30]
            , (com.cyvolin.bb.secondgame.view.SurfaceGameView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[62]
            , (androidx.constraintlayout.widget.Guideline) bindings[63]
            , (androidx.constraintlayout.widget.Guideline) bindings[64]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.Guideline) bindings[51]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[78]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ListView) bindings[58]
            , (android.widget.ListView) bindings[27]
            , (android.widget.ListView) bindings[29]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            );
        // Removes the tag that was left on this view for mapping, since it is no longer needed
        // after the array is filled.
        this.fraRoot.setTag(null);
        // Records this binding on the root so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty at construction, so the first pending-bindings pass runs
        // executeBindings once.
        invalidateAll();
    }

    /**
     * Flag 0x1 is the only flag used, so setting it covers every binding; requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock because hasPendingBindings and
        // executeBindings may be called from other threads than the one invalidating.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released, so scheduling never runs while
        // holding it.
        requestRebind();
    }

    /**
     * Returns true for any non-zero flag. The field starts as all ones, and invalidateAll sets it
     * to 1, so this stays true until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so the id and value are ignored and every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With zero observed fields nothing can change, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no expressions to evaluate; it only resets the flag to 0 under the lock, which makes
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
