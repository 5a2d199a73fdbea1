/*
 * Pages one HistoryFragment per Story, passing the story and its index. FragmentPagerAdapter keeps
 * the fragments it has created in the manager, so getItem runs only for positions that have no
 * fragment yet.
 */
package com.fenririx.sizeerclub.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.fragments.HistoryFragment;

import java.util.List;

public class HistoriesFragmentAdapter extends FragmentPagerAdapter {

	private List<Story> _histories = null;

	public HistoriesFragmentAdapter(FragmentManager fragmentManager, List<Story> histories) {
		super(fragmentManager);
		_histories = histories;
	}

	@Override
	public Fragment getItem(int position) {
		return HistoryFragment.newInstance(_histories.get(position), position);
	}

	@Override
	public int getCount() {
		return _histories.size();
	}
}
