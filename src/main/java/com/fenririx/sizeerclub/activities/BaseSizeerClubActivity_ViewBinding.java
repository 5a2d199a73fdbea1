/*
 * Fills the drawer, toolbar, progress and menu fields of BaseSizeerClubActivity by looking up
 * their ids under a root view, and clears them again on unbind. Each lookup is required: a missing
 * id or a view of another type makes construction fail, and the error names the field. The target
 * is kept only until unbind, which nulls every field it set and refuses a second call.
 */
package com.fenririx.sizeerclub.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

/**
 * Holds the activity between construction and unbind; null marks the bindings as cleared.
 */
public class BaseSizeerClubActivity_ViewBinding implements Unbinder
{
    private BaseSizeerClubActivity target;

    /**
     * Uses the window's decor view as root, so it finds views only after the content view has been
     * set.
     */
    public BaseSizeerClubActivity_ViewBinding(BaseSizeerClubActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public BaseSizeerClubActivity_ViewBinding(BaseSizeerClubActivity target, View source)
    {
        this.target = target;

        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        target._navigationButton = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field '_navigationButton'", ImageView.class);
        target._refreshButton = Utils.findRequiredViewAsType(source, R.id.toolbar_refresh, "field '_refreshButton'", ImageView.class);
        target._drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field '_drawerLayout'", DrawerLayout.class);
        target._leftDrawer = Utils.findRequiredViewAsType(source, R.id.base_activity_left_drawer, "field '_leftDrawer'", RelativeLayout.class);
        target._hamburgerHome = Utils.findRequiredViewAsType(source, R.id.hamburger_home, "field '_hamburgerHome'", TextView.class);
        target._hamburgerSizeerClub = Utils.findRequiredViewAsType(source, R.id.hamburger_sizeer_club, "field '_hamburgerSizeerClub'", TextView.class);
        target._hamburgerStories = Utils.findRequiredViewAsType(source, R.id.hamburger_stories, "field '_hamburgerStories'", TextView.class);
        target._hamburgerSneaker = Utils.findRequiredViewAsType(source, R.id.hamburger_sneaker, "field '_hamburgerSneaker'", TextView.class);
        target._hamburgerWomen = Utils.findRequiredViewAsType(source, R.id.hamburger_women, "field '_hamburgerWomen'", TextView.class);
        target._hamburgerMen = Utils.findRequiredViewAsType(source, R.id.hamburger_men, "field '_hamburgerMen'", TextView.class);
        target._hamburgerAccessories = Utils.findRequiredViewAsType(source, R.id.hamburger_accessories, "field '_hamburgerAccessories'", TextView.class);
        target._hamburgerRadio = Utils.findRequiredViewAsType(source, R.id.hamburger_radio, "field '_hamburgerRadio'", TextView.class);
        target._hamburgerAbout = Utils.findRequiredViewAsType(source, R.id.hamburger_about_app, "field '_hamburgerAbout'", TextView.class);
        target._hamburgerStatute = Utils.findRequiredViewAsType(source, R.id.hamburger_statute, "field '_hamburgerStatute'", TextView.class);
        target._nowInSizeer = Utils.findRequiredViewAsType(source, R.id.hamburger_now_in_sizeer, "field '_nowInSizeer'", TextView.class);
        target._hamburgerYourPrice = Utils.findRequiredViewAsType(source, R.id.hamburger_your_price, "field '_hamburgerYourPrice'", TextView.class);
        target._hamburgerFavorites = Utils.findRequiredViewAsType(source, R.id.hamburger_favorites, "field '_hamburgerFavorites'", TextView.class);
        target._progress = Utils.findRequiredViewAsType(source, R.id.base_activity_progress, "field '_progress'", ViewGroup.class);
        target._hamburgerShopSection = Utils.findRequiredViewAsType(source, R.id.hamburger_shop_section, "field '_hamburgerShopSection'", ViewGroup.class);
        target._hamburgerUnderShopSection = Utils.findRequiredViewAsType(source, R.id.hamburger_uder_shop_section, "field '_hamburgerUnderShopSection'", ViewGroup.class);
    }

    @Override
    public void unbind()
    {
        BaseSizeerClubActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        // After this every bound field of the activity is null, so code using them must not run
        // after unbind.
        target._navigationButton = null;
        target._refreshButton = null;
        target._drawerLayout = null;
        target._leftDrawer = null;
        target._hamburgerHome = null;
        target._hamburgerSizeerClub = null;
        target._hamburgerStories = null;
        target._hamburgerSneaker = null;
        target._hamburgerWomen = null;
        target._hamburgerMen = null;
        target._hamburgerAccessories = null;
        target._hamburgerRadio = null;
        target._hamburgerAbout = null;
        target._hamburgerStatute = null;
        target._nowInSizeer = null;
        target._hamburgerYourPrice = null;
        target._hamburgerFavorites = null;
        target._progress = null;
        target._hamburgerShopSection = null;
        target._hamburgerUnderShopSection = null;
    }
}
