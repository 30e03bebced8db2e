/*
 * Single-page ViewPager adapter for choosing a PIN. It builds one PinPadView in the constructor
 * and hands that same view back for position 0, attaching and detaching it as the pager asks.
 */
package app.pinui;

import app.ads.ActionRunnable;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dramenia.skull.pin.lockscreen.SetPinCodeActivity;

import java.util.ArrayList;

public final class SetPinPagerAdapter extends pager.BasePagerAdapter {
    public final ArrayList pages = new ArrayList();

    public SetPinPagerAdapter(SetPinCodeActivity setPinCodeActivity) {
        PinPadView pinPadView = new PinPadView(setPinCodeActivity);
        pinPadView.enteredCount = 0;
        pinPadView.step = 0;
        // These fields are set before initViews, which loads its font through activity; host is
        // not assigned here, and the set-PIN branch of onDigitPressed never reads it.
        pinPadView.clearTask = new ActionRunnable(pinPadView, 2);
        pinPadView.activity = setPinCodeActivity;
        pinPadView.initViews();
        this.pages.add(pinPadView);
    }

    @Override // BasePagerAdapter
    public final void destroyItem(ViewPager viewPager, Object obj) {
        viewPager.removeView((RelativeLayout) obj);
    }

    @Override // BasePagerAdapter
    public final int getCount() {
        return this.pages.size();
    }

    @Override // BasePagerAdapter
    public final View instantiateItem(ViewPager viewPager, int i) {
        View view = (View) this.pages.get(i);
        viewPager.addView(view);
        return view;
    }

    @Override // BasePagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
