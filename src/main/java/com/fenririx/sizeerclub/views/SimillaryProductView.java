/*
 * A card for one similar product that shows its main image, brand image and name, and passes the
 * product to an ISimilaryProductClick when tapped. The constructor that takes a product stores it
 * and then calls onInitalize, which inflates the layout and binds the fields with ButterKnife
 * before the loads start. On attach, the card takes a 5 dp margin on its inner side: on the right
 * for a left card, on the left otherwise. Two cards in a LinearLayout therefore sit 10 dp apart.
 */
package com.fenririx.sizeerclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.views.history.ISimilaryProductClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellybug.talent.poland.R;
import com.thefinestartist.converters.Unit;

public class SimillaryProductView extends RelativeLayout implements  View.OnClickListener {

    @BindView(R.id.similar_image)
    ImageView _image;
    @BindView(R.id.similar_brand)
    ImageView _brand;
    @BindView(R.id.similar_name)
    TextView _name;

    private  YourPriceProduct _product;
    private  boolean _left;
    private ISimilaryProductClick _clickInterface;

    public SimillaryProductView(Context context) {
        super(context);
        onInitalize(context);
    }

    public SimillaryProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    /**
     * This constructor skips onInitalize, so no layout is inflated or bound.
     */
    public SimillaryProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public SimillaryProductView(Context context, YourPriceProduct product, boolean left, ISimilaryProductClick clickInterface) {
        super(context);
        _product=product;
        _left=left;
        _clickInterface=clickInterface;
        onInitalize(context);
    }

    private void onInitalize(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_similary_product, this, true);
        ButterKnife.bind(this);

        // Without a product, as with the XML constructors, the card keeps the layout's defaults.
        if (_product != null)
        {
            ImageLoader.getInstance().displayImage(_product.get_mainImage(),_image);
            ImageLoader.getInstance().displayImage(_product.get_brandImage(),_brand);
            _name.setText(_product.get_name());
        }
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires a LinearLayout parent; any other parent throws ClassCastException.
        LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) getLayoutParams();

        if (_left)
        {
            params.setMargins(0, 0, Unit.dpToPx(5), 0);
        }
        else
        {
            params.setMargins(Unit.dpToPx(5), 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (_clickInterface!=null)
        {
            // Passes the stored product, which is null when none was given.
            _clickInterface.onSimmilaryClick(_product);
        }
    }
}
