/*
 * Supplies the application's services and database accessors for injection. Service interfaces are
 * bound to implementation classes built with new. Each DAO is fetched from the session that
 * GpxjApplication.getDaoSession returns for the context from UIUtils.getContext(). Every method
 * runs again on each request, and BoModule$$ModuleAdapter forwards lookups to these methods by
 * name, so renaming a method means updating its adapter too.
 */
package com.telsatix.gpxj.dragger;

import com.telsatix.gpxj.GpxjGreenDao.PushInfoDao;
import com.telsatix.gpxj.GpxjGreenDao.PushTagDao;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao;
import com.telsatix.gpxj.GpxjGreenDao.StockDataDao;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao;
import com.telsatix.gpxj.GpxjGreenDao.StockInfoDao;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao;
import com.telsatix.gpxj.GpxjGreenDao.XJStoryDao;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.EditUserStockActivity;
import com.telsatix.gpxj.activity.FundDetilsActivity;
import com.telsatix.gpxj.activity.MainActivity;
import com.telsatix.gpxj.activity.PushActivity;
import com.telsatix.gpxj.activity.SearchActivity;
import com.telsatix.gpxj.activity.SplashActivity;
import com.telsatix.gpxj.activity.StoryActivity;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.PushInfoService;
import com.telsatix.gpxj.bo.PushTagService;
import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockDataRealTimeService;
import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.XJStoryService;
import com.telsatix.gpxj.bo.impl.PushInfoServiceImpl;
import com.telsatix.gpxj.bo.impl.PushTagServiceImpl;
import com.telsatix.gpxj.bo.impl.RecommendStockServiceImpl;
import com.telsatix.gpxj.bo.impl.StockDataRealTimeImpl;
import com.telsatix.gpxj.bo.impl.StockDataServiceImpl;
import com.telsatix.gpxj.bo.impl.StockServiceImpl;
import com.telsatix.gpxj.bo.impl.UserStockServiceImpl;
import com.telsatix.gpxj.bo.impl.XJStroyServiceImpl;
import com.telsatix.gpxj.fragment.BuyFragment;
import com.telsatix.gpxj.fragment.ChooseFragment;
import com.telsatix.gpxj.fragment.DynamicFragment;
import com.telsatix.gpxj.fragment.JijinListFragment;
import com.telsatix.gpxj.fragment.MenuFragment;
import com.telsatix.gpxj.fragment.RecommendFragment2;
import com.telsatix.gpxj.holder.RecommendStockHolder2;
import com.telsatix.gpxj.utils.UIUtils;

import dagger.Module;
import dagger.Provides;

/**
 * With complete = true, validation reports any dependency of the listed classes that has no
 * binding, and library = true tolerates provided types that no listed class uses. This injects
 * list has to be kept in step with the adapter's INJECTS array.
 */
@Module(library = true,complete = true,
        injects = {
        PushActivity.class,
        PushInfoServiceImpl.class,
        SplashActivity.class,
        MainActivity.class,
        StockServiceImpl.class,
        SearchActivity.class,
        UserStockServiceImpl.class,
        BuyFragment.class,
        EditUserStockActivity.class,
        DetailsActivity.class,
        XJStroyServiceImpl.class,
        StoryActivity.class,
        RecommendStockServiceImpl.class,
        DetailsActivity.class,
        StockDataServiceImpl.class,
        DynamicFragment.class,
        MenuFragment.class,
        RecommendFragment2.class,
        RecommendStockHolder2.class,
        StockDataRealTimeImpl.class,
        ChooseFragment.class,
        PushTagServiceImpl.class,
        JijinListFragment.class,
        FundDetilsActivity.class
})
public class BoModule {


    @Provides
    PushInfoService providerPushInfoService(){

        // Built with new, so Dagger fills no @Inject fields on this instance while providing it.
        // The implementation class is in injects, so it can be member-injected on its own.
        return  new PushInfoServiceImpl();
    }

    @Provides
    PushInfoDao pushInfoDao(){

        // Requires UIUtils.getContext() to return a usable context by the time the first injection
        // asks for a DAO. The session lookup runs again on every request.
        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getPushInfoDao();
    }

    @Provides
    StockService providerStockService(){

        return  new StockServiceImpl();
    }

    @Provides
    StockInfoDao providerStockInfoDao(){

        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getStockInfoDao();
    }

    @Provides
    UserStockService  providerUserStockService(){

        return  new UserStockServiceImpl();
    }

    @Provides
    UserChoseStockDao providerUserChoseStockDao(){

        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getUserChoseStockDao();
    }

    @Provides
    XJStoryService xjStoryService(){

        // The implementation class is spelled XJStroyServiceImpl and appears under that name in
        // injects.
        return new XJStroyServiceImpl();
    }

    @Provides
    XJStoryDao providerXJStoryDao(){

        return GpxjApplication.getDaoSession(UIUtils.getContext()).getXJStoryDao();
    }

    @Provides
    RecommendStockDao providerRecommendStockDao(){

        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getRecommendStockDao();
    }

    @Provides
    RecommendStockService recommendStockService(){

        return new RecommendStockServiceImpl();
    }

    @Provides
    StockDataDao providerStockDataDao(){

        // Takes the same DAO-session route as the other DAO methods. Any failure in obtaining the
        // session surfaces at injection time, in the class that asks for this DAO.
        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getStockDataDao();
    }

    @Provides
    StockDataService providerStockDataService(){

        return new StockDataServiceImpl();
    }

    @Provides
    StockDataRealTimeDao providerStockDataRealTimeDao(){

        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getStockDataRealTimeDao();
    }

    @Provides
    StockDataRealTimeService providerStockDataRealTimeService(){

        // The real-time service binds to StockDataRealTimeImpl, whose name lacks the ServiceImpl
        // suffix the other implementations use.
        return  new StockDataRealTimeImpl();
    }

    @Provides
    PushTagDao providerPushTagDao(){

        return  GpxjApplication.getDaoSession(UIUtils.getContext()).getPushTagDao();
    }


    @Provides
    PushTagService providerPushTagServiceImpl(){

        // The adapter calls this method as providerPushTagServiceImpl, even though the provided
        // type is the PushTagService interface.
        return  new PushTagServiceImpl();
    }
}
