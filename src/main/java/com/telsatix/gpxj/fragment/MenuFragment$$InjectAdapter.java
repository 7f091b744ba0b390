/*
 * Lets the injection framework create and fill a MenuFragment. attach looks up the needed bindings
 * by key and getDependencies reports them. get and injectMembers then set the userStockService
 * field and pass the object on to the BaseFragment members binding. attach must run before get or
 * injectMembers, since both read the bindings it stores.
 */
package com.telsatix.gpxj.fragment;

import com.telsatix.gpxj.bo.UserStockService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MenuFragment$$InjectAdapter extends Binding<MenuFragment>
        implements Provider<MenuFragment>, MembersInjector<MenuFragment> {
    private Binding<UserStockService> userStockService;
    private Binding<BaseFragment> supertype;

    public MenuFragment$$InjectAdapter() {
        // The first key serves provision and the "members/" key serves member injection; false
        // means get builds a new instance on each call.
        super("com.telsatix.gpxj.fragment.MenuFragment", "members/com.telsatix.gpxj.fragment.MenuFragment", false, MenuFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userStockService = (Binding<UserStockService>) linker.requestBinding("com.telsatix.gpxj.bo.UserStockService", MenuFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.telsatix.gpxj.fragment.BaseFragment", MenuFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userStockService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MenuFragment get() {
        MenuFragment result = new MenuFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MenuFragment object) {
        object.userStockService = userStockService.get();
        // The supertype step runs after this class's own field, so the fields BaseFragment
        // declares for injection are filled as well.
        supertype.injectMembers(object);
    }

}
