/*
 * Single-method callback that is handed a YourPriceProduct by whoever invokes it.
 */
package com.fenririx.sizeerclub.misc;

import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;

public interface IFavoriteClick {
    void favoriteClick(YourPriceProduct p);
}
