/*
 * Builds the app's dependency graph: a root component keeps one cached provider for each shared
 * data object and hands out one subcomponent per screen that injects that activity or fragment.
 * Creation goes through builder(), which needs an Application and makes its own DataModule;
 * initialize then chains the SettingsManager, Gson, JSONParser, LanguageManager and
 * LocalRepository providers. Injecting the application gives it a dispatcher keyed by activity
 * class, and each entry yields a builder for that screen's subcomponent. Each subcomponent is an
 * inner class that reads the root's LocalRepository provider, builds an AppRepository and
 * SettingsViewModel provider chain over it, and injects a ViewModelFactory.
 */
package com.ixtatia.mbtrucktraining.android.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import com.ixtatia.mbtrucktraining.android.MBTruckTrainingApplication;
import com.ixtatia.mbtrucktraining.android.data.AppRepository_Factory;
import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository;
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule_ProvidesGsonFactory;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule_ProvidesJsonParserFactory;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule_ProvidesLanguageManagerFactory;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule_ProvidesLocalRepositoryFactory;
import com.ixtatia.mbtrucktraining.android.di.module.DataModule_ProvidesSettingsManagerFactory;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeCategorySelectionActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeChooseInstrumentFragment$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeDetailFragment$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeFeatureDetailActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeFeatureListActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeInstrumentSettingActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeLanguageSettingActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeOnboardingActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeSplashActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeSubFeatureListActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.module.UiModule_ContributeVideoSelectionActivity$app_mobileRelease;
import com.ixtatia.mbtrucktraining.android.di.utils.ViewModelFactory;
import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity;
import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.DetailFragment;
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.DetailFragment_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity;
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity;
import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.featurelist.SubFeatureListActivity;
import com.ixtatia.mbtrucktraining.android.ui.featurelist.SubFeatureListActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity;
import com.ixtatia.mbtrucktraining.android.ui.settings.ChooseInstrumentFragment;
import com.ixtatia.mbtrucktraining.android.ui.settings.ChooseInstrumentFragment_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity;
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.settings.LanguageSettingActivity;
import com.ixtatia.mbtrucktraining.android.ui.settings.LanguageSettingActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.splash.SplashActivity;
import com.ixtatia.mbtrucktraining.android.ui.splash.SplashActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity;
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity_MembersInjector;
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel;
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel_Factory;
import com.ixtatia.mbtrucktraining.android.utils.JSONParser;
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Its constructor is private and takes the filled Builder, so builder() is the
 * only way to create one. Each instance owns its own set of cached data providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * initialize wraps this in DoubleCheck, so every get() after the first returns the same
   * SettingsManager. Both the LanguageManager and LocalRepository providers read it.
   */
  private Provider<SettingsManager> providesSettingsManagerProvider;

  /**
   * Cached Gson built from DataModule with no other inputs. Within this component its one consumer
   * is the JSONParser provider.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Returns the exact Application object given to Builder.application. The SettingsManager,
   * JSONParser and LanguageManager factories take it as an input.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached JSONParser built from the application and the shared Gson. It feeds LocalRepository.
   */
  private Provider<JSONParser> providesJsonParserProvider;

  /**
   * Cached LanguageManager built from the application and the shared SettingsManager. It is the
   * third input of LocalRepository.
   */
  private Provider<LanguageManager> providesLanguageManagerProvider;

  /**
   * End of the shared data chain and the one root data provider the subcomponents read, through
   * AppRepository_Factory. Because it is cached, every screen injected by one component instance
   * works against the same LocalRepository.
   */
  private Provider<LocalRepository> providesLocalRepositoryProvider;

  /**
   * Each get() on these builder providers returns a new builder, so every injected activity or
   * fragment gets its own subcomponent. The nine activity builder providers are the values of the
   * activity map.
   */
  private Provider<UiModule_ContributeFeatureListActivity$app_mobileRelease.FeatureListActivitySubcomponent.Builder>
      featureListActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeLanguageSettingActivity$app_mobileRelease.LanguageSettingActivitySubcomponent.Builder>
      languageSettingActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeInstrumentSettingActivity$app_mobileRelease.InstrumentSettingActivitySubcomponent.Builder>
      instrumentSettingActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeVideoSelectionActivity$app_mobileRelease.VideoListingActivitySubcomponent.Builder>
      videoListingActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeFeatureDetailActivity$app_mobileRelease.FeatureDetailActivitySubcomponent.Builder>
      featureDetailActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeSubFeatureListActivity$app_mobileRelease.SubFeatureListActivitySubcomponent.Builder>
      subFeatureListActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeOnboardingActivity$app_mobileRelease.OnboardingActivitySubcomponent.Builder>
      onboardingActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private Provider<UiModule_ContributeCategorySelectionActivity$app_mobileRelease.AppCategorySelectionActivitySubcomponent.Builder>
      appCategorySelectionActivitySubcomponentBuilderProvider;

  /**
   * These two fragment builder providers are not in the root activity map. They appear only in the
   * androidx fragment maps of the four subcomponents whose activities host fragments.
   */
  private Provider<UiModule_ContributeChooseInstrumentFragment$app_mobileRelease.ChooseInstrumentFragmentSubcomponent.Builder>
      chooseInstrumentFragmentSubcomponentBuilderProvider;

  private Provider<UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent.Builder>
      detailFragmentSubcomponentBuilderProvider;

  /**
   * Wiring happens entirely in initialize, so a component is usable as soon as the constructor
   * returns.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. They must call application(...) before build(), or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh map on each call, with one entry per activity subcomponent; the size hint 9
   * matches the nine put calls. The raw (Provider) casts are needed because Java generics are
   * invariant: a Provider of a specific subcomponent Builder type is not a
   * Provider<AndroidInjector.Factory<? extends Activity>>. The unchecked warnings that follow from
   * this are suppressed.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(9)
        .put(
            FeatureListActivity.class,
            (Provider) featureListActivitySubcomponentBuilderProvider)
        .put(
            LanguageSettingActivity.class,
            (Provider) languageSettingActivitySubcomponentBuilderProvider)
        .put(
            InstrumentSettingActivity.class,
            (Provider) instrumentSettingActivitySubcomponentBuilderProvider)
        .put(
            VideoListingActivity.class,
            (Provider) videoListingActivitySubcomponentBuilderProvider)
        .put(
            FeatureDetailActivity.class,
            (Provider) featureDetailActivitySubcomponentBuilderProvider)
        .put(
            SubFeatureListActivity.class,
            (Provider) subFeatureListActivitySubcomponentBuilderProvider)
        .put(
            OnboardingActivity.class,
            (Provider) onboardingActivitySubcomponentBuilderProvider)
        .put(
            SplashActivity.class,
            (Provider) splashActivitySubcomponentBuilderProvider)
        .put(
            AppCategorySelectionActivity.class,
            (Provider) appCategorySelectionActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps a new copy of the activity map in a new dispatcher each time it is called. A lookup by
   * an activity's class selects its builder provider; an activity class not among the nine keys
   * has no entry to dispatch to.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Passes an empty map, so no BroadcastReceiver subclass has an injector factory in this
   * dispatcher.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<?
            extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * This is the framework android.app.Fragment type, not androidx. No framework fragment is
   * registered, so the map is empty. The androidx fragments are wired only inside the per-activity
   * subcomponents.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<?
            extends Fragment>>>emptyMap());
  }

  /**
   * Passes an empty map, so no Service subclass can be dispatched to a factory.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends
            Service>>>emptyMap());
  }

  /**
   * Passes an empty map, so no ContentProvider subclass has a factory here.
   */
  @SuppressWarnings("unchecked")
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<?
            extends ContentProvider>>>emptyMap());
  }

  /**
   * Order matters only for the data providers. Each factory's create captures the provider objects
   * it is given at that moment, so applicationProvider must be assigned before SettingsManager,
   * and every input must be assigned before LocalRepository. The anonymous builder providers can
   * be created first because they only build objects when get() is called later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The builder is created on demand. Its subcomponent reads providesLocalRepositoryProvider
    // only when it is built, after initialize has finished, so creating this provider before that
    // field is set is harmless.
    this.featureListActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeFeatureListActivity$app_mobileRelease.FeatureListActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeFeatureListActivity$app_mobileRelease.FeatureListActivitySubcomponent.Builder get() {
            return new FeatureListActivitySubcomponentBuilder();
          }
        };
    this.languageSettingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeLanguageSettingActivity$app_mobileRelease.LanguageSettingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeLanguageSettingActivity$app_mobileRelease.LanguageSettingActivitySubcomponent.Builder get() {
            return new LanguageSettingActivitySubcomponentBuilder();
          }
        };
    this.instrumentSettingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeInstrumentSettingActivity$app_mobileRelease.InstrumentSettingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeInstrumentSettingActivity$app_mobileRelease.InstrumentSettingActivitySubcomponent.Builder get() {
            return new InstrumentSettingActivitySubcomponentBuilder();
          }
        };
    this.videoListingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeVideoSelectionActivity$app_mobileRelease.VideoListingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeVideoSelectionActivity$app_mobileRelease.VideoListingActivitySubcomponent.Builder get() {
            return new VideoListingActivitySubcomponentBuilder();
          }
        };
    this.featureDetailActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeFeatureDetailActivity$app_mobileRelease.FeatureDetailActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeFeatureDetailActivity$app_mobileRelease.FeatureDetailActivitySubcomponent.Builder get() {
            return new FeatureDetailActivitySubcomponentBuilder();
          }
        };
    this.subFeatureListActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeSubFeatureListActivity$app_mobileRelease.SubFeatureListActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeSubFeatureListActivity$app_mobileRelease.SubFeatureListActivitySubcomponent.Builder get() {
            return new SubFeatureListActivitySubcomponentBuilder();
          }
        };
    this.onboardingActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeOnboardingActivity$app_mobileRelease.OnboardingActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeOnboardingActivity$app_mobileRelease.OnboardingActivitySubcomponent.Builder get() {
            return new OnboardingActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.appCategorySelectionActivitySubcomponentBuilderProvider =
        new Provider<UiModule_ContributeCategorySelectionActivity$app_mobileRelease.AppCategorySelectionActivitySubcomponent.Builder>() {
          @Override
          public UiModule_ContributeCategorySelectionActivity$app_mobileRelease.AppCategorySelectionActivitySubcomponent.Builder get() {
            return new AppCategorySelectionActivitySubcomponentBuilder();
          }
        };
    // Must come first, because the three factories below take this provider as an argument at
    // creation. Assigned later, they would capture null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first result, turning the factory into a single SettingsManager for
    // this component. Without it, each get() would go back to the DataModule factory.
    this.providesSettingsManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvidesSettingsManagerFactory.create(
                builder.dataModule, applicationProvider));
    // Gson has no dependency on other providers, so its position among the data providers only has
    // to precede JSONParser.
    this.providesGsonProvider =
        DoubleCheck.provider(DataModule_ProvidesGsonFactory.create(builder.dataModule));
    // Receives the cached Gson provider, so the JSONParser is built with the component's single
    // Gson instance.
    this.providesJsonParserProvider =
        DoubleCheck.provider(
            DataModule_ProvidesJsonParserFactory.create(
                builder.dataModule, applicationProvider, providesGsonProvider));
    // Depends on SettingsManager, so it must stay below that assignment.
    this.providesLanguageManagerProvider =
        DoubleCheck.provider(
            DataModule_ProvidesLanguageManagerFactory.create(
                builder.dataModule, applicationProvider, providesSettingsManagerProvider));
    // Assigned last among the data providers because it captures all three of its inputs. Moving
    // it higher would hand the factory fields that are still null.
    this.providesLocalRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvidesLocalRepositoryFactory.create(
                builder.dataModule,
                providesSettingsManagerProvider,
                providesJsonParserProvider,
                providesLanguageManagerProvider));
    // The fragment builder providers are assigned last. The fragment maps read these fields only
    // when an activity subcomponent injects its activity, which happens after initialize has
    // returned.
    this.chooseInstrumentFragmentSubcomponentBuilderProvider =
        new Provider<UiModule_ContributeChooseInstrumentFragment$app_mobileRelease.ChooseInstrumentFragmentSubcomponent.Builder>() {
          @Override
          public UiModule_ContributeChooseInstrumentFragment$app_mobileRelease.ChooseInstrumentFragmentSubcomponent.Builder get() {
            return new ChooseInstrumentFragmentSubcomponentBuilder();
          }
        };
    this.detailFragmentSubcomponentBuilderProvider =
        new Provider<UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent.Builder>() {
          @Override
          public UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent.Builder get() {
            return new DetailFragmentSubcomponentBuilder();
          }
        };
  }

  /**
   * Delegates to injectDaggerApplication, which sets the five dispatchers and then the injected
   * flag.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Runs the same steps for the concrete application class. Its dispatchers are rebuilt from the
   * same providers rather than reused from any earlier injection.
   */
  @Override
  public void inject(MBTruckTrainingApplication application) {
    injectMBTruckTrainingApplication(application);
  }

  /**
   * Sets one dispatcher per Android component type. Only the activity dispatcher has entries; the
   * other four receive empty maps.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Called after all five injector fields are set, so the instance is marked injected only once
    // its dispatchers are in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Same sequence as injectDaggerApplication. Each getter call creates a new map and a new
   * dispatcher, so injecting the same application twice gives it new dispatcher objects.
   */
  private MBTruckTrainingApplication injectMBTruckTrainingApplication(
      MBTruckTrainingApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Collects the inputs for the root component. build() validates them and then passes this
   * builder to the private constructor.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * This builder has no setter for it, so build() always fills it with a new DataModule.
     */
    private DataModule dataModule;

    private Application application;

    @Override
    public AppComponent build() {
      // A missing module is replaced by a default instance rather than raising an error.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // The Application has no default. If application(...) was never called, build() throws
      // IllegalStateException with the Application class name.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument fails here with NullPointerException. The check in build therefore only
      // catches a missing call, never a null value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Non-static inner class so that the subcomponent it builds can reach the root's providers. The
   * activity must be passed to seedInstance before build().
   */
  private final class FeatureListActivitySubcomponentBuilder
      extends UiModule_ContributeFeatureListActivity$app_mobileRelease
          .FeatureListActivitySubcomponent.Builder {
    private FeatureListActivity seedInstance;

    @Override
    public UiModule_ContributeFeatureListActivity$app_mobileRelease.FeatureListActivitySubcomponent
        build() {
      // Rejects build() when seedInstance was never called, naming FeatureListActivity in the
      // message.
      if (seedInstance == null) {
        throw new IllegalStateException(FeatureListActivity.class.getCanonicalName() + " must be set");
      }
      return new FeatureListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeatureListActivity seedInstance) {
      // A null activity is rejected immediately with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Same seeding contract as the other subcomponent builders, for LanguageSettingActivity.
   */
  private final class LanguageSettingActivitySubcomponentBuilder
      extends UiModule_ContributeLanguageSettingActivity$app_mobileRelease
          .LanguageSettingActivitySubcomponent.Builder {
    private LanguageSettingActivity seedInstance;

    @Override
    public UiModule_ContributeLanguageSettingActivity$app_mobileRelease
        .LanguageSettingActivitySubcomponent build() {
      // Throws IllegalStateException if no LanguageSettingActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(LanguageSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new LanguageSettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LanguageSettingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the InstrumentSettingActivity subcomponent, one of the four whose subcomponent
   * also injects a fragment dispatcher.
   */
  private final class InstrumentSettingActivitySubcomponentBuilder
      extends UiModule_ContributeInstrumentSettingActivity$app_mobileRelease
          .InstrumentSettingActivitySubcomponent.Builder {
    private InstrumentSettingActivity seedInstance;

    @Override
    public UiModule_ContributeInstrumentSettingActivity$app_mobileRelease
        .InstrumentSettingActivitySubcomponent build() {
      // Throws IllegalStateException if no InstrumentSettingActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(InstrumentSettingActivity.class.getCanonicalName() + " must be set");
      }
      return new InstrumentSettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InstrumentSettingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the VideoListingActivity subcomponent. Note that its key in the activity map is
   * VideoListingActivity.class.
   */
  private final class VideoListingActivitySubcomponentBuilder
      extends UiModule_ContributeVideoSelectionActivity$app_mobileRelease
          .VideoListingActivitySubcomponent.Builder {
    private VideoListingActivity seedInstance;

    @Override
    public UiModule_ContributeVideoSelectionActivity$app_mobileRelease.VideoListingActivitySubcomponent
        build() {
      // Throws IllegalStateException if no VideoListingActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(VideoListingActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoListingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoListingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the FeatureDetailActivity subcomponent, which injects both a fragment dispatcher
   * and a view model factory.
   */
  private final class FeatureDetailActivitySubcomponentBuilder
      extends UiModule_ContributeFeatureDetailActivity$app_mobileRelease
          .FeatureDetailActivitySubcomponent.Builder {
    private FeatureDetailActivity seedInstance;

    @Override
    public UiModule_ContributeFeatureDetailActivity$app_mobileRelease
        .FeatureDetailActivitySubcomponent build() {
      // Throws IllegalStateException if no FeatureDetailActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(FeatureDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new FeatureDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeatureDetailActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the SubFeatureListActivity subcomponent, which injects only a view model factory.
   */
  private final class SubFeatureListActivitySubcomponentBuilder
      extends UiModule_ContributeSubFeatureListActivity$app_mobileRelease
          .SubFeatureListActivitySubcomponent.Builder {
    private SubFeatureListActivity seedInstance;

    @Override
    public UiModule_ContributeSubFeatureListActivity$app_mobileRelease
        .SubFeatureListActivitySubcomponent build() {
      // Throws IllegalStateException if no SubFeatureListActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(SubFeatureListActivity.class.getCanonicalName() + " must be set");
      }
      return new SubFeatureListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubFeatureListActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the OnboardingActivity subcomponent. The seed is still required even though the
   * subcomponent it builds injects nothing.
   */
  private final class OnboardingActivitySubcomponentBuilder
      extends UiModule_ContributeOnboardingActivity$app_mobileRelease
          .OnboardingActivitySubcomponent.Builder {
    private OnboardingActivity seedInstance;

    @Override
    public UiModule_ContributeOnboardingActivity$app_mobileRelease.OnboardingActivitySubcomponent
        build() {
      // Throws IllegalStateException if no OnboardingActivity was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnboardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnboardingActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the SplashActivity subcomponent, which injects a view model factory.
   */
  private final class SplashActivitySubcomponentBuilder
      extends UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent
          .Builder {
    private SplashActivity seedInstance;

    @Override
    public UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if no SplashActivity was seeded.
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the AppCategorySelectionActivity subcomponent, whose activity also receives a
   * fragment dispatcher.
   */
  private final class AppCategorySelectionActivitySubcomponentBuilder
      extends UiModule_ContributeCategorySelectionActivity$app_mobileRelease
          .AppCategorySelectionActivitySubcomponent.Builder {
    private AppCategorySelectionActivity seedInstance;

    @Override
    public UiModule_ContributeCategorySelectionActivity$app_mobileRelease
        .AppCategorySelectionActivitySubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if no AppCategorySelectionActivity was seeded.
        throw new IllegalStateException(AppCategorySelectionActivity.class.getCanonicalName() + " must be set");
      }
      return new AppCategorySelectionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppCategorySelectionActivity seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for a fragment subcomponent. It is reached through the fragment maps of the four
   * fragment-hosting activities, never through the root activity map.
   */
  private final class ChooseInstrumentFragmentSubcomponentBuilder
      extends UiModule_ContributeChooseInstrumentFragment$app_mobileRelease
          .ChooseInstrumentFragmentSubcomponent.Builder {
    private ChooseInstrumentFragment seedInstance;

    @Override
    public UiModule_ContributeChooseInstrumentFragment$app_mobileRelease
        .ChooseInstrumentFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if no ChooseInstrumentFragment was seeded.
        throw new IllegalStateException(ChooseInstrumentFragment.class.getCanonicalName() + " must be set");
      }
      return new ChooseInstrumentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseInstrumentFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Builder for the second fragment subcomponent, which is listed next to ChooseInstrumentFragment
   * in every fragment map.
   */
  private final class DetailFragmentSubcomponentBuilder
      extends UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent
          .Builder {
    private DetailFragment seedInstance;

    @Override
    public UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        // Throws IllegalStateException if no DetailFragment was seeded.
        throw new IllegalStateException(DetailFragment.class.getCanonicalName() + " must be set");
      }
      return new DetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Subcomponent for FeatureListActivity. It sets up its own provider chain once at construction
   * and injects only a view model factory.
   */
  private final class FeatureListActivitySubcomponentImpl
      implements UiModule_ContributeFeatureListActivity$app_mobileRelease
          .FeatureListActivitySubcomponent {
    /**
     * Created per subcomponent. It is not wrapped in DoubleCheck, so this component adds no
     * caching to AppRepository.
     */
    private AppRepository_Factory appRepositoryProvider;

    /**
     * Wraps appRepositoryProvider, so building a SettingsViewModel can request an AppRepository
     * through it.
     */
    private SettingsViewModel_Factory settingsViewModelProvider;

    private FeatureListActivitySubcomponentImpl(FeatureListActivitySubcomponentBuilder builder) {


      // Runs the provider setup once per subcomponent, that is, once per injected activity.
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeatureListActivitySubcomponentBuilder builder) {
      // Reads the root's cached LocalRepository provider through the inner-class link. Every
      // AppRepository made here therefore sits on the component-wide LocalRepository.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      // Must follow the line above, since it captures appRepositoryProvider at creation.
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(FeatureListActivity activity) {
      injectFeatureListActivity(activity);
    }

    /**
     * Maps SettingsViewModel.class as its one key. A ViewModelFactory built from it has a provider
     * for no other view model class.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    /**
     * Builds a new ViewModelFactory on each call, over a new single-entry map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    /**
     * Sets the view model factory field and nothing else on the activity.
     */
    private FeatureListActivity injectFeatureListActivity(FeatureListActivity instance) {
      FeatureListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for LanguageSettingActivity. It has the same single-view-model wiring as the
   * feature list screen and no fragment dispatcher.
   */
  private final class LanguageSettingActivitySubcomponentImpl
      implements UiModule_ContributeLanguageSettingActivity$app_mobileRelease
          .LanguageSettingActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private LanguageSettingActivitySubcomponentImpl(LanguageSettingActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LanguageSettingActivitySubcomponentBuilder builder) {
      // The AppRepository factory rests on the shared LocalRepository, so any settings it changes
      // go through the same repository the other screens use.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(LanguageSettingActivity activity) {
      injectLanguageSettingActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // SettingsViewModel is the only key in this map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private LanguageSettingActivity injectLanguageSettingActivity(LanguageSettingActivity instance) {
      // The view model factory is the only field injected into this activity.
      LanguageSettingActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for InstrumentSettingActivity. Besides the view model factory, it gives the
   * activity an androidx fragment dispatcher so that its hosted fragments can be injected.
   */
  private final class InstrumentSettingActivitySubcomponentImpl
      implements UiModule_ContributeInstrumentSettingActivity$app_mobileRelease
          .InstrumentSettingActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private InstrumentSettingActivitySubcomponentImpl(InstrumentSettingActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InstrumentSettingActivitySubcomponentBuilder builder) {
      // Same AppRepository-over-LocalRepository chain as the other subcomponents, built anew for
      // this screen.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(InstrumentSettingActivity activity) {
      injectInstrumentSettingActivity(activity);
    }

    /**
     * Two entries, ChooseInstrumentFragment and DetailFragment, matching the size hint 2. The raw
     * casts bridge the generic mismatch in the same way as the root activity map.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(2).put(ChooseInstrumentFragment.class, (Provider) chooseInstrumentFragmentSubcomponentBuilderProvider).put(DetailFragment.class, (Provider) detailFragmentSubcomponentBuilderProvider).build();    }

    /**
     * A fresh androidx fragment dispatcher on each call. A fragment class other than the two keys
     * has no factory in it.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private InstrumentSettingActivity injectInstrumentSettingActivity(
        InstrumentSettingActivity instance) {
      // Hands the activity its fragment dispatcher. Fragments attached to this activity can then
      // look up their own subcomponent builders.
      InstrumentSettingActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Separately from the dispatcher, the activity's own view model factory is set.
      InstrumentSettingActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for VideoListingActivity. Its wiring matches InstrumentSettingActivity: a
   * fragment dispatcher plus a view model factory.
   */
  private final class VideoListingActivitySubcomponentImpl
      implements UiModule_ContributeVideoSelectionActivity$app_mobileRelease
          .VideoListingActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private VideoListingActivitySubcomponentImpl(VideoListingActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideoListingActivitySubcomponentBuilder builder) {
      // Builds this screen's AppRepository factory over the root's cached LocalRepository
      // provider.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(VideoListingActivity activity) {
      injectVideoListingActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Contains the same two fragment keys as the other fragment maps, pointing at the root's
      // shared fragment builder providers.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(2).put(ChooseInstrumentFragment.class, (Provider) chooseInstrumentFragmentSubcomponentBuilderProvider).put(DetailFragment.class, (Provider) detailFragmentSubcomponentBuilderProvider).build();    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Rebuilt on each call, so the activity receives a dispatcher of its own.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private VideoListingActivity injectVideoListingActivity(VideoListingActivity instance) {
      // The fragment dispatcher is set first, followed by the view model factory.
      VideoListingActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      VideoListingActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for FeatureDetailActivity. It carries the fragment dispatcher, so DetailFragment
   * and ChooseInstrumentFragment hosted here can be injected.
   */
  private final class FeatureDetailActivitySubcomponentImpl
      implements UiModule_ContributeFeatureDetailActivity$app_mobileRelease
          .FeatureDetailActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private FeatureDetailActivitySubcomponentImpl(FeatureDetailActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeatureDetailActivitySubcomponentBuilder builder) {
      // The provider chain is created once, when this subcomponent is built.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(FeatureDetailActivity activity) {
      injectFeatureDetailActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // Keys are androidx fragment classes, unlike the framework Fragment dispatcher on the
      // application, which stays empty.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(2).put(ChooseInstrumentFragment.class, (Provider) chooseInstrumentFragmentSubcomponentBuilderProvider).put(DetailFragment.class, (Provider) detailFragmentSubcomponentBuilderProvider).build();    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Wraps the two-entry map in a dispatcher on each call.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private FeatureDetailActivity injectFeatureDetailActivity(FeatureDetailActivity instance) {
      // Gives FeatureDetailActivity its fragment dispatcher.
      FeatureDetailActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Then sets the activity's own view model factory.
      FeatureDetailActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for SubFeatureListActivity. It injects a view model factory only, with no
   * fragment dispatcher.
   */
  private final class SubFeatureListActivitySubcomponentImpl
      implements UiModule_ContributeSubFeatureListActivity$app_mobileRelease
          .SubFeatureListActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private SubFeatureListActivitySubcomponentImpl(SubFeatureListActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SubFeatureListActivitySubcomponentBuilder builder) {
      // Backed by the same LocalRepository instance that the other subcomponents of this component
      // use.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(SubFeatureListActivity activity) {
      injectSubFeatureListActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // SettingsViewModel is the only key in this map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private SubFeatureListActivity injectSubFeatureListActivity(
        SubFeatureListActivity instance) {
      // The view model factory is the single field set on this activity.
      SubFeatureListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for OnboardingActivity. It holds no providers.
   */
  private final class OnboardingActivitySubcomponentImpl
      implements UiModule_ContributeOnboardingActivity$app_mobileRelease
          .OnboardingActivitySubcomponent {
    /**
     * The constructor ignores the builder, so the seeded activity is never read.
     */
    private OnboardingActivitySubcomponentImpl(OnboardingActivitySubcomponentBuilder builder) {}

    /**
     * Empty body: injection through this subcomponent sets no field on OnboardingActivity.
     */
    @Override
    public void inject(OnboardingActivity activity) {}
  }

  /**
   * Subcomponent for SplashActivity. It injects a view model factory only.
   */
  private final class SplashActivitySubcomponentImpl
      implements UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      // Each build of this subcomponent creates a new AppRepository factory over the shared
      // LocalRepository provider.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // SettingsViewModel is the only key in this map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Sets only the view model factory on the splash screen.
      SplashActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for AppCategorySelectionActivity, the fourth activity that receives an androidx
   * fragment dispatcher.
   */
  private final class AppCategorySelectionActivitySubcomponentImpl
      implements UiModule_ContributeCategorySelectionActivity$app_mobileRelease
          .AppCategorySelectionActivitySubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private AppCategorySelectionActivitySubcomponentImpl(
        AppCategorySelectionActivitySubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppCategorySelectionActivitySubcomponentBuilder builder) {
      // Same provider chain as the other screens, built when this subcomponent is constructed.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(AppCategorySelectionActivity activity) {
      injectAppCategorySelectionActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The same two fragment entries as the other fragment maps, so either fragment can be
      // injected when hosted in this activity.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(2).put(ChooseInstrumentFragment.class, (Provider) chooseInstrumentFragmentSubcomponentBuilderProvider).put(DetailFragment.class, (Provider) detailFragmentSubcomponentBuilderProvider).build();    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Builds a new dispatcher over a new map on each call.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private AppCategorySelectionActivity injectAppCategorySelectionActivity(
        AppCategorySelectionActivity instance) {
      // The fragment dispatcher is set on the activity before its view model factory.
      AppCategorySelectionActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      AppCategorySelectionActivity_MembersInjector.injectViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Fragment subcomponent for ChooseInstrumentFragment. It is built when the host activity's
   * dispatcher looks up that fragment class.
   */
  private final class ChooseInstrumentFragmentSubcomponentImpl
      implements UiModule_ContributeChooseInstrumentFragment$app_mobileRelease
          .ChooseInstrumentFragmentSubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private ChooseInstrumentFragmentSubcomponentImpl(
        ChooseInstrumentFragmentSubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChooseInstrumentFragmentSubcomponentBuilder builder) {
      // The fragment gets its own AppRepository factory, still over the root's shared
      // LocalRepository.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(ChooseInstrumentFragment fragment) {
      injectChooseInstrumentFragment(fragment);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Only SettingsViewModel can be provided through the factory built from this map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private ChooseInstrumentFragment injectChooseInstrumentFragment(
        ChooseInstrumentFragment instance) {
      // The view model factory is the only field injected into this fragment.
      ChooseInstrumentFragment_MembersInjector.injectViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Fragment subcomponent for DetailFragment. It is reached through any of the four
   * fragment-hosting activities.
   */
  private final class DetailFragmentSubcomponentImpl
      implements UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent {
    private AppRepository_Factory appRepositoryProvider;

    private SettingsViewModel_Factory settingsViewModelProvider;

    private DetailFragmentSubcomponentImpl(DetailFragmentSubcomponentBuilder builder) {


      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DetailFragmentSubcomponentBuilder builder) {
      // Builds the same AppRepository and SettingsViewModel chain as the activity subcomponents.
      this.appRepositoryProvider = AppRepository_Factory.create(providesLocalRepositoryProvider);
      this.settingsViewModelProvider =
          SettingsViewModel_Factory.create(appRepositoryProvider);
    }

    @Override
    public void inject(DetailFragment fragment) {
      injectDetailFragment(fragment);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // SettingsViewModel is the only key, just as in every other subcomponent here.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SettingsViewModel.class, (Provider) settingsViewModelProvider);    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());    }

    private DetailFragment injectDetailFragment(DetailFragment instance) {
      // Sets only the view model factory on the fragment, the last step of the fragment injection
      // path.
      DetailFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }
}
