/*
 * Supplies Dagger's members injection for RecommendStockHolder2. It resolves bindings for
 * UserStockService and for BaseHolder's own members, and reports both as dependencies. On
 * injection it fills the holder's userStockService field, then injects the superclass members.
 * attach must run before injectMembers, since both binding fields stay null until the linker
 * resolves them.
 */
package com.telsatix.gpxj.holder;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * 用于注解绑定,dagger调用
 */
public final class RecommendStockHolder2$$InjectAdapter extends Binding<RecommendStockHolder2> implements MembersInjector<RecommendStockHolder2> {
  private Binding<com.telsatix.gpxj.bo.UserStockService> userStockService;
  private Binding<BaseHolder> supertype;

  public RecommendStockHolder2$$InjectAdapter() {
    // A null provide key with a members key marks this binding as members-only: it injects into
    // existing instances and never constructs one. The false flag means it is not a singleton.
    super(null, "members/com.telsatix.gpxj.holder.RecommendStockHolder2", false, com.telsatix.gpxj.holder.RecommendStockHolder2.class);
  }

  @Override
  public void attach(Linker linker) {
    userStockService = (Binding<com.telsatix.gpxj.bo.UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", com.telsatix.gpxj.holder.RecommendStockHolder2.class, getClass().getClassLoader());
    supertype = (Binding<BaseHolder>) linker.requestBinding("members/com.telsatix.gpxj.holder.BaseHolder", com.telsatix.gpxj.holder.RecommendStockHolder2.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userStockService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RecommendStockHolder2 object) {
    object.userStockService = userStockService.get();
    supertype.injectMembers(object);
  }

}
