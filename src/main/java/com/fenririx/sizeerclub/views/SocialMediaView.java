/*
 * A row of social network icons built from a layout, where each icon's target comes from a string
 * resource. When the row is inflated, an icon is hidden if its resource is exactly "!".
 * ButterKnife routes a click on any bound icon to pickSocialmedia, which opens the matching target
 * through IntentsHelper.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenririx.sizeerclub.helpers.IntentsHelper;
import com.tellybug.talent.poland.R;

public class SocialMediaView extends RelativeLayout {

    @BindView(R.id.view_social_facebook)
    ImageView _facebook;
    @BindView(R.id.view_social_instagram)
    ImageView _instagram;
    @BindView(R.id.view_social_twitter)
    ImageView _twitter;
    @BindView(R.id.view_social_youtube)
    ImageView _youtube;
    @BindView(R.id.view_social_snapchat)
    ImageView _snapchat;

    public SocialMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    public SocialMediaView(Context context) {
        super(context);
        onInitalize(context);
    }

    protected void onInitalize(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_socialmedia, this, true);
        // Binding fills the icon fields and attaches the click handler, so it must run before the
        // visibility checks below.
        ButterKnife.bind(this);

        // A value of "!" hides the icon with GONE, so it takes no space in the layout.
        if (getContext().getString(R.string.social_face).equals("!"))
        {
            _facebook.setVisibility(GONE);
        }
        if (getContext().getString(R.string.social_instagram).equals("!"))
        {
            _instagram.setVisibility(GONE);
        }
        if (getContext().getString(R.string.social_twitter).equals("!"))
        {
            _twitter.setVisibility(GONE);
        }
        if (getContext().getString(R.string.social_yt).equals("!"))
        {
            _youtube.setVisibility(GONE);
        }
        if (getContext().getString(R.string.social_snapchat).equals("!"))
        {
            _snapchat.setVisibility(GONE);
        }
    }

    /**
     * One handler serves all five icons; it tells them apart by comparing the clicked view with
     * the bound fields.
     */
    @OnClick({R.id.view_social_snapchat,R.id.view_social_instagram,R.id.view_social_facebook,R.id.view_social_youtube,R.id.view_social_twitter})
    public void pickSocialmedia(ImageView icon)
    {
        if (icon==_facebook)
        {
            // Facebook and Instagram use their own helper methods, while Twitter, YouTube and
            // Snapchat all go through goToInternetAddress with their resource value.
            IntentsHelper.goToFacebook(getContext(),getContext().getString(R.string.social_face));
            return;
        }
        if (icon==_instagram)
        {
            IntentsHelper.goToInstagram(getContext(),getContext().getString(R.string.social_instagram));
            return;
        }
        if (icon==_twitter)
        {
            IntentsHelper.goToInternetAddress(getContext(),getContext().getString(R.string.social_twitter));
            return;
        }
        if (icon==_youtube)
        {
            IntentsHelper.goToInternetAddress(getContext(),getContext().getString(R.string.social_yt));
            return;
        }
        if (icon==_snapchat)
        {
            IntentsHelper.goToInternetAddress(getContext(),getContext().getString(R.string.social_snapchat));
            return;
        }
    }
}
