/*
 * Static helpers that add, show, hide and remove fragments, each committing with commitNow so the
 * change is applied before the call returns.
 */
package com.galrovex.library.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {

    public static void add(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitNow();
    }

    public static void show(Fragment fragment) {
        // A fragment not attached to a manager is skipped, since asking it for its parent manager
        // would throw.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().show(fragment).commitNow();
        }
    }

    public static void hide(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().hide(fragment).commitNow();
        }
    }

    public static void removeAll(FragmentManager manager) {
        // With nothing to remove, no transaction is opened.
        if (manager.getFragments().isEmpty()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // Every removal goes into one transaction, so all take effect together on commit.
            transaction.remove(fragment);
        }
        transaction.commitNow();
    }
}
