/*
 * Dagger 1 binding that creates and injects SplashActivity. attach resolves the four service
 * bindings and BaseActivity's members binding by key string; it must run before get or
 * injectMembers, since the fields stay null until then. getDependencies reports all five bindings
 * to the graph. injectMembers assigns the activity's four @Inject fields, then lets the supertype
 * binding inject what BaseActivity declares.
 */
package com.telsatix.gpxj.activity;

import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.bo.XJStoryService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashActivity$$InjectAdapter extends Binding<SplashActivity> implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<StockService> stockService;
  private Binding<XJStoryService> xjStoryService;
  private Binding<UserStockService> userStockService;
  private Binding<RecommendStockService> recommendStockService;
  private Binding<BaseActivity> supertype;

  public SplashActivity$$InjectAdapter() {
    // Arguments are the provide key, the members key, false for not singleton, and the class that
    // requires it.
    super("com.telsatix.gpxj.activity.SplashActivity", "members/com.telsatix.gpxj.activity.SplashActivity", false, SplashActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    stockService = (Binding<StockService>) linker.requestBinding("com.telsatix.gpxj.bo.StockService", SplashActivity.class, getClass().getClassLoader());
    xjStoryService = (Binding<XJStoryService>) linker.requestBinding("com.telsatix.gpxj.bo.XJStoryService", SplashActivity.class, getClass().getClassLoader());
    userStockService = (Binding<UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", SplashActivity.class, getClass().getClassLoader());
    recommendStockService = (Binding<RecommendStockService>) linker.requestBinding("com.telsatix.gpxj.bo.RecommendStockService", SplashActivity.class, getClass().getClassLoader());
    // BaseActivity is requested by its members key, with the two flags set so that it need not
    // declare injected fields itself.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.telsatix.gpxj.activity.BaseActivity", SplashActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members dependency and none is a get dependency, because get() uses
    // the no-argument constructor.
    injectMembersBindings.add(stockService);
    injectMembersBindings.add(xjStoryService);
    injectMembersBindings.add(userStockService);
    injectMembersBindings.add(recommendStockService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashActivity get() {
    // Each call makes a new activity instance and fills its fields before returning it.
    SplashActivity result = new SplashActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashActivity object) {
    object.stockService = stockService.get();
    object.xjStoryService = xjStoryService.get();
    object.userStockService = userStockService.get();
    object.recommendStockService = recommendStockService.get();
    // The superclass members are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
