/*
 * Displays YourPriceProduct entries in a RecyclerView and reports row taps through IFavoriteClick.
 * onCreateViewHolder attaches one click listener per holder, and onBindViewHolder stores the shown
 * product on that holder, so the listener reports whatever product the row currently displays. The
 * list is kept by reference, so callers that change it must notify the adapter themselves.
 */
package com.fenririx.sizeerclub.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.misc.IFavoriteClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

public class FavoritesRecycleAdapter extends RecyclerView.Adapter<FavoritesRecycleAdapter.ViewHolder> {

    private List<YourPriceProduct> _items;
    private IFavoriteClick _clickInterface;

    public FavoritesRecycleAdapter(List<YourPriceProduct> items, IFavoriteClick clickInterface) {
        _items = items;
        _clickInterface = clickInterface;
    }

    @Override
    public FavoritesRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_product, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.product is read at tap time, not when the listener is made, so a recycled
                // row reports its current product.
                _clickInterface.favoriteClick(holder.product);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YourPriceProduct product =  _items.get(position);
        holder.product = product;
        holder.title.setText(product.get_name());
        // Prefixes the vendor code with the product_code label and a space.
        holder.vendor.setText(Ctx.getString(R.string.product_code) + " " + product.get_vendorCode());
        holder.yourPrice.setText(product.get_yourPrice());
        holder.discountPrice.setText(product.get_discountPrice());
        holder.oryginalPrice.setText(product.get_basePrice());

        // The discount comes from CardHelper, not from the product, so every row shows the same
        // percentage; price_with_discount must accept an int placeholder, or String.format throws.
        int discountValue = CardHelper.GetDiscountValue();
        String discountText = String.format(Ctx.getString(R.string.price_with_discount), discountValue);


        holder.discount.setText(discountText);

        ImageLoader.getInstance().displayImage("file://" + product.get_mainImage(), holder.image);
        ImageLoader.getInstance().displayImage("file://" + product.get_brandImage(), holder.brand);
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_favorite_brand)
        public ImageView brand;

        @BindView(R.id.item_favorite_image)
        public ImageView image;

        @BindView(R.id.item_favorite_vendor)
        public TextView vendor;

        @BindView(R.id.item_favorite_text)
        public TextView title;

        @BindView(R.id.item_favorite_your_price)
        public TextView yourPrice;

        @BindView(R.id.item_favorite_discount)
        public TextView discount;

        @BindView(R.id.item_favorite_oryginal_price)
        public TextView oryginalPrice;

        @BindView(R.id.item_favorite_discount_price)
        public TextView discountPrice;

        /**
         * Set in onBindViewHolder; null until the holder is first bound.
         */
        YourPriceProduct product;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Applied once per holder with OR, so other paint flags stay and the strike-through
            // survives every rebind.
            oryginalPrice.setPaintFlags(oryginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
