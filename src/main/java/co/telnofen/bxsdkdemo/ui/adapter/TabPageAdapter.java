/*
 * Feeds a fixed list of Fragments to a ViewPager, so page n is fragments[n] with title titles[n].
 * instantiateItem and destroyItem queue add, attach and detach steps on one shared transaction.
 * finishUpdate then commits that transaction once per pager update and runs it at once, so
 * fragment views exist before the pager matches them.
 */
package co.telnofen.bxsdkdemo.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 标签页的adapter：第position页是fragments中的第position个Fragment，标题为titles[position]
 */
public class TabPageAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private String[] titles;
    private List<Fragment> fragments;
    /**
     * Open transaction shared by all calls of one pager update; null between updates.
     */
    private FragmentTransaction transaction;

    public TabPageAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries, or a later page throws.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A fragment already in the manager was only detached before, so attaching it again keeps
        // its state and does not add it twice.
        if (fragment.isAdded()) {
            transaction.attach(fragment);
        } else {
            transaction.add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detach rather than remove keeps the fragment in the manager so instantiateItem can
        // reattach it.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            // Cleared before executing so the next update starts a fresh transaction.
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only after finishUpdate has run the transaction, since getView stays null until
        // the fragment's view is created.
        return ((Fragment) object).getView() == view;
    }
}
