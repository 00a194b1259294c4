/*
 * Immutable holder for the step number AppDatabaseHelper passes to its upgrade call.
 */
package com.garreza.zznovel.db;

public final class UpgradeStep {
    public final int version;

    public UpgradeStep(int version) {
        this.version = version;
    }
}
