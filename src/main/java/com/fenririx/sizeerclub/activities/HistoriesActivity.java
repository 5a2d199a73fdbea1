package com.fenririx.sizeerclub.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenririx.sizeerclub.adapters.HistoriesFragmentAdapter;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.misc.HistoriesManager;
import com.tellybug.talent.poland.R;

import java.util.List;

/**
 * Pages stories, one HistoryFragment each. Opened from a menu button or a home tile (FROM_BUTTON,
 * "history_minior" then carries the brand id) or from a beacon or notification ("history_minior"
 * is the beacon minor). STORY names the story to open first.
 */
public class HistoriesActivity extends BaseSizeerClubActivity
{
    @BindView(R.id.histories_pager)
    ViewPager _pager;

    private HistoriesFragmentAdapter _adapter;
    private List<Story> _stories;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histories);
        _amId = "historie";
        _gaScreen = "Historie";

        int minor = getIntent().getIntExtra("history_minior", -1);
        int storyId = getIntent().getIntExtra("STORY", -1);

        if (getIntent().getBooleanExtra("FROM_BUTTON", false))
        {
            _stories = HistoriesManager.getInstance().getBrandHistories(this, minor);
        }
        else
        {
            // Seeing the beacon unlocks its stories, so from now on they also show in the home
            // pagers and under the brand buttons.
            HistoriesManager.getInstance().unlockMinor(minor);
            _stories = HistoriesManager.getInstance().getMinorHistories(this, minor);
        }

        _adapter = new HistoriesFragmentAdapter(getSupportFragmentManager(), _stories);
        _pager.setAdapter(_adapter);

        for (int i = 0; i < _stories.size(); i++)
        {
            if (_stories.get(i).getStoryId() == storyId)
            {
                _pager.setCurrentItem(i, false);
                break;
            }
        }
    }

    public List<Story> getStories()
    {
        return _stories;
    }
}
