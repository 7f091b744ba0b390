/*
 * Dagger binding that builds a fund-details activity and fills its injected fields. attach must
 * run first: it looks up the bindings for the push-tag service and for the base activity's
 * members, and get and injectMembers read those fields. get creates a new instance on each call,
 * since the constructor passes false for singleton, then hands it to injectMembers. injectMembers
 * sets the service field and delegates the rest to the base activity binding.
 */
package com.telsatix.gpxj.activity;

import com.telsatix.gpxj.bo.PushTagService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing the API necessary to inject members of the specified
 * type.
 */
public final class FundDetilsActivity$$InjectAdapter
        extends Binding<FundDetilsActivity>
        implements Provider<FundDetilsActivity>, MembersInjector<FundDetilsActivity> {

    private Binding<PushTagService> pushTagService;
    private Binding<BaseActivity> supertype;

    public FundDetilsActivity$$InjectAdapter() {
        super("com.telsatix.gpxj.activity.FundDetilsActivity", "members/com.telsatix.gpxj.activity.FundDetilsActivity",
                false, FundDetilsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        pushTagService = (Binding<PushTagService>) linker.requestBinding(
                "com.telsatix.gpxj.bo.PushTagService", FundDetilsActivity.class,
                getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.telsatix.gpxj.activity.BaseActivity",
                FundDetilsActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Both bindings are member dependencies only; the no-argument constructor needs none, so
        // getBindings stays empty.
        injectMembersBindings.add(pushTagService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FundDetilsActivity get() {
        FundDetilsActivity result = new FundDetilsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FundDetilsActivity object) {
        object.pushTagService = pushTagService.get();
        supertype.injectMembers(object);
    }

}
