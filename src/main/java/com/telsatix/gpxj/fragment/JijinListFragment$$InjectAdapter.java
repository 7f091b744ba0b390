/*
 * Dagger binding that builds and fills in JijinListFragment. attach looks up the bindings for
 * PushTagService and for BaseFragment's own members. get creates a fragment with the no-argument
 * constructor and then runs injectMembers, which sets pushTagService before handing the object to
 * the BaseFragment binding. attach must run before get or injectMembers, because both binding
 * fields stay null until it does.
 */
package com.telsatix.gpxj.fragment;

import com.telsatix.gpxj.bo.PushTagService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class JijinListFragment$$InjectAdapter extends Binding<JijinListFragment> implements Provider<JijinListFragment>, MembersInjector<JijinListFragment> {
    private Binding<PushTagService> pushTagService;
    private Binding<BaseFragment> supertype;

    public JijinListFragment$$InjectAdapter() {
        super("com.telsatix.gpxj.fragment.JijinListFragment", "members/com.telsatix.gpxj.fragment.JijinListFragment", false, JijinListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        pushTagService = (Binding<PushTagService>) linker.requestBinding("com.telsatix.gpxj.bo.PushTagService", JijinListFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.telsatix.gpxj.fragment.BaseFragment", JijinListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(pushTagService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public JijinListFragment get() {
        JijinListFragment result = new JijinListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(JijinListFragment object) {
        object.pushTagService = pushTagService.get();
        // Handing the object to the supertype binding fills BaseFragment's injected fields without
        // this adapter having to list them.
        supertype.injectMembers(object);
    }
}
