/*
 * Supplies a ViewPager with two prebuilt lock-screen pages: the PIN pad at position 0 and a title
 * page with a slide control at position 1. Both views are created once in the constructor and
 * reused. instantiateItem therefore just attaches the stored view, destroyItem detaches it, and
 * the view itself serves as the page key.
 */
package app.pinui;

import app.ads.ActionRunnable;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.pageradapter.Slide;

import java.util.ArrayList;

import bridge.ActivityBridge;

public final class LockScreenPagerAdapter extends pager.BasePagerAdapter {
    public final ArrayList pages;
    public final ReceiverLayout titlePage;

    public LockScreenPagerAdapter(PinLockScreenActivity pinLockScreenActivity, ActivityBridge pinListener) {
        ReceiverLayout receiverLayout = new ReceiverLayout(pinLockScreenActivity);
        receiverLayout.activity = pinLockScreenActivity;
        receiverLayout.addView(View.inflate(receiverLayout.getContext(), R.layout.forprue, null));
        Typeface fontLogo = Typeface.createFromAsset(pinLockScreenActivity.getAssets(), "HelveticaNeue-Thin.otf");
        receiverLayout.title = receiverLayout.findViewById(R.id.goaway);
        receiverLayout.subtitle = receiverLayout.findViewById(R.id.welcomes);
        Slide slide = receiverLayout.findViewById(R.id.Slide);
        slide.setText(pinLockScreenActivity.getString(R.string.ezwybiadu));
        slide.setTextColor(Color.WHITE);
        slide.setTextSize(20);
        receiverLayout.title.setTypeface(fontLogo);
        this.titlePage = receiverLayout;
        this.pages = new ArrayList();
        // The pad's activity must be set before initViews, which loads its font through that
        // activity's assets and, outside lock-screen mode, uses it as the ad-load context. host is
        // the route by which a correct PIN in lock-screen mode reaches the lock-screen activity.
        PinPadView pinPadView = new PinPadView(pinLockScreenActivity);
        pinPadView.enteredCount = 0;
        pinPadView.step = 0;
        pinPadView.clearTask = new ActionRunnable(pinPadView, 2);
        pinPadView.activity = pinLockScreenActivity;
        pinPadView.host = pinListener;
        pinPadView.initViews();
        this.pages.add(pinPadView);
        this.pages.add(this.titlePage);
    }

    @Override // BasePagerAdapter
    public final void destroyItem(ViewPager viewPager, Object obj) {
        // The cast holds because both pages built in the constructor are RelativeLayouts.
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
