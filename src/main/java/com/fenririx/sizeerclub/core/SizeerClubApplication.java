/*
 * Runs once per process at start to ready what the app shares: the key-value store, the ORM with
 * its model classes, the image loader, the constants and content folders, the dependency component
 * and a first settings update. The station and last shop code live in static fields that any code
 * reads and replaces through the accessors, and the analytics tracker is made on first request.
 */
package com.fenririx.sizeerclub.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.fenririx.sizeerclub.dataobjects.Station;
import com.fenririx.sizeerclub.dbmodels.Frame;
import com.fenririx.sizeerclub.dbmodels.FrameContent;
import com.fenririx.sizeerclub.dbmodels.PushMessage;
import com.fenririx.sizeerclub.dbmodels.SaleHistoryItem;
import com.fenririx.sizeerclub.dbmodels.Shop;
import com.fenririx.sizeerclub.dbmodels.Story;
import com.fenririx.sizeerclub.dbmodels.YourPriceProduct;
import com.fenririx.sizeerclub.helpers.StorageHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.thefinestartist.Base;

import java.util.ArrayList;
import java.util.List;

import cloud.priravo.di.ComponentInjector;
import cloud.priravo.di.DaggerComponent;
import cloud.priravo.di.ProvidersModule;
import cloud.priravo.job.jobs.UpdateSettingsJob;
import co.uk.rushorm.android.AndroidInitializeConfig;
import co.uk.rushorm.core.RushCore;
import co.uk.rushorm.core.RushObject;

/**
 * Sets up the libraries, folders and shared state the rest of the app takes as ready. The
 * station and shop code start non-null because screens read them before any download or beacon.
 */
public class SizeerClubApplication extends Application {

    private static final String GA_TRACKING_ID = "UA-00000000-1";

    /**
     * Starts true in each new process; nothing here resets it.
     */
    public static boolean FirstTime = true;

    private static Context _context;
    private static Station _station;
    private static String _lastShopCode;

    private Tracker _tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so the static getContext works for anything the later steps call.
        _context = getApplicationContext();

        Base.initialize(this);
        Hawk.init(this).build();

        // Only the classes listed here are registered with the ORM, so a new stored model must be
        // added to this list.
        List<Class<? extends RushObject>> classes = new ArrayList<>();
        classes.add(Story.class);
        classes.add(Frame.class);
        classes.add(FrameContent.class);
        classes.add(PushMessage.class);
        classes.add(SaleHistoryItem.class);
        classes.add(Shop.class);
        classes.add(YourPriceProduct.class);
        AndroidInitializeConfig config = new AndroidInitializeConfig(this);
        config.setClasses(classes);
        RushCore.initialize(config);

        // Screens cast loaded drawables to BitmapDrawable, so images are decoded to bitmaps.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .diskCacheSize(50 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(imageConfig);

        // The folder paths are empty until init has run, so the directories can only be created
        // after it.
        Constants.init(this);
        StorageHelper.createDirIfNotExist(Constants.CONTENT_FOLDER);
        StorageHelper.createDirIfNotExist(Constants.FAVORITES_FOLDER);
        StorageHelper.createDirIfNotExist(Constants.BRANDS_FOLDER);

        _station = new Station();
        _lastShopCode = Constants.DEFAULT_STORE_CODE;

        // Set before the settings job and before any service whose onCreate asks ComponentInjector
        // for its instance.
        ComponentInjector.setInstance(DaggerComponent.builder().providersModule(new ProvidersModule(this)).build());
        new UpdateSettingsJob().performWork(null);
    }

    /**
     * Synchronized so that concurrent first calls create one tracker, not two.
     */
    synchronized public Tracker getDefaultTracker() {
        if (_tracker == null) {
            _tracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return _tracker;
    }

    public static Context getContext() {
        return _context;
    }

    public static Station getStation() {
        return _station;
    }

    public static void setStation(Station station) {
        _station = station;
    }

    public static String get_lastShopCode() {
        return _lastShopCode;
    }

    /**
     * No check is made, so a null code replaces the default set at start.
     */
    public static void set_lastShopCode(String lastShopCode) {
        _lastShopCode = lastShopCode;
    }
}
