/*
 * Dagger factory for ProgramInfoMapper. create always returns one shared factory, yet each get
 * call builds a new mapper.
 */
package com.lanvonex.core.epg;

import dagger.internal.Factory;

public final class ProgramInfoMapperFactory implements Factory<ProgramInfoMapper> {
    private static final ProgramInfoMapperFactory INSTANCE = new ProgramInfoMapperFactory();

    @Override
    public ProgramInfoMapper get() {
        return createMapper();
    }

    public ProgramInfoMapper createMapper() {
        return new ProgramInfoMapper();
    }

    public static Factory<ProgramInfoMapper> create() {
        return INSTANCE;
    }
}
