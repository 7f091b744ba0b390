/*
 * Dagger binding for BuyFragment. When linked, it resolves bindings for UserStockService,
 * StockDataService and BaseFragment's members, and it reports all three as member-injection
 * dependencies. get() builds a BuyFragment and fills its two service fields, then hands the object
 * to the BaseFragment binding for the inherited members. attach must run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.telsatix.gpxj.fragment;

import com.telsatix.gpxj.bo.StockDataService;
import com.telsatix.gpxj.bo.UserStockService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuyFragment$$InjectAdapter extends Binding<BuyFragment>
    implements Provider<BuyFragment>, MembersInjector<BuyFragment> {
  private Binding<UserStockService> userStockService;
  private Binding<StockDataService> stockDataService;
  private Binding<BaseFragment> supertype;

  public BuyFragment$$InjectAdapter() {
    super("com.telsatix.gpxj.fragment.BuyFragment", "members/com.telsatix.gpxj.fragment.BuyFragment", false, BuyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    userStockService = (Binding<UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", BuyFragment.class, getClass().getClassLoader());
    stockDataService = (Binding<StockDataService>) linker.requestBinding("com.telsatix.gpxj.bo.StockDataService", BuyFragment.class, getClass().getClassLoader());
    // Requests the members-only key of the superclass, so the fields declared in BaseFragment are
    // injected by that class's own binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.telsatix.gpxj.fragment.BaseFragment", BuyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, and getBindings stays empty, because get() uses
    // the no-argument constructor.
    injectMembersBindings.add(userStockService);
    injectMembersBindings.add(stockDataService);
    injectMembersBindings.add(supertype);
  }

  @Override public BuyFragment get() {
    BuyFragment result = new BuyFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BuyFragment object) {
    object.userStockService = userStockService.get();
    object.stockDataService = stockDataService.get();
    // The subclass fields are set first, and then the supertype binding injects BaseFragment's
    // fields.
    supertype.injectMembers(object);
  }

}
