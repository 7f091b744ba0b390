/*
 * Dagger binding that creates RecommendFragment2 and fills its injected fields. attach must run
 * before get or injectMembers, because the three binding fields stay null until the linker
 * resolves them. get builds the fragment through its no-argument constructor and then injects it,
 * so creating and injecting follow the same path.
 */
package com.telsatix.gpxj.fragment;

import com.telsatix.gpxj.bo.RecommendStockService;
import com.telsatix.gpxj.bo.StockDataRealTimeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecommendFragment2$$InjectAdapter extends Binding<RecommendFragment2> implements Provider<RecommendFragment2>, MembersInjector<RecommendFragment2> {
  private Binding<RecommendStockService> recommendStockService;
  private Binding<StockDataRealTimeService> stockDataRealTimeService;
  private Binding<BaseFragment> supertype;

  public RecommendFragment2$$InjectAdapter() {
    super("com.telsatix.gpxj.fragment.RecommendFragment2", "members/com.telsatix.gpxj.fragment.RecommendFragment2", false, RecommendFragment2.class);
  }

  @Override public void attach(Linker linker) {
    recommendStockService = (Binding<RecommendStockService>) linker.requestBinding("com.telsatix.gpxj.bo.RecommendStockService", RecommendFragment2.class, getClass().getClassLoader());
    stockDataRealTimeService = (Binding<StockDataRealTimeService>) linker.requestBinding("com.telsatix.gpxj.bo.StockDataRealTimeService", RecommendFragment2.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's member injector rather than a provider, so fields
    // the fragment inherits are injected too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.telsatix.gpxj.fragment.BaseFragment", RecommendFragment2.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three bindings are member-injection dependencies and none go into getBindings, since
   * construction needs no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(recommendStockService);
    injectMembersBindings.add(stockDataRealTimeService);
    injectMembersBindings.add(supertype);
  }

  @Override public RecommendFragment2 get() {
    RecommendFragment2 result = new RecommendFragment2();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RecommendFragment2 object) {
    object.recommendStockService = recommendStockService.get();
    object.stockDataRealTimeService = stockDataRealTimeService.get();
    // The subclass fields are set first, then the superclass injector fills the inherited fields.
    supertype.injectMembers(object);
  }

}
