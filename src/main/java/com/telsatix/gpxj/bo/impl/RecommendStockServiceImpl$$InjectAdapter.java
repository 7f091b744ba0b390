/*
 * Lets Dagger create RecommendStockServiceImpl and inject its recommendStockDao field. The linker
 * calls attach to request the RecommendStockDao binding by its string key and class loader.
 * getDependencies adds that binding to the members-injection set so it is linked too. get builds a
 * new instance and passes it to injectMembers, which reads the binding's value into the field;
 * both depend on attach having run.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecommendStockServiceImpl$$InjectAdapter extends Binding<RecommendStockServiceImpl>
implements Provider<RecommendStockServiceImpl>, MembersInjector<RecommendStockServiceImpl> {

  private Binding<RecommendStockDao> recommendStockDao;

  public RecommendStockServiceImpl$$InjectAdapter() {
    super("com.telsatix.gpxj.bo.impl.RecommendStockServiceImpl", "members/com.telsatix.gpxj.bo.impl.RecommendStockServiceImpl", false, RecommendStockServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    recommendStockDao = (Binding<RecommendStockDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao", RecommendStockServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(recommendStockDao);
  }

  @Override public RecommendStockServiceImpl get() {
    RecommendStockServiceImpl result = new RecommendStockServiceImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RecommendStockServiceImpl object) {
    object.recommendStockDao = recommendStockDao.get();
  }

}
