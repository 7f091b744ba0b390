package com.telsatix.gpxj.application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telsatix.gpxj.GpxjGreenDao.DaoMaster;
import com.telsatix.gpxj.GpxjGreenDao.DaoSession;
import com.telsatix.gpxj.dragger.BoModule;
import com.telsatix.gpxj.entity.User;
import com.telsatix.gpxj.listener.AnimateFirstDisplayListener;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import dagger.ObjectGraph;

/**
 * Application: holds the app context, the login state, the Dagger graph and the database session.
 */
public class GpxjApplication extends Application {

    private static final String DB_NAME = "gpxj.db";

    private static Context mContext;
    private static ObjectGraph objectGraph;
    private static DaoSession daoSession;

    /** 是否已登录 */
    public static boolean isLogin = false;
    /** 当前登录用户, null when logged out */
    public static User user;
    /** Card background indices (into UIUtils.bg); null: each card takes its own position's */
    public static List<Integer> backGroundList;
    public static ImageLoadingListener animateFirstDisplayListener = new AnimateFirstDisplayListener();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // A new process gets a new graph and opens the database again on first use.
        objectGraph = ObjectGraph.create(new BoModule());
        daoSession = null;

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Fills the @Inject fields of o from BoModule.
     */
    public static void inject(Object o) {
        objectGraph.inject(o);
    }

    /**
     * One session over gpxj.db for the whole app, opened on first use.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
