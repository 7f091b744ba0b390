/*
 * Dagger binding for PushActivity. attach resolves bindings for PushInfoService and BaseActivity
 * members, and getDependencies reports both as member-injection dependencies. injectMembers sets
 * pushInfoService and then hands the object to the BaseActivity binding, while get builds a new
 * PushActivity and injects it the same way. attach must run before get or injectMembers, because
 * both binding fields stay null until then.
 */
package com.telsatix.gpxj.activity;

import com.telsatix.gpxj.bo.PushInfoService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PushActivity$$InjectAdapter extends Binding<PushActivity> implements Provider<PushActivity>, MembersInjector<PushActivity> {
  private Binding<PushInfoService> pushInfoService;
  private Binding<BaseActivity> supertype;

  public PushActivity$$InjectAdapter() {
    // Registers the provide key and the members key for PushActivity, not as a singleton.
    super("com.telsatix.gpxj.activity.PushActivity", "members/com.telsatix.gpxj.activity.PushActivity", false, PushActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    pushInfoService = (Binding<PushInfoService>) linker.requestBinding("com.telsatix.gpxj.bo.PushInfoService", PushActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.telsatix.gpxj.activity.BaseActivity", PushActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pushInfoService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PushActivity get() {
    PushActivity result = new PushActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PushActivity object) {
    object.pushInfoService = pushInfoService.get();
    // Injects the fields declared on BaseActivity after this class's own field.
    supertype.injectMembers(object);
  }

}
