package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.tellybug.talent.poland.R;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startShowsTheMainScreenWithItsDrawer() {
        Activity shown = startApp();
        assertEquals(MainActivity.class, shown.getClass());
        assertNotNull(shown.findViewById(R.id.drawer_layout));
        assertNotNull(shown.findViewById(R.id.main_sizeer_pager));
    }
}
