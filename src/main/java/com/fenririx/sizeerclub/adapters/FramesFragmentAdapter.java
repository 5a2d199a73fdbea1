/*
 * Pages FrameFragment instances, one per Frame/Story pair in the list. destroyAllItem tears down
 * the fragments near the ViewPager's current page. The destroyItem override also removes each
 * destroyed fragment from its FragmentManager.
 */
package com.fenririx.sizeerclub.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.fragments.FrameFragment;

import java.util.List;
import java.util.Map;

public class FramesFragmentAdapter extends FragmentStatePagerAdapter {

	private List<Map.Entry<Frame,Story>> _frames = null;

	public FramesFragmentAdapter(FragmentManager fragmentManager, List<Map.Entry<Frame, Story>> frames) {
		super(fragmentManager);
		_frames = frames;
	}

	@Override
	public Fragment getItem(int position) {
		return FrameFragment.newInstance(_frames.get(position).getKey(), _frames.get(position).getValue());
	}

	@Override
	public int getCount() {
		return _frames.size();
	}

	public void destroyAllItem(ViewPager viewPager) {
		int currentIndex = viewPager.getCurrentItem();
		// The loop end is exclusive, and firstIndex is current-1, or 0 on the first page. For page
		// 3 this covers pages 2 and 3; for page 0 it covers only page 0.
		int maxToBeDeleted = viewPager.getCurrentItem() + 1;
		// Nothing is done for an empty list or when the pager points beyond the list.
		if(_frames.size() == 0 || currentIndex >= _frames.size()){
			return;
		}

		int firstIndex = 0;
		if(currentIndex > 0) {
			firstIndex = currentIndex - 1;
		}

		for(int i=firstIndex;i<maxToBeDeleted;i++){
			try {
				// instantiateItem returns the fragment already kept for that position, or creates
				// one, so it can be handed to destroyItem. Any failure is logged and the loop
				// moves to the next index.
				Object object = instantiateItem(viewPager, i);
				if (object != null) {
					destroyItem(viewPager, i, object);
				}
			}
			catch (Exception exc){
				Log.i("dupa", "no more Fragment in FragmentPagerAdapter");
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);


		if(position <= getCount()) {
			// The base call only saves state and detaches. This explicit remove uses
			// commitAllowingStateLoss, so it does not throw when it runs after the host has saved
			// its state.
			FragmentManager manager = ((Fragment) object).getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove((Fragment) object);
			transaction.commitAllowingStateLoss();
		}

	}

}
