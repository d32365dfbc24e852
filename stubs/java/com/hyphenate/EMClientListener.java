// Stand-in for Hyphenate chat SDK: client-level events (data migration).
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
