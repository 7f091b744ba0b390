/*
 * Gives Dagger a way to build PushInfoServiceImpl and fill its pushInfoDao field. The linker calls
 * attach first, which looks up the PushInfoDao binding by its key. getDependencies reports that
 * binding as a members-injection dependency. get and injectMembers then copy the binding's value
 * into the field. attach must run before either of them, or the binding field is still null.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.PushInfoDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PushInfoServiceImpl$$InjectAdapter extends Binding<PushInfoServiceImpl>
implements Provider<PushInfoServiceImpl>, MembersInjector<PushInfoServiceImpl> {

  private Binding<PushInfoDao> pushInfoDao;

  public PushInfoServiceImpl$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false means the
    // binding is not a singleton.
    super("com.telsatix.gpxj.bo.impl.PushInfoServiceImpl", "members/com.telsatix.gpxj.bo.impl.PushInfoServiceImpl", false, PushInfoServiceImpl.class);
  }

  @Override public void attach(Linker linker) {
    pushInfoDao = (Binding<PushInfoDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.PushInfoDao", PushInfoServiceImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pushInfoDao);
  }

  @Override public PushInfoServiceImpl get() {
    PushInfoServiceImpl result = new PushInfoServiceImpl();
    // The constructor has already run, including its own GpxjApplication.inject call, before this
    // assignment sets the field.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PushInfoServiceImpl object) {
    object.pushInfoDao = pushInfoDao.get();
  }

}
