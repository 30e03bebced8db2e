/*
 * Screen for choosing a PIN. It clears Constant.lockScreenMode, which the PIN lock screen sets,
 * and shows SetPinPagerAdapter's pages in a ViewPager opened at index 1.
 */
package com.dramenia.skull.pin.lockscreen;

import app.pinui.SetPinPagerAdapter;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

public class SetPinCodeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.police_layout);
        Constant.lockScreenMode = false;
        SetPinPagerAdapter setPinPagerAdapter = new SetPinPagerAdapter(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(setPinPagerAdapter);
        viewPager.setCurrentItem(1);
    }
}
