package com.telsatix.gpxj.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated {@code ChooseFragment$$InjectAdapter} to the
 * injectable constructor and fields for the {@link com.telsatix.gpxj.fragment.ChooseFragment}.
 * This binding also delegates members (field and method) injections for
 * all assignable super types.  This binding is necessary to inject
 * members into assignable super types when an explicit binding
 * for that super type does not exist.
 */
public final class ChooseFragment$$InjectAdapter extends Binding<com.telsatix.gpxj.fragment.ChooseFragment> implements Provider<com.telsatix.gpxj.fragment.ChooseFragment>, MembersInjector<com.telsatix.gpxj.fragment.ChooseFragment> {
  /**
   * One binding per injected field of ChooseFragment, plus one for the BaseFragment members.
   */
  private Binding<com.telsatix.gpxj.bo.StockService> stockService;
  private Binding<com.telsatix.gpxj.bo.UserStockService> userStockService;
  private Binding<com.telsatix.gpxj.bo.StockDataService> stockDataService;
  private Binding<BaseFragment> supertype;

  public ChooseFragment$$InjectAdapter() {
    // Registers the provider key and the members key. The false marks the binding as not a
    // singleton.
    super("com.telsatix.gpxj.fragment.ChooseFragment", "members/com.telsatix.gpxj.fragment.ChooseFragment", false, com.telsatix.gpxj.fragment.ChooseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    stockService = (Binding<com.telsatix.gpxj.bo.StockService>) linker.requestBinding("com.telsatix.gpxj.bo.StockService", com.telsatix.gpxj.fragment.ChooseFragment.class, getClass().getClassLoader());
    userStockService = (Binding<com.telsatix.gpxj.bo.UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", com.telsatix.gpxj.fragment.ChooseFragment.class, getClass().getClassLoader());
    stockDataService = (Binding<com.telsatix.gpxj.bo.StockDataService>) linker.requestBinding("com.telsatix.gpxj.bo.StockDataService", com.telsatix.gpxj.fragment.ChooseFragment.class, getClass().getClassLoader());
    // BaseFragment's own injected members are filled in through this separate binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.telsatix.gpxj.fragment.BaseFragment", com.telsatix.gpxj.fragment.ChooseFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for the {@code Binding}s.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(stockService);
    injectMembersBindings.add(userStockService);
    injectMembersBindings.add(stockDataService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.telsatix.gpxj.fragment.ChooseFragment get() {
    com.telsatix.gpxj.fragment.ChooseFragment result = new com.telsatix.gpxj.fragment.ChooseFragment();
    // Builds the fragment with its no-argument constructor, then fills its fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.telsatix.gpxj.fragment.ChooseFragment object) {
    // Assigning these fields directly needs ChooseFragment's injected fields to stay non-private;
    // the supertype's members are injected last.
    object.stockService = stockService.get();
    object.userStockService = userStockService.get();
    object.stockDataService = stockDataService.get();
    supertype.injectMembers(object);
  }

}
