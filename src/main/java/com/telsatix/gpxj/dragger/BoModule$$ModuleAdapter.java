/*
 * Registers the sixteen provider methods of BoModule with Dagger's object graph and lists the
 * classes the graph may member-inject. The graph gets a module through newModule when none is
 * supplied, then calls getBindings, which keys one adapter per provided type by its fully
 * qualified name. When an injection point asks for that key, the matching adapter's get() calls
 * the corresponding method on the shared BoModule instance. No adapter keeps its result, so every
 * injection point receives whatever the module method returns on that call.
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
import com.telsatix.gpxj.bo.PushInfoService;
import com.telsatix.gpxj.bo.PushTagService;
import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockDataRealTimeService;
import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.XJStoryService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BoModule$$ModuleAdapter extends ModuleAdapter<BoModule> {
  private static final String[] INJECTS = { "members/com.telsatix.gpxj.activity.PushActivity", "members/com.telsatix.gpxj.bo.impl.PushInfoServiceImpl", "members/com.telsatix.gpxj.activity.SplashActivity", "members/com.telsatix.gpxj.activity.MainActivity", "members/com.telsatix.gpxj.bo.impl.StockServiceImpl", "members/com.telsatix.gpxj.activity.SearchActivity", "members/com.telsatix.gpxj.bo.impl.UserStockServiceImpl", "members/com.telsatix.gpxj.fragment.BuyFragment", "members/com.telsatix.gpxj.activity.EditUserStockActivity", "members/com.telsatix.gpxj.activity.DetailsActivity", "members/com.telsatix.gpxj.bo.impl.XJStroyServiceImpl", "members/com.telsatix.gpxj.activity.StoryActivity", "members/com.telsatix.gpxj.bo.impl.RecommendStockServiceImpl", "members/com.telsatix.gpxj.activity.DetailsActivity", "members/com.telsatix.gpxj.bo.impl.StockDataServiceImpl", "members/com.telsatix.gpxj.fragment.DynamicFragment", "members/com.telsatix.gpxj.fragment.MenuFragment", "members/com.telsatix.gpxj.fragment.RecommendFragment2", "members/com.telsatix.gpxj.holder.RecommendStockHolder2", "members/com.telsatix.gpxj.bo.impl.StockDataRealTimeImpl", "members/com.telsatix.gpxj.fragment.ChooseFragment", "members/com.telsatix.gpxj.bo.impl.PushTagServiceImpl", "members/com.telsatix.gpxj.fragment.JijinListFragment", "members/com.telsatix.gpxj.activity.FundDetilsActivity" };
  /**
   * Both this array and INCLUDES are empty: the module requests no static field injection and
   * pulls in no other modules. Its dependencies must therefore come from its own bindings or from
   * modules passed to the graph alongside it.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BoModule$$ModuleAdapter() {
    // Arguments follow Dagger 1's order. They are the module class, the injectable keys and the
    // static injections, then overrides = false, so these bindings may not replace same-keyed ones
    // from other modules. The includes follow, then complete = true, so validation requires every
    // dependency of these bindings to resolve. Last is library = true, so bindings nobody consumes
    // are not reported as errors.
    super(BoModule.class, INJECTS, STATIC_INJECTIONS, false , INCLUDES, true, true);
  }

  @Override
  public BoModule newModule() {
    // Used when the graph is created without a BoModule instance; the module holds no fields, so a
    // fresh one behaves like any other.
    return new BoModule();
  }

  @Override
  public void getBindings(BindingsGroup map, BoModule module) {
    // Each key string must equal the fully qualified name of the adapter's type, because the graph
    // matches injection points by that string. A misspelled key leaves the dependency unresolved,
    // and with complete = true validation reports it. All sixteen adapters share the one module
    // instance passed in here.
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.PushInfoService", new ProviderPushInfoServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.PushInfoDao", new PushInfoDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.StockService", new ProviderStockServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.StockInfoDao", new ProviderStockInfoDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.UserStockService", new ProviderUserStockServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao", new ProviderUserChoseStockDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.XJStoryService", new XjStoryServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.XJStoryDao", new ProviderXJStoryDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao", new ProviderRecommendStockDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.RecommendStockService", new RecommendStockServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.StockDataDao", new ProviderStockDataDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.StockDataService", new ProviderStockDataServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao", new ProviderStockDataRealTimeDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.StockDataRealTimeService", new ProviderStockDataRealTimeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.GpxjGreenDao.PushTagDao", new ProviderPushTagDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.telsatix.gpxj.bo.PushTagService", new ProviderPushTagServiceImplProvidesAdapter(module));
  }
  public static final class ProviderPushTagServiceImplProvidesAdapter extends ProvidesBinding<PushTagService> implements Provider<PushTagService> {
    private final BoModule module;

    public ProviderPushTagServiceImplProvidesAdapter(BoModule module) {
      // The arguments are the key, then NOT_SINGLETON so the graph does not keep the first result,
      // then the module class and method name that identify where the binding comes from.
      super("com.telsatix.gpxj.bo.PushTagService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerPushTagServiceImpl");
      this.module = module;
      // Marks the binding as library to match the module's library flag, so it is not flagged when
      // no class uses it.
      setLibrary(true);
    }

    @Override
    public PushTagService get() {
      // Yields a new PushTagServiceImpl on every call, since the binding is not a singleton and
      // the module method constructs one each time.
      return module.providerPushTagServiceImpl();
    }
  }
  public static final class ProviderPushTagDaoProvidesAdapter extends ProvidesBinding<PushTagDao> implements Provider<PushTagDao> {
    private final BoModule module;

    public ProviderPushTagDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.PushTagDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerPushTagDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PushTagDao get() {
      // Each call goes back to the module, which asks the application's DAO session for the DAO
      // again; nothing from an earlier call is reused here.
      return module.providerPushTagDao();
    }
  }
  /**
   * The adapters are declared in a different order from their registration in getBindings. This
   * has no effect, because lookups go by key and not by position.
   */
  public static final class ProviderStockDataRealTimeServiceProvidesAdapter extends ProvidesBinding<StockDataRealTimeService> implements Provider<StockDataRealTimeService> {
    private final BoModule module;

    public ProviderStockDataRealTimeServiceProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.bo.StockDataRealTimeService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockDataRealTimeService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockDataRealTimeService get() {
      return module.providerStockDataRealTimeService();
    }
  }
  public static final class ProviderStockDataRealTimeDaoProvidesAdapter extends ProvidesBinding<StockDataRealTimeDao> implements Provider<StockDataRealTimeDao> {
    private final BoModule module;

    public ProviderStockDataRealTimeDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockDataRealTimeDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockDataRealTimeDao get() {
      return module.providerStockDataRealTimeDao();
    }
  }
  public static final class ProviderStockDataServiceProvidesAdapter extends ProvidesBinding<StockDataService> implements Provider<StockDataService> {
    private final BoModule module;

    public ProviderStockDataServiceProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.bo.StockDataService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockDataService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockDataService get() {
      return module.providerStockDataService();
    }
  }
  public static final class ProviderStockDataDaoProvidesAdapter extends ProvidesBinding<StockDataDao> implements Provider<StockDataDao> {
    private final BoModule module;

    public ProviderStockDataDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.StockDataDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockDataDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockDataDao get() {
      return module.providerStockDataDao();
    }
  }
  public static final class RecommendStockServiceProvidesAdapter extends ProvidesBinding<RecommendStockService> implements Provider<RecommendStockService> {
    private final BoModule module;

    public RecommendStockServiceProvidesAdapter(BoModule module) {
      // Here the method name is recommendStockService, without the provider prefix. It must stay
      // equal to the BoModule method that get() calls.
      super("com.telsatix.gpxj.bo.RecommendStockService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "recommendStockService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RecommendStockService get() {
      return module.recommendStockService();
    }
  }
  public static final class ProviderRecommendStockDaoProvidesAdapter extends ProvidesBinding<RecommendStockDao> implements Provider<RecommendStockDao> {
    private final BoModule module;

    public ProviderRecommendStockDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerRecommendStockDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RecommendStockDao get() {
      return module.providerRecommendStockDao();
    }
  }
  public static final class ProviderXJStoryDaoProvidesAdapter extends ProvidesBinding<XJStoryDao> implements Provider<XJStoryDao> {
    private final BoModule module;

    public ProviderXJStoryDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.XJStoryDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerXJStoryDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public XJStoryDao get() {
      return module.providerXJStoryDao();
    }
  }
  public static final class XjStoryServiceProvidesAdapter extends ProvidesBinding<XJStoryService> implements Provider<XJStoryService> {
    private final BoModule module;

    public XjStoryServiceProvidesAdapter(BoModule module) {
      // Likewise xjStoryService: the bound type is XJStoryService, while the object the module
      // builds is an XJStroyServiceImpl.
      super("com.telsatix.gpxj.bo.XJStoryService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "xjStoryService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public XJStoryService get() {
      return module.xjStoryService();
    }
  }
  public static final class ProviderUserChoseStockDaoProvidesAdapter extends ProvidesBinding<UserChoseStockDao> implements Provider<UserChoseStockDao> {
    private final BoModule module;

    public ProviderUserChoseStockDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerUserChoseStockDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserChoseStockDao get() {
      // Like the other DAO adapters, this one caches nothing; the object comes from the session
      // the module method obtains on each call.
      return module.providerUserChoseStockDao();
    }
  }
  public static final class ProviderUserStockServiceProvidesAdapter extends ProvidesBinding<UserStockService> implements Provider<UserStockService> {
    private final BoModule module;

    public ProviderUserStockServiceProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.bo.UserStockService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerUserStockService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public UserStockService get() {
      // The module builds this service with new, so its @Inject fields are filled only if the
      // class is member-injected separately, which its entry in INJECTS allows.
      return module.providerUserStockService();
    }
  }
  public static final class ProviderStockInfoDaoProvidesAdapter extends ProvidesBinding<StockInfoDao> implements Provider<StockInfoDao> {
    private final BoModule module;

    public ProviderStockInfoDaoProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.GpxjGreenDao.StockInfoDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockInfoDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockInfoDao get() {
      return module.providerStockInfoDao();
    }
  }
  public static final class ProviderStockServiceProvidesAdapter extends ProvidesBinding<StockService> implements Provider<StockService> {
    private final BoModule module;

    public ProviderStockServiceProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.bo.StockService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerStockService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public StockService get() {
      return module.providerStockService();
    }
  }
  public static final class PushInfoDaoProvidesAdapter extends ProvidesBinding<PushInfoDao> implements Provider<PushInfoDao> {
    private final BoModule module;

    public PushInfoDaoProvidesAdapter(BoModule module) {
      // The method name pushInfoDao has no provider prefix either, matching the BoModule method it
      // forwards to.
      super("com.telsatix.gpxj.GpxjGreenDao.PushInfoDao", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "pushInfoDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PushInfoDao get() {
      return module.pushInfoDao();
    }
  }
  public static final class ProviderPushInfoServiceProvidesAdapter extends ProvidesBinding<PushInfoService> implements Provider<PushInfoService> {
    private final BoModule module;

    public ProviderPushInfoServiceProvidesAdapter(BoModule module) {
      super("com.telsatix.gpxj.bo.PushInfoService", NOT_SINGLETON, "com.telsatix.gpxj.dragger.BoModule", "providerPushInfoService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PushInfoService get() {
      // Returns a new PushInfoServiceImpl per request, so two classes injecting PushInfoService
      // each receive their own object.
      return module.providerPushInfoService();
    }
  }
}
