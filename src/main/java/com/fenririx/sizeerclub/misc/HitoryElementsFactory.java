/*
 * Chooses the view class that renders a Frame from its frame type; each call creates a new view.
 */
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
    public static BaseHistoryView getHitoryElementView(Frame f, Context context) {
        switch (f.getFrameType()) {
            case Frame.COMMING_SOON:
            case Frame.STATIC_GRAPHIC:
            case Frame.PROMO_GRAPH:
                // A destUrl that is blank after trimming gives a plain image; any other value
                // gives the clickable variant.
                if (true == f.getDestUrl().trim().equals(""))
                    return new ImageHistoryView(context, f);
                else
                    return new ImageClickableHistoryView(context, f);
            case Frame.GALLERY:
                return new GalleryHistoryView(context, f);
            case Frame.GALLERY_TEXT:
                return new GalleryTextHistoryView(context, f);
            case Frame.TEXT:
                return new TextHistoryView(context, f);
            case Frame.VIDEO:
                return new VideoHistoryView(context, f);
            case Frame.WWW_STORY:
                return new WwwHistoryView(context, f);

        }
        // Frame types with no case above fall back to a plain image view.
        return new ImageHistoryView(context, f);
    }
}
