/*
 * Supplies fragments and tab titles to a pager from two parallel raw lists, where index i in
 * fragments pairs with index i in pageTitles. The page count comes only from the fragment list,
 * and a null fragment list gives zero pages; a null or empty title list gives blank titles
 * instead.
 */
package com.garreza.zznovel.recyler.holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PageAdapter extends FragmentPagerAdapter {
    public ArrayList fragments;
    public ArrayList pageTitles;

    /**
     * Leaves both lists null, so getCount returns 0 until the public fields are assigned.
     */
    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public PageAdapter(FragmentManager fragmentManager, ArrayList arrayList, ArrayList arrayList2) {
        super(fragmentManager);
        this.fragments = arrayList;
        this.pageTitles = arrayList2;
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.fragments;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // The stored element is cast, so each entry in fragments must be a Fragment.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        ArrayList arrayList = this.pageTitles;
        // A non-empty title list must be at least as long as the fragment list: with 3 fragments
        // and 2 titles, getPageTitle(2) reaches get(2) and throws IndexOutOfBoundsException.
        return (arrayList == null || arrayList.isEmpty()) ? "" : (CharSequence) arrayList.get(i);
    }
}
