/*
 * Implements ServiceComponent with no members; its Builder has only a private constructor.
 */
package com.seldelin.psbc.di.component;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerServiceComponent implements ServiceComponent {
  public static final class Builder {
    private Builder() {
    }

  }
}
