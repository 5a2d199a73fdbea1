/*
 * Looks up a product for a given store through the SOAP stock service, using the stored card
 * number, and builds one YourPriceProduct holding prices, up to four similar products, up to four
 * other colours, stores with stock and sizes available online. Image addresses come from one
 * batched HTTP request, brand logos from a cached per-brand request, and online sizes from a
 * further request. On success the product is left in _resultObject and RESULT_OK returned; a null
 * service reply or any exception gives RESULT_ERROR.
 */
package com.fenririx.sizeerclub.tasks;

import android.content.Context;

import com.cedarsoftware.util.io.JsonObject;
import com.cedarsoftware.util.io.JsonReader;
import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.helpers.CacheHelper;
import com.fenririx.sizeerclub.helpers.CardHelper;
import com.fenririx.sizeerclub.helpers.InternetHelper;
import com.fenririx.sizeerclub.soap.MigWebService;
import com.fenririx.sizeerclub.soap.itemBaseDataWithStockDTO;
import com.fenririx.sizeerclub.soap.itemStockQtyInLocationDTO;
import com.fenririx.sizeerclub.soap.itemsByGroupingCodeDTO;
import com.fenririx.sizeerclub.soap.similarItemsOnStockDTO;
import com.fenririx.sizeerclub.soap.usersWSDTO;
import com.tellybug.talent.poland.R;
import com.thefinestartist.utils.log.L;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YourPriceProductTask extends BaseSizeerTask<String> {

    private static final String TAG = YourPriceProductTask.class.getSimpleName();
    private Context _context;
    /**
     * Store code fixed at construction and sent with every stock lookup and copied onto the
     * result.
     */
    private String _storeCode;

    public YourPriceProductTask(Context context, ISizeerTask task, String storeCode) {
        super(task);
        _context = context;
        _storeCode = storeCode;
    }


    /**
     * Takes the product code as input; the card number comes from CardHelper, not from the caller.
     */
    @Override
    protected int doTask(String productCode) {

        try {

            MigWebService migWebService = new MigWebService();

            usersWSDTO usersWSDTO = new usersWSDTO();
            // The service user object is filled from string resources before every call.
            usersWSDTO.username = _context.getString(R.string.mig_price_username);
            usersWSDTO.password = _context.getString(R.string.mig_price_password);

            String cardNumber = CardHelper.getCardNumber();

            L.tag(TAG).showDivider(true)
                    .d("CHECK PRICE \n PROD CODE: " + productCode + "\n STORE CODE: " + _storeCode + "\n CARD NO: ***");

            itemBaseDataWithStockDTO webServiceLocations = migWebService.getStockQuantityItemInLocationWithCard(usersWSDTO, productCode, _storeCode, cardNumber);

            // A null reply from the service falls through to the final RESULT_ERROR.
            if (null != webServiceLocations) {

                // Collects every product number whose image is needed so one batched request can
                // fetch them all.
                List<String> productNoList = new ArrayList<>();
                productNoList.add(productCode);

                String brandImage = getBrandImageUrl(webServiceLocations.item.brandCode);

                String name = webServiceLocations.item.description;
                String vendorCode = webServiceLocations.item.vendorItemNo;
                // The value's string form has its decimal point replaced by a comma, so 12.5
                // becomes "12,5".
                String price = String.valueOf(webServiceLocations.price).replace('.', ',');
                String priceWithCardDiscount = String.valueOf(webServiceLocations.priceWithCardDiscount).replace('.', ',');

                YourPriceProduct yourPriceProduct = new YourPriceProduct(productCode, name, "", brandImage, vendorCode);
                // The card-discount price is stored as "your price" and the plain price as the
                // discount price.
                yourPriceProduct.set_yourPrice(priceWithCardDiscount);
                yourPriceProduct.set_discountPrice(price);
                yourPriceProduct.set_shopCode(_storeCode);
                yourPriceProduct.set_brandCode(webServiceLocations.item.brandCode);
                yourPriceProduct.set_gender(webServiceLocations.item.itemGender);

                int simillarCount = 1;
                for (similarItemsOnStockDTO similarProduct : webServiceLocations.similarItemsOnStockList) {
                    // The fourth argument holds the brand code here, not an image address; it is
                    // replaced by the logo address further down.
                    YourPriceProduct similar = new YourPriceProduct(similarProduct.itemNo, similarProduct.description, "", similarProduct.brandCode, similarProduct.vendorItemNo);
                    yourPriceProduct.get_simillarProducts().add(similar);
                    productNoList.add(similarProduct.itemNo);

                    // Checked after adding, so at most four similar products are taken even if the
                    // service sends more.
                    if (simillarCount == 4) {
                        break;
                    }
                    simillarCount++;
                }

                int colorCount = 1;
                for (itemsByGroupingCodeDTO otherColor : webServiceLocations.itemsByGroupingCodeList) {
                    YourPriceProduct other = new YourPriceProduct(otherColor.itemNo, otherColor.description, "", otherColor.brandCode, otherColor.vendorItemNo);
                    yourPriceProduct.get_otherColors().add(other);
                    productNoList.add(otherColor.itemNo);

                    // Same cap as above: at most four other colours.
                    if (colorCount == 4) {
                        break;
                    }
                    colorCount++;
                }

                // Items missing from the returned map get a null main image.
                Map<String, String> urls = getBrandImageUrls(productNoList);
                yourPriceProduct.set_mainImage(urls.get(productCode));
                for (YourPriceProduct similarProduct : yourPriceProduct.get_simillarProducts()) {
                    similarProduct.set_mainImage(urls.get(similarProduct.get_productNo()));
                    // Converts the brand code stored earlier into a logo address through the
                    // cached lookup.
                    similarProduct.set_brandImage(getBrandImageUrl(similarProduct.get_brandImage()));
                }
                for (YourPriceProduct otherColor : yourPriceProduct.get_otherColors()) {
                    otherColor.set_mainImage(urls.get(otherColor.get_productNo()));
                }

                // Both lists are walked backwards so removals by index do not skip entries; items
                // with no image are dropped, while a missing main image is kept as null.
                for (int i = yourPriceProduct.get_otherColors().size()-1; i >= 0; i--) {
                    if (yourPriceProduct.get_otherColors().get(i).get_mainImage() == null) {
                        yourPriceProduct.get_otherColors().remove(i);
                    }
                }

                for (int i = yourPriceProduct.get_simillarProducts().size()-1; i >= 0; i--) {
                    if (yourPriceProduct.get_simillarProducts().get(i).get_mainImage() == null) {
                        yourPriceProduct.get_simillarProducts().remove(i);
                    }
                }

                for (itemStockQtyInLocationDTO itemStockLoc : webServiceLocations.itemStockQtyOnLocationList) {

                    // Only locations with a positive quantity are listed, and each is stored as a
                    // product whose number field holds the variant code.
                    if (itemStockLoc.quantity > 0) {
                        YourPriceProduct product = new YourPriceProduct(itemStockLoc.variantCode, "", "", "", "");
                        yourPriceProduct.get_availableOnStore().add(product);
                    }

                }

                // Sizes are looked up by the item number from the service reply, which may differ
                // from the code passed in.
                List<String> productSizes = getProductInternetStoreSizes(webServiceLocations.item.itemNo);

                for (String size : productSizes) {
                    YourPriceProduct product = new YourPriceProduct(size, "", "", "", "");
                    yourPriceProduct.get_availableOnline().add(product);
                }

                _resultObject = yourPriceProduct;

                return RESULT_OK;
            }
        } catch (Exception e) {
            // Any exception, including a failed brand logo lookup, ends the task with RESULT_ERROR
            // and no result object.
            return RESULT_ERROR;
        }
        return RESULT_ERROR;
    }


    /**
     * Fetches main image addresses for all given product numbers in one request and returns a map
     * from product number to the image stored under key "1".
     */
    private Map<String, String> getBrandImageUrls(List<String> productNoList) {

        HashMap<String, String> urls = new HashMap<>();

        // An empty list returns an empty map without a request.
        if (productNoList.size() == 0)
            return urls;

        // Numbers are joined with commas after the first; for ["A","B","C"] the request ends with
        // img=A,B,C.
        StringBuilder url = new StringBuilder(String.format("http://items.backend.example:8080/ItemService/SIZEER/img=%s", productNoList.get(0)));
        if (productNoList.size() > 1) {
            for (int i = 1; i < productNoList.size(); i++) {
                url.append(',').append(productNoList.get(i));
            }
        }

        try {
            String jsonstring = InternetHelper.downloadJson(url.toString());
            JsonObject dataMap = (JsonObject) JsonReader.jsonToMaps(jsonstring);
            for (Object productNo : dataMap.keySet()) {

                JsonObject productIPageImages = (JsonObject) dataMap.get(productNo);
                String pageImage = (String) productIPageImages.get("1");
                urls.put((String) productNo, pageImage);
            }
        } catch (Throwable throwable) {}

        return urls;
    }

    /**
     * Returns a brand logo address for a brand code, first from CacheHelper, else from a network
     * lookup whose successful result is cached; returns "" for a null code or an unsuccessful
     * reply.
     */
    private String getBrandImageUrl(String productNo) {

        if (productNo == null)
            return "";
        String url = CacheHelper.getBrandUrl(productNo);
        if (url != null)
            return url;

        // The code is lower-cased for the request but cached under its original spelling.
        String URL = String.format("https://update.shop-app.example/brand_img.php?id=%s", productNo.toLowerCase());
        String jsonString = InternetHelper.downloadJson(URL);
        JsonObject dataMap = (JsonObject) JsonReader.jsonToMaps(jsonString);
        String value = (String) dataMap.get("result");
        // Any result other than "success" returns "" and caches nothing, so the next call asks the
        // network again.
        if ("success".equals(value)) {
            String src = (String) dataMap.get("src");
            CacheHelper.putBrandUrl(productNo, src);
            return src;
        }
        return "";
    }

    /**
     * Single-product form of the image lookup: returns the image under key "1" for this number, or
     * "" when the reply does not contain it; network and parse errors propagate.
     */
    private String getProductImageUrl(String productNo) {

        String URL = String.format("http://items.backend.example:8080/ItemService/SIZEER/img=%s", productNo);
        String jsonString = InternetHelper.downloadJson(URL);
        JsonObject dataMap = (JsonObject) JsonReader.jsonToMaps(jsonString);

        if (dataMap.containsKey(productNo)) {
            JsonObject productIPageImages = (JsonObject) dataMap.get(productNo);
            String pageImage = (String) productIPageImages.get("1");
            return pageImage;
        }

        return "";
    }

    /**
     * Returns the sizes sold online for one product; every value of each inner object in the reply
     * becomes one size, so a reply like {"X":{"0":"40","1":"41"}} gives ["40","41"].
     */
    private List<String> getProductInternetStoreSizes(String productNo) {

        List<String> sizes = new ArrayList<>();

        try {
            String url = String.format("http://shops.backend.example/shops/app/controller/img.php?sizes=%s", productNo);
            String jsonString = InternetHelper.downloadJson(url.toString());
            JsonObject dataMap = (JsonObject) JsonReader.jsonToMaps(jsonString);
            for (Object key : dataMap.values()) {

                JsonObject productIPageImages = (JsonObject) key;
                for (String size : (Collection<String>) productIPageImages.values()) {
                    sizes.add(size);
                }
            }
        } catch (Throwable throwable) {}

        return sizes;
    }
}
