package com.cyvolin.bb.secondgame;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolin.bb.secondgame.databinding.ActivityMainBindingImpl;

/**
 * Maps each data binding layout to its binding class, as the data binding compiler would
 * generate it. DataBindingUtil finds this class by the package name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
