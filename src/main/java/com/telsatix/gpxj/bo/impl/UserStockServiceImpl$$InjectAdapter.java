package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserStockServiceImpl$$InjectAdapter extends Binding<UserStockServiceImpl>
  implements Provider<UserStockServiceImpl>, MembersInjector<UserStockServiceImpl> {
  private Binding<UserChoseStockDao> userChoseStockDao;

  public UserStockServiceImpl$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() builds a new service.
    super("com.telsatix.gpxj.bo.impl.UserStockServiceImpl", "members/com.telsatix.gpxj.bo.impl.UserStockServiceImpl", false, UserStockServiceImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
   @Override
  public void attach(Linker linker) {
    userChoseStockDao = (Binding<UserChoseStockDao>) linker.requestBinding("com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao", UserStockServiceImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies at run time.
   */
   @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The DAO is a field dependency, not a constructor argument, so only the members set receives
    // it and getBindings stays empty.
    injectMembersBindings.add(userChoseStockDao);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<UserStockServiceImpl>}.
   */
   @Override
  public UserStockServiceImpl get() {
    UserStockServiceImpl result = new UserStockServiceImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<UserStockServiceImpl>}.
   */
   @Override
  public void injectMembers(UserStockServiceImpl object) {
    // Direct field assignment works because the field is package-private and this adapter shares
    // its package.
    object.userChoseStockDao = userChoseStockDao.get();
  }

}
