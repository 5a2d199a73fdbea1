/*
 * Holds one product as a RushORM-persisted object, with every value, prices included, kept as a
 * String, and four lists linking it to other YourPriceProduct instances. Callers fill it through
 * the five-argument constructor plus setters. The first seven setters return this so calls can
 * chain, while the rest return void. The lists start empty, and their getters hand out the live
 * list, so callers add related products to it directly.
 */
package com.fenririx.sizeerclub.dbmodels;

import co.uk.rushorm.core.RushObject;

import java.util.ArrayList;
import java.util.List;

public class YourPriceProduct extends RushObject {
    private String _name;
    private String _mainImage;
    private String _brandImage;
    private String _vendorCode;
    /**
     * Prices are strings, so any arithmetic or comparison must parse them first; nothing here
     * checks their format.
     */
    private String _basePrice;
    private String _discountPrice;
    private String _yourPrice;
    private String _gender;
    /**
     * The initial capacity only sizes the backing array; the list still grows past four entries.
     */
    private List<YourPriceProduct> _simillarProducts = new ArrayList<>(4);
    private String _productNo;
    private String _shopCode;
    private List<YourPriceProduct> _otherColors = new ArrayList<>(4);
    private List<YourPriceProduct> _availableOnStore = new ArrayList<>(8);
    private List<YourPriceProduct> _availableOnline = new ArrayList<>(8);
    private String _brandCode;

    public YourPriceProduct(String productNo, String name, String mainImage, String brandImage, String vendorCode) {
        // Field initializers have already created the four lists before this() returns, so a
        // product built here has empty lists, not null ones.
        this();
        _name = name;
        _mainImage = mainImage;
        _brandImage = brandImage;
        _vendorCode = vendorCode;
        _productNo = productNo;
    }

    public YourPriceProduct() {
    }

    public String get_name() {
        return _name;
    }

    /**
     * Returns this so the setters for name, images, vendor code and prices can chain, e.g. new
     * YourPriceProduct().set_name(n).set_basePrice(p).
     */
    public YourPriceProduct set_name(String _name) {
        this._name = _name;
        return this;
    }

    public String get_mainImage() {
        return _mainImage;
    }

    public YourPriceProduct set_mainImage(String _mainImage) {
        this._mainImage = _mainImage;
        return this;
    }

    public String get_brandImage() {
        return _brandImage;
    }

    public YourPriceProduct set_brandImage(String _brandImage) {
        this._brandImage = _brandImage;
        return this;
    }

    public String get_vendorCode() {
        return _vendorCode;
    }

    public YourPriceProduct set_vendorCode(String _vendorCode) {
        this._vendorCode = _vendorCode;
        return this;
    }

    public String get_basePrice() {
        return _basePrice;
    }

    public YourPriceProduct set_basePrice(String _basePrice) {
        this._basePrice = _basePrice;
        return this;
    }

    public String get_discountPrice() {
        return _discountPrice;
    }

    public YourPriceProduct set_discountPrice(String _discountPrice) {
        this._discountPrice = _discountPrice;
        return this;
    }

    public String get_yourPrice() {
        return _yourPrice;
    }

    public YourPriceProduct set_yourPrice(String _yourPrice) {
        this._yourPrice = _yourPrice;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this product; with no setter, this
     * is the only way to fill it, as with the store and online lists.
     */
    public List<YourPriceProduct> get_simillarProducts() {
        return _simillarProducts;
    }

    public String get_productNo() {
        return _productNo;
    }

    public void set_productNo(String _productNo) {
        this._productNo = _productNo;
    }

    public String get_shopCode() {
        return _shopCode;
    }

    public void set_shopCode(String _shopCode) {
        this._shopCode = _shopCode;
    }

    public List<YourPriceProduct> get_otherColors() {
        return _otherColors;
    }

    /**
     * Replaces the list reference, so a later get_otherColors returns the caller's list, even if
     * that is null.
     */
    public void set_otherColors(List<YourPriceProduct> _otherColors) {
        this._otherColors = _otherColors;
    }

    public List<YourPriceProduct> get_availableOnStore() {
        return _availableOnStore;
    }

    public List<YourPriceProduct> get_availableOnline() {
        return _availableOnline;
    }

    public String get_brandCode() {
        return _brandCode;
    }

    public void set_brandCode(String brandCode) {
        this._brandCode = brandCode;
    }

    public String get_gender() {
        return _gender;
    }

    public void set_gender(String _gender) {
        this._gender = _gender;
    }
}
