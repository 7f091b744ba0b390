/*
 * Dagger binding that builds and member-injects DetailsActivity. The linker first calls attach to
 * resolve the UserStockService binding, and getDependencies reports it as a members-only
 * dependency. injectMembers then copies that binding's value into the activity's field, and get
 * just constructs an activity and runs the same injection. Calling injectMembers or get before
 * attach would dereference a null binding.
 */
package com.telsatix.gpxj.activity;

import com.telsatix.gpxj.bo.UserStockService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Generated class from member injections.
 */
public final class DetailsActivity$$InjectAdapter extends Binding<DetailsActivity> implements Provider<DetailsActivity>, MembersInjector<DetailsActivity> {
  private Binding<UserStockService> userStockService;

  public DetailsActivity$$InjectAdapter() {
    super("com.telsatix.gpxj.activity.DetailsActivity", "members/com.telsatix.gpxj.activity.DetailsActivity", false, DetailsActivity.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    userStockService = (Binding<UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", DetailsActivity.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userStockService);
  }

  @Override public DetailsActivity get() {
    DetailsActivity result = new DetailsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(DetailsActivity object) {
    object.userStockService = userStockService.get();
  }

}
