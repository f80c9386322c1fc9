/*
 * Supplies the EpgEntityDao binding. Each get() first obtains a LanvonexRoomDatabase from
 * databaseProvider, then asks AppModule2.provideChannelDao for that database's EPG DAO, so the DAO
 * always belongs to whatever database the provider returns.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaoFactory implements Factory<EpgEntityDao> {
  private final AppModule2 module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public DaoFactory(AppModule2 module, Provider<LanvonexRoomDatabase> databaseProvider) {
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpgEntityDao get() {
    // checkNotNull turns a null DAO into an immediate NullPointerException at injection time.
    return Preconditions.checkNotNull(
        module.provideChannelDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpgEntityDao> create(
      AppModule2 module, Provider<LanvonexRoomDatabase> databaseProvider) {
    return new DaoFactory(module, databaseProvider);
  }
}
