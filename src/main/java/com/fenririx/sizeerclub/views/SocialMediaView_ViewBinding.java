/*
 * Wires a SocialMediaView to its inflated layout using Butter Knife's generated-binding pattern.
 * The constructor looks up five required ImageViews, stores each in the target's field, and gives
 * each one a click listener that calls target.pickSocialmedia with the clicked ImageView. unbind
 * reverses this once: it clears the target's fields and removes every listener.
 */
package com.fenririx.sizeerclub.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellybug.talent.poland.R;

public class SocialMediaView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SocialMediaView target;

  /**
   * Each of these view fields holds one bound view so that unbind can detach its listener after
   * the target's own fields have been nulled.
   */
  private View view7f090203;

  private View view7f090204;

  private View view7f090206;

  private View view7f090207;

  private View view7f090205;

  /**
   * Binds using the target view itself as the root in which to search for its children.
   */
  public SocialMediaView_ViewBinding(SocialMediaView target) {
    this(target, target);
  }

  public SocialMediaView_ViewBinding(final SocialMediaView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is absent from source, so a layout missing any of the five icons fails at bind time.
    view = Utils.findRequiredView(source, R.id.view_social_facebook, "field '_facebook' and method 'pickSocialmedia'");
    target._facebook = Utils.castView(view, R.id.view_social_facebook, "field '_facebook'", ImageView.class);
    view7f090203 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the first one
    // has been handled, so one tap yields one pickSocialmedia call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked View to ImageView, naming doClick and pickSocialmedia in the
        // error if the cast fails; all five icons share this one handler.
        target.pickSocialmedia(Utils.castParam(clicked, "doClick", 0, "pickSocialmedia", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_social_instagram, "field '_instagram' and method 'pickSocialmedia'");
    target._instagram = Utils.castView(view, R.id.view_social_instagram, "field '_instagram'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickSocialmedia(Utils.castParam(clicked, "doClick", 0, "pickSocialmedia", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_social_twitter, "field '_twitter' and method 'pickSocialmedia'");
    target._twitter = Utils.castView(view, R.id.view_social_twitter, "field '_twitter'", ImageView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickSocialmedia(Utils.castParam(clicked, "doClick", 0, "pickSocialmedia", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_social_youtube, "field '_youtube' and method 'pickSocialmedia'");
    target._youtube = Utils.castView(view, R.id.view_social_youtube, "field '_youtube'", ImageView.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickSocialmedia(Utils.castParam(clicked, "doClick", 0, "pickSocialmedia", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_social_snapchat, "field '_snapchat' and method 'pickSocialmedia'");
    target._snapchat = Utils.castView(view, R.id.view_social_snapchat, "field '_snapchat'", ImageView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pickSocialmedia(Utils.castParam(clicked, "doClick", 0, "pickSocialmedia", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    SocialMediaView target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._facebook = null;
    target._instagram = null;
    target._twitter = null;
    target._youtube = null;
    target._snapchat = null;

    // Listeners are removed so the views no longer hold references to the target through the
    // anonymous inner classes.
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
