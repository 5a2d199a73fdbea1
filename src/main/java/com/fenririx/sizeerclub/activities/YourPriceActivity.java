/*
 * Shows one product's price page. onCreate reads the product code, store code and scanner flag
 * from the launching Intent and starts a YourPriceProductTask, which reports back through
 * onCompleteTask. On success, showProduct fills the fields, builds the similar-product and
 * other-colour tiles, copies fresh prices into a stored favourite and lists store and online
 * sizes. On failure, a dialog leads back to the scanner. showProduct sets _product and
 * _isFavorite, and the favourites button later reads and toggles them. Tapping a similar product
 * opens another instance of this activity for that product.
 */
package com.fenririx.sizeerclub.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrovio.lib.AmProperties;
import com.fenririx.sizeerclub.core.SizeerClubApplication;
import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.helpers.BootsSizeesHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.YourPriceHelper;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.tasks.YourPriceProductTask;
import com.fenririx.sizeerclub.views.LinearGridLayout;
import com.fenririx.sizeerclub.views.OtherColorProductView;
import com.fenririx.sizeerclub.views.SimillaryProductView;
import com.fenririx.sizeerclub.views.history.BootSizeView;
import com.fenririx.sizeerclub.views.history.ISimilaryProductClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.content.Res;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class YourPriceActivity extends BaseSizeerClubActivity implements ISizeerTask, ISimilaryProductClick
{
    @BindView(R.id.your_price_name)                             TextView       _name;
    @BindView(R.id.your_price_vendor_code)                      TextView       _vendoCode;
    @BindView(R.id.your_price_oryginal_price)                   TextView       _oryginalPrice;
    @BindView(R.id.your_price_discount_price)                   TextView       _discountPrice;
    @BindView(R.id.your_price_price)                            TextView       _yourPrice;
    @BindView(R.id.your_price_discount_value)                   TextView       _disconut;
    @BindView(R.id.your_price_brand)                            ImageView      _brandImage;
    @BindView(R.id.your_price_image)                            ImageView      _productImage;
    @BindView(R.id.your_price_simillary_products)               LinearGridLayout _similaries;
    @BindView(R.id.your_price_add_remove_favorities_layout)     LinearLayout   _favoritiesButton;
    @BindView(R.id.your_price_add_remove_favorities_text)       TextView       _favoritiesText;
    @BindView(R.id.your_price_add_remove_favorities_icon)       ImageView      _favoritiesImage;
    @BindView(R.id.your_price_product_layout)                   ScrollView     _productLayout;
    @BindView(R.id.your_price_loading_layout)                   View           _loadingLayout;
    @BindView(R.id.your_price_simillary_text)                   TextView       _simillaryText;
    @BindView(R.id.your_price_other_colors)                     LinearGridLayout _otherColors;
    @BindView(R.id.your_price_other_colors_layout)              LinearLayout   _otherColorsLayout;
    @BindView(R.id.your_price_store_avalible_layout)            LinearLayout   _storeAvalibleLayot;
    @BindView(R.id.your_price_store_avalible)                   ImageView      _storeAvalibleLed;
    @BindView(R.id.your_price_sizez_layout)                     FlowLayout       _sizezLayout;
    @BindView(R.id.your_price_online_sizez_layout)              FlowLayout       _sizesOnlineLayout;

    /**
     * Product code from the Intent extra; it is the argument passed to the task's execute.
     */
    private String              _productCode;
    /**
     * Store code from the Intent, passed to the task constructor; null when the extra is absent.
     */
    private String              _storeCode;
    /**
     * True only when the launching Intent set the scanner flag. onSimmilaryClick and the
     * favourites list never set it, so for them it defaults to false.
     */
    private boolean             _fromScanner;
    /**
     * Whether the shown product is a favourite. showProduct sets it and each favourites-button tap
     * flips it; it decides the button's text and icon.
     */
    private boolean             _isFavorite;

    /**
     * Product last shown; it stays null until onCompleteTask succeeds, and the favourites toggle
     * adds or removes this object.
     */
    private YourPriceProduct    _product;

    private YourPriceProductTask  _productTask;
    private ProgressDialog      _progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_price);


        _amId = "twojaCenaProdukt";
        _gaScreen = "Twoja cena - produkt";

        // Binding must come before the listener is attached, because _favoritiesButton is null
        // until bind runs.
        ButterKnife.bind(this);
        // The activity itself is the listener: onClick handles this button and passes every other
        // view to the base class.
        _favoritiesButton.setOnClickListener(this);
        showInsteadRefresh(R.drawable.scanner_icon);
        showRefresh(true);
        setIgnoreBeacons(true);

        _productCode = getIntent().getStringExtra("twoja_cena_kod");
        _fromScanner = getIntent().getBooleanExtra("twoja_cena_skaner", false);

        _storeCode = getIntent().getStringExtra("twoja_cena_kod_sklepu");

        // The task reports its outcome to onCompleteTask on this activity; execute receives the
        // product code.
        _productTask = new YourPriceProductTask(this, this, _storeCode);
        _productTask.execute(_productCode);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onClick(View v)
    {
        // Identity comparison against the bound view; any other clicked view falls through to the
        // base class.
        if (_favoritiesButton == v)
        {
            addOrRemoveFromFavorities();
        }
        else
        {
            super.onClick(v);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {

    }

    @Override
    public void onCompleteTask(int result, Object resultObject)
    {
        // RESULT_OK means success with a YourPriceProduct as the result object; any other result
        // shows the not-found dialog.
        if (BaseSizeerTask.RESULT_OK == result)
        {
            YourPriceProduct product = (YourPriceProduct)resultObject;

            // The loading view is hidden and the product view shown only after a successful
            // result; on failure the loading view stays up behind the dialog.
            _loadingLayout.setVisibility(View.GONE);
            showProduct(product);
            _productLayout.setVisibility(View.VISIBLE);

            // The analytics event is sent only for scanner launches, tagged with the product
            // number and shop code of the returned product.
            if (true == _fromScanner)
            {
                AmProperties properties = new AmProperties();
                properties.addProperty("produkt", product.get_productNo());
                properties.addProperty("salon", product.get_shopCode());

                _amMonitor.eventCustom("u_twojacena", properties);
            }
        }
        else
        {
            // Not cancellable, so the only way out is OK, which opens the scanner.
            new AlertDialog.Builder(this)
                    .setTitle(Res.getString(com.norrovio.lib.R.string.app_name))
                    .setMessage(Res.getString(R.string.product_not_found))
                    .setCancelable(false)
                    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            showScanner();
                        }
                    }).show();
        }
    }

    private void showProgressDialog()
    {
        _progressDialog = new ProgressDialog(this);
        _progressDialog.setCancelable(false);
        _progressDialog.setIndeterminate(true);
        _progressDialog.setMessage(getString(R.string.loading_data));
        _progressDialog.setTitle(getString(com.norrovio.lib.R.string.app_name));

        _progressDialog.show();
    }

    /**
     * Fills every view from the product and keeps it in _product for the favourites toggle.
     * product.get_shopCode() must not be null, since equals is called on it.
     */
    private void showProduct(YourPriceProduct product)
    {
        _product = product;

        _name.setText(product.get_name());
        _vendoCode.setText(getString(R.string.product_code) + " " + product.get_vendorCode());
        _oryginalPrice.setText(product.get_basePrice());
        // OR-ing in the strike-through flag keeps the TextView's other paint flags while crossing
        // out the base price.
        _oryginalPrice.setPaintFlags(_oryginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        _yourPrice.setText(product.get_yourPrice());
        _discountPrice.setText(product.get_discountPrice());
        int discount = CardHelper.GetDiscountValue();
        // The card discount integer from CardHelper is substituted into the price_with_discount
        // format string.
        String discountText = String.format(getString(R.string.price_with_discount), discount);
        _disconut.setText(discountText);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader fills both image views; until a load finishes, a view may have no drawable,
        // which addOrRemoveFromFavorities allows for.
        imageLoader.displayImage(product.get_mainImage(), _productImage);
        imageLoader.displayImage(product.get_brandImage(), _brandImage);

        if (product.get_simillarProducts().size() > 0)
        {
            Collection<View> viewsSimillary = new ArrayList<View>();
            // counter starts at 1, so odd positions get true and even ones get false: three
            // similar products give true, false, true.
            int counter = 1;
            for (YourPriceProduct similarProduct : product.get_simillarProducts())
            {
                // The last argument passes this activity, which implements ISimilaryProductClick.
                viewsSimillary.add(new SimillaryProductView( this, similarProduct, counter % 2 == 1, this));
                counter++;
            }
            _similaries.addViews(viewsSimillary);
        }
        else
        {
            // With no similar products only the heading is hidden; the grid itself stays in place.
            _simillaryText.setVisibility(View.GONE);
        }

        if (product.get_otherColors().size() > 0)
        {
            Collection<View> viewsOtherColors = new ArrayList<View>();
            int counter = 1;
            for (YourPriceProduct otherColor : product.get_otherColors())
            {
                // Only the first colour gets true (counter == 1): three colours give true, false,
                // false.
                viewsOtherColors.add(new OtherColorProductView(this, otherColor, 1 == counter, this));
                counter++;
            }
            _otherColors.addViews(viewsOtherColors);
        }
        else
        {
            // Here the whole section is hidden, not just a heading.
            _otherColorsLayout.setVisibility(View.GONE);
        }

        // Favourite status is looked up by the returned product's number, not by the Intent's
        // product code.
        _isFavorite = YourPriceHelper.isInFavorites(product.get_productNo());

        setFavoritiesButton();

        if (true == _isFavorite)
        {
            // A stored favourite gets its three prices refreshed from the product just fetched and
            // is saved again, so the favourites list shows current prices. If the lookup returns
            // null, nothing is written.
            YourPriceProduct favProduct = YourPriceHelper.getFavoriteByProductCode(product.get_productNo());
            if (null != favProduct)
            {
                favProduct.set_yourPrice(product.get_yourPrice());
                favProduct.set_discountPrice(product.get_discountPrice());
                favProduct.set_basePrice(product.get_basePrice());
                favProduct.save();
            }
        }

        // The default store code hides store availability entirely and shows no store sizes.
        // Otherwise the LED is green with a size list when there are store entries, and gray when
        // there are none.
        if (product.get_shopCode().equals(getString(R.string.default_store_code)))
        {
            _storeAvalibleLayot.setVisibility(View.GONE);
        }
        else if (product.get_availableOnStore().size() > 0)
        {
            _storeAvalibleLed.setImageResource(R.drawable.led_green);
            showStoreSizes(product);
        }
        else
        {
            _storeAvalibleLed.setImageResource(R.drawable.led_gray);
        }

        // Online sizes are listed in every branch, even when the store section is hidden.
        showEcomerceSizes(product);
    }

    /**
     * Each store entry's product number is taken as a raw size and converted through
     * BootsSizeesHelper.
     */
    private void showStoreSizes(YourPriceProduct product)
    {
        _sizezLayout.setVisibility(View.VISIBLE);
        List<String> sizes = new ArrayList<String>();
        for (YourPriceProduct sizeEntry : product.get_availableOnStore())
        {
            // Brand (lower case) and gender (upper case) come from the parent product, so they are
            // the same on every iteration.
            String brand = product.get_brandCode().toLowerCase();
            String gender = product.get_gender().toUpperCase();

            String size = BootsSizeesHelper.convertSize(brand, gender, sizeEntry.get_productNo());
            sizes.add(size);
        }

        // The sort uses String order on the converted sizes, so "10" comes before "9".
        Collections.sort(sizes);
        for (String size : sizes)
        {
            BootSizeView view = new BootSizeView(this, size);
            _sizezLayout.addView(view);
        }
    }

    /**
     * Online sizes keep the order received and are neither converted nor sorted; only the fraction
     * text is replaced.
     */
    private void showEcomerceSizes(YourPriceProduct product)
    {
        _sizesOnlineLayout.setVisibility(View.VISIBLE);

        for (YourPriceProduct sizeEntry : product.get_availableOnline())
        {
            String size = sizeEntry.get_productNo();
            // A space followed by 1/3 or 2/3 becomes a single fraction character, so "42 2/3" is
            // shown as "42⅔".
            size = size.replace(" 1/3", "\u2153");
            size = size.replace(" 2/3", "\u2154");
            BootSizeView view = new BootSizeView(this, size);
            _sizesOnlineLayout.addView(view);
        }
    }

    /**
     * Reads only _isFavorite, so callers set that flag first.
     */
    private void setFavoritiesButton()
    {
        if (true == _isFavorite)
        {
            // A favourite offers removal with a gray icon; otherwise the button offers adding with
            // a black icon.
            _favoritiesText.setText(Ctx.getText(R.string.favoritis_remove));
            _favoritiesImage.setImageResource(R.drawable.favourites_gray);
        }
        else
        {
            _favoritiesText.setText(Ctx.getText(R.string.favoritis_add));
            _favoritiesImage.setImageResource(R.drawable.favourites_black);
        }
    }

    /**
     * onCreate put the scanner icon in the refresh slot, so tapping it opens the scanner.
     */
    @Override
    protected void refreshClick()
    {
        showScanner();
    }

    private void showScanner()
    {
        showNextActivity(new Intent(this, YourPriceScannerActivity.class), true);
    }

    /**
     * Toggles the favourite state. Both image drawables must be BitmapDrawable or the casts throw.
     * An image that has not loaded yet, or is missing, is stored without its bitmap.
     */
    private void addOrRemoveFromFavorities()
    {
        // Adding stores the currently displayed bitmaps with the product; removing needs only the
        // product.
        if (false == _isFavorite)
        {
            BitmapDrawable productDrawable = (BitmapDrawable)_productImage.getDrawable();
            BitmapDrawable brandDrawable = (BitmapDrawable)_brandImage.getDrawable();
            // A missing brand drawable stores a null brand bitmap.
            Bitmap brandBitmap = null != brandDrawable ? brandDrawable.getBitmap() : null;

            if (null != productDrawable)
            {
                YourPriceHelper.addToFavorites(_product, productDrawable.getBitmap(), brandBitmap);
            }
            else
            {
                YourPriceHelper.addToFavorites(_product, null, brandBitmap);
            }
        }
        else
        {
            YourPriceHelper.removeFromFavorites(_product);
        }

        // The flag flips after the helper call and then drives the button refresh.
        _isFavorite = !_isFavorite;

        setFavoritiesButton();
    }

    /**
     * Opens a new page for the tapped product. It uses the application's last shop code rather
     * than this page's _storeCode and sets no scanner flag.
     */
    @Override
    public void onSimmilaryClick(YourPriceProduct product)
    {
        Intent intent = new Intent(this, YourPriceActivity.class);
        intent.putExtra("twoja_cena_kod", product.get_productNo());
        intent.putExtra("twoja_cena_kod_sklepu", SizeerClubApplication.get_lastShopCode());

        showNextActivity(intent, false);
    }

    @Override
    public void onProgressTask(BaseSizeerTask task, int progress, int max)
    {

    }
}
