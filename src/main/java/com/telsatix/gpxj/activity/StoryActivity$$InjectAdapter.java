/*
 * Dagger 1 binding that builds and fills StoryActivity. attach asks the linker for the
 * XJStoryService binding and for BaseActivity's members binding; both fields stay null until then,
 * so get and injectMembers work only after linking. injectMembers sets the activity's own field,
 * then passes the same object to the supertype binding so inherited members are filled as well.
 */
package com.telsatix.gpxj.activity;

import com.telsatix.gpxj.bo.XJStoryService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects the members of
 * {@link com.telsatix.gpxj.activity.StoryActivity}.
 */
public final class StoryActivity$$InjectAdapter extends Binding<StoryActivity>
        implements Provider<StoryActivity>, MembersInjector<StoryActivity> {
    private Binding<XJStoryService> xjStoryService;
    private Binding<BaseActivity> supertype;

    public StoryActivity$$InjectAdapter() {
        // Registers under both a provide key and a members key. The false flag marks it as not a
        // singleton, so every get call builds a new StoryActivity.
        super("com.telsatix.gpxj.activity.StoryActivity", "members/com.telsatix.gpxj.activity.StoryActivity",
                false, StoryActivity.class);
    }

    /**
     * Used internally link bindings/providers together at runtime.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        xjStoryService = (Binding<XJStoryService>) linker.requestBinding(
                "com.telsatix.gpxj.bo.XJStoryService", StoryActivity.class,
                getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.telsatix.gpxj.activity.BaseActivity", StoryActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Both bindings are reported as member-injection dependencies, because the constructor
        // takes no arguments.
        injectMembersBindings.add(xjStoryService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public StoryActivity get() {
        StoryActivity result = new StoryActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StoryActivity object) {
        object.xjStoryService = xjStoryService.get();
        supertype.injectMembers(object);
    }

}
