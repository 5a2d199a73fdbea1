package com.fenririx.sizeerclub.misc;

import android.content.Context;

import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.views.history.BaseHistoryView;
import com.fenririx.sizeerclub.views.history.GalleryHistoryView;
import com.fenririx.sizeerclub.views.history.GalleryTextHistoryView;
import com.fenririx.sizeerclub.views.history.ImageClickableHistoryView;
import com.fenririx.sizeerclub.views.history.ImageHistoryView;
import com.fenririx.sizeerclub.views.history.TextHistoryView;
import com.fenririx.sizeerclub.views.history.VideoHistoryView;
import com.fenririx.sizeerclub.views.history.WwwHistoryView;

public class HitoryElementsFactory {
    /**
     * Returns a new view on every call and never null.
     */
    public static BaseHistoryView getHitoryElementView(Frame f, Context context) {
        switch (f.getFrameType()) {
            case 1:
            case 2:
            case 8:
                // Types 1, 2 and 8 are images, clickable only when the link is non-blank after
                // trimming.
                if (true == f.getDestUrl().trim().equals(""))
                    return new ImageHistoryView(context, f);
                else
                    return new ImageClickableHistoryView(context, f);
            case 3:
                return new GalleryHistoryView(context, f);
            case 4:
                return new GalleryTextHistoryView(context, f);
            case 6:
                return new TextHistoryView(context, f);
            case 7:
                return new VideoHistoryView(context, f);
            case 10:
                return new WwwHistoryView(context, f);

        }
        // Types 5, 9 and any other value fall back to a plain image view.
        return new ImageHistoryView(context, f);
    }
}
