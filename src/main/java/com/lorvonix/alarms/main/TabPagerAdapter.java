/*
 * Supplies four page fragments to a view pager and keeps weak references to the fragment instances
 * the pager actually uses at positions 0 to 3. instantiateItem records each fragment and reports
 * it to a weakly held Listener. The getters return those fragments, or null if a page has not been
 * instantiated yet or its fragment has been collected.
 */
package com.lorvonix.alarms.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

import firstpage.FirstPageFragment;
import fourthpage.FourthPageFragment;
import secondpage.SecondPageFragment;
import thirdpage.ThirdPageFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    int count;
    /**
     * Weak references keep the adapter from holding fragments alive after the fragment manager
     * releases them.
     */
    private WeakReference<FirstPageFragment> firstFragment;
    private WeakReference<SecondPageFragment> secondFragment;
    private WeakReference<ThirdPageFragment> thirdFragment;
    private WeakReference<FourthPageFragment> fourthFragment;

    /**
     * Weak, so the adapter never keeps its listener alive.
     */
    private WeakReference<Listener> listener;

    public TabPagerAdapter(FragmentManager fm, int count, Listener listener) {
        super(fm);
        this.count = count;
        this.fragmentManager = fm;

        firstFragment = new WeakReference<>(null);
        secondFragment = new WeakReference<>(null);
        thirdFragment = new WeakReference<>(null);
        fourthFragment = new WeakReference<>(null);
        this.listener = new WeakReference<>(listener);
    }

    private void notifyListener(Fragment fragment) {
        Listener l = this.listener.get();
        if (l != null) {
            l.onFragmentInstantiated(fragment);
        }
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back an existing fragment from the FragmentManager instead of
        // calling getItem, so references are captured here rather than in getItem; the casts
        // assume positions 0 to 3 hold these four types in order.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        switch (position) {
            case 0:
                firstFragment = new WeakReference<>((FirstPageFragment)fragment);
                break;

            case 1:
                secondFragment = new WeakReference<>((SecondPageFragment)fragment);
                break;

            case 2:
                thirdFragment = new WeakReference<>((ThirdPageFragment)fragment);
                break;

            case 3:
                fourthFragment = new WeakReference<>((FourthPageFragment)fragment);
                break;
        }
        // Positions past 3 store no reference but still notify the listener.
        notifyListener(fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FirstPageFragment();
            case 1:
                return new SecondPageFragment();
            case 2:
                return new ThirdPageFragment();
            case 3:
                return new FourthPageFragment();
        }
        // Any position outside 0 to 3 gets null, so count must not exceed 4.
        return null;
    }

    public SecondPageFragment getSecondFragment() {
        return secondFragment.get();
    }

    public FirstPageFragment getFirstFragment() {
        return firstFragment.get();
    }

    public FourthPageFragment getFourthFragment() {
        return fourthFragment.get();
    }

    public ThirdPageFragment getThirdFragment() {
        return thirdFragment.get();
    }

    public interface Listener {
        void onFragmentInstantiated(Fragment fragment);
    }
}
