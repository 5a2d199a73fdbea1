/*
 * Callback that receives the YourPriceProduct chosen from a similar-products list.
 */
package com.fenririx.sizeerclub.views.history;

import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;

public interface ISimilaryProductClick {
    void onSimmilaryClick(YourPriceProduct product);
}
