/*
 * Gives Dagger a way to build PushTagServiceImpl and set its pushTagDao field. attach resolves the
 * PushTagDao binding by key and must run first. getDependencies lists that binding as needed for
 * member injection. get constructs the service and then calls injectMembers, which assigns the
 * binding's current value to the field.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.PushTagDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PushTagServiceImpl$$InjectAdapter extends Binding<PushTagServiceImpl>
implements Provider<PushTagServiceImpl>, MembersInjector<PushTagServiceImpl> {

  private Binding<PushTagDao> pushTagDao;

  public PushTagServiceImpl$$InjectAdapter() {
    // Provider key, members key, not a singleton, and the class that requires the binding.
    super("com.telsatix.gpxj.bo.impl.PushTagServiceImpl", "members/com.telsatix.gpxj.bo.impl.PushTagServiceImpl", false, PushTagServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    pushTagDao = (Binding<PushTagDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.PushTagDao", PushTagServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pushTagDao);
  }

  @Override public PushTagServiceImpl get() {
    PushTagServiceImpl result = new PushTagServiceImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PushTagServiceImpl object) {
    object.pushTagDao = pushTagDao.get();
  }

}
