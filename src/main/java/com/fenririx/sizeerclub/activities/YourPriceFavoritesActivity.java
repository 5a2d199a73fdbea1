/*
 * Lists saved favourite products in a RecyclerView and removes one from storage and from the list
 * when it is swiped right. The list comes from YourPriceHelper.getFavorites once, in onCreate, and
 * is passed to FavoritesRecycleAdapter. checkVisibility shows the empty-list message whenever no
 * products remain. Tapping a favourite opens YourPriceActivity for it, but only when the internet
 * check passes.
 */
package com.fenririx.sizeerclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenririx.sizeerclub.adapters.FavoritesRecycleAdapter;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.helpers.YourPriceHelper;
import com.fenririx.sizeerclub.misc.IFavoriteClick;
import com.tellybug.talent.poland.R;

import java.util.List;

public class YourPriceFavoritesActivity extends BaseSizeerClubActivity implements IFavoriteClick
{
    @BindView(R.id.your_price_favorites_recycler)   RecyclerView _recycler;
    @BindView(R.id.your_price_favorites_message)    TextView     _message;

    private FavoritesRecycleAdapter _adapter;
    /**
     * List handed to the adapter; the swipe handler removes entries from it.
     */
    private List<YourPriceProduct> _products;

    private static final String TAG = "YourPriceFavoritesActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_price_favorites);
        _amId = "twojaCenaUlubione";
        _gaScreen = "Twoja cena - ulubione";

        // Drag directions are 0, so items cannot be dragged, and swiping is allowed only to the
        // right.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                //Remove swiped item from list and notify the RecyclerView
                int position = viewHolder.getAdapterPosition();
                _adapter.notifyDataSetChanged();

                // The product at the swiped position is removed from storage first, then from the
                // list.
                YourPriceHelper.removeFromFavorites(_products.get(position));
                _products.remove(position);

                // Shows the empty message once the last item has been swiped away.
                checkVisibility();
            }
        };

        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        _recycler.setLayoutManager(layoutManager);
        _recycler.setItemAnimator(new DefaultItemAnimator());
        // Favourites are read only here, so changes made on other screens appear only when this
        // activity is created again.
        _products = YourPriceHelper.getFavorites();
        _adapter = new FavoritesRecycleAdapter(_products, this);
        _recycler.setAdapter(_adapter);

        checkVisibility();
    }

    private void checkVisibility()
    {
        if (_products.size() > 0)
        {
            _message.setVisibility(View.GONE);
        }
        else
        {
            _message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void favoriteClick(YourPriceProduct product)
    {
        // Stops without navigating when InternetHelper.isInternetWithToast returns false.
        if (false == InternetHelper.isInternetWithToast(this))
        {
            return;
        }

        Intent intent = new Intent(this, YourPriceActivity.class);
        intent.putExtra("twoja_cena_kod", product.get_productNo());
        // Same extras as a similar-product tap in YourPriceActivity: the product number plus the
        // application's last shop code, and no scanner flag.
        intent.putExtra("twoja_cena_kod_sklepu", SizeerClubApplication.get_lastShopCode());

        showNextActivity(intent, false);
    }
}
