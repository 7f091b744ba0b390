package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.XJStoryDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class XJStroyServiceImpl$$InjectAdapter extends Binding<XJStroyServiceImpl>
  implements Provider<XJStroyServiceImpl>, MembersInjector<XJStroyServiceImpl> {
  private Binding<XJStoryDao> xjStoryDao;

  public XJStroyServiceImpl$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() builds a new service.
    super("com.telsatix.gpxj.bo.impl.XJStroyServiceImpl", "members/com.telsatix.gpxj.bo.impl.XJStroyServiceImpl", false, XJStroyServiceImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @Override
  public void attach(Linker linker) {
    xjStoryDao = (Binding<XJStoryDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.XJStoryDao", XJStroyServiceImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies at run time.
   */
   @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The DAO is injected into a field, not passed to the constructor, so it is listed only as a
    // members binding.
    injectMembersBindings.add(xjStoryDao);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<XJStroyServiceImpl>}.
   */
   @Override
  public XJStroyServiceImpl get() {
    XJStroyServiceImpl result = new XJStroyServiceImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<XJStroyServiceImpl>}.
   */
   @Override
  public void injectMembers(XJStroyServiceImpl object) {
    // Works because the field is package-private and this adapter shares its package.
    object.xjStoryDao = xjStoryDao.get();
  }

}
