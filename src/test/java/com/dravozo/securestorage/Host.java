/*
 * Gathers test helpers for device state Robolectric leaves out: the manifest's content providers
 * and one shared external storage whose vault folder starts empty. They also list the vault's file
 * names and name the next started screen. Tests call emptyVault in their setup, before any screen
 * is opened.
 */
package com.dravozo.securestorage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import app.storage.MediaStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What a device does and Robolectric leaves out, for the start example and the tests.
 */
final class Host {

    /**
     * Creates the content providers that the manifest declares.
     */
    @SuppressWarnings("unchecked")
    static void createProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class named in the manifest is loaded by name and created with its own
            // ProviderInfo, so its authority is registered.
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * One external storage for the whole run: MediaStorage keeps the folder it found first, while
     * Robolectric gives each test a new one. Removes the vault's Files folder, as on a fresh
     * install, and returns it.
     */
    static File emptyVault() {
        // The grandparent of storageDir is taken as the storage root, so each test points
        // Robolectric back at the folder MediaStorage already holds.
        ShadowEnvironment.setExternalStorageDirectory(MediaStorage.storageDir.getParentFile().getParentFile().toPath());
        File[] files = MediaStorage.storageDir.listFiles();
        // listFiles gives null when the folder is missing, as it is after an earlier call, so an
        // empty array is used then.
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        // Deleting a folder succeeds only once it is empty, which is why its files are removed
        // first.
        MediaStorage.storageDir.delete();
        return MediaStorage.storageDir;
    }

    /**
     * The names of the files in the vault.
     */
    static List<String> vaultNames() {
        String[] names = MediaStorage.storageDir.list();
        // A missing folder gives an empty list rather than null.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    static String next(Activity activity) {
        // Throws when no activity was started, which fails the calling test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
