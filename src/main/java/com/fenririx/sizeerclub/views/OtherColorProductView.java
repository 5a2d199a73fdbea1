/*
 * Shows one product's main image as a clickable tile and passes the product to an
 * ISimilaryProductClick when tapped. The constructor that takes a product inflates the layout,
 * binds the image with ButterKnife and starts the image load. Once the tile is attached to a
 * LinearLayout, every tile except the first gets a 5 dp left gap, so a row of tiles is evenly
 * spaced.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.views.history.ISimilaryProductClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellybug.talent.poland.R;
import com.thefinestartist.converters.Unit;

public class OtherColorProductView extends RelativeLayout implements  View.OnClickListener {

    @BindView(R.id.other_color_image)
    ImageView _image;

    private  YourPriceProduct _product;
    private  boolean _first;
    private ISimilaryProductClick _clickInterface;

    public OtherColorProductView(Context context) {
        super(context);
        onInitalize(context);
    }

    public OtherColorProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    /**
     * Unlike the other constructors, this one does not call onInitalize, so no layout is inflated
     * or bound.
     */
    public OtherColorProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public OtherColorProductView(Context context, YourPriceProduct product, boolean first, ISimilaryProductClick clickInterface) {
        super(context);
        _product=product;
        _first=first;
        _clickInterface=clickInterface;
        onInitalize(context);
    }

    private void onInitalize(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_other_color_product, this, true);
        // Binding must come before the image load, since binding is what fills _image.
        ButterKnife.bind(this);

        if (_product != null)
        {
            ImageLoader.getInstance().displayImage(_product.get_mainImage(),_image);
        }
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires the parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) getLayoutParams();

        if (!_first)
        {
            params.setMargins(Unit.dpToPx(5), 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (_clickInterface!=null)
        {
            // _product is null when the view came from a constructor without a product, and that
            // null is passed on.
            _clickInterface.onSimmilaryClick(_product);
        }
    }
}
